package mmm.mt7.twcommon;

/**
 * Stand-in for the suite's common library (mmm.mt7.twcommon), which no registry serves: the
 * checked exception that every library call throws on failure.
 */
public class TwStatus extends Exception {
  public TwStatus(String strMessage) {
    super(strMessage);
  }
}
