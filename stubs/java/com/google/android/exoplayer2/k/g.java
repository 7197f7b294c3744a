// Stand-in for ExoPlayer 2's DataSource (obfuscated name k.g) and its Factory a_2.
package com.google.android.exoplayer2.k;

import android.net.Uri;

import java.io.IOException;

public interface g {

    /** open: returns the length, or -1 when unknown */
    long a(Uri uri) throws IOException;

    /** close */
    void b() throws IOException;

    interface a_2 {
        /** createDataSource */
        g a();
    }
}
