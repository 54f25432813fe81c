package mmm.mt7.twui.configtool;

import java.util.Arrays;

import mmm.mt7.twcommon.TwLang;
import mmm.mt7.twcommon.TwStatus;
import mmm.mt7.twconfig.TwConfig;
import mmm.mt7.twconfig.TwParamDatabaseInfo;
import mmm.mt7.twconfig.TwParamGroupInfo;

/**
* Parameter database information.
**/

class TwEditorParamInfoDatabase {

    /**
    * Constructs a new database information object using the specified parameter database information
    * and database index.
    * @param oInfo parameter database information to be copied
    * @param nIndex index of the parameter database
    **/

    public TwEditorParamInfoDatabase(TwParamDatabaseInfo oInfo, int nIndex) {

        // Each text lookup fails independently. A missing string leaves only that field null.
        try {
            m_strName = TwLang.getString(oInfo.m_nLabelID);
        } catch (TwStatus oStatus) {
            m_strName = null;
        }

        try {
           m_strShortDesc = TwLang.getString(oInfo.m_nShortDescriptionID);
        } catch (TwStatus oStatus) {
           m_strShortDesc = null;
        }

        try {
           m_strLongDesc = TwLang.getString(oInfo.m_nLongDescriptionID);
        } catch (TwStatus oStatus) {
           m_strLongDesc = null;
        }

        // The ID is the database's position in TwConfig's list, not a separate identifier.
        m_nIndex = nIndex;

        // The group array holds the groups that TwConfig supplies, in definition order.
        int nGroups = oInfo.m_nGroupIDs.length;
        m_oGroups = new TwEditorParamInfoGroup[nGroups];
        int nFilled = 0;

        for (int nGroup = 0; nGroup < nGroups; nGroup++) {
            TwParamGroupInfo oGroupInfo = null;
            // A group that TwConfig cannot supply is skipped and left out of the array.
            try {
                oGroupInfo = TwConfig.getParamGroupInfo(oInfo.m_nGroupIDs[nGroup]);
            } catch (TwStatus oStatus) {
                continue;
            }
            m_oGroups[nFilled++] = new TwEditorParamInfoGroup(oGroupInfo);
        }
        m_oGroups = Arrays.copyOf(m_oGroups, nFilled);

        // Bubble sort by group name, ascending with String.compareTo, using nMax passes of nMax
        // neighbour comparisons. With zero or one group, nMax is at most 0 and nothing runs. For
        // example, "b","a","c" becomes "a","b","c" in the first pass. Group indices used elsewhere
        // refer to this sorted order.
        int nMax = m_oGroups.length - 1;
        for (int nPass = 0; nPass < nMax; nPass ++) {
            for (int nGroup = 0; nGroup < nMax; nGroup++) {
                if (m_oGroups[nGroup].getName().compareTo(m_oGroups[nGroup + 1].getName()) > 0) {
                    TwEditorParamInfoGroup oTempGroup      = m_oGroups[nGroup];
                    m_oGroups[nGroup]                      = m_oGroups[nGroup + 1];
                    m_oGroups[nGroup + 1]                  = oTempGroup;
                }
            }
        }
    }

    /**
    * Returns the name of the parameter database.
    * @return parameter database name
    **/

    public String getName() {
        return m_strName;
    }

    /**
    * Returns the ID of the parameter database.
    * @return database ID
    **/

    public int getID() {
        return m_nIndex;
    }

    /**
    * Returns a short description of the parameter database.
    * @return parameter database short description
    **/

    public String getToolTip() {
        return m_strShortDesc;
    }

    /**
    * Returns a long description of the parameter database.
    * @return parameter database long description
    **/

    public String getInformationText() {
        return m_strLongDesc;
    }

    /**
    * Returns the number of parameter groups within the parameter database.
    * @return group count
    **/

    public int getGroupCount() {
        return m_oGroups.length;
    }

    /**
    * Returns information for the specified parameter group.
    * @param nGroup the index of the parameter group
    * @return TwEditorParamInfoGroup object containing the group information
    **/

    public TwEditorParamInfoGroup getGroupInfo(int nGroup) {
        // No range check is made; an index outside 0..getGroupCount()-1 throws
        // ArrayIndexOutOfBoundsException.
        return m_oGroups[nGroup];
    }

    private String                     m_strName;
    private String                     m_strShortDesc;
    private String                     m_strLongDesc;
    private int                        m_nIndex;
    private TwEditorParamInfoGroup[]   m_oGroups;
}
