// Stand-in for ExoPlayer 2's HttpDataSource (obfuscated name k.r) with HttpDataSourceException c_2 and
// InvalidResponseCodeException e_2.
package com.google.android.exoplayer2.k;

import java.io.IOException;

public interface r extends g {

    class c_2 extends IOException {
        public c_2(String message, IOException cause) {
            super(message, cause);
        }
    }

    final class e_2 extends c_2 {
        /** responseCode */
        public final int c;

        public e_2(int responseCode) {
            super("Response code: " + responseCode, null);
            c = responseCode;
        }
    }
}
