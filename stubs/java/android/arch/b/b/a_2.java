// Stand-in for Room's DatabaseConfiguration (obfuscated name): open-helper factory, context and file name.
package android.arch.b.b;

import android.content.Context;

public class a_2 {

    /** the open-helper factory */
    public final android.arch.b.a.c_2.Factory a;
    /** the context */
    public final Context b;
    /** the database file name */
    public final String c;

    a_2(android.arch.b.a.c_2.Factory a, Context b, String c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
