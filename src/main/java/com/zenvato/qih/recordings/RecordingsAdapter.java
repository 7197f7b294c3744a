/*
 * Drives a sectioned recordings list in which each section is a RecordingsPageRequest and each row
 * a PlaylistRow. Binding a row reads the title and audio columns from the row's data map by the
 * section's column ids, turns the first audio entry into a MediaEntry stored as the row view's
 * tag, and gathers the iconic link columns into KeyValue tags behind the note button. A row click
 * stores its position in the static selectedPosition and passes the row's MediaEntry to the static
 * selectedItem, which getSelectedItem returns. setPlaying decides whether the selected row shows
 * its equalizer.
 */
package com.zenvato.qih.recordings;

import android.arch.lifecycle.m;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenvato.qih.R;
import com.zenvato.qih.common.PlayerService;
import com.zenvato.qih.common.AppUtils;
import com.zenvato.qih.common.viewmodel.KeyValue;
import com.zenvato.qih.common.viewmodel.MediaEntry;
import com.zenvato.qih.common.viewmodel.apiservice.playlist.IconicLink;
import com.zenvato.qih.common.viewmodel.apiservice.playlist.PlaylistRow;
import com.crashlytics.android.Crashlytics;
import com.wang.avi.AVLoadingIndicatorView;

import org.apache.commons.io.FilenameUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@SuppressWarnings("unchecked")
public class RecordingsAdapter extends com.b.a.b_2 {
	private boolean playing     = false;
	/**
	 * Static, so all adapters and all row holders share it; the static nested
	 * PlaylistRowViewHolder writes it on click. The constructor sets it to -1, meaning no row is
	 * selected.
	 */
	private static int selectedPosition                = 0;
	/**
	 * Each constructor replaces it, so anything holding the object returned by an earlier
	 * adapter's getSelectedItem no longer receives row clicks.
	 */
	private static m<MediaEntry> selectedItem = null;

	RecordingsAdapter(List<? extends com.b.a.b.a_2> sections) {
		super(sections);
		selectedItem = new m<>();
		selectedPosition = -1;
	}

	// audioList has the form "stream" or "stream||title"
	private MediaEntry createRecording(long id, String audioList, RecordingsPageRequest playlist){
		// Example: "talk.mp3||Opening" gives url "talk.mp3" and title "Opening"; "dir/talk.mp3"
		// gives title "talk" from the base name. With three parts, as in "a||b||c", the length is
		// not 2, so the title falls back to "a". An empty audioList splits to one empty token, so
		// url and title are both "".
		String[] tokens = audioList.split("\\|\\|");
		MediaEntry track = new MediaEntry();
		track.id = id;
		track.artist = "Example Institute";
		track.url = (tokens.length > 0)? tokens[0]: "";
		track.title = (tokens.length == 2)? tokens[1]: FilenameUtils.getBaseName(track.url);
		track.source = PlayerService.MediaType.Audio;
		return track;
	}

