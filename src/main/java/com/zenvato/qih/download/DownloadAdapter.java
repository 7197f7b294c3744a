/*
 * Binds the download list to rows and turns row taps and trash taps into values on two holders
 * that the activity observes. Selection lives in static fields shared by the adapter and its
 * static nested holder. row_click updates selectedPosition and publishes the row's MediaEntry.
 * trashClick publishes the Download to delete and removes its row locally. The playing flag set
 * through setPlaying, together with selectedPosition, decides which row shows the equalizer.
 */
package com.zenvato.qih.download;

import android.arch.lifecycle.m;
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
import com.zenvato.qih.database.Download;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.List;
import java.util.Map;

public class DownloadAdapter extends com.daimajia.swipe.a.a_2 {
    private List<Download> downloads;
    private boolean playing=false;
    /**
     * Static, so all adapter instances and holders share these fields; each constructor replaces
     * both holders and resets the selection to NO_POSITION.
     */
    private static int selectedPosition;
    private static m<MediaEntry> selectedTrack;
    private static m<Download> deleteRequest;

    DownloadAdapter(List<Download> downloads){
        selectedTrack = new m<>();
        deleteRequest = new m<>();
        selectedPosition = RecyclerView.NO_POSITION;
        this.downloads = downloads;
    }

    private MediaEntry createTrack(long trackId, String tag, String title) {
        // Builds the MediaEntry stored as each row's tag; artist and source are the same for every
        // download.
        MediaEntry mTrack = new MediaEntry();
        mTrack.id=trackId;
        mTrack.artist = "Sample Lectures Institute";
        // The url field carries the download's filename. DownloadViewModel.play later resolves
        // the file from it.
        mTrack.url=tag;
        mTrack.title=title;
        mTrack.source = PlayerService.MediaType.Audio;
        return mTrack;
    }

    @Override
    public int a() {
        // After logging, returns 0 when reading the size throws, for instance on a null list.
        try {
            return downloads.size();
        } catch (Exception ex) {
            e.a.a_2.a(ex);
        }
        return 0;
    }

    public DownloadViewHolder inflateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_download, parent, false);
        return new DownloadViewHolder(view);
    }

    @Override
    public void a(RecyclerView.x viewHolder, int position) {
        bindItem((DownloadViewHolder) viewHolder, position);
    }

    public void bindItem(DownloadViewHolder viewHolder, int position) {
        Download item = downloads.get(position);
        // The equalizer is hidden first because holders are reused for other rows. It is shown
        // again at the end only for the selected row while playing is true.
        viewHolder.equalizer.hide();
        viewHolder.bindTitle(item.getTitle());
        // The row's tag carries the MediaEntry that row_click publishes when the row is tapped.
        viewHolder.a.setTag(createTrack(item.getId(), item.getFilename(), item.getTitle()));
        viewHolder.a.setSelected(selectedPosition == position);

        // An ArrayMap is created because trashClick casts the tag to ArrayMap; the stored position
        // is the one at bind time.
        Map<String, Object> trashInfo = new ArrayMap<>();
        trashInfo.put("download", item);
        trashInfo.put("position", position);
        viewHolder.trash.setTag(trashInfo);
        if (selectedPosition == position && playing)
                viewHolder.equalizer.smoothToShow();
    }

    void setPlaying(boolean status){
        // Stores the flag and passes selectedPosition to c; bindItem reads the flag only for the
        // selected row.
        this.playing = status;
        c(selectedPosition);
    }

    android.arch.lifecycle.m<MediaEntry> getSelectedTrack(){
        return selectedTrack;
    }

    android.arch.lifecycle.m<Download> getDeleteRequest(){
        return deleteRequest;
    }

    @Override
    public RecyclerView.x b(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    static class DownloadViewHolder extends RecyclerView.x {
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.equalizer)
        AVLoadingIndicatorView equalizer;
        @BindView(R.id.trash)
        ImageButton trash;

        DownloadViewHolder(View itemView) {
            super(itemView);
            ButterKnife.a(this, itemView);
        }

        public void bindTitle(String s) {
            title.setText(Html.fromHtml(s));
        }

        @OnClick(R.id.layout_download)
        void row_click(View view) {
            // The tapped view's parent is the row view carrying the MediaEntry tag, and that row's
            // parent is the RecyclerView; the layout nesting has to stay this way for the casts to
            // hold.
            View linearLayoutView = (View) view.getParent();
            RecyclerView recyclerView = (RecyclerView) linearLayoutView.getParent();

            // The old position is passed to the adapter's c only after the new selection is
            // published. NO_POSITION, as set by the constructor, is skipped.
            int oldPosition = selectedPosition;
            selectedPosition = recyclerView.f(linearLayoutView);

            selectedTrack.a((MediaEntry) linearLayoutView.getTag());

            if (oldPosition != RecyclerView.NO_POSITION)
                recyclerView.getAdapter().c(oldPosition);
        }

        @OnClick(R.id.trash)
        void trashClick(View view) {
            ArrayMap<String, Object> trashInfo = (ArrayMap<String, Object>) view.getTag();
            // The position comes from the tag set in bindItem. The delete request is published
            // before the local removal, so the activity still deletes the download even if the
            // removal below throws.
            final int position = (int) trashInfo.get("position");
            deleteRequest.a((Download) trashInfo.get("download"));
            try {
                // The RecyclerView is three parents above the trash button; any other nesting
                // makes the cast fail, and the exception is only logged. For example, with row 3
                // selected, deleting row 1 leaves selectedPosition at 2.
                RecyclerView recyclerView = (RecyclerView) (view.getParent().getParent().getParent());
                DownloadAdapter adapter = (DownloadAdapter) recyclerView.getAdapter();
                adapter.downloads.remove(position);
                // The selection follows its row: it moves up when a row above goes, and is
                // cleared when the selected row itself goes.
                if (position < selectedPosition)
                    selectedPosition--;
                else if (position == selectedPosition)
                    selectedPosition = RecyclerView.NO_POSITION;
                adapter.d(position);
                adapter.a(position, adapter.downloads.size());
            } catch (Exception ex) {
                e.a.a_2.a(ex);
            }
        }
    }
}
