// Stand-in for ExoPlayer 1's AudioCapabilitiesReceiver.Listener (obfuscated name a.a.e).
package com.google.android.a.a;

public interface e {
    /** onAudioCapabilitiesChanged */
    void a(a_2 audioCapabilities);
}
