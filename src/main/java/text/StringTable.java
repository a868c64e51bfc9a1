package text;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The program's texts and settings, read by number from StringTable.properties beside this class.
 */
public final class StringTable {

    private static final Properties strings = new Properties();

    static {
        try (InputStream in = StringTable.class.getResourceAsStream("StringTable.properties")) {
            strings.load(in);
        } catch (IOException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private StringTable() {
    }

    public static String get(int id) {
        return strings.getProperty(String.valueOf(id));
    }
}