	public SectionViewHolder createSectionViewHolder(ViewGroup parent, int viewType) {
		Context context = parent.getContext();
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.layout_section, parent, false);
		return new SectionViewHolder(view);
	}

	public void bindRecordingViewHolder(PlaylistRowViewHolder holder, int sectionPosition, com.b.a.b.a_2 section, int rowPosition) {
		RecordingsPageRequest playlist = (RecordingsPageRequest) section;
		PlaylistRow row = playlist.b().get(rowPosition);
		Map<Long, String> values = row.data;

		// Row holders are reused for other rows, so the note button's tags and the equalizer are
		// reset first; otherwise a previous row's links or playing state would show.
		holder.setResourceTags(null);
		holder.equalizer.hide();
		holder.setTitleHtml(values.get(playlist.titleColId));

		String streamName = "";
		// The audioColId column may hold several entries separated by "::". Only the first is played,
		// so "a||T::b" plays "a||T".
		if(values.get(playlist.audioColId) != null) {
			streamName = values.get(playlist.audioColId).split("::")[0];
		}
		else {
			// A missing stream is only reported. The row still binds, with an empty stream name
			// and so an empty url.
			Crashlytics.logException(new Throwable("null audio at Section: "+playlist.a()+", Playlist: "+values.get(playlist.titleColId)));
		}
		holder.itemView.setTag(createRecording(row.rowId, streamName, playlist));
		// A row counts as selected when selectedPosition equals this row's sectionPosition, and
		// only that row shows the equalizer while playing is true.
		holder.itemView.setSelected(selectedPosition == sectionPosition);

		if (selectedPosition == sectionPosition && playing) {
			holder.equalizer.smoothToShow();
		}

		// Example: a link titled "Lecture notes" with the value "x.pdf::y.pdf" adds keys "Lecture
		// notes - 1" and "Lecture notes - 2". The same value under the title "PDF", which is
		// shorter than 4 characters, adds keys "x" and "y". A single "x.pdf" under "Ab" adds the
		// key "x". Null or empty column values are skipped.
		if (playlist.iconicLinkCols != null && playlist.iconicLinkCols.size() > 0){
			List<KeyValue> tags = new ArrayList<>();
			for (IconicLink item : playlist.iconicLinkCols) {
				String audioList = values.get(item.id);
				if (audioList == null || audioList.isEmpty()) {
					continue;
				}
				String title = item.title.trim();
				if (audioList.contains("::")) {
					int i = 0;
					String[] tokens = audioList.split("::");
					for (String audio : tokens) {
						i++;
						String trackTitle = (title.isEmpty() || title.length() < 4)? FilenameUtils.getBaseName(audio) : (title + " - " + i);
						KeyValue tag = new KeyValue();
						tag.key = trackTitle;
						tag.value = audio;
						tags.add(tag);
					}
				} else {
					title = (title.isEmpty() || title.length() < 4)? FilenameUtils.getBaseName(audioList) : title;
					KeyValue tag = new KeyValue();
					tag.key = title;
					tag.value = audioList;
					tags.add(tag);
				}
			}
			// If every link column was empty, the list is empty and setResourceTags hides the note
			// button.
			holder.setResourceTags(tags);
		}
	}

	public void bindSectionViewHolder(SectionViewHolder viewHolder, int sectionPosition, com.b.a.b.a_2 section) {
		viewHolder.setSectionTitle(section);
	}

	/**
	 * The cast holds because e creates every row holder as a PlaylistRowViewHolder.
	 */
	@Override
	public void a(com.b.a.c.a_2 viewHolder, int sectionPosition, com.b.a.b.a_2 section, int position) {
		bindRecordingViewHolder((PlaylistRowViewHolder) viewHolder, sectionPosition, section, position);
	}

	@Override
	public void a(com.b.a.c.b_2 viewHolder, int sectionPosition, com.b.a.b.a_2 section) {
		bindSectionViewHolder(
				(SectionViewHolder) viewHolder, sectionPosition, section);
	}

	/**
	 * Binding reads playing only for the row at selectedPosition, so that position is passed to c
	 * after the flag changes.
	 */
	void setPlaying(boolean playing) {
		this.playing = playing;
		c(selectedPosition);
	}

	m<MediaEntry> getSelectedItem() {
		return selectedItem;
	}

	@Override
	public com.b.a.c.a_2 e(ViewGroup parent, int viewType) {
	    return createRecordingViewHolder(parent, viewType);
    }

    public PlaylistRowViewHolder createRecordingViewHolder(ViewGroup parent, int viewType) {
		Context context = parent.getContext();
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.layout_recording, parent, false);
	    return new PlaylistRowViewHolder(view);
	}

	@Override
	public com.b.a.c.b_2 f(ViewGroup parent, int viewType) {
		return createSectionViewHolder(parent, viewType);
	}

	/**
	 * Section header holder. y and z rotate the expand_collapse icon around its center, between
	 * 360 and 180 degrees, over 300 ms.
	 */
	static class SectionViewHolder extends com.b.a.c.b_2 {

		@BindView(R.id.section_title)
		TextView title;
		@BindView(R.id.expand_collapse)
		ImageView expandCollapse;

		SectionViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}

		private void animateExpand() {
			RotateAnimation rotate = new RotateAnimation(360, 180, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
					RotateAnimation.RELATIVE_TO_SELF, 0.5f);
			rotate.setDuration(300);
			// Keeps the icon at its final angle when the animation ends, so an expanded section
			// stays visibly flipped.
			rotate.setFillAfter(true);
			expandCollapse.setAnimation(rotate);
		}

		private void animateCollapse() {
			RotateAnimation rotate = new RotateAnimation(180, 360, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
					RotateAnimation.RELATIVE_TO_SELF, 0.5f);
			rotate.setDuration(300);
			rotate.setFillAfter(true);
			expandCollapse.setAnimation(rotate);
		}

		public void setSectionTitle(com.b.a.b.a_2 section) {
			try {
				// The section's text from a() is rendered as HTML; a NullPointerException from
				// rendering leaves the title empty instead of failing the bind.
				title.setText(Html.fromHtml(section.a()));
			} catch (NullPointerException ex) {
				title.setText("");
			}
		}

		@Override
		public void y() {
			animateExpand();
		}

		@Override
		public void z() {
			animateCollapse();
		}
	}

	/**
	 * Row holder. Its item view's tag is the row's MediaEntry, and the note button's tag is the
	 * list of KeyValue links set by setResourceTags.
	 */
	static class PlaylistRowViewHolder extends com.b.a.c.a_2 {

		@BindView(R.id.title)
		TextView title;
		@BindView(R.id.equalizer)
		AVLoadingIndicatorView equalizer;
		@BindView(R.id.note)
		ImageButton resource;
		@BindString(R.string.title_resources_dialog)
		String TITLE_RESOURCES;

		PlaylistRowViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}

		@OnClick(R.id.layout_recording)
		void row_click(View view) {
			// The cast requires the clicked layout_recording view to be a direct child of the
			// RecyclerView.
			RecyclerView recycler = (RecyclerView) view.getParent();
			// The old position is kept so that row can be redrawn without its selection; -1 means
			// there was none to redraw.
			int lastPosition = selectedPosition;
			selectedPosition = recycler.f(view);
			// Passes on the MediaEntry that bindRecordingViewHolder stored as this row's tag.
			selectedItem.a((MediaEntry) view.getTag());
			if (lastPosition != -1) {
				recycler.getAdapter().c(lastPosition);
			}
		}

		@OnClick(R.id.note)
		void note_click(View view) {
			// The button is visible only when setResourceTags got a non-empty list, so in normal
			// use the tag here is that list.
			List<KeyValue> resources = (List<KeyValue>) view.getTag();
			if (resources.size() > 0) {
				showTrackChooser(view.getContext(), resources);
			}
		}

		private void showTrackChooser(Context context, final List<KeyValue> resources) {
			// Dialog labels follow the order of resources, so the chosen index points to the same
			// KeyValue; openResource uses that index to open that entry's value.
			List<String> tokens = new ArrayList<>();
			for (KeyValue track : resources) {
				tokens.add(track.key);
			}
			new android.support.v7.app.d_2.a_2(context)
					.a(TITLE_RESOURCES)
					.a(tokens.toArray(new String[0]), RecordingsPlaylistRemoveListener.create(context, resources))
					.c();
		}

		static void openResource(Context context, List resources, DialogInterface dialog, int which) {
			// Example: which = 1 opens the value of the second KeyValue, the second label shown.
			AppUtils.openUrl(context, ((KeyValue) resources.get(which)).value);
		}

		/**
		 * A NullPointerException while rendering, such as from a missing title column, falls back
		 * to empty text.
		 */
		public void setTitleHtml(String data) {
			try {
				title.setText(Html.fromHtml(data));
			} catch (NullPointerException ex) {
				title.setText("");
			}
		}

		public void setResourceTags(List<KeyValue> resources) {
			resource.setVisibility((resources != null && resources.size() > 0)? View.VISIBLE : View.GONE);
			resource.setTag(resources);
		}
	}
}
