package mmm.mt7.twconfig;

import java.io.BufferedReader;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Predicate;
import java.util.function.UnaryOperator;

import mmm.mt7.twcommon.TwStatus;

/**
 * Stand-in for the configuration library (mmm.mt7.twconfig), which no registry serves. It holds a
 * small parameter schema of its own, keeps each transaction in memory, and reads and writes
 * configurations as plain text files. The driver's live settings ("the system") are the store file
 * that the system property twconfig.system names, by default .twconfig/system.cfg in the user's
 * home.
 */
public class TwConfig {
  private static final String s_strFormat= "twconfig 1";

  private static final TwParamDatabaseInfo[] s_oDatabases= {
      new TwParamDatabaseInfo(1000, 1001, 1002, new int[]{1, 2, 3, 4}),
      new TwParamDatabaseInfo(1003, 1004, 1005, new int[]{5})};

  /** Indexed by group ID. */
  private static final TwParamGroupInfo[] s_oGroups= {null,
      new TwParamGroupInfo(1010, 1011, 1012, false, new int[]{1, 2, 3}),
      new TwParamGroupInfo(1013, 1014, 1015, true, new int[]{4, 5, 6}),
      new TwParamGroupInfo(1016, 1017, 1018, true, new int[]{7, 8}),
      new TwParamGroupInfo(1019, 1020, 1021, false, new int[]{9, 10}),
      new TwParamGroupInfo(1022, 1023, 1024, false, new int[]{11, 12, 13})};

  /** Indexed by parameter ID. */
  private static final TwParamInfo[] s_oParams= {null,
      new TwParamInfo(1, "CalibrationPoints", 0, "4", 1101, 1102),
      new TwParamInfo(2, "LinearizationData", 2, "", 1103, 1104),
      new TwParamInfo(3, "Orientation", 0, "0", 1105, 1106),
      new TwParamInfo(4, "TouchThreshold", 0, "50", 1107, 1108),
      new TwParamInfo(5, "XOffset", 3, "0", 1109, 1110),
      new TwParamInfo(6, "YOffset", 3, "0", 1111, 1112),
      new TwParamInfo(7, "ButtonMode", 0, "1", 1113, 1114),
      new TwParamInfo(8, "RightClickDelay", 0, "500", 1115, 1116),
      new TwParamInfo(9, "ControllerName", 1, "Touch Controller", 1117, 1118),
      new TwParamInfo(10, "Description", 1, "", 1119, 1120),
      new TwParamInfo(11, "DisplayHeight", 0, "768", 1121, 1122),
      new TwParamInfo(12, "DisplayName", 1, "", 1123, 1124),
      new TwParamInfo(13, "DisplayWidth", 0, "1024", 1125, 1126)};

  /** A value's place: parameter, touch screen (or null) and touch region (or null). */
  private record Key(int nParamID, String strInstance, String strArea) {}

  /** The touch screens of one database and their touch regions; key null holds the database-level regions. */
  private static class Database {
    final List<String> instances= new ArrayList<>();
    final Map<String, List<String>> areas= new LinkedHashMap<>();

    Database() {
      areas.put(null, new ArrayList<>());
    }
  }

  private static class Configuration {
    final Database[] databases= {new Database(), new Database()};
    final Map<Key, String> values= new LinkedHashMap<>();
  }

  private static final Map<Integer, Configuration> s_oTransactions= new HashMap<>();
  private static int s_nLastTransactionID= 0;

  //
  // Definitions
  //
  public static int getParamDatabaseCount() throws TwStatus {
    return s_oDatabases.length;
  }

  public static TwParamDatabaseInfo getParamDatabaseInfo(int nIndex) throws TwStatus {
    return defined(s_oDatabases, nIndex, "database");
  }

  public static TwParamGroupInfo getParamGroupInfo(int nGroupID) throws TwStatus {
    return defined(s_oGroups, nGroupID, "group");
  }

