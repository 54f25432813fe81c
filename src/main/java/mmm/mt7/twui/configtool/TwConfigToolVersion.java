package mmm.mt7.twui.configtool;

import mmm.mt7.twcommon.TwLang;
import mmm.mt7.twcommon.TwStatus;

/**
 * Name and version data for this tool. Each text comes from TwLang, with a built-in fallback when
 * the lookup throws.
 */
class TwConfigToolVersion extends TwVersion {
  //
  // Protected Methods
  //
  // protected void setInformation()
  protected void setInformation() {
    // set the product family information
    m_strProductFamily= "MicroTouch\u2122 "; //$NON-NLS-1$
    try {
      m_strProductFamily= m_strProductFamily + TwLang.getString(328);
    } catch (TwStatus oStatus) {
      m_strProductFamily= m_strProductFamily + "Software Suite MT 7"; //$NON-NLS-1$
    }

    // set the product version information
    try {
      m_strProductVersion= TwLang.getString(327);
    } catch (TwStatus oStatus) {
      m_strProductVersion= "MT 7"; //$NON-NLS-1$
    }

    // set the product shorthand 
    m_strProductShorthand= m_strProductVersion;

    // set the program name
    try {
      m_strProgramName= TwLang.getString(326);
    } catch (TwStatus oStatus) {
      m_strProgramName= "Configuraiton Tool"; //$NON-NLS-1$
    }

    // set the version information
    m_nMajorVersion= 7;
    m_nMinorVersion= 10;
    m_nServiceRelease= 0;
    m_nBuildNumber= 0;

    // set the copyright for this version
    m_nBeginYear= 2003;
    m_nEndYear= 2006;
  }
}
