/*
 * Drives the tool's file commands through TwConfigToolDriver and checks what each leaves in the
 * Touch Database children and in the status label. Each test adds touch screens with
 * addTouchScreen, writes them with a save command, goes back to a new configuration with Open
 * Default, and reopens the source to see whether the screens come back. Runs that fail, such as a
 * missing file or a folder that cannot be written, must leave the status and tree as they were or
 * show a message starting "Cannot write". The driver rule gives each test a new window and its own
 * temporary system store.
 */
package mmm.mt7.twui.configtool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;

/**
 * Open File, Open System, Save, Save As, Save System, Restore Defaults, and what they carry.
 */
public class TwConfigToolFileTest {
  /**
   * The four group nodes that a new configuration shows under Touch Database; the restore test
   * compares the whole child list to it, so any touch screen left behind makes that comparison
   * fail.
   */
  private static final List<String> GROUPS= Arrays.asList("Calibration", "Identification", "Mouse Emulation", "Touch Response");
  /**
   * JUnit runs the driver's before and after around each test, so no test sees another's window,
   * tree or system.cfg.
   */
  @Rule
  public final TwConfigToolDriver driver= new TwConfigToolDriver();

  /**
   * Touch Database is selected first because New Touch Screen acts on the selection; two calls
   * give TouchScreen and then TouchScreen 1.
   */
  private void addTouchScreen() throws Exception {
    driver.select("Touch Database");
    driver.menu("New Touch Screen");
  }

  /**
   * The list includes the four groups first, which is why the assertions below take subList from
   * index 4 for the added screens.
   */
  private List<String> touchDatabase() throws Exception {
    return driver.children("Touch Database");
  }

  @Test
  public void openFileShowsItsConfigurationAndAMissingOneChangesNothing() throws Exception {
    // The two long folder names make the path too wide for the status label, so it is shown cut
    // from the front behind the ellipsis, which the check on strStatus then expects.
    File oFile= new File(driver.folder, "a-rather-long-folder-name-that-does-not-fit/and-another-long-one-below-it/screens.cfg");
    assertTrue(oFile.getParentFile().mkdirs());
    addTouchScreen();
    // Saving before Open Default leaves the file holding the screen while the tree goes back to
    // the defaults, so finding TouchScreen after reopening proves it was read from the file.
    driver.choose(driver.menuItem("Save As..."), oFile);
    driver.menu("Open Default");

    driver.choose(driver.button("Open a configuration file"), oFile);
    assertTrue(touchDatabase().contains("TouchScreen"));
    driver.assertFileStatus(oFile);
    String strStatus= driver.status();
    assertTrue(strStatus, strStatus.startsWith("File configuration \u2026"));

    // Choosing a file that does not exist must change nothing: the status is compared to the one
    // captured before, and the screen from the earlier file is still there.
    driver.choose(driver.menuItem("Open File..."), new File(driver.folder, "missing.cfg"));
    assertEquals(strStatus, driver.status());
    assertTrue(touchDatabase().contains("TouchScreen"));
  }

  @Test
  public void openSystemShowsTheSystemConfiguration() throws Exception {
    addTouchScreen();
    // Save System writes to the system.cfg that the driver's property names; Open Default then
    // drops the screen, so the one found after Open System must come from the store.
    driver.menu("Save System");
    driver.menu("Open Default");

    driver.menu("Open System");

    assertEquals("System configuration", driver.status());
    assertTrue(touchDatabase().contains("TouchScreen"));
  }

  @Test
  public void saveWritesBackWhereTheConfigurationCameFrom() throws Exception {
    File oFile= new File(driver.folder, "saved.cfg");
    addTouchScreen();
    // On a new configuration the Save button has no source yet, so it opens a chooser, which
    // choose answers; the Save menu item below then writes TouchScreen 1 to that same file.
    driver.choose(driver.button("Save the configuration"), oFile);
    driver.assertFileStatus(oFile);
    addTouchScreen();
    driver.menu("Save");

    driver.menu("Open System");
    addTouchScreen();
    // click fails if the command stays in a dialog, so this shows that, once the system is the
    // source, Save writes there without asking for a file.
    driver.click(driver.button("Save the configuration"));

    driver.menu("Open Default");
    driver.choose(driver.menuItem("Open File..."), oFile);
    // The file holds both screens from the chooser save and the later Save, while the system store
    // holds only the screen added after Open System.
    assertEquals(Arrays.asList("TouchScreen", "TouchScreen 1"), touchDatabase().subList(4, 6));
    driver.menu("Open System");
    assertEquals(Arrays.asList("TouchScreen"), touchDatabase().subList(4, 5));
  }

