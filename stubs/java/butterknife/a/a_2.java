// Stand-in for ButterKnife's DebouncingOnClickListener (obfuscated name; doClick is a): one click per main-loop turn.
package butterknife.a;

import android.view.View;

public abstract class a_2 implements View.OnClickListener {
    private static boolean enabled = true;

    private static final Runnable ENABLE_AGAIN = () -> enabled = true;

    @Override
    public final void onClick(View v) {
        if (enabled) {
            enabled = false;
            v.post(ENABLE_AGAIN);
            a(v);
        }
    }

    public abstract void a(View v);
}
