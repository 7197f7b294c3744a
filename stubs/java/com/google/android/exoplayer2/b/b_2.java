// Stand-in for ExoPlayer 2's AudioAttributes (obfuscated name b.b_2) and its Builder a_2.
package com.google.android.exoplayer2.b;

public final class b_2 {
    public final int contentType;
    public final int usage;

    private b_2(int contentType, int usage) {
        this.contentType = contentType;
        this.usage = usage;
    }

    public static final class a_2 {
        private int contentType;
        private int usage = 1;

        /** setContentType */
        public a_2 a(int contentType) {
            this.contentType = contentType;
            return this;
        }

        /** setUsage */
        public a_2 b(int usage) {
            this.usage = usage;
            return this;
        }

        /** build */
        public b_2 a() {
            return new b_2(contentType, usage);
        }
    }
}
