/*
 * Checks the tree commands both in the tree, through the driver, and in the configuration itself,
 * read with TwConfig's transaction calls. configured lists touch screens, or one screen's regions,
 * as the open transaction holds them; below lists a node's children after its four groups. The
 * tests show that a region added on Touch Database appears there and under each touch screen,
 * while one added on a screen stays there, that new names are numbered, and that delete, rename
 * and paste reach both views. Refused commands end in a message that menuMessage closes and
 * returns.
 */
package mmm.mt7.twui.configtool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;

import mmm.mt7.twconfig.TwConfig;

/**
 * New Table, New Touch Region, Delete, Rename and copy and paste in the tree, checked in the tree
 * and in the configuration.
 */
public class TwEditorBrowserTest {
  private static final String DB= "Touch Database";
  @Rule
  public final TwConfigToolDriver driver= new TwConfigToolDriver();

  /** Touch screens (instance null) or a touch screen's regions, as the configuration lists them. */
  private List<String> configured(String strInstance) throws Exception {
    // The tool's transaction ID names the configuration now open; reading it directly checks that
    // a command reached the configuration and not only the tree model.
    int nTransaction= driver.tool.getTransactionID();
    List<String> oNames= new ArrayList<>();
    // A null instance asks for the count of touch screens; a name asks for the touch areas of that
    // screen. Each index below 0 to count minus 1 then returns one name.
    int nCount= (strInstance == null) ? TwConfig.getTransactionInstanceCount(nTransaction, 0) : TwConfig.getTransactionTouchAreaCount(nTransaction, 0, strInstance);
    for (int nIndex= 0; nIndex < nCount; nIndex++) {
      oNames.add((strInstance == null) ? TwConfig.getTransactionInstance(nTransaction, 0, nIndex) : TwConfig.getTransactionTouchArea(nTransaction, 0, nIndex, strInstance));
    }
    return oNames;
  }

  private List<String> below(String... strNames) throws Exception {
    List<String> oChildren= driver.children(strNames);
    // subList from 4 skips the group nodes that Touch Database and each touch screen list first; a
    // node with fewer than four children would throw here.
    return oChildren.subList(4, oChildren.size());
  }

  private void addTouchScreens(int nCount) throws Exception {
    driver.select(DB);
    // Touch Database stays selected after New Touch Screen, so each call adds another sibling,
    // giving TouchScreen, TouchScreen 1 and so on.
    for (int nIndex= 0; nIndex < nCount; nIndex++) {
      driver.menu("New Touch Screen");
    }
  }

  @Test
  public void newTableAddsNumberedTouchScreensWithGroupsAndDatabaseRegions() throws Exception {
    driver.select(DB);
    // A region made on the database before any screen exists still reaches screens added later, as
    // TouchScreen 1's children show.
    driver.menu("New Touch Region");

    addTouchScreens(2);

    assertEquals(Arrays.asList("TouchRegion", "TouchScreen", "TouchScreen 1"), below(DB));
    assertEquals(Arrays.asList("Calibration", "Identification", "Mouse Emulation", "Touch Response", "TouchRegion"), driver.children(DB, "TouchScreen 1"));
    // A new touch screen node is a table node, so it can show parameters and take regions.
    assertTrue(driver.node(DB, "TouchScreen 1").getNodeInfo().isTable());
    assertEquals(Arrays.asList("TouchScreen", "TouchScreen 1"), configured(null));
  }

  @Test
  public void newTouchRegionGoesToOneTouchScreenOrTheDatabaseAndEveryTouchScreen() throws Exception {
    addTouchScreens(2);
    driver.select(DB, "TouchScreen");
    driver.menu("New Touch Region");
    assertEquals(Arrays.asList("TouchScreen", "TouchScreen 1"), below(DB));
    assertEquals(Arrays.asList("TouchRegion"), below(DB, "TouchScreen"));
    // The region added on TouchScreen is not given to TouchScreen 1.
    assertEquals(Arrays.asList(), below(DB, "TouchScreen 1"));

    driver.select(DB);
    driver.menu("New Touch Region");
    driver.menu("New Touch Region");
    // The second database region is numbered 1; TouchScreen still lists only two regions though it
    // already had its own TouchRegion, so a database region whose name a screen already has adds
    // no second entry there.
    assertEquals(Arrays.asList("TouchRegion", "TouchRegion 1", "TouchScreen", "TouchScreen 1"), below(DB));
    assertEquals(Arrays.asList("TouchRegion", "TouchRegion 1"), below(DB, "TouchScreen 1"));
    assertEquals(Arrays.asList("TouchRegion", "TouchRegion 1"), below(DB, "TouchScreen"));
    assertEquals(Arrays.asList("TouchRegion", "TouchRegion 1"), configured("TouchScreen"));

    driver.select(DB, "Calibration");
    // The same refusal is shown for a group node and, after clearSelection, for no selection at
    // all.
    assertEquals("Select a touch screen or the touch database to add a touch region.", driver.menuMessage("New Touch Region"));
    driver.onEdt(() -> driver.browser.clearSelection());
    assertEquals("Select a touch screen or the touch database to add a touch region.", driver.menuMessage("New Touch Region"));
  }

