// Stand-in for ExoPlayer 2's BaseMediaSource (obfuscated name h.b_2): one window whose URI is opened through a
// data-source factory.
package com.google.android.exoplayer2.h;

import android.net.Uri;

import com.google.android.exoplayer2.k.g;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public abstract class b_2 {
    private final Uri uri;
    private final g.a_2 dataSourceFactory;

    protected b_2(Uri uri, g.a_2 dataSourceFactory) {
        this.uri = uri;
        this.dataSourceFactory = dataSourceFactory;
    }

    /** The windows this source plays, in order. */
    public List<b_2> c() {
        return Collections.singletonList(this);
    }

    /** Opens this window's URI and closes it again; throws what the data source throws. */
    public void d() throws IOException {
        g dataSource = dataSourceFactory.a();
        try {
            dataSource.a(uri);
        } finally {
            dataSource.b();
        }
    }
}
