/*
 * Checks the main window at start, Open Default, About and Exit, each with a new window from the
 * driver rule. Exit ends the whole process, so the exit test starts this class's main in a child
 * JVM once for each way of leaving. Each child opens its own window with a driver whose before is
 * called by hand, triggers the exit and then sleeps; reaching System.exit(3) after the sleep means
 * the exit did not happen.
 */
package mmm.mt7.twui.configtool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.KeyStroke;

import org.junit.Rule;
import org.junit.Test;

/**
 * Start, Open Default, About and Exit.
 */
public class TwConfigToolTest {
  @Rule
  public final TwConfigToolDriver driver= new TwConfigToolDriver();

  @Test
  public void startShowsTheMainWindowWithTheDefaultConfiguration() throws Exception {
    TwConfigTool oTool= driver.tool;
    // The title is built from the product name that TwConfigToolVersion reports, so the assertion
    // holds for whatever name that class returns.
    assertEquals(new TwConfigToolVersion().getProductName() + " Configuration Tool", oTool.getTitle());
    assertNotNull(oTool.getIconImage());

    JMenuBar oBar= oTool.getJMenuBar();
    // Three menus in order File, Edit, Help; Exit has mnemonic X and the Ctrl+Q accelerator.
    assertEquals(3, oBar.getMenuCount());
    assertEquals("File Edit Help", oBar.getMenu(0).getText() + " " + oBar.getMenu(1).getText() + " " + oBar.getMenu(2).getText());
    assertEquals(KeyEvent.VK_F, oBar.getMenu(0).getMnemonic());
    assertEquals(KeyEvent.VK_X, driver.menuItem("Exit").getMnemonic());
    assertEquals(KeyStroke.getKeyStroke("ctrl Q"), ((javax.swing.JMenuItem)driver.menuItem("Exit")).getAccelerator());

    // The driver's button lookup matches by tool tip, so each button here must have one; every
    // icon is also 16 pixels wide.
    assertEquals(3, TwConfigToolDriver.find(oTool, TwToolBar.class).size());
    for (TwToolBarButton oButton : TwConfigToolDriver.find(oTool, TwToolBarButton.class)) {
      assertEquals(16, oButton.getIcon().getIconWidth());
      assertNotNull(oButton.getToolTipText());
    }

    // At start the status reads New configuration, the hidden root has only Touch Database, and
    // the table is empty because no table node is selected yet.
    assertEquals("New configuration", driver.status());
    assertEquals(Arrays.asList("Touch Database"), driver.children());
    assertEquals(Arrays.asList("Calibration", "Identification", "Mouse Emulation", "Touch Response"), driver.children("Touch Database"));
    assertEquals(0, driver.table.getRowCount());
    assertEquals("Parameter Type Value Defined", driver.table.getColumnName(0) + " " + driver.table.getColumnName(1) + " "
        + driver.table.getColumnName(2) + " " + driver.table.getColumnName(3));
    // The Information area's background is checked by exact colour, so any change to its colour
    // values fails here.
    assertEquals(new Color(1.0f, 1.0f, 0.5625f), driver.info.getBackground());
    assertTrue(TwConfigToolDriver.find(oTool, JLabel.class).stream().anyMatch(oLabel -> "Information".equals(oLabel.getText())));
  }

  @Test
  public void openDefaultStartsANewDefaultTransaction() throws Exception {
    driver.select("Touch Database");
    driver.menu("New Touch Screen");
    driver.menu("Save System");
    assertEquals("System configuration", driver.status());

    // After Save System, the Open Default button goes back to a new configuration: the status
    // changes and the added screen is gone from the tree.
    driver.click(driver.button("Open the default configuration"));

    assertEquals("New configuration", driver.status());
    assertEquals(Arrays.asList("Calibration", "Identification", "Mouse Emulation", "Touch Response"), driver.children("Touch Database"));
  }

  @Test
  public void aboutShowsVersionProductAndCopyright() throws Exception {
    String strMessage= driver.menuMessage("About");

    assertTrue(strMessage, strMessage.startsWith("Version 7.10.0.0\n" + new TwConfigToolVersion().getProductName() + "\n\u00A9 2003-2006"));
  }

  @Test
  public void exitEndsTheProcessFromMenuToolbarAndWindow() throws Exception {
    for (String strWay : new String[]{"menu", "toolbar", "window"}) {
      // The child runs the same java binary and class path as this JVM, so it finds this class and
      // the tool; inheritIO sends its output to this test's log.
      Process oProcess= new ProcessBuilder(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java", "-cp",
          System.getProperty("java.class.path"), TwConfigToolTest.class.getName(), strWay).inheritIO().start();
      // A child still running after 60 seconds fails the test, named by the way it was leaving.
      assertTrue(strWay, oProcess.waitFor(60, TimeUnit.SECONDS));
      // Exit value 0 means the tool ended the process; 3 means main's fallback ran because the
      // window did not exit.
      assertEquals(strWay, 0, oProcess.exitValue());
    }
  }

  /**
   * Starts the window and leaves it one way; exits with 3 if the process is still running.
   */
  public static void main(String[] args) throws Exception {
    // No JUnit rule runs in main, so before is called here to make the temporary store and show
    // the window.
    TwConfigToolDriver oDriver= new TwConfigToolDriver();
    oDriver.before();
    if (args[0].equals("menu")) {
      // clickLater is used because the command ends the process and main should not wait on the
      // event thread for it.
      oDriver.clickLater(oDriver.menuItem("Exit"));
    } else if (args[0].equals("toolbar")) {
      oDriver.clickLater(oDriver.button("Exit"));
    } else {
      // WINDOW_CLOSING is dispatched on the event thread, as the window's close box sends it.
      TwConfigToolDriver.onEdt(() -> oDriver.tool.dispatchEvent(new WindowEvent(oDriver.tool, WindowEvent.WINDOW_CLOSING)));
    }
    // Ten seconds give the exit time to happen; if the process is still alive, exit code 3 makes
    // the parent fail.
    Thread.sleep(10000);
    System.exit(3);
  }
}
