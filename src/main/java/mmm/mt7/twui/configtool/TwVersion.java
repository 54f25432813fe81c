package mmm.mt7.twui.configtool;

/**
 * Definition for TwVersion abstract base class.
 *
 */
abstract class TwVersion {
    protected String m_strProductFamily;
    protected String m_strProductVersion;
    protected String m_strProductShorthand;
    protected String m_strProgramName;
    protected int m_nMajorVersion;
    protected int m_nMinorVersion;
    protected int m_nServiceRelease;
    protected int m_nBuildNumber;

    protected int m_nBeginYear;
    protected int m_nEndYear;

    /**
     * Called from the TwVersion constructor, before a subclass's own field initializers run, so it
     * should only set the fields declared here.
     */
    protected abstract void setInformation();

    /**
     * Default constructor.
     */
    public TwVersion() {
        setInformation();
    }

    /**
     * Get the product's short name.
     * 
     * @return shorthand name of the product.
     */
    public String getProductShorthand() { return m_strProductShorthand; }

    /**
     * Get the name of the program.
     * 
     * @return name of the program.
     */
    public String getProgramName() { return m_strProgramName; }

    /**
     * Get the full version string.
     * <br>
     * The format looks like: <code>Major.Minor.ServiceRelease.Build</code>,
     * with the minor version padded to two digits.
     * e.g., "3.00.9.1468"
     * 
     * @return the full version string.
     */
    public String getVersion() {
        // Listed from highest precedence to lowest.
        String strMajor = Integer.toString(m_nMajorVersion);
        // Only the minor part is padded: major 3, minor 0, service release 9 and build 1468 give
        // "3.00.9.1468". A minor of 12 stays "12", and a value above 99 is not cut.
        String strMinor = Integer.toString(m_nMinorVersion);
        if (strMinor.length() == 1) { strMinor = "0" + strMinor; }
        strMajor += "." + strMinor;

        strMajor += "." + m_nServiceRelease + "." + m_nBuildNumber;
        return strMajor;
    }

    /**
     * Get the product's full name.
     * <br>
     * The name looks like: <b>family version</b>
     * 
     * @return full name of the product.
     */
    public String getProductName() {
        return m_strProductFamily + " " + m_strProductVersion;
    }

    /**
     * Get the copyright dates.
     * <br>The begin year, followed by "-" and the end year when they differ.
     * 
     * @return the copyright dates.
     */
    public String getCopyrightDates() {
        String strDates = Integer.toString(m_nBeginYear);
        // Equal years give a single year with no dash.
        if (m_nBeginYear != m_nEndYear) {
            strDates += "-" + m_nEndYear;
        }
        return strDates;
    }
}
