package mmm.mt7.twui.configtool;

import java.util.Arrays;
import java.util.Objects;

import mmm.mt7.twcommon.TwLang;
import mmm.mt7.twcommon.TwStatus;
import mmm.mt7.twconfig.TwConfig;
import mmm.mt7.twconfig.TwParamGroupInfo;
import mmm.mt7.twconfig.TwParamInfo;

/**
* Information object holding a parameter group definition.
**/

class TwEditorParamInfoGroup {

    /**
    * Constructs a new group information object using specified parameter group information.
    * @param oInfo parameter group information
    **/

    public TwEditorParamInfoGroup(TwParamGroupInfo oInfo) {
        // Each text lookup fails independently, leaving only that field null.
        try {
            m_strName = TwLang.getString(oInfo.labelId);
        } catch (TwStatus oStatus) {
            m_strName = null;
        }
        m_fCanSubsection = oInfo.canSubsection;
        try {
            m_strShortDesc = TwLang.getString(oInfo.shortDescriptionId);
        } catch (TwStatus oStatus) {
            m_strShortDesc = null;
        }
        try {
            m_strLongDesc  = TwLang.getString(oInfo.longDescriptionId);
        } catch (TwStatus oStatus) {
            m_strLongDesc = null;
        }

        // The parameters that TwConfig describes fill the array in turn; it is then cut to them.
        m_oParameters = new TwEditorParamInfoParameter[oInfo.parameters.length];
        int nFilled = 0;

        for (int nParameter = 0; nParameter < oInfo.parameters.length; nParameter++) {
            TwParamInfo oParam = null;
            try {
                // A parameter that TwConfig cannot describe is skipped and left out of the array.
                oParam = TwConfig.getParamInfo(oInfo.parameters[nParameter]);
            } catch (TwStatus oStatus) {
                continue;
            }

            // If either description lookup throws, both descriptions become null. ID, name, type
            // and default value are kept.
            try {
                m_oParameters[nFilled] = new TwEditorParamInfoParameter(
                    oParam.id, oParam.name, oParam.type, oParam.defaultValue,
                    TwLang.getString(oParam.shortDescriptionId),
                    TwLang.getString(oParam.longDescriptionId));
            } catch (TwStatus oStatus) {
                m_oParameters[nFilled] = new TwEditorParamInfoParameter(
                    oParam.id, oParam.name, oParam.type, oParam.defaultValue,
                    null, null);
            }
            nFilled++;
        }
        m_oParameters = Arrays.copyOf(m_oParameters, nFilled);
        // Bubble sort by parameter name, ascending. Table rows and every index-based getter follow
        // this sorted order, not the order of IDs in the definition. For example, IDs [7, 3] named
        // "zeta" and "alpha" put ID 3 at index 0.
        int nMax = m_oParameters.length - 1;
        for (int nPass = 0; nPass < nMax; nPass ++) {
            for (int nParameter = 0; nParameter < nMax; nParameter++) {
                if (m_oParameters[nParameter].getName().compareTo(m_oParameters[nParameter + 1].getName()) > 0) {
                    TwEditorParamInfoParameter oTempParameter = m_oParameters[nParameter];
                    m_oParameters[nParameter]                 = m_oParameters[nParameter + 1];
                    m_oParameters[nParameter + 1]             = oTempParameter;
                }
            }
        }
    }

    /**
    * Returns the name of the parameter group.
    * @return parameter group name
    **/

    public String getName() {
        return m_strName;
    }

    /**
    * Returns a flag indicating whether the parameter group can be subsectioned or not.
    * @return true if the parameter group can be subsectioned, false otherwise
    **/

    public boolean canSubsection() {
        return m_fCanSubsection;
    }

    /**
    * Returns a short description of the parameter group.
    * @return short description
    **/

    public String getToolTip() {
        return m_strShortDesc;
    }

    /**
    * Returns a long description of the parameter group.
    * @return long description
    **/

    public String getInformationText() {
        return m_strLongDesc;
    }

    /**
    * Returns the number of parameters within the group.
    * @return parameter count
    **/

    public int getParameterCount() {
        return m_oParameters.length;
    }

    /**
    * Returns the name of the parameter at specified index.
    * @param nParameter parameter index within the group (not the parameter ID)
    * @return parameter name
    **/

    public String getParameterName(int nParameter) {
        // Indices are positions in the sorted array and are not range-checked.
        return m_oParameters[nParameter].getName();
    }

    /**
    * Returns the ID of the parameter at specified index.
    * @param nParameter parameter index
    * @return parameter ID
    **/

    public int getParameterID(int nParameter) {
        return m_oParameters[nParameter].getID();
    }

    /**
    * Returns the type of parameter at specified index as a string.
    * @param nParameter parameter index
    * @return parameter type as string
    **/

    public String getParameterType(int nParameter) {
        return m_oParameters[nParameter].getTypeString();
    }

    /**
    * Returns the default value of the parameter at specified index as a string.
    * @param nParameter parameter index
    * @return default value as string
    **/

    public String getParameterDefaultValue(int nParameter) {
        // The default value must be non-null, since getStringValue() is called on it directly.
        return m_oParameters[nParameter].getDefaultValue().getStringValue();
    }

    /**
    * Returns a short description of the parameter at specified index.
    * @param nParameter parameter index
    * @return short description
    **/

    public String getParameterShortDescription(int nParameter) {
        return m_oParameters[nParameter].getShortDescription();
    }

    /**
    * Returns a long description of the parameter at specified index.
    * @param nParameter parameter index
    * @return long description
    **/

    public String getParameterLongDescription(int nParameter) {
        return m_oParameters[nParameter].getLongDescription();
    }

    /**
    * Compares the group with another group by their names.
    * @param oGroup group information to check the group against
    * @return if both groups are considered as identical
    **/

    public boolean isSameAs(TwEditorParamInfoGroup oGroup) {
        // Groups match when their names hold the same text or both names are null.
        if (Objects.equals(m_strName, oGroup.getName())) {
            return true;
        }
        return false;
    }

    private String                              m_strName;
    private String                              m_strShortDesc;
    private String                              m_strLongDesc;
    private TwEditorParamInfoParameter[]        m_oParameters;
    private boolean                             m_fCanSubsection;
}