  public static TwParamInfo getParamInfo(int nParamID) throws TwStatus {
    return defined(s_oParams, nParamID, "parameter");
  }

  private static <T> T defined(T[] oDefinitions, int nIndex, String strKind) throws TwStatus {
    if (nIndex < 0 || nIndex >= oDefinitions.length || oDefinitions[nIndex] == null) {
      throw new TwStatus("Unknown " + strKind + " " + nIndex);
    }
    return oDefinitions[nIndex];
  }

  private static int getParamDatabase(int nParamID) {
    for (int nDatabase= 0; nDatabase < s_oDatabases.length; nDatabase++) {
      for (int nGroupID : s_oDatabases[nDatabase].m_nGroupIDs) {
        for (int nID : s_oGroups[nGroupID].parameters) {
          if (nID == nParamID) {
            return nDatabase;
          }
        }
      }
    }
    return -1;
  }

  //
  // Transactions
  //
  public static int startDefaultTransaction() throws TwStatus {
    s_oTransactions.put(++s_nLastTransactionID, new Configuration());
    return s_nLastTransactionID;
  }

  /**
   * A copy of the system store; with no store file yet, the default configuration.
   */
  public static int startSystemTransaction() throws TwStatus {
    Path oStore= getSystemStore();
    return Files.exists(oStore) ? startTransaction(oStore) : startDefaultTransaction();
  }

  /**
   * The configuration in a data file. A missing file fails, unless bCreate asks for a new default
   * configuration instead.
   */
  public static int startDataTransaction(String strFileName, boolean bCreate) throws TwStatus {
    Path oPath= Paths.get(strFileName);
    return (bCreate && !Files.exists(oPath)) ? startDefaultTransaction() : startTransaction(oPath);
  }

  public static void terminateTransaction(int nTransactionID) throws TwStatus {
    getTransaction(nTransactionID);
    s_oTransactions.remove(nTransactionID);
  }

  /**
   * Writes the transaction to a data file; the transaction stays open.
   */
  public static void commitTransactionToData(int nTransactionID, String strFileName) throws TwStatus {
    write(getTransaction(nTransactionID), Paths.get(strFileName));
  }

  /**
   * Writes the transaction to the system store; the transaction stays open.
   */
  public static void commitTransactionToSystem(int nTransactionID) throws TwStatus {
    Configuration oConfiguration= getTransaction(nTransactionID);
    Path oStore= getSystemStore();
    try {
      Files.createDirectories(oStore.toAbsolutePath().getParent());
    } catch (IOException oException) {
      throw new TwStatus("Cannot write " + oStore + ": " + oException.getMessage());
    }
    write(oConfiguration, oStore);
  }

  private static Path getSystemStore() {
    return Paths.get(System.getProperty("twconfig.system", Paths.get(System.getProperty("user.home"), ".twconfig", "system.cfg").toString()));
  }

  private static Configuration getTransaction(int nTransactionID) throws TwStatus {
    Configuration oConfiguration= s_oTransactions.get(nTransactionID);
    if (oConfiguration == null) {
      throw new TwStatus("Unknown transaction " + nTransactionID);
    }
    return oConfiguration;
  }

  private static Database getDatabase(int nTransactionID, int nDatabaseID) throws TwStatus {
    return defined(getTransaction(nTransactionID).databases, nDatabaseID, "database");
  }

  //
  // Touch screens (instances)
  //
  public static int getTransactionInstanceCount(int nTransactionID, int nDatabaseID) throws TwStatus {
    return getDatabase(nTransactionID, nDatabaseID).instances.size();
  }

  public static String getTransactionInstance(int nTransactionID, int nDatabaseID, int nIndex) throws TwStatus {
    return getListed(getDatabase(nTransactionID, nDatabaseID).instances, nIndex);
  }

