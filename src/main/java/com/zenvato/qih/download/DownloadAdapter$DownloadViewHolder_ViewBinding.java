/*
 * Connects a DownloadViewHolder to its row layout. title, equalizer and trash are looked up by id.
 * The trash button forwards clicks to trashClick, and the layout_download view forwards clicks to
 * row_click. unbind() clears these and throws if called twice.
 */
package com.zenvato.qih.download;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;

import com.zenvato.qih.R;
import com.wang.avi.AVLoadingIndicatorView;

public class DownloadAdapter$DownloadViewHolder_ViewBinding implements Unbinder {
  private DownloadAdapter.DownloadViewHolder target;

  private View viewLayoutDownload;

  private View viewTrash;

  public DownloadAdapter$DownloadViewHolder_ViewBinding(final DownloadAdapter.DownloadViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.title = butterknife.a.b_2.a(source, R.id.title, "field 'title'", TextView.class);
    target.equalizer = butterknife.a.b_2.a(source, R.id.equalizer, "field 'equalizer'", AVLoadingIndicatorView.class);
    view = butterknife.a.b_2.a(source, R.id.trash, "field 'trash' and method 'trashClick'");
    target.trash = butterknife.a.b_2.b(view, R.id.trash, "field 'trash'", ImageButton.class);
    viewTrash = view;
    view.setOnClickListener(new butterknife.a.a_2() {
      @Override
      public void a(View p0) {
        target.trashClick(p0);
      }
    });
    // layout_download gets no field in the holder; its view is kept only so that unbind can remove
    // the click listener.
    view = butterknife.a.b_2.a(source, R.id.layout_download, "method 'row_click'");
    viewLayoutDownload = view;
    view.setOnClickListener(new butterknife.a.a_2() {
      @Override
      public void a(View p0) {
        target.row_click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DownloadAdapter.DownloadViewHolder target = this.target;
    // Throws on a second call, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.equalizer = null;
    target.trash = null;

    viewTrash.setOnClickListener(null);
    viewTrash = null;
    viewLayoutDownload.setOnClickListener(null);
    viewLayoutDownload = null;
  }
}
