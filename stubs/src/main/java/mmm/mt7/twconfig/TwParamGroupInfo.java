package mmm.mt7.twconfig;

/**
 * Stand-in for the configuration library (mmm.mt7.twconfig), which no registry serves: the
 * definition of a parameter group. The IDs are numbered TwLang texts; parameters holds parameter
 * IDs, and canSubsection says whether the group shows under touch regions.
 */
public class TwParamGroupInfo {
  public int labelId;
  public int shortDescriptionId;
  public int longDescriptionId;
  public boolean canSubsection;
  public int[] parameters;

  TwParamGroupInfo(int nLabelID, int nShortDescriptionID, int nLongDescriptionID, boolean bCanSubsection, int[] nParameterIDs) {
    labelId= nLabelID;
    shortDescriptionId= nShortDescriptionID;
    longDescriptionId= nLongDescriptionID;
    canSubsection= bCanSubsection;
    parameters= nParameterIDs;
  }
}