  /**
   * Adds a touch screen; a name that exists is kept as it is.
   */
  public static void createTransactionInstance(int nTransactionID, int nDatabaseID, String strName) throws TwStatus {
    Database oDatabase= getDatabase(nTransactionID, nDatabaseID);
    if (strName == null) {
      throw new TwStatus("A touch screen needs a name");
    }
    if (!oDatabase.instances.contains(strName)) {
      oDatabase.instances.add(strName);
      oDatabase.areas.put(strName, new ArrayList<>());
    }
  }

  public static void deleteTransactionInstance(int nTransactionID, int nDatabaseID, String strName) throws TwStatus {
    Database oDatabase= getDatabase(nTransactionID, nDatabaseID);
    getOwnAreas(oDatabase, strName);
    oDatabase.instances.remove(strName);
    oDatabase.areas.remove(strName);
    getTransaction(nTransactionID).values.keySet().removeIf(atInstance(nDatabaseID, strName));
  }

  /**
   * Renames a touch screen with its regions and values; a taken new name or an unknown old one is
   * refused.
   */
  public static void renameTransactionInstance(int nTransactionID, int nDatabaseID, String strOldName, String strNewName) throws TwStatus {
    Database oDatabase= getDatabase(nTransactionID, nDatabaseID);
    getOwnAreas(oDatabase, strOldName);
    if (strNewName == null || oDatabase.instances.contains(strNewName)) {
      throw new TwStatus("Touch screen name taken: " + strNewName);
    }
    oDatabase.instances.set(oDatabase.instances.indexOf(strOldName), strNewName);
    oDatabase.areas.put(strNewName, oDatabase.areas.remove(strOldName));
    Predicate<Key> oOld= atInstance(nDatabaseID, strOldName);
    transferValues(getTransaction(nTransactionID).values, oOld, oOld, oKey -> new Key(oKey.nParamID(), strNewName, oKey.strArea()));
  }

  /**
   * Gives the destination touch screen, made when missing, the source's own regions and values in
   * place of its own.
   */
  public static void copyTransactionInstance(int nTransactionID, int nDatabaseID, String strSource, String strDestination) throws TwStatus {
    Database oDatabase= getDatabase(nTransactionID, nDatabaseID);
    List<String> oSourceAreas= getOwnAreas(oDatabase, strSource);
    if (strSource.equals(strDestination)) {
      return;
    }
    createTransactionInstance(nTransactionID, nDatabaseID, strDestination);
    oDatabase.areas.put(strDestination, new ArrayList<>(oSourceAreas));
    transferValues(getTransaction(nTransactionID).values, atInstance(nDatabaseID, strDestination), atInstance(nDatabaseID, strSource),
        oKey -> new Key(oKey.nParamID(), strDestination, oKey.strArea()));
  }

  //
  // Touch regions (touch areas)
  //
  public static int getTransactionTouchAreaCount(int nTransactionID, int nDatabaseID, String strInstance) throws TwStatus {
    return getListedAreas(getDatabase(nTransactionID, nDatabaseID), strInstance).size();
  }

  public static String getTransactionTouchArea(int nTransactionID, int nDatabaseID, int nIndex, String strInstance) throws TwStatus {
    return getListed(getListedAreas(getDatabase(nTransactionID, nDatabaseID), strInstance), nIndex);
  }

  /**
   * Adds a region at database level (strInstance null) or under a touch screen; a name listed
   * there is kept as it is. A database-level region takes over the touch screens' own regions of
   * that name, with their values.
   */
  public static void createTransactionTouchArea(int nTransactionID, int nDatabaseID, String strInstance, String strName) throws TwStatus {
    Database oDatabase= getDatabase(nTransactionID, nDatabaseID);
    List<String> oAreas= getOwnAreas(oDatabase, strInstance);
    if (strName == null) {
      throw new TwStatus("A touch region needs a name");
    }
    if (!getListedAreas(oDatabase, strInstance).contains(strName)) {
      if (strInstance == null) {
        for (List<String> oOwnAreas : oDatabase.areas.values()) {
          oOwnAreas.remove(strName);
        }
      }
      oAreas.add(strName);
    }
  }

