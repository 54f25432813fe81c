package mmm.mt7.twui.configtool;

import mmm.mt7.twcommon.TwStatus;
import mmm.mt7.twconfig.TwConfig;

/**
* Parameter database information.
**/

class TwEditorParamInfo {

    /**
    * Constructs a new parameter database information object.
    * Table information is located on the contents of TwConfig.
    **/

    public TwEditorParamInfo() {
        // Wraps each parameter database under its TwConfig index. A TwStatus from any call drops
        // the whole list, and the object then reports zero databases.
        try {
            int nDatabases = TwConfig.getParamDatabaseCount();
            m_oDatabases = new TwEditorParamInfoDatabase[nDatabases];
            for (int nDatabase = 0; nDatabase < nDatabases; nDatabase++) {
                m_oDatabases[nDatabase] = new TwEditorParamInfoDatabase(
                    TwConfig.getParamDatabaseInfo(nDatabase), nDatabase);
            }
        } catch (TwStatus oStatus) {
            m_oDatabases = null;
        }
    }

    /**
    * Returns number of databases defined in system.
    * @return database count
    **/

    public int getDatabaseCount() {
        // A null list means loading failed, and it is reported as no databases.
        if (m_oDatabases == null) {
            return 0;
        } else {
            return m_oDatabases.length;
        }
    }

    /**
    * Returns the name of the specified database.
    * @param nDatabase database index
    * @return database name
    **/

    public String getDatabaseName(int nDatabase) {
        if (m_oDatabases == null) {
            return null;
        } else if ((nDatabase < 0) || (nDatabase >= m_oDatabases.length)) {
            return null;
        } else {
            return m_oDatabases[nDatabase].getName();
        }
    }

    /**
    * Returns the information of the specified database.
    * @param nDatabase database index
    * @return TwEditorParamInfoDatabase object, or null in case of an error
    **/

    public TwEditorParamInfoDatabase getDatabaseInfo(int nDatabase) {
        if (m_oDatabases == null) {
            return null;
        } else if ((nDatabase < 0) || (nDatabase >= m_oDatabases.length)) {
            return null;
        } else {
            return m_oDatabases[nDatabase];
        }
    }

    /**
    * Returns parameter group information for the specified database and group.
    * @param nDatabase the database index
    * @param nGroup group index within the database (not the group ID)
    * @return TwEditorParamInfoGroup object containing the parameter group information,
    *         or null if not found
    **/

    public TwEditorParamInfoGroup getGroupInfo (int nDatabase, int nGroup) {
        // Only the database index is checked here. nGroup must lie within 0..getGroupCount()-1 of
        // that database, because the database indexes its array directly.
        TwEditorParamInfoDatabase oInfo = getDatabaseInfo(nDatabase);
        if (oInfo == null) {
            return null;
        }
        return oInfo.getGroupInfo(nGroup);
    }

    private TwEditorParamInfoDatabase[] m_oDatabases;
}
