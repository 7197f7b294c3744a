/*
 * Connects RecordingsActivity's annotated fields, button clicks and strings to a view hierarchy,
 * and undoes the connection in unbind. The constructor looks up each view by id under source and
 * assigns it directly to the activity's field. The three buttons also get click listeners that
 * forward to the activity's click methods, and their views are kept so unbind can detach those
 * listeners. unbind clears all of this and may run only once.
 */
package com.zenvato.qih.recordings;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.zenvato.qih.R;
import com.google.android.exoplayer2.ui.PlayerControlView;

public class RecordingsActivity_ViewBinding implements Unbinder {
  private RecordingsActivity target;

  /**
   * These hold the button views so unbind can remove their listeners after the activity's fields
   * are nulled.
   */
  private View favoriteView;
  private View shareView;
  private View downloadView;

  public RecordingsActivity_ViewBinding(final RecordingsActivity target, View source) {
    this.target = target;

    View view;
    // Fields are assigned directly on target, so they must stay non-private in RecordingsActivity.
    target.emptyPlaylist = butterknife.a.b_2.a(source, R.id.empty_playlist, "field 'emptyPlaylist'", TextView.class);
    target.rvRecordings = butterknife.a.b_2.a(source, R.id.rv_recordings, "field 'rvRecordings'", RecyclerView.class);
    target.playerControls = butterknife.a.b_2.a(source, R.id.playerControls, "field 'playerControls'", PlayerControlView.class);
    target.layoutSeekbar = butterknife.a.b_2.a(source, R.id.layout_seekbar, "field 'layoutSeekbar'", RelativeLayout.class);
    target.refreshRecordings = butterknife.a.b_2.a(source, R.id.swipe_refresh_recordings, "field 'refreshRecordings'", SwipeRefreshLayout.class);
    target.titleChapter = butterknife.a.b_2.a(source, R.id.title_chapter, "field 'titleChapter'", TextView.class);
    // The same looked-up view becomes both the btnFavorite field and the source of its click
    // listener.
    view = butterknife.a.b_2.a(source, R.id.btnFavorite, "field 'btnFavorite' and method 'btnFavoriteClick'");
    target.btnFavorite = butterknife.a.b_2.b(view, R.id.btnFavorite, "field 'btnFavorite'", ImageButton.class);
    favoriteView = view;
    // Each click is forwarded to target.btnFavoriteClick; the share and download buttons follow
    // the same pattern below.
    view.setOnClickListener(new butterknife.a.a_2() {
      @Override
      public void a(View v) {
        target.btnFavoriteClick(v);
      }
    });
    view = butterknife.a.b_2.a(source, R.id.btnShare, "field 'btnShare' and method 'btnShareClick'");
    target.btnShare = butterknife.a.b_2.b(view, R.id.btnShare, "field 'btnShare'", ImageButton.class);
    shareView = view;
    view.setOnClickListener(new butterknife.a.a_2() {
      @Override
      public void a(View v) {
        target.btnShareClick(v);
      }
    });
    view = butterknife.a.b_2.a(source, R.id.btnDownload, "field 'btnDownload' and method 'btnDownloadClick'");
    target.btnDownload = butterknife.a.b_2.b(view, R.id.btnDownload, "field 'btnDownload'", ImageButton.class);
    downloadView = view;
    view.setOnClickListener(new butterknife.a.a_2() {
      @Override
      public void a(View v) {
        target.btnDownloadClick(v);
      }
    });
    target.myToolbar = butterknife.a.b_2.a(source, R.id.my_toolbar, "field 'myToolbar'", Toolbar.class);

    // The strings are read from the resources of source's context.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.PLAY_ACTION = res.getString(R.string.PLAY_ACTION);
    target.PAUSE_ACTION = res.getString(R.string.PAUSE_ACTION);
    target.STOP_ACTION = res.getString(R.string.STOP_ACTION);
    target.NOTIFICATION_TRACK = res.getString(R.string.NOTIFICATION_TRACK);
    target.TITLE_NOTE_DIALOG = res.getString(R.string.title_note_dialog);
    target.STORAGE_DENIED_MESSAGE = res.getString(R.string.permission_not_enabled);
    target.APP_NAME = res.getString(R.string.app_name);
    target.DOWNLOAD_IN_PROGRESS = res.getString(R.string.download_in_progress_message);
  }

  @Override
  public void unbind() {
    RecordingsActivity target = this.target;
    // The target is checked and nulled first, so a second unbind call throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyPlaylist = null;
    target.rvRecordings = null;
    target.playerControls = null;
    target.layoutSeekbar = null;
    target.refreshRecordings = null;
    target.titleChapter = null;
    target.btnFavorite = null;
    target.btnShare = null;
    target.btnDownload = null;
    target.myToolbar = null;

    // Removing the listeners means the button views no longer hold a path back to the activity.
    favoriteView.setOnClickListener(null);
    favoriteView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    downloadView.setOnClickListener(null);
    downloadView = null;
  }
}