  /**
   * Deletes a region with its values; a database-level one leaves every touch screen too.
   */
  public static void deleteTransactionTouchArea(int nTransactionID, int nDatabaseID, String strInstance, String strName) throws TwStatus {
    if (!getOwnAreas(getDatabase(nTransactionID, nDatabaseID), strInstance).remove(strName)) {
      throw new TwStatus("Unknown touch region " + strName);
    }
    getTransaction(nTransactionID).values.keySet().removeIf(atArea(nDatabaseID, strInstance, strName));
  }

  /**
   * Renames a region with its values, under every touch screen for a database-level one; a taken
   * new name or an unknown old one is refused.
   */
  public static void renameTransactionTouchArea(int nTransactionID, int nDatabaseID, String strInstance, String strOldName, String strNewName) throws TwStatus {
    Database oDatabase= getDatabase(nTransactionID, nDatabaseID);
    List<String> oAreas= getOwnAreas(oDatabase, strInstance);
    if (!oAreas.contains(strOldName)) {
      throw new TwStatus("Unknown touch region " + strOldName);
    }
    checkAreaName(oDatabase, strInstance, strNewName);
    oAreas.set(oAreas.indexOf(strOldName), strNewName);
    Predicate<Key> oOld= atArea(nDatabaseID, strInstance, strOldName);
    transferValues(getTransaction(nTransactionID).values, oOld, oOld, oKey -> new Key(oKey.nParamID(), oKey.strInstance(), strNewName));
  }

  /**
   * Copies a region with its values to another place, made there when missing.
   */
  public static void copyTransactionTouchArea(int nTransactionID, int nDatabaseID, String strSourceInstance, String strSourceName,
      String strDestinationInstance, String strDestinationName) throws TwStatus {
    Database oDatabase= getDatabase(nTransactionID, nDatabaseID);
    if (!getListedAreas(oDatabase, strSourceInstance).contains(strSourceName)) {
      throw new TwStatus("Unknown touch region " + strSourceName);
    }
    if (Objects.equals(strSourceInstance, strDestinationInstance) && strSourceName.equals(strDestinationName)) {
      return;
    }
    createTransactionTouchArea(nTransactionID, nDatabaseID, strDestinationInstance, strDestinationName);
    Predicate<Key> oSource= atInstance(nDatabaseID, strSourceInstance).and(oKey -> strSourceName.equals(oKey.strArea()));
    Predicate<Key> oDestination= atInstance(nDatabaseID, strDestinationInstance).and(oKey -> strDestinationName.equals(oKey.strArea()));
    transferValues(getTransaction(nTransactionID).values, oDestination, oSource,
        oKey -> new Key(oKey.nParamID(), strDestinationInstance, strDestinationName));
  }

  /**
   * The regions that belong to one place: the database level (null) or one touch screen.
   */
  private static List<String> getOwnAreas(Database oDatabase, String strInstance) throws TwStatus {
    List<String> oAreas= oDatabase.areas.get(strInstance);
    if (oAreas == null) {
      throw new TwStatus("Unknown touch screen " + strInstance);
    }
    return oAreas;
  }

  /**
   * The regions listed at a place: for a touch screen, the database-level regions and then its own.
   */
  private static List<String> getListedAreas(Database oDatabase, String strInstance) throws TwStatus {
    List<String> oAreas= new ArrayList<>(oDatabase.areas.get(null));
    if (strInstance != null) {
      oAreas.addAll(getOwnAreas(oDatabase, strInstance));
    }
    return oAreas;
  }

