/*
 * FilenameFilter for directory listings that accepts a name when its lowercased form ends with one
 * of five suffixes from the string table, and logs each accepted name. The constructor ignores its
 * controller argument.
 */
package fi.soltavo.start;

import java.io.File;
import java.io.FilenameFilter;

import text.StringTable;

final class ExtensionFilter implements FilenameFilter {

    /**
     * Instantiates a new extension filter.
     * 
     * @param owner
     *                the owning controller
     */
    ExtensionFilter(MainController owner) {
    }

    public final boolean accept(File dir, String fileName) {
        String name;
        // The test runs on the lowercased name, so the case of the file name does not matter as
        // long as the suffix strings match it in lower case.
        if ((name = fileName.toLowerCase()).endsWith(StringTable.get(169))
                || name.endsWith(StringTable.get(163))
                || name.endsWith(StringTable.get(174))
                || name.endsWith(StringTable.get(179))
                || name.endsWith(StringTable.get(184))) {
            System.out.println(StringTable.get(276) + name);
            return true;
        }
        return false;
    }
}
