// Stand-in for ExoPlayer 2's DefaultLoadControl (obfuscated name e_2); the device stand-in buffers nothing.
package com.google.android.exoplayer2;

public class e_2 {
}