  /**
   * A region's new name must not be listed at its place; a database-level one must not belong to
   * any touch screen either.
   */
  private static void checkAreaName(Database oDatabase, String strInstance, String strName) throws TwStatus {
    boolean bTaken= (strName == null) || getListedAreas(oDatabase, strInstance).contains(strName);
    if (strInstance == null) {
      for (List<String> oAreas : oDatabase.areas.values()) {
        bTaken|= oAreas.contains(strName);
      }
    }
    if (bTaken) {
      throw new TwStatus("Touch region name taken: " + strName);
    }
  }

  private static String getListed(List<String> oNames, int nIndex) throws TwStatus {
    if (nIndex < 0 || nIndex >= oNames.size()) {
      throw new TwStatus("No entry " + nIndex);
    }
    return oNames.get(nIndex);
  }

  //
  // Parameter values
  //
  /**
   * The value set at that place (defined), else the parameter's default (not defined).
   */
  public static TwParamValue readTransactionParam(int nTransactionID, int nParamID, String strInstance, String strArea) throws TwStatus {
    TwParamInfo oInfo= getParamInfo(nParamID);
    String strValue= getTransaction(nTransactionID).values.get(getPlace(nTransactionID, nParamID, strInstance, strArea));
    return new TwParamValue(oInfo.type, (strValue == null) ? oInfo.defaultValue.getStringValue() : strValue, strValue != null);
  }

  public static void writeTransactionParam(int nTransactionID, int nParamID, String strInstance, String strArea, TwParamValue oValue) throws TwStatus {
    String strValue= TwParamValue.fit(getParamInfo(nParamID).type, oValue.getStringValue());
    if (strValue == null) {
      throw new TwStatus("Value does not fit parameter " + nParamID);
    }
    getTransaction(nTransactionID).values.put(getPlace(nTransactionID, nParamID, strInstance, strArea), strValue);
  }

  public static void resetTransactionParam(int nTransactionID, int nParamID, String strInstance, String strArea) throws TwStatus {
    getTransaction(nTransactionID).values.remove(getPlace(nTransactionID, nParamID, strInstance, strArea));
  }

  private static Key getPlace(int nTransactionID, int nParamID, String strInstance, String strArea) throws TwStatus {
    getParamInfo(nParamID);
    Database oDatabase= getDatabase(nTransactionID, getParamDatabase(nParamID));
    if (strArea != null && !getListedAreas(oDatabase, strInstance).contains(strArea)) {
      throw new TwStatus("Unknown touch region " + strArea);
    }
    getOwnAreas(oDatabase, strInstance);
    return new Key(nParamID, strInstance, strArea);
  }

  private static Predicate<Key> atInstance(int nDatabaseID, String strInstance) {
    return oKey -> getParamDatabase(oKey.nParamID()) == nDatabaseID && Objects.equals(strInstance, oKey.strInstance());
  }

  /**
   * The values of a region; for a database-level one, under every touch screen too.
   */
  private static Predicate<Key> atArea(int nDatabaseID, String strInstance, String strName) {
    return oKey -> getParamDatabase(oKey.nParamID()) == nDatabaseID && strName.equals(oKey.strArea())
        && (strInstance == null || strInstance.equals(oKey.strInstance()));
  }

  /**
   * Drops the values that oReplaced picks, and gives those that oSource picked the keys that
   * oTarget makes of them.
   */
  private static void transferValues(Map<Key, String> oValues, Predicate<Key> oReplaced, Predicate<Key> oSource, UnaryOperator<Key> oTarget) {
    Map<Key, String> oCopies= new LinkedHashMap<>();
    oValues.forEach((oKey, strValue) -> {
      if (oSource.test(oKey)) {
        oCopies.put(oTarget.apply(oKey), strValue);
      }
    });
    oValues.keySet().removeIf(oReplaced);
    oValues.putAll(oCopies);
  }

