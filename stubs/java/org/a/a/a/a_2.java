// Stand-in for commons-io's FilenameUtils (obfuscated name), handing on to org.apache.commons.io.FilenameUtils.
package org.a.a.a;

import org.apache.commons.io.FilenameUtils;

public final class a_2 {

    private a_2() {
    }

    /** getName */
    public static String c(String path) {
        return FilenameUtils.getName(path);
    }

    /** getBaseName */
    public static String d(String path) {
        return FilenameUtils.getBaseName(path);
    }
}
