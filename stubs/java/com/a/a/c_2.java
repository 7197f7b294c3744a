// Stand-in for TapTargetView's TapTarget (obfuscated name); the work is in com.guide.target.GuideTarget.
package com.a.a;

import android.support.v7.widget.Toolbar;
import android.view.View;

import com.guide.target.GuideTarget;

public class c_2 extends GuideTarget {
    private c_2(GuideTarget target) {
        super(target);
    }

    public static c_2 a(Toolbar toolbar, int itemId, String title, String description) {
        return new c_2(forToolbarMenuItem(toolbar, itemId, title, description));
    }

    public static c_2 a(View view, String title, String description) {
        return new c_2(forView(view, title, description));
    }

    public c_2 a(int id) {
        id(id);
        return this;
    }

    public int a() {
        return id();
    }

    public c_2 b(boolean cancelable) {
        cancelable(cancelable);
        return this;
    }

    public c_2 a(boolean transparent) {
        transparentTarget(transparent);
        return this;
    }

    public c_2 c(boolean tint) {
        tintTarget(tint);
        return this;
    }
}
