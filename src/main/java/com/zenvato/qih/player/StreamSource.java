package com.zenvato.qih.player;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.h.b_2;
import com.google.android.exoplayer2.h.c.j;
import com.google.android.exoplayer2.k.n;

/**
 * The live stream (an HLS playlist) that the live player plays.
 */
public class StreamSource {

    final Context context;
    final b_2 mediaSource;

    public StreamSource(Context context, String userAgent, String url) {
        this.context = context;
        Uri uri = Uri.parse(url);
        // The link names the content server; qih.api.url, when set, gives its base, as for the
        // server's other requests.
        String baseUrl = System.getProperty("qih.api.url");
        if (baseUrl != null) {
            uri = Uri.parse(baseUrl + uri.getEncodedPath());
        }
        mediaSource = new j.a_2(new n(context, userAgent, null)).a(uri);
    }
}
