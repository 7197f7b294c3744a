// Stand-in for ButterKnife's DebouncingOnClickListener (obfuscated name; doClick is a): one click per main-loop turn.
package butterknife.a;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

public abstract class a_2 implements View.OnClickListener {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** Queued at a click; clicks are taken again once the main loop has run it. */
    private static final Runnable ENABLE_AGAIN = () -> {
    };

    @Override
    public final void onClick(View v) {
        if (!MAIN.hasCallbacks(ENABLE_AGAIN)) {
            MAIN.post(ENABLE_AGAIN);
            a(v);
        }
    }

    public abstract void a(View v);
}
