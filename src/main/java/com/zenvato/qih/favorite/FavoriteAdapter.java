/*
 * Shows a list of Favorite records as rows with a title, an equalizer indicator and note and trash
 * buttons, and turns taps into events. Each bind stores on the row's views the data the click
 * handlers later read back: a MediaEntry on the row, the Favorite on the note button and a map
 * with the record and its position on the trash button. The handlers publish to three static event
 * holders that the activity reaches through the getters. The selected row is tracked in the static
 * selectedPosition, and setPlaying decides whether that row shows the equalizer.
 */
package com.zenvato.qih.favorite;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenvato.qih.R;
import com.zenvato.qih.common.PlayerService;
import com.zenvato.qih.common.viewmodel.MediaEntry;
import com.zenvato.qih.database.Favorite;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.List;
import java.util.Map;

public class FavoriteAdapter extends com.daimajia.swipe.a.a_2 {
    /**
     * Static, so the view holder, a static nested class, can publish without an adapter reference;
     * each new adapter replaces all three holders, and taps from any holder go to the latest ones.
     */
    private static android.arch.lifecycle.m<MediaEntry> playEvents;
    private static android.arch.lifecycle.m<Favorite> noteEvents;
    private static android.arch.lifecycle.m<Favorite> trashEvents;

    private List<Favorite> items;
    /**
     * Static and reset to NO_POSITION by each constructor; NO_POSITION means no row is selected,
     * and no bound position ever equals it.
     */
    private static int selectedPosition;
    private boolean showEqualizer = false;

    FavoriteAdapter(List<Favorite> items) {
        playEvents = new android.arch.lifecycle.m<>();
        noteEvents = new android.arch.lifecycle.m<>();
        trashEvents = new android.arch.lifecycle.m<>();
        selectedPosition = RecyclerView.NO_POSITION;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // If items is null, size() throws; the catch passes the exception to e.a.a_2.a and reports
        // zero rows instead.
        try {
            return items.size();
        } catch (Exception exception) {
            e.a.a_2.a(exception);
            return 0;
        }
    }

    @Override
    public FavoriteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_favorite,
                parent, false);

        return new FavoriteViewHolder(view);
    }

    /**
     * The audio URL is kept in url, and startPlayback reads it back from there.
     */
    private MediaEntry toMediaEntry(long id, String url, String title) {
        MediaEntry entry = new MediaEntry();

        entry.id = id;
        entry.artist = "Sample Publisher";
        entry.url = url;
        entry.title = title;
        entry.source = PlayerService.MediaType.Audio;

        return entry;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((FavoriteViewHolder) holder, position);
    }

    public void bindViewHolder(FavoriteViewHolder holder, int position) {
        final Favorite record = items.get(position);

        // Holders are reused for other positions, so the indicator is hidden first and shown again
        // below only for the selected row.
        holder.equalizer.hide();
        holder.setTitle(record.getTitle());
        // row_click reads this tag back from the item view and publishes it as the play event.
        holder.itemView.setTag(toMediaEntry(record.getRowId(), record.getAudioUrl(), record.getTitle()));
        holder.itemView.setSelected(selectedPosition == position);
        holder.note.setTag(record);

        // trashClick reads both entries back; the stored position is the one this row had when it
        // was bound.
        Map<String, Object> trashActiontag = new ArrayMap<>();

        trashActiontag.put("favorite", record);
        trashActiontag.put("position", position);

        holder.trash.setTag(trashActiontag);

        // Example: with selectedPosition 2 and setPlaying(true), only the row bound at position 2
        // shows the indicator; after setPlaying(false) none does.
        if (selectedPosition == position && showEqualizer) {
            holder.equalizer.smoothToShow();
        }
    }

    void setPlaying(boolean showEqualizer) {
        this.showEqualizer = showEqualizer;
        // Passes the selected position to c, the same call row_click makes for the previously
        // selected row.
        c(selectedPosition);
    }

    android.arch.lifecycle.m<MediaEntry> getPlayEvents() {
        return playEvents;
    }

    android.arch.lifecycle.m<Favorite> getNoteEvents() {
        return noteEvents;
    }

    android.arch.lifecycle.m<Favorite> getTrashEvents() {
        return trashEvents;
    }

    static class FavoriteViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        TextView title;

        @BindView(R.id.equalizer)
        AVLoadingIndicatorView equalizer;

        @BindView(R.id.note)
        ImageButton note;

        @BindView(R.id.trash)
        ImageButton trash;

        FavoriteViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

        public void setTitle(String title) {
            this.title.setText(Html.fromHtml(title));
        }

        @OnClick(R.id.note)
        void noteClick(View view) {
            noteEvents.a((Favorite) view.getTag());
        }

        @OnClick(R.id.layout_favorite)
        void row_click(View view) {
            // The click comes from the row container, whose parent is the item view carrying the
            // MediaEntry tag; that item view's parent is the RecyclerView.
            View parent = (View) view.getParent();
            RecyclerView recycler = (RecyclerView) parent.getParent();
            int prevSelected = selectedPosition;

            // Example: moving from row 0 to row 3 sets selectedPosition to 3, publishes row 3's
            // entry, then passes 0 to c; on the first tap the previous value is NO_POSITION and
            // that last step is skipped.
            selectedPosition = recycler.f(parent);

            playEvents.a((MediaEntry) parent.getTag());

            if (prevSelected != RecyclerView.NO_POSITION) {
                recycler.getAdapter().c(prevSelected);
            }
        }

        @OnClick(R.id.trash)
        void trashClick(View view) {
            @SuppressWarnings("unchecked")
            final ArrayMap<String, Object> result = (ArrayMap<String, Object>) view.getTag();
            // Unboxes the position stored by bindViewHolder; the trash event is published before
            // the list is changed.
            final int position = (int) result.get("position");

            trashEvents.a((Favorite) result.get("favorite"));

            try {
                View item = (View) view.getParent();
                // The button's parent is the row item, and the RecyclerView sits two levels above
                // that item; any other nesting makes a cast throw, which the catch hands to
                // e.a.a_2.a.
                RecyclerView recycler = (RecyclerView) item.getParent().getParent();
                FavoriteAdapter adapter = (FavoriteAdapter) recycler.getAdapter();

                // Example: with three items and trash tapped at position 1, the item is removed
                // leaving two, then d gets 1 and a gets 1 and 2.
                adapter.items.remove(position);
                adapter.d(position);
                adapter.a(position, adapter.items.size());
            } catch (Exception exception) {
                e.a.a_2.a(exception);
            }

        }
    }
}
