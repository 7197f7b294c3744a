// Stand-in for commons-io's IOUtils (obfuscated name), handing on to org.apache.commons.io.IOUtils.
package org.a.a.a;

import org.apache.commons.io.IOUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;

public final class b_2 {

    private b_2() {
    }

    /** toByteArray */
    public static byte[] a(InputStream input) throws IOException {
        return IOUtils.toByteArray(input);
    }

    /** close(URLConnection) */
    public static void a(URLConnection connection) {
        IOUtils.close(connection);
    }
}
