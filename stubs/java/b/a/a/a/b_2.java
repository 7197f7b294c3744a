// Stand-in for commons-io's FilenameUtils under the older obfuscation map, handing on to org.apache.commons.io.FilenameUtils.
package b.a.a.a;

import org.apache.commons.io.FilenameUtils;

public final class b_2 {

    private b_2() {
    }

    /** getFullPath */
    public static String e(String path) {
        return FilenameUtils.getFullPath(path);
    }

    /** getName */
    public static String f(String path) {
        return FilenameUtils.getName(path);
    }
}
