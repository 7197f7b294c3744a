// Stand-in for ExoPlayer 2's DefaultDataSourceFactory (obfuscated name k.n): file URIs open as files, others over
// HTTP through OkHttp.
package com.google.android.exoplayer2.k;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Local paths open as files and everything else over HTTP, with the listener ignored; ExoPlayer
 * instead has dedicated sources for content, asset and other schemes and reports transfers to the
 * listener.
 */
public class n implements g.a_2 {
    private static final OkHttpClient client = new OkHttpClient();
    private final String userAgent;

    public n(Context context, String userAgent, l listener) {
        this.userAgent = userAgent;
    }

    @Override
    public g a() {
        return new g() {
            private InputStream stream;
            private Response response;

            @Override
            public long a(Uri uri) throws IOException {
                String scheme = uri.getScheme();
                if (scheme == null || scheme.equals("file")) {
                    File file = new File(uri.getPath());
                    stream = new FileInputStream(file);
                    return file.length();
                }
                return openHttp(uri);
            }

            private long openHttp(Uri uri) throws IOException {
                Request request = new Request.Builder().url(uri.toString()).header("User-Agent", userAgent).build();
                try {
                    response = client.newCall(request).execute();
                } catch (IOException e) {
                    throw new r.c_2("Unable to connect to " + uri, e);
                }
                if (!response.isSuccessful())
                    throw new r.e_2(response.code());
                return response.body().contentLength();
            }

            @Override
            public void b() throws IOException {
                if (stream != null)
                    stream.close();
                if (response != null)
                    response.close();
            }
        };
    }
}
