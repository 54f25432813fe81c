package mmm.mt7.twui.configtool;

import mmm.mt7.twcommon.TwLang;
import mmm.mt7.twcommon.TwStatus;
import mmm.mt7.twconfig.TwParamValue;

/**
* Information object holding a parameter definition.
**/

class TwEditorParamInfoParameter {

    /**
    * Constructs a new parameter information object with given parameters.
    * @param nID parameter ID
    * @param strName parameter name
    * @param nType parameter type
    * @param oDefaultValue parameter default value
    * @param strShortDesc a short description of the parameter
    * @param strLongDesc a long description of the parameter
    **/

    public TwEditorParamInfoParameter(
        int nID, String strName, int nType, TwParamValue oDefaultValue,
        String strShortDesc, String strLongDesc) {

        // All values are stored as passed; null descriptions are allowed.
        m_nID           = nID;
        m_strName       = strName;
        m_nType         = nType;
        m_oDefaultValue = oDefaultValue;
        m_strShortDesc  = strShortDesc;
        m_strLongDesc   = strLongDesc;

        // The four type labels are static and loaded on the first construction, with the unsigned
        // label acting as the "loaded" marker. If that lookup fails, it stays null and later
        // constructions repeat all four lookups.
        if (m_strDataTypeUnsigned == null) {
            try {
                m_strDataTypeUnsigned = TwLang.getString(347);
            } catch (TwStatus oStatus) {
                m_strDataTypeUnsigned = null;
            }
            try {
                m_strDataTypeSigned = TwLang.getString(346);
            } catch (TwStatus oStatus) {
                m_strDataTypeSigned = null;
            }
            try {
                m_strDataTypeString = TwLang.getString(348);
            } catch (TwStatus oStatus) {
                m_strDataTypeString = null;
            }
            try {
                m_strDataTypeBlob = TwLang.getString(349);
            } catch (TwStatus oStatus) {
                m_strDataTypeBlob = null;
            }
        }
    }

    /**
    * Returns the name of the parameter.
    * @return parameter name
    **/

    public String getName() {
        return m_strName;
    }

    /**
    * Returns ID of the parameter.
    * @return parameter ID
    **/

    public int getID() {
        return m_nID;
    }

    /**
    * Returns the type of the parameter.
    * @return parameter type
    **/

    public String getTypeString() {
        // Type codes map as 0 unsigned, 1 string, 2 blob, 3 signed. Any other code, or a label
        // that failed to load, gives null.
        switch (m_nType) {
        case 0 :
            return m_strDataTypeUnsigned;
        case 1 :
            return m_strDataTypeString;
        case 2 :
            return m_strDataTypeBlob;
        case 3 :
            return m_strDataTypeSigned;
        default :
            return null;
        }
    }

    /**
    * Returns the default value of the parameter.
    * @return parameter default value
    **/

    public TwParamValue getDefaultValue() {
        return m_oDefaultValue;
    }

    /**
    * Returns a short description of the parameter.
    * @return short description
    **/

    public String getShortDescription() {
        return m_strShortDesc;
    }

    /**
    * Returns a long description of the parameter.
    * @return long description
    **/

    public String getLongDescription() {
        return m_strLongDesc;
    }

    private String          m_strName;
    private int             m_nType;
    private TwParamValue    m_oDefaultValue;
    private String          m_strShortDesc;
    private String          m_strLongDesc;
    private int             m_nID;

    /**
     * Shared by all parameter objects and set by whichever constructor runs first.
     */
    private static String   m_strDataTypeUnsigned    = null;
    private static String   m_strDataTypeSigned      = null;
    private static String   m_strDataTypeString      = null;
    private static String   m_strDataTypeBlob        = null;
}
