// Stand-in for the support library's DividerItemDecoration (obfuscated name); the work is in DividerItemDecoration.
package android.support.v7.widget;

import android.content.Context;

public class ai extends DividerItemDecoration {

    public ai(Context context, int orientation) {
        super(context, orientation);
    }
}
