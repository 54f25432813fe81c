package mmm.mt7.twcommon;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.text.MessageFormat;
import java.util.Properties;

/**
 * Stand-in for the suite's common library (mmm.mt7.twcommon), which no registry serves: the
 * numbered texts, read from the plain UTF-8 table TwLang.properties beside this class.
 */
public class TwLang {
  private static final Properties s_oStrings= new Properties();

  static {
    try (Reader oReader= new InputStreamReader(TwLang.class.getResourceAsStream("TwLang.properties"), StandardCharsets.UTF_8)) {
      s_oStrings.load(oReader);
    } catch (IOException oException) {
      throw new IllegalStateException(oException);
    }
  }

  /**
   * Returns the text of a numbered string; an ID that the table lacks throws.
   */
  public static String getString(int nID) throws TwStatus {
    String strText= s_oStrings.getProperty(Integer.toString(nID));
    if (strText == null) {
      throw new TwStatus("No text " + nID);
    }
    return strText;
  }

  /**
   * Formats the pattern with its one argument {0}.
   */
  public static String formatMessage(String strPattern, String strArgument) {
    return MessageFormat.format(strPattern, strArgument);
  }
}
