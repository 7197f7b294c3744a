// Stand-in for ExoPlayer 1's AudioCapabilitiesReceiver (obfuscated name a.a.b_2): listens for the platform's HDMI
// audio plug broadcast and reports changed capabilities.
package com.google.android.a.a;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

/**
 * Reports capabilities from the HDMI plug broadcast, registering the receiver on every API level,
 * whereas ExoPlayer 1 registers only from API 21 and otherwise returns the default capabilities.
 */
public final class b_2 {
    private final Context context;
    private final e listener;
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (isInitialStickyBroadcast())
                return;
            a_2 capabilities = a_2.from(intent);
            if (!capabilities.equals(audioCapabilities)) {
                audioCapabilities = capabilities;
                listener.a(capabilities);
            }
        }
    };
    private a_2 audioCapabilities;

    public b_2(Context context, e listener) {
        this.context = context;
        this.listener = listener;
    }

    /** register: returns the current capabilities */
    public a_2 a() {
        Intent sticky = context.registerReceiver(receiver, new IntentFilter(AudioManager.ACTION_HDMI_AUDIO_PLUG));
        audioCapabilities = a_2.from(sticky);
        return audioCapabilities;
    }

    /** unregister */
    public void b() {
        context.unregisterReceiver(receiver);
    }
}
