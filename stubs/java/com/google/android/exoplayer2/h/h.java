// Stand-in for ExoPlayer 2's ConcatenatingMediaSource (obfuscated name h.h).
package com.google.android.exoplayer2.h;

import java.util.ArrayList;
import java.util.List;

public class h extends b_2 {
    private final List<b_2> sources = new ArrayList<>();

    public h() {
        super(null, null);
    }

    /** addMediaSource */
    public void a(b_2 source) {
        sources.addAll(source.c());
    }

    @Override
    public List<b_2> c() {
        return sources;
    }
}
