package mmm.mt7.twconfig;

/**
 * Stand-in for the configuration library (mmm.mt7.twconfig), which no registry serves: the
 * definition of a parameter database. The IDs are numbered TwLang texts.
 */
public class TwParamDatabaseInfo {
  public int m_nLabelID;
  public int m_nShortDescriptionID;
  public int m_nLongDescriptionID;
  public int[] m_nGroupIDs;

  TwParamDatabaseInfo(int nLabelID, int nShortDescriptionID, int nLongDescriptionID, int[] nGroupIDs) {
    m_nLabelID= nLabelID;
    m_nShortDescriptionID= nShortDescriptionID;
    m_nLongDescriptionID= nLongDescriptionID;
    m_nGroupIDs= nGroupIDs;
  }
}
