/*
 * Checks the parameter table: editing a value or its Defined box, the check of each value against
 * its type, the descriptions and tool tips, and copy and paste of a value. Edits go through the
 * driver, which ends them as Enter does, and most results are read back from the table; some are
 * also read straight from the open transaction with TwConfig. A refused value leaves the last
 * accepted one shown. Copy and paste with the table focused use the system clipboard as plain
 * text.
 */
package mmm.mt7.twui.configtool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import org.junit.Rule;
import org.junit.Test;

import mmm.mt7.twconfig.TwConfig;

/**
 * Editing parameters, descriptions and copy and paste in the table.
 */
public class TwEditorTableTest {
  private static final String DB= "Touch Database";
  @Rule
  public final TwConfigToolDriver driver= new TwConfigToolDriver();

  /**
   * Asks the table's renderer for the Parameter cell of that row as painting does, so the colour
   * reflects whether the value is defined.
   */
  private Color foreground(String strParameter) throws Exception {
    return driver.onEdt(() -> driver.table.prepareRenderer(driver.table.getCellRenderer(driver.row(strParameter), 0), driver.row(strParameter), 0).getForeground());
  }

  @Test
  public void editingAValueOrDefinedWritesTheConfiguration() throws Exception {
    driver.select(DB);
    driver.menu("New Touch Screen");
    driver.select(DB, "TouchScreen", "Touch Response");
    // A touch screen's Touch Response has three parameters; TouchThreshold starts undefined at its
    // default 50.
    assertEquals(3, driver.table.getRowCount());
    assertEquals("Unsigned", driver.table.getValueAt(driver.row("TouchThreshold"), 1));
    assertEquals("50", driver.value("TouchThreshold"));
    assertFalse(driver.defined("TouchThreshold"));

    // An accepted edit marks the value Defined and turns its name red; the read from the
    // transaction confirms the edit reached the configuration.
    driver.edit("TouchThreshold", "80");
    assertEquals("80", driver.value("TouchThreshold"));
    assertTrue(driver.defined("TouchThreshold"));
    assertEquals(Color.RED, foreground("TouchThreshold"));
    assertEquals("80", TwConfig.readTransactionParam(driver.tool.getTransactionID(), 4, "TouchScreen", null).getStringValue());

    // Text that is not a number is refused and 80 stays.
    driver.edit("TouchThreshold", "many");
    assertEquals("80", driver.value("TouchThreshold"));

    // Clearing Defined brings back the default 50 and the black name.
    driver.onEdt(() -> driver.table.setValueAt(Boolean.FALSE, driver.row("TouchThreshold"), 3));
    assertEquals("50", driver.value("TouchThreshold"));
    assertFalse(driver.defined("TouchThreshold"));
    assertEquals(Color.BLACK, foreground("TouchThreshold"));

    driver.onEdt(() -> driver.table.setValueAt(Boolean.TRUE, driver.row("XOffset"), 3));
    // Ticking Defined alone, with no edit, is enough to mark XOffset defined in the configuration.
    assertTrue(TwConfig.readTransactionParam(driver.tool.getTransactionID(), 5, "TouchScreen", null).getDefined());
  }

