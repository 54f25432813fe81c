package mmm.mt7.twconfig;

/**
 * Stand-in for the configuration library (mmm.mt7.twconfig), which no registry serves: the
 * definition of one parameter. type is 0 unsigned, 1 string, 2 blob or 3 signed; the description
 * IDs are numbered TwLang texts.
 */
public class TwParamInfo {
  public int id;
  public int type;
  public int shortDescriptionId;
  public int longDescriptionId;
  public String name;
  public TwParamValue defaultValue;

  TwParamInfo(int nID, String strName, int nType, String strDefault, int nShortDescriptionID, int nLongDescriptionID) {
    id= nID;
    name= strName;
    type= nType;
    defaultValue= new TwParamValue(nType, strDefault, false);
    shortDescriptionId= nShortDescriptionID;
    longDescriptionId= nLongDescriptionID;
  }
}