  @Test
  public void deleteRemovesTouchScreensAndRegionsAndRefusesTheRest() throws Exception {
    addTouchScreens(2);
    driver.menu("New Touch Region");
    driver.select(DB, "TouchScreen");
    driver.menu("New Touch Region");

    driver.select(DB, "TouchScreen", "TouchRegion");
    // TouchScreen's TouchRegion here came from the database region, so it cannot be deleted on the
    // screen; groups and Touch Database are refused the same way.
    assertEquals("The selected item cannot be changed or deleted.", driver.menuMessage("Delete"));
    driver.select(DB, "Calibration");
    assertEquals("The selected item cannot be changed or deleted.", driver.menuMessage("Delete"));
    driver.select(DB);
    assertEquals("The selected item cannot be changed or deleted.", driver.menuMessage("Delete"));

    driver.select(DB, "TouchScreen", "TouchRegion 1");
    // TouchRegion 1 belongs to TouchScreen alone, so the toolbar Delete removes it and the
    // configuration's region list for that screen shrinks to one.
    driver.click(driver.button("Delete"));
    assertEquals(Arrays.asList("TouchRegion"), configured("TouchScreen"));
    driver.select(DB, "TouchRegion");
    // Deleting the database region removes it from Touch Database and from each screen, in the
    // tree and in the configuration.
    driver.menu("Delete");
    assertEquals(Arrays.asList("TouchScreen", "TouchScreen 1"), below(DB));
    assertEquals(Arrays.asList(), below(DB, "TouchScreen"));
    assertEquals(Arrays.asList(), configured("TouchScreen 1"));
    driver.select(DB, "TouchScreen 1");
    driver.menu("Delete");
    assertEquals(Arrays.asList("TouchScreen"), below(DB));
    assertEquals(Arrays.asList("TouchScreen"), configured(null));
  }

  @Test
  public void renameInPlaceRenamesInTheConfigurationAndRefusesATakenName() throws Exception {
    addTouchScreens(2);
    driver.menu("New Touch Region");

    // rename uses the in-place editor; TouchScreen 1 keeps its place as Left, and renaming the
    // database region also renames its entry under Left.
    driver.rename("Left", DB, "TouchScreen 1");
    driver.rename("Corner", DB, "TouchRegion");

    assertEquals(Arrays.asList("Corner", "TouchScreen", "Left"), below(DB));
    assertEquals(Arrays.asList("TouchScreen", "Left"), configured(null));
    assertEquals(Arrays.asList("Corner"), below(DB, "Left"));
    assertEquals(Arrays.asList("Corner"), configured("Left"));

    // TouchScreen is already taken, so the rename is refused and both lists stay as they were.
    driver.rename("TouchScreen", DB, "Left");
    assertEquals(Arrays.asList("Corner", "TouchScreen", "Left"), below(DB));
    assertEquals(Arrays.asList("TouchScreen", "Left"), configured(null));
  }

  @Test
  public void pasteInTheTreeCopiesGroupsTouchScreensAndRegions() throws Exception {
    addTouchScreens(2);
    driver.select(DB, "TouchScreen");
    driver.menu("New Touch Region");
    driver.select(DB, "TouchScreen", "TouchRegion", "Touch Response");
    driver.edit("YOffset", "3");
    driver.select(DB, "TouchScreen", "Touch Response");
    driver.edit("XOffset", "5");
    // The tree must own the focus, or the Edit commands act on the table instead.
    driver.focus(driver.browser);

    driver.menu("Copy");
    driver.select(DB, "Touch Response");
    // A group copied from a screen is pasted onto the database's group of the same name, carrying
    // XOffset 5 as a defined value.
    driver.menu("Paste");
    assertEquals("5", driver.value("XOffset"));
    assertTrue(driver.defined("XOffset"));
    driver.select(DB, "TouchScreen 1");
    // Pasting a group onto a screen node writes into that screen's group of the same name.
    driver.menu("Paste");
    driver.select(DB, "TouchScreen 1", "Touch Response");
    assertEquals("5", driver.value("XOffset"));

    driver.select(DB, "TouchScreen");
    driver.click(driver.button("Copy"));
    driver.select(DB);
    // Pasting a screen onto Touch Database adds Copy of TouchScreen after the original; pasting it
    // onto TouchScreen 1 adds no node but gives that screen the copied region and values.
    driver.click(driver.button("Paste"));
    driver.select(DB, "TouchScreen 1");
    driver.click(driver.button("Paste"));
    assertEquals(Arrays.asList("TouchScreen", "Copy of TouchScreen", "TouchScreen 1"), below(DB));
    for (String strScreen : new String[]{"TouchScreen 1", "Copy of TouchScreen"}) {
      assertEquals(Arrays.asList("TouchRegion"), below(DB, strScreen));
      driver.select(DB, strScreen, "Touch Response");
      assertEquals("5", driver.value("XOffset"));
      driver.select(DB, strScreen, "TouchRegion", "Touch Response");
      assertEquals("3", driver.value("YOffset"));
    }

    driver.select(DB, "TouchScreen", "TouchRegion");
    // Ctrl+C and Ctrl+V on the tree act as the menu does; the pasted region goes to the database,
    // listed first, with YOffset 3.
    driver.ctrlKey(driver.browser, KeyEvent.VK_C);
    driver.select(DB);
    driver.ctrlKey(driver.browser, KeyEvent.VK_V);
    assertEquals(Arrays.asList("TouchRegion", "TouchScreen", "Copy of TouchScreen", "TouchScreen 1"), below(DB));
    driver.select(DB, "TouchRegion", "Touch Response");
    assertEquals("3", driver.value("YOffset"));
  }
}
