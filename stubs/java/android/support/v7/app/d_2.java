// Stand-in for the support library's AlertDialog (obfuscated name); its Builder a_2 is AlertDialog.Builder.
package android.support.v7.app;

import android.content.Context;

public class d_2 extends AlertDialog {

    protected d_2(Context context) {
        super(context);
    }

    public static class a_2 extends AlertDialog.Builder {

        public a_2(Context context) {
            super(context);
        }
    }
}
