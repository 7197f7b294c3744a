// Stand-in for ExoPlayer 2's DefaultRenderersFactory (obfuscated name g_2); the device stand-in renders nothing.
package com.google.android.exoplayer2;

import android.content.Context;

public class g_2 {
    public g_2(Context context) {
    }
}
