// Stand-in for the older support library's DialogFragment (obfuscated name), on the platform's android.app.DialogFragment: a() is dismiss, i() getArguments, g(Bundle) setArguments, a(manager, tag) show.
package android.support.v4.app;

import android.app.FragmentManager;
import android.os.Bundle;

@SuppressWarnings("deprecation")
public class r extends android.app.DialogFragment {

    public void a() {
        dismiss();
    }

    public Bundle i() {
        return getArguments();
    }

    public void g(Bundle args) {
        setArguments(args);
    }

    public void a(FragmentManager manager, String tag) {
        show(manager, tag);
    }
}
