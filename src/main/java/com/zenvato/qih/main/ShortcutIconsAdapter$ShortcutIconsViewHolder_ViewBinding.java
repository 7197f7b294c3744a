/*
 * Binds a ShortcutIconsViewHolder to its item view: the constructor finds the shortcuticon view,
 * stores it as the holder's imgShortcutIcon and sends its clicks to itemClick, and unbind undoes
 * all three. unbind works once, and a second call finds target null and throws.
 */
package com.zenvato.qih.main;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.zenvato.qih.R;

public class ShortcutIconsAdapter$ShortcutIconsViewHolder_ViewBinding implements Unbinder {
    private ShortcutIconsAdapter.ShortcutIconsViewHolder target;

    private View viewShortcutIcon;

    public ShortcutIconsAdapter$ShortcutIconsViewHolder_ViewBinding(final ShortcutIconsAdapter.ShortcutIconsViewHolder target, View source) {
        this.target = target;

        View view;
        view = butterknife.a.b_2.a(source, R.id.shortcuticon, "field 'imgShortcutIcon' and method 'itemClick'");
        target.imgShortcutIcon = butterknife.a.b_2.b(view, R.id.shortcuticon, "field 'imgShortcutIcon'", ImageView.class);
        // Kept here so that unbind can still remove the click listener after the holder's field
        // has been set to null.
        viewShortcutIcon = view;
        view.setOnClickListener(new butterknife.a.a_2() {
            @Override
            public void a(View clicked) {
                // Passes the clicked view on, and itemClick reads from it the SubgroupItem that
                // onBindViewHolder stored as the tag.
                target.itemClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        ShortcutIconsAdapter.ShortcutIconsViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgShortcutIcon = null;

        // The listener is detached so the view stops referring to the holder.
        viewShortcutIcon.setOnClickListener(null);
        viewShortcutIcon = null;
    }
}
