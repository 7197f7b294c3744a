/*
 * Fills a PlaylistRowViewHolder's title, equalizer and resource fields from views under the row's
 * source view, and reads the resources dialog title string. It sets click listeners on the note
 * view and the layout_recording view that call the holder's note_click and row_click. unbind
 * undoes this: it clears the fields, removes both listeners and drops the holder, so a second
 * unbind throws IllegalStateException.
 */
package com.zenvato.qih.recordings;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;

import com.zenvato.qih.R;
import com.wang.avi.AVLoadingIndicatorView;

public class RecordingsAdapter$PlaylistRowViewHolder_ViewBinding implements Unbinder {
	private RecordingsAdapter.PlaylistRowViewHolder target;

	private View noteView;
	private View rowView;

	public RecordingsAdapter$PlaylistRowViewHolder_ViewBinding(final RecordingsAdapter.PlaylistRowViewHolder target, View source) {
		this.target = target;

		target.title = butterknife.a.b_2.a(source, R.id.title, "field 'title'", TextView.class);
		target.equalizer = butterknife.a.b_2.a(source, R.id.equalizer, "field 'equalizer'", AVLoadingIndicatorView.class);
		// One lookup of the note view serves both the resource field and the note_click listener;
		// the view is then cast separately for the field.
		View view = butterknife.a.b_2.a(source, R.id.note, "field 'resource' and method 'note_click'");
		target.resource = butterknife.a.b_2.b(view, R.id.note, "field 'resource'", ImageButton.class);
		// noteView and rowView are kept only so unbind can remove their listeners.
		noteView = view;
		view.setOnClickListener(new butterknife.a.a_2() {
			@Override
			public void a(View p0) {
				target.note_click(p0);
			}
		});
		view = butterknife.a.b_2.a(source, R.id.layout_recording, "method 'row_click'");
		rowView = view;
		view.setOnClickListener(new butterknife.a.a_2() {
			@Override
			public void a(View p0) {
				target.row_click(p0);
			}
		});

		Context context = source.getContext();
		Resources res = context.getResources();

		target.TITLE_RESOURCES = res.getString(R.string.title_resources_dialog);
	}

	@Override
	public void unbind() {
		RecordingsAdapter.PlaylistRowViewHolder target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// The holder reference is cleared before the fields, so a repeated unbind fails at the
		// null check above and does not touch the views again.
		this.target = null;

		target.title = null;
		target.equalizer = null;
		target.resource = null;

		noteView.setOnClickListener(null);
		noteView = null;
		rowView.setOnClickListener(null);
		rowView = null;
	}
}