  //
  // Files: a first line naming the format, then one tab-separated line for each touch screen,
  // region and defined value, its fields escaped with backslashes and \- standing for null.
  //
  private static int startTransaction(Path oPath) throws TwStatus {
    int nTransactionID= startDefaultTransaction();
    try (BufferedReader oReader= Files.newBufferedReader(oPath, StandardCharsets.UTF_8)) {
      if (!s_strFormat.equals(oReader.readLine())) {
        throw new TwStatus("Not a configuration file: " + oPath);
      }
      for (String strLine= oReader.readLine(); strLine != null; strLine= oReader.readLine()) {
        String[] strFields= strLine.split("\t", -1);
        for (int nField= 0; nField < strFields.length; nField++) {
          strFields[nField]= unescape(strFields[nField]);
        }
        if (strFields[0].equals("instance")) {
          createTransactionInstance(nTransactionID, Integer.parseInt(strFields[1]), strFields[2]);
        } else if (strFields[0].equals("area")) {
          createTransactionTouchArea(nTransactionID, Integer.parseInt(strFields[1]), strFields[2], strFields[3]);
        } else if (strFields[0].equals("value")) {
          int nParamID= Integer.parseInt(strFields[1]);
          TwParamValue oValue= new TwParamValue(getParamInfo(nParamID).type, strFields[4], true);
          writeTransactionParam(nTransactionID, nParamID, strFields[2], strFields[3], oValue);
        } else {
          throw new TwStatus("Unknown line in " + oPath + ": " + strLine);
        }
      }
      return nTransactionID;
    } catch (IOException | RuntimeException oException) {
      s_oTransactions.remove(nTransactionID);
      throw new TwStatus("Cannot read " + oPath + ": " + oException);
    } catch (TwStatus oStatus) {
      s_oTransactions.remove(nTransactionID);
      throw oStatus;
    }
  }

  private static void write(Configuration oConfiguration, Path oPath) throws TwStatus {
    StringBuilder oText= new StringBuilder(s_strFormat).append('\n');
    for (int nDatabase= 0; nDatabase < oConfiguration.databases.length; nDatabase++) {
      for (String strInstance : oConfiguration.databases[nDatabase].instances) {
        appendLine(oText, "instance", nDatabase, strInstance);
      }
    }
    for (int nDatabase= 0; nDatabase < oConfiguration.databases.length; nDatabase++) {
      for (Map.Entry<String, List<String>> oAreas : oConfiguration.databases[nDatabase].areas.entrySet()) {
        for (String strArea : oAreas.getValue()) {
          appendLine(oText, "area", nDatabase, oAreas.getKey(), strArea);
        }
      }
    }
    oConfiguration.values.forEach((oKey, strValue) -> appendLine(oText, "value", oKey.nParamID(), oKey.strInstance(), oKey.strArea(), strValue));
    try {
      Files.write(oPath, oText.toString().getBytes(StandardCharsets.UTF_8));
    } catch (IOException oException) {
      throw new TwStatus("Cannot write " + oPath + ": " + oException.getMessage());
    }
  }

  private static void appendLine(StringBuilder oText, Object... oFields) {
    for (int nField= 0; nField < oFields.length; nField++) {
      String strField= (oFields[nField] == null) ? "\\-"
          : oFields[nField].toString().replace("\\", "\\\\").replace("\t", "\\t").replace("\n", "\\n").replace("\r", "\\r");
      oText.append(nField == 0 ? "" : "\t").append(strField);
    }
    oText.append('\n');
  }

  private static String unescape(String strField) {
    if (strField.equals("\\-")) {
      return null;
    }
    StringBuilder oText= new StringBuilder();
    for (int nIndex= 0; nIndex < strField.length(); nIndex++) {
      char c= strField.charAt(nIndex);
      if (c == '\\' && ++nIndex < strField.length()) {
        c= strField.charAt(nIndex);
        c= (c == 't') ? '\t' : (c == 'n') ? '\n' : (c == 'r') ? '\r' : c;
      }
      oText.append(c);
    }
    return oText.toString();
  }
}
