/*
 * Connects DownloadActivity to its layout. The constructor looks up each view by id and stores it
 * in the activity's fields, forwards share-button clicks to btnShareClick, and copies nine string
 * resources into the activity. unbind() reverses the view part and may run only once.
 */
package com.zenvato.qih.download;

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

public class DownloadActivity_ViewBinding implements Unbinder {
  private DownloadActivity target;

  private View viewBtnShare;

  public DownloadActivity_ViewBinding(final DownloadActivity target, View source) {
    this.target = target;

    View view;
    target.emptyDownload = butterknife.a.b_2.a(source, R.id.empty_download, "field 'emptyDownload'", TextView.class);
    target.rvDownload = butterknife.a.b_2.a(source, R.id.rv_download, "field 'rvDownload'", RecyclerView.class);
    target.playerControls = butterknife.a.b_2.a(source, R.id.playerControls, "field 'playerControls'", PlayerControlView.class);
    target.layoutSeekbar = butterknife.a.b_2.a(source, R.id.layout_seekbar, "field 'layoutSeekbar'", RelativeLayout.class);
    // btnShare is both a field and a click target, so its view is found once, cast into the field,
    // and kept in viewBtnShare so that unbind can remove the listener.
    view = butterknife.a.b_2.a(source, R.id.btnShare, "field 'btnShare' and method 'btnShareClick'");
    target.btnShare = butterknife.a.b_2.b(view, R.id.btnShare, "field 'btnShare'", ImageButton.class);
    viewBtnShare = view;
    view.setOnClickListener(new butterknife.a.a_2() {
      @Override
      public void a(View p0) {
        target.btnShareClick(p0);
      }
    });
    target.myToolbar = butterknife.a.b_2.a(source, R.id.my_toolbar, "field 'myToolbar'", Toolbar.class);

    // The strings are read from the resources of the source view's context; they are plain values,
    // and unbind leaves them in place.
    Resources res = source.getContext().getResources();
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
    DownloadActivity target = this.target;
    // A second unbind throws because target is already null; the first call clears this.target
    // before nulling the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyDownload = null;
    target.rvDownload = null;
    target.playerControls = null;
    target.layoutSeekbar = null;
    target.btnShare = null;
    target.myToolbar = null;

    // The listener is removed so the view no longer calls into the activity after unbind.
    viewBtnShare.setOnClickListener(null);
    viewBtnShare = null;
  }
}
