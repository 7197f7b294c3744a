/*
 * Connects a FavoriteViewHolder to its row views. The constructor fills title, equalizer, note and
 * trash and installs click listeners that forward to noteClick, trashClick and row_click, and
 * unbind undoes all of it. The note, trash and row views are kept in their own fields because
 * unbind still needs them to remove the listeners after the holder's fields are cleared.
 */
package com.zenvato.qih.favorite;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;

import com.zenvato.qih.R;
import com.wang.avi.AVLoadingIndicatorView;

public class FavoriteAdapter$FavoriteViewHolder_ViewBinding implements Unbinder {
  private FavoriteAdapter.FavoriteViewHolder target;

  private View noteView;
  private View trashView;
  private View rowView;

  public FavoriteAdapter$FavoriteViewHolder_ViewBinding(final FavoriteAdapter.FavoriteViewHolder target,
      View source) {
    this.target = target;

    target.title = butterknife.a.b_2.a(source, R.id.title, "field 'title'", TextView.class);
    target.equalizer = butterknife.a.b_2.a(source, R.id.equalizer, "field 'equalizer'", AVLoadingIndicatorView.class);
    // The same note view is both stored in the holder's field and given the click listener, which
    // is why its description names both uses.
    View note = butterknife.a.b_2.a(source, R.id.note, "field 'note' and method 'noteClick'");
    target.note = butterknife.a.b_2.b(note, R.id.note, "field 'note'", ImageButton.class);
    noteView = note;
    note.setOnClickListener(new butterknife.a.a_2() {
      @Override
      public void a(View view) {
        target.noteClick(view);
      }
    });
    View trash = butterknife.a.b_2.a(source, R.id.trash, "field 'trash' and method 'trashClick'");
    target.trash = butterknife.a.b_2.b(trash, R.id.trash, "field 'trash'", ImageButton.class);
    trashView = trash;
    trash.setOnClickListener(new butterknife.a.a_2() {
      @Override
      public void a(View view) {
        target.trashClick(view);
      }
    });
    View view;
    // The row container gets only a listener and no holder field, so it has no typed lookup like
    // note and trash.
    view = butterknife.a.b_2.a(source, R.id.layout_favorite, "method 'row_click'");
    rowView = view;
    view.setOnClickListener(new butterknife.a.a_2() {
      @Override
      public void a(View view) {
        target.row_click(view);
      }
    });
  }

  @Override
  public void unbind() {
    FavoriteAdapter.FavoriteViewHolder target = this.target;
    // Clearing target first makes a second unbind throw here instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.equalizer = null;
    target.note = null;
    target.trash = null;

    noteView.setOnClickListener(null);
    noteView = null;
    trashView.setOnClickListener(null);
    trashView = null;
    rowView.setOnClickListener(null);
    rowView = null;
  }
}
