/*
 * Lets editor parts ask TwConfigTool for the touch and display database names, IDs and info, and
 * for the current transaction ID.
 */
package mmm.mt7.twui.configtool;

interface TwEditor {
  public String getTouchDatabaseName();
  public String getDisplayDatabaseName();
  public int getTouchDatabaseID();
  public int getDisplayDatabaseID();
  public TwEditorParamInfoDatabase getTouchDatabaseInfo();
  public TwEditorParamInfoDatabase getDisplayDatabaseInfo();
  public int getTransactionID();
  public int getDatabaseID(String strName);
}
