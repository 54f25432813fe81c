/*
 * Wraps a group param-info object as node info; the name is taken once at construction, isGroup
 * answers true, and subsection permission, tooltip and information text are read from the wrapped
 * info, while clone makes a new wrapper that shares the same info object.
 */
package mmm.mt7.twui.configtool;

/**
*	<code>TwEditorBrowserGroupNodeInfo</code> extends <code>TwEditorBrowserNodeInfo</code> for group nodes
*/
class TwEditorBrowserGroupNodeInfo extends TwEditorBrowserNodeInfo {
  private TwEditorParamInfoGroup m_oGroupInfo;

  public TwEditorBrowserGroupNodeInfo(TwEditorParamInfoGroup info) {
    super(info.getName());
    m_oGroupInfo = info;
  }

  public Object clone() {
    return new TwEditorBrowserGroupNodeInfo(m_oGroupInfo);
  }

  public boolean isGroup() {
    return true;
  }

  public boolean canSubsection() {
    return m_oGroupInfo.canSubsection();
  }

  public String getToolTip() {
    return m_oGroupInfo.getToolTip();
  }

  public String getInformationText() {
    return m_oGroupInfo.getInformationText();
  }

  public TwEditorParamInfoGroup getGroupInfo() {
    return m_oGroupInfo;
  }
}
