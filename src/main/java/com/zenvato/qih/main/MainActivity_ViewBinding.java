/*
 * Fills MainActivity's bound fields: each view is looked up by id in the source view, and each
 * string is read from that view's context resources. unbind releases the views and the target.
 */
package com.zenvato.qih.main;

import android.content.res.Resources;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvato.qih.R;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    /**
     * Each lookup passes a field description, which the binding helper can use when reporting a
     * missing or mistyped view.
     */
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        target.progressView = Utils.a(source, R.id.layout_progress, "field 'progressView'", LinearLayout.class);
        target.progressTitle = Utils.a(source, R.id.progress_title, "field 'progressTitle'", TextView.class);
        target.drawerLayout = Utils.a(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
        target.navigationView = Utils.a(source, R.id.nav_view, "field 'navigationView'", NavigationView.class);
        target.rvShortcutIcons = Utils.a(source, R.id.rv_shortcuticons, "field 'rvShortcutIcons'", RecyclerView.class);
        target.myToolbar = Utils.a(source, R.id.my_toolbar, "field 'myToolbar'", Toolbar.class);

        // Strings come from the source view's context, so they follow its current configuration.
        Resources res = source.getContext().getResources();
        target.APP_NAME = res.getString(R.string.app_name);
        target.TITLE_ERROR = res.getString(R.string.title_error);
        target.TITLE_UPDATE = res.getString(R.string.title_update);
        target.UPDATE_APP = res.getString(R.string.update_app);
        target.TITLE_SUBGROUP_DIALOG = res.getString(R.string.title_subgroup_dialog);
        target.PERMISSION_STORAGE_MESSAGE = res.getString(R.string.permission_storage_message);
    }

    /**
     * A second call throws, because the first call has already cleared target. Only the view
     * fields are set to null; the string fields keep their values.
     */
    @Override
    public void unbind() {
        MainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.progressView = null;
        target.progressTitle = null;
        target.drawerLayout = null;
        target.navigationView = null;
        target.rvShortcutIcons = null;
        target.myToolbar = null;
    }
}
