package mmm.mt7.twconfig;

/**
 * Stand-in for the configuration library (mmm.mt7.twconfig), which no registry serves: a typed
 * parameter value, held in its text form (decimal, the text itself, or hex digits for a blob).
 */
public class TwParamValue {
  private int m_nType;
  private String m_strValue;
  private boolean m_bDefined;

  TwParamValue(int nType, String strValue, boolean bDefined) {
    m_nType= nType;
    m_strValue= strValue;
    m_bDefined= bDefined;
  }

  public String getStringValue() {
    return m_strValue;
  }

  /**
   * Takes the text when it fits the type and returns true; otherwise returns false and keeps the
   * value.
   */
  public boolean setStringValue(String strValue) {
    String strFitted= fit(m_nType, strValue);
    if (strFitted == null) {
      return false;
    }
    m_strValue= strFitted;
    return true;
  }

  /**
   * True when the value is set at its place in the transaction, false for the default.
   */
  public boolean getDefined() {
    return m_bDefined;
  }

  /**
   * The text form of strValue for the type, or null when it does not fit: numbers are 32-bit
   * (unsigned 0 to 4294967295), a blob is pairs of hex digits, and null is the empty text or blob.
   */
  static String fit(int nType, String strValue) {
    if (nType == 1) {
      return (strValue == null) ? "" : strValue;
    }
    if (nType == 2) {
      return (strValue == null) ? "" : (strValue.matches("([0-9A-Fa-f]{2})*") ? strValue.toUpperCase() : null);
    }
    if (strValue == null) {
      return null;
    }
    try {
      long nValue= Long.parseLong(strValue.trim());
      long nMin= (nType == 0) ? 0 : Integer.MIN_VALUE;
      long nMax= (nType == 0) ? 0xFFFFFFFFL : Integer.MAX_VALUE;
      return (nValue < nMin || nValue > nMax) ? null : Long.toString(nValue);
    } catch (NumberFormatException oException) {
      return null;
    }
  }
}
