// Stand-in for ExoPlayer 1's AudioCapabilities (obfuscated name a.a.a_2), read from the HDMI audio plug broadcast.
package com.google.android.a.a;

import android.content.Intent;
import android.media.AudioManager;

import java.util.Arrays;

/**
 * Keeps the sorted encodings and channel count from the plug broadcast but, unlike ExoPlayer 1,
 * offers no supportsEncoding or getMaxChannelCount, so callers can only compare instances.
 */
public final class a_2 {
    private final int[] supportedEncodings;
    private final int maxChannelCount;

    a_2(int[] supportedEncodings, int maxChannelCount) {
        this.supportedEncodings = supportedEncodings == null ? new int[0] : supportedEncodings.clone();
        Arrays.sort(this.supportedEncodings);
        this.maxChannelCount = maxChannelCount;
    }

    static a_2 from(Intent intent) {
        if (intent == null || intent.getIntExtra(AudioManager.EXTRA_AUDIO_PLUG_STATE, 0) == 0)
            return new a_2(new int[] {2 /* AudioFormat.ENCODING_PCM_16BIT */}, 2);
        return new a_2(intent.getIntArrayExtra(AudioManager.EXTRA_ENCODINGS),
                intent.getIntExtra(AudioManager.EXTRA_MAX_CHANNEL_COUNT, 0));
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof a_2 && Arrays.equals(supportedEncodings, ((a_2) other).supportedEncodings)
                && maxChannelCount == ((a_2) other).maxChannelCount;
    }

    @Override
    public int hashCode() {
        return 31 * maxChannelCount + Arrays.hashCode(supportedEncodings);
    }
}
