/*
 * Fills a SectionViewHolder's title and expandCollapse fields from views under the section's
 * source view, and unbind sets both back to null. unbind drops the holder first, so it can run
 * once; a second call throws IllegalStateException.
 */
package com.zenvato.qih.recordings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.zenvato.qih.R;

public class RecordingsAdapter$SectionViewHolder_ViewBinding implements Unbinder {
	private RecordingsAdapter.SectionViewHolder target;

	public RecordingsAdapter$SectionViewHolder_ViewBinding(RecordingsAdapter.SectionViewHolder target, View source) {
		this.target = target;

		target.title = butterknife.a.b_2.a(source, R.id.section_title, "field 'title'", TextView.class);
		target.expandCollapse = butterknife.a.b_2.a(source, R.id.expand_collapse, "field 'expandCollapse'", ImageView.class);
	}

	@Override
	public void unbind() {
		RecordingsAdapter.SectionViewHolder target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.title = null;
		target.expandCollapse = null;
	}
}