  @Test
  public void saveAsWritesTheChosenFileAndMakesItTheSource() throws Exception {
    File oFile= new File(driver.folder, "copy.cfg");
    addTouchScreen();

    driver.choose(driver.menuItem("Save As..."), oFile);

    driver.assertFileStatus(oFile);
    driver.menu("Open Default");
    driver.choose(driver.menuItem("Open File..."), oFile);
    assertTrue(touchDatabase().contains("TouchScreen"));

    // The folder missing does not exist, so the write fails; message closes the error and the
    // status must still name the earlier file.
    driver.choose(driver.menuItem("Save As..."), new File(driver.folder, "missing/copy.cfg"));
    assertTrue(driver.message().startsWith("Cannot write"));
    driver.assertFileStatus(oFile);
  }

  @Test
  public void saveSystemCommitsToTheSystemStore() throws Exception {
    addTouchScreen();

    driver.menu("Save System");

    assertEquals("System configuration", driver.status());
    assertTrue(new File(driver.folder, "system.cfg").isFile());

    // A path below a regular file cannot be created, so the next Save System fails; the assertion
    // that follows relies on the property being read when saving, not only at start.
    System.setProperty("twconfig.system", new File(driver.folder, "system.cfg/below.cfg").getPath());
    driver.menu("Open Default");
    assertTrue(driver.menuMessage("Save System").startsWith("Cannot write"));
    // The failed save leaves the status set by Open Default instead of switching it to the system
    // configuration.
    assertEquals("New configuration", driver.status());
  }

  @Test
  public void restoreDefaultsOpensAndCommitsTheDefaults() throws Exception {
    addTouchScreen();
    driver.menu("Save System");

    // The button both resets the tree to GROUPS and writes it to the system store, which the
    // screen added afterwards and dropped again by Open System shows.
    driver.click(driver.button("Restore the default configuration to the system"));

    assertEquals(GROUPS, touchDatabase());
    assertEquals("System configuration", driver.status());
    addTouchScreen();
    driver.menu("Open System");
    assertEquals(GROUPS, touchDatabase());
  }

  @Test
  public void touchScreensRegionsAndDefinedValuesSurviveAFile() throws Exception {
    File oFile= new File(driver.folder, "round.cfg");
    // With Touch Database still selected, the first region goes to the database and to
    // TouchScreen; after selecting TouchScreen the second, TouchRegion 1, goes to that screen
    // only.
    addTouchScreen();
    driver.menu("New Touch Region");
    driver.select("Touch Database", "TouchScreen");
    driver.menu("New Touch Region");
    driver.select("Touch Database", "TouchScreen", "TouchRegion 1", "Touch Response");
    // Only XOffset is set on the region, so the Defined flags after reopening show that a set
    // value and an unset one both survive; the tab in the Description checks a control character
    // in text.
    driver.edit("XOffset", "-12");
    driver.select("Touch Database", "TouchScreen", "Identification");
    driver.edit("Description", "tab\there");
    driver.choose(driver.menuItem("Save As..."), oFile);
    driver.menu("Open Default");

    driver.choose(driver.menuItem("Open File..."), oFile);

    assertEquals(Arrays.asList("TouchRegion", "TouchScreen"), touchDatabase().subList(4, 6));
    assertEquals(Arrays.asList("TouchRegion", "TouchRegion 1"), driver.children("Touch Database", "TouchScreen").subList(4, 6));
    driver.select("Touch Database", "TouchScreen", "TouchRegion 1", "Touch Response");
    assertEquals("-12", driver.value("XOffset"));
    assertTrue(driver.defined("XOffset"));
    assertFalse(driver.defined("YOffset"));
    driver.select("Touch Database", "TouchScreen", "Identification");
    assertEquals("tab\there", driver.value("Description"));
  }
}
