/*
 * Connects FavoriteActivity to its layout. The constructor assigns each view field by id from
 * source, attaches click listeners to the share and download buttons that call btnShareClick and
 * btnDownloadClick, and loads the string fields from source's resources. unbind reverses this
 * once, nulling the view fields and detaching both listeners, while the string fields keep their
 * values.
 */
package com.zenvato.qih.favorite;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.zenvato.qih.R;
import com.google.android.exoplayer2.ui.PlayerControlView;

public class FavoriteActivity_ViewBinding implements Unbinder {
  private FavoriteActivity target;

  private View btnShareView;

  private View btnDownloadView;

  public FavoriteActivity_ViewBinding(final FavoriteActivity target, View source) {
    this.target = target;

    View view;
    target.emptyFavorite = butterknife.a.b_2.a(source, R.id.empty_favorite, "field 'emptyFavorite'", TextView.class);
    target.rvFavorite = butterknife.a.b_2.a(source, R.id.rv_favorite, "field 'rvFavorite'", RecyclerView.class);
    target.playerControls = butterknife.a.b_2.a(source, R.id.playerControls, "field 'playerControls'", PlayerControlView.class);
    target.layoutSeekbar = butterknife.a.b_2.a(source, R.id.layout_seekbar, "field 'layoutSeekbar'", RelativeLayout.class);
    // The share button is looked up once and serves as both the field and the click source; the
    // raw view is kept in btnShareView so unbind can remove its listener.
    view = butterknife.a.b_2.a(source, R.id.btnShare, "field 'btnShare' and method 'btnShareClick'");
    target.btnShare = butterknife.a.b_2.b(view, R.id.btnShare, "field 'btnShare'", ImageButton.class);
    btnShareView = view;
    // The anonymous listener captures target, so the view holds a reference to the activity until
    // unbind clears it.
    view.setOnClickListener(new butterknife.a.a_2() {
      @Override
      public void a(View clickedView) {
        target.btnShareClick(clickedView);
      }
    });
    view = butterknife.a.b_2.a(source, R.id.btnDownload, "field 'btnDownload' and method 'btnDownloadClick'");
    target.btnDownload = butterknife.a.b_2.b(view, R.id.btnDownload, "field 'btnDownload'", ImageButton.class);
    btnDownloadView = view;
    view.setOnClickListener(new butterknife.a.a_2() {
      @Override
      public void a(View clickedView) {
        target.btnDownloadClick(clickedView);
      }
    });
    target.myToolbar = butterknife.a.b_2.a(source, R.id.my_toolbar, "field 'myToolbar'", Toolbar.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    target.PLAY_ACTION = res.getString(R.string.PLAY_ACTION);
    target.PAUSE_ACTION = res.getString(R.string.PAUSE_ACTION);
    target.STOP_ACTION = res.getString(R.string.STOP_ACTION);
    target.NOTIFICATION_TRACK = res.getString(R.string.NOTIFICATION_TRACK);
    target.NOTIFICATION_TYPE = res.getString(R.string.NOTIFICATION_TYPE);
    target.TITLE_NOTE_DIALOG = res.getString(R.string.title_note_dialog);
    target.STORAGE_DENIED_MESSAGE = res.getString(R.string.permission_not_enabled);
    target.APP_NAME = res.getString(R.string.app_name);
    target.DOWNLOAD_IN_PROGRESS = res.getString(R.string.download_in_progress_message);
  }

  @Override
  public void unbind() {
    FavoriteActivity target = this.target;
    // target doubles as the bound flag: it is nulled next, so a second unbind throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyFavorite = null;
    target.rvFavorite = null;
    target.playerControls = null;
    target.layoutSeekbar = null;
    target.btnShare = null;
    target.btnDownload = null;
    target.myToolbar = null;

    // Removing the listeners drops the views' references to the activity held by the anonymous
    // listeners.
    btnShareView.setOnClickListener(null);
    btnShareView = null;
    btnDownloadView.setOnClickListener(null);
    btnDownloadView = null;
  }
}
