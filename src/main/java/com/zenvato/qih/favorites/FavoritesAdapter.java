/*
 * Backs a list of favorites that are held as one JSON object whose keys are read by position
 * through names(). Each row is built in code as a title plus a note button, and binding wires both
 * to PlaybackCallbacks with the row's position. Every lookup goes through item, which copies the
 * stored favorite and adds its position, so callers never edit the stored JSON. playNext and
 * playPrevious reuse the same lookup one position away.
 */
package com.zenvato.qih.favorites;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.dw;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvato.qih.ItemMoveAdapter;
import com.zenvato.qih.R;
import com.zenvato.qih.SwipeItemAdapter;
import com.daimajia.swipe.util.Attributes;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One row per stored favorite, in the key order of the favorites object. A row's view id is its
 * position; tapping it plays the favorite, its note button opens the note dialog.
 */
public class FavoritesAdapter extends dw<FavoritesAdapter.RowHolder> implements SwipeItemAdapter, ItemMoveAdapter {

    private static final String TAG = FavoritesAdapter.class.getSimpleName();

    private final PlaybackCallbacks callbacks;
    /**
     * Not final, because clearItems swaps in a new empty object; the object given to the
     * constructor is left as it was.
     */
    private JSONObject favorites;

    public FavoritesAdapter(PlaybackCallbacks callbacks, JSONObject favorites) {
        this.callbacks = callbacks;
        this.favorites = favorites;
    }

    /**
     * Rows are plain views that open nothing on a swipe, so one open row at a time holds already.
     */
    public void setMode(Attributes.Mode mode) {
    }

    public void clearItems() {
        favorites = new JSONObject();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // One row per key; after clearItems this is 0.
        return favorites.length();
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setGravity(Gravity.CENTER_VERTICAL);
        // 16dp in pixels: at a density of 2 this is 32, used as the left padding and, tripled to
        // 96, as the note button's width and height.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, parent.getResources().getDisplayMetrics());
        row.setPadding(padding, 0, 0, 0);
        row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView title = new TextView(parent.getContext());
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        row.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        ImageButton note = new ImageButton(parent.getContext());
        note.setImageResource(R.drawable.btn_note);
        note.setBackground(null);
        note.setContentDescription("Note");
        row.addView(note, new LinearLayout.LayoutParams(padding * 3, padding * 3));
        return new RowHolder(row, title, note);
    }

    @Override
    public void onBindViewHolder(RowHolder holder, final int position) {
        holder.itemView.setId(position);
        holder.title.setText(item(position).optString("title"));
        // The position is captured at bind time, but item runs at click time, so the click reads
        // whatever favorites holds then.
        holder.itemView.setOnClickListener(view -> callbacks.playTrack(item(position)));
        holder.note.setOnClickListener(view -> {
            Bundle audioInfo = new Bundle();
            // Only the position is passed; the receiver must map it back to a favorite itself.
            audioInfo.putInt("position", position);
            callbacks.openNoteDialog(audioInfo);
        });
    }

    @Override
    public void playNext(int section, int position, int offset) {
        // On the last row, position + 1 is past the end of names(), getString throws
        // JSONException, and item returns an empty object, so playTrack gets {}.
        callbacks.playTrack(item(position + 1));
    }

    @Override
    public void playPrevious(int section, int position, int offset) {
        // Likewise, position 0 asks for index -1, which throws and yields an empty object.
        callbacks.playTrack(item(position - 1));
    }

    /**
     * A copy of the favorite at position, with that position as "childPosition".
     */
    private JSONObject item(int position) {
        try {
            // Round-tripping through toString makes a separate copy, so putting "childPosition"
            // below does not change the stored favorite.
            JSONObject info = new JSONObject(favorites.getJSONObject(favorites.names().getString(position)).toString());
            info.put("childPosition", position);
            return info;
        } catch (JSONException e) {
            // A missing index or a value that is not an object ends here; an empty object then
            // gives "" from optString("title").
            Log.i(TAG + " - item", e.getMessage());
            return new JSONObject();
        }
    }

    /**
     * Keeps the title and note views that onCreateViewHolder made, so binding needs no view
     * lookups.
     */
    static class RowHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final ImageButton note;

        RowHolder(LinearLayout row, TextView title, ImageButton note) {
            super(row);
            this.title = title;
            this.note = note;
        }
    }
}
