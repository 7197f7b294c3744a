// Stand-in for ExoPlayer 2's ExtractorMediaSource (obfuscated name h.m) and its Factory a_2.
package com.google.android.exoplayer2.h;

import android.net.Uri;

import com.google.android.exoplayer2.k.g;

public final class m extends b_2 {
    m(Uri uri, g.a_2 dataSourceFactory) {
        super(uri, dataSourceFactory);
    }

    public static final class a_2 {
        private final g.a_2 dataSourceFactory;

        public a_2(g.a_2 dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }

        /** createMediaSource */
        public m a(Uri uri) {
            return new m(uri, dataSourceFactory);
        }
    }
}