  @Test
  public void valuesThatDoNotFitTheirTypeAreRefused() throws Exception {
    driver.select(DB, "Touch Response");
    // Each case is parameter, typed text and the value then shown; a refused text keeps the last
    // accepted one. The cases sit on the edges of 32-bit ranges: 2147483648 and 1.5 are refused
    // for XOffset, and -1, 4294967296 and empty text for TouchThreshold.
    String[][] strCases= {
        {"XOffset", "-2147483648", "-2147483648"}, {"XOffset", "2147483648", "-2147483648"}, {"XOffset", "1.5", "-2147483648"},
        {"TouchThreshold", "4294967295", "4294967295"}, {"TouchThreshold", "-1", "4294967295"}, {"TouchThreshold", "4294967296", "4294967295"},
        {"TouchThreshold", "", "4294967295"}};
    for (String[] strCase : strCases) {
      driver.edit(strCase[0], strCase[1]);
      // The typed text is the assertion message, so a failure names the case.
      assertEquals(strCase[1], strCase[2], driver.value(strCase[0]));
    }

    driver.select(DB, "Calibration");
    // LinearizationData takes hex text and shows it upper case; ABC and zz are refused and keep
    // 0A1B, while empty text is accepted and clears it.
    for (String[] strCase : new String[][]{{"0a1B", "0A1B"}, {"ABC", "0A1B"}, {"zz", "0A1B"}, {"", ""}}) {
      driver.edit("LinearizationData", strCase[0]);
      assertEquals(strCase[0], strCase[1], driver.value("LinearizationData"));
    }
  }

  @Test
  public void selectingShowsDescriptionsAndHoveringShowsToolTips() throws Exception {
    driver.select(DB);
    // Selecting a node shows its description in the Information area.
    assertTrue(driver.info.getText().startsWith("The settings of the touch screens"));
    driver.menu("New Touch Region");
    driver.select(DB, "TouchRegion");
    assertEquals("A touch region is a part of a touch screen that has settings of its own.", driver.info.getText());
    driver.select(DB, "Touch Response");
    assertEquals("Touch response sets how hard a touch must be and how its position is offset.", driver.info.getText());

    // Selecting a row replaces the node's description with the parameter's.
    driver.onEdt(() -> driver.table.setRowSelectionInterval(driver.row("XOffset"), driver.row("XOffset")));
    assertEquals("Pixels added to the horizontal position of a touch; may be negative.", driver.info.getText());

    String strTreeTip= driver.onEdt(() -> {
      Rectangle oBounds= driver.browser.getPathBounds(driver.browser.getSelectionPath());
      // The tool tip is asked for at a point inside the selected node's bounds; a built
      // MOUSE_MOVED event is enough, since only its position matters here.
      return driver.browser.getToolTipText(new MouseEvent(driver.browser, MouseEvent.MOUSE_MOVED, 0, 0, oBounds.x + 20, oBounds.y + 2, 0, false));
    });
    assertEquals("How a touch is recognised", strTreeTip);
    String strTableTip= driver.onEdt(() -> {
      Rectangle oBounds= driver.table.getCellRect(driver.row("XOffset"), 0, false);
      return driver.table.getToolTipText(new MouseEvent(driver.table, MouseEvent.MOUSE_MOVED, 0, 0, oBounds.x + 2, oBounds.y + 2, 0, false));
    });
    assertEquals("Horizontal offset", strTableTip);
  }

  @Test
  public void copyAndPasteInTheTableCarryTheSelectedValueAsText() throws Exception {
    driver.select(DB, "Touch Response");
    driver.edit("XOffset", "-4");
    driver.onEdt(() -> driver.table.setRowSelectionInterval(driver.row("XOffset"), driver.row("XOffset")));
    driver.focus(driver.table);

    // With the table focused, Copy puts the selected row's value on the system clipboard as plain
    // text.
    driver.menu("Copy");
    assertEquals("-4", Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor));

    driver.onEdt(() -> driver.table.setRowSelectionInterval(driver.row("YOffset"), driver.row("YOffset")));
    // Ctrl+V on another selected row writes the text there and marks it defined.
    driver.ctrlKey(driver.table, KeyEvent.VK_V);
    assertEquals("-4", driver.value("YOffset"));
    assertTrue(driver.defined("YOffset"));

    // Text put on the clipboard by anything else pastes the same way.
    Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection("12"), null);
    driver.menu("Paste");
    assertEquals("12", driver.value("YOffset"));

    driver.menu("Open Default");
    // After Open Default no table node is selected, so Paste has nothing to write; menu would fail
    // if it stayed in a dialog.
    driver.menu("Paste");
    assertEquals(0, driver.table.getRowCount());
  }
}
