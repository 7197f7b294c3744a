// Stand-in for TapTargetView's TapTargetSequence (obfuscated name); the work is in com.guide.target.GuideSequence.
package com.a.a;

import android.app.Activity;

import com.guide.target.GuideSequence;
import com.guide.target.GuideTarget;

import java.util.List;

public class d_2 extends GuideSequence {
    /** TapTargetSequence.Listener: a() finished, a(target, clicked) stepped, a(target) canceled. */
    public interface a_2 {
        void a();

        void a(c_2 target, boolean targetClicked);

        void a(c_2 target);
    }

    public d_2(Activity activity) {
        super(activity);
    }

    public d_2 a(List<c_2> targets) {
        targets(targets);
        return this;
    }

    public d_2 a(boolean continueOnCancel) {
        continueOnCancel(continueOnCancel);
        return this;
    }

    public d_2 a(a_2 listener) {
        listener(new Listener() {
            @Override
            public void onFinish() {
                listener.a();
            }

            @Override
            public void onStep(GuideTarget target, boolean targetClicked) {
                listener.a((c_2) target, targetClicked);
            }

            @Override
            public void onCanceled(GuideTarget target) {
                listener.a((c_2) target);
            }
        });
        return this;
    }

    public void a() {
        start();
    }
}
