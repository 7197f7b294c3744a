/*
 * RecyclerView adapter for a list of SubgroupItem. Each row inflates layout_shortcuticons, loads
 * the saved icon file with Picasso and tags the image with its item. A click reads that tag back
 * and passes the item to iconClicks.a, the holder that getIconClicks returns.
 */
package com.zenvato.qih.main;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenvato.qih.R;
import com.zenvato.qih.common.viewmodel.apiservice.group.SubgroupItem;
import com.squareup.picasso.Picasso;

import org.apache.commons.io.FilenameUtils;

import java.io.File;
import java.util.List;

/**
 * Shows one icon per SubgroupItem, loading it from the file that downloadShortcutIcons saved in the
 * files directory.
 */
public class ShortcutIconsAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<SubgroupItem> icons;
    /**
     * Static so the static ShortcutIconsViewHolder can reach it; each constructor call replaces
     * it, so getIconClicks returns the one made by the adapter created last.
     */
    private static android.arch.lifecycle.m<SubgroupItem> iconClicks;

    ShortcutIconsAdapter(Context context, List<SubgroupItem> shortcutItems) {
        this.icons = shortcutItems;
        this.context = context;

        iconClicks = new android.arch.lifecycle.m<>();
    }

    @Override
    public int getItemCount() {

        // A null list makes size throw, and the catch reports that as 0 items.
        try {
            return icons.size();
        }
        catch (Exception ex) {
            e.a.a_2.a(ex);
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ShortcutIconsViewHolder holder = ((ShortcutIconsViewHolder) viewHolder);

        SubgroupItem item = icons.get(position);
        // Must build the file name exactly as downloadShortcutIcons does from the part after "::", or
        // the icon file is not found.
        File iconpath = new File(context.getFilesDir() + "/" + FilenameUtils.getName(item.title.split("::")[1]));
        // Picasso.get() is the shared instance, and load(File) reads the stored icon into this
        // row's image view.
        Picasso.get().load(iconpath).into(holder.imgShortcutIcon);

        // The holder keeps no item field, so this tag is how itemClick finds its item; it is set
        // again on every bind, so a recycled view always carries the item it currently shows.
        holder.imgShortcutIcon.setTag(item);
    }

    android.arch.lifecycle.m<SubgroupItem> getIconClicks() {
        return iconClicks;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.layout_shortcuticons, parent, false);
        return new ShortcutIconsViewHolder(view);
    }

    static class ShortcutIconsViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.shortcuticon) ImageView imgShortcutIcon;

        ShortcutIconsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick({R.id.shortcuticon})
        void itemClick(View v) {
            // Reads back the item that onBindViewHolder set as the tag when it bound this view.
            SubgroupItem item = (SubgroupItem) v.getTag();
            iconClicks.a(item);
            e.a.a_2.a(item.url);
        }
    }

}
