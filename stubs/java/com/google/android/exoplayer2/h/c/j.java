// Stand-in for ExoPlayer 2's HlsMediaSource (obfuscated name h.c.j) and its Factory a_2; the playlist URI is opened,
// not parsed.
package com.google.android.exoplayer2.h.c;

import android.net.Uri;

import com.google.android.exoplayer2.k.g;

public final class j extends com.google.android.exoplayer2.h.b_2 {
    j(Uri uri, g.a_2 dataSourceFactory) {
        super(uri, dataSourceFactory);
    }

    public static final class a_2 {
        private final g.a_2 dataSourceFactory;

        public a_2(g.a_2 dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }

        /** createMediaSource */
        public j a(Uri uri) {
            return new j(uri, dataSourceFactory);
        }
    }
}
