/*
 * Wraps a database param-info object as the info for a database node; the name is taken from it,
 * isDatabase answers true, and the tooltip and information text are delegated to it, while clone
 * builds a new wrapper around the same info object.
 */
package mmm.mt7.twui.configtool;

/**
*	<code>TwEditorBrowserDatabaseNodeInfo</code> extends <code>TwEditorBrowserNodeInfo</code> for database nodes
*/
class TwEditorBrowserDatabaseNodeInfo extends TwEditorBrowserNodeInfo {
  private TwEditorParamInfoDatabase m_oDatabaseInfo;

  public TwEditorBrowserDatabaseNodeInfo(TwEditorParamInfoDatabase info) {
    super(info.getName());
    m_oDatabaseInfo = info;
  }

  public Object clone() {
    return new TwEditorBrowserDatabaseNodeInfo(m_oDatabaseInfo);
  }

  public boolean isDatabase() {
    return true;
  }

  public TwEditorParamInfoDatabase getDatabaseInfo() {
    return m_oDatabaseInfo;
  }

  public String getToolTip() {
    return m_oDatabaseInfo.getToolTip();
  }

  public String getInformationText() {
    return m_oDatabaseInfo.getInformationText();
  }
}
