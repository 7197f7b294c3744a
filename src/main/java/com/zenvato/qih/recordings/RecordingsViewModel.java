/*
 * Holds the recordings screen state: the subgroup's combo list, the chosen playlist, playback
 * state, the favorite, the download result and error text, each kept in an m field returned by a
 * getter. setPlaylist stores the subgroup id and, while no playlist detail is held, reads the
 * stored history off the main thread. From there, onHistoryRead calls loadCombo, onComboLoaded
 * picks a combo id and calls loadPlaylist, and onPlaylistLoaded stops playback and publishes the
 * detail. Playback work goes into playbackDisposables, apart from disposables, so playRecording
 * can cancel earlier lookups and player setup without cancelling loads. onCleared clears both and
 * releases the player.
 */
package com.zenvato.qih.recordings;

import android.app.Application;
import android.app.PendingIntent;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.m;
import android.widget.Toast;

import com.zenvato.qih.R;
import com.zenvato.qih.common.data.KeyValueStore;
import com.zenvato.qih.common.data.ServiceFactory;
import com.zenvato.qih.common.repository.ApiService;
import com.zenvato.qih.common.repository.AudioStore;
import com.zenvato.qih.common.repository.ItemStore;
import com.zenvato.qih.common.repository.PlayerController;
import com.zenvato.qih.common.repository.SettingsStore;
import com.zenvato.qih.common.repository.TrackStore;
import com.zenvato.qih.common.viewmodel.AudioRecord;
import com.zenvato.qih.common.viewmodel.ComboItem;
import com.zenvato.qih.common.viewmodel.DownloadRecord;
import com.zenvato.qih.common.viewmodel.MediaEntry;
import com.zenvato.qih.common.viewmodel.apiservice.combo.PlaylistComboItem;
import com.zenvato.qih.common.viewmodel.apiservice.combo.ComboResponse;
import com.zenvato.qih.common.viewmodel.apiservice.playlist.PlaylistCombo;
import com.zenvato.qih.common.viewmodel.player.PlayerState;
import com.zenvato.qih.common.viewmodel.player.StreamType;
import com.zenvato.qih.database.AppConfig;
import com.zenvato.qih.database.Download;
import com.zenvato.qih.database.Favorite;
import com.crashlytics.android.Crashlytics;
import com.google.android.exoplayer2.ui.PlayerControlView;

import org.apache.commons.io.FilenameUtils;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Iterator;

public class RecordingsViewModel extends AndroidViewModel {
	private final SettingsStore            settingsStore;
	private final PlayerController         playerManager;
	final         AudioStore               audioStore;
	private final ApiService               apiService;
	private final TrackStore               trackStore;
	private final ItemStore favoritesStore;
	final         KeyValueStore            preferences;
	/**
	 * The stored history's comboItemId is used only while this is true. Otherwise -1 is passed.
	 */
	boolean autoSelect  = false;
	/**
	 * Written only by setPlaylist; loadCombo and loadPlaylist send it, so before setPlaylist runs
	 * they send 0.
	 */
	private   int                                   subgroupId;
	final     m<PlaylistCombo> playlistDetail        = new m<>();
	final     m<PlayerState>   playbackState         = new m<>();
	final     m<ComboResponse> playlistResponse     = new m<>();
	final m<String>   errorMessage = new m<>();
	private final m<Favorite>      favorite       = new m<>();
	private final m<DownloadRecord>     trackResult    = new m<>();
	private final m<ComboItem>       history        = new m<>();
	private final CompositeDisposable disposables    = new CompositeDisposable();
	private final CompositeDisposable playbackDisposables    = new CompositeDisposable();
	AppConfig       cachedPlaylist;
	/**
	 * Set by onLookupResult when a lookup yields a Download, and cleared by playRecording before
	 * each new lookup.
	 */
	Download currentTrack;

	RecordingsViewModel(Application application, SettingsStore settingsStore, PlayerController playerManager,
						AudioStore audioStore, TrackStore trackStore, ItemStore favoritesStore,
						KeyValueStore preferences) {
		super(application);

		this.settingsStore = settingsStore;
		this.playerManager = playerManager;
		this.audioStore = audioStore;
		this.trackStore = trackStore;
		this.favoritesStore = favoritesStore;
		this.preferences = preferences;
		apiService = ServiceFactory.createJsonService(ApiService.class);
		// Kept in disposables, so clearing in onCleared also ends this config subscription.
		disposables.add(settingsStore.getConfig()
				.subscribeOn(Schedulers.io())
				.observeOn(b.b.a.b.a_2.a())
				.subscribe(RecordingsSessionSetter.create(this), RecordingsModelLoadErrorHandler.create(this)));
	}

	static Integer statusOf(DownloadRecord record) throws Exception {
		return record.status;
	}

	static void onComboLoaded(RecordingsViewModel model, int comboId, ComboResponse response) throws Exception {
		// Example: with comboId -1 and items {id 4, flag 0}, {id 7, flag 1}, {id 9, flag 1}, the
		// first flagged entry wins and loadPlaylist(7) runs. With comboId 12 the list is ignored
		// and loadPlaylist(12) runs. If nothing is flagged, 0 is used. A null or empty list
		// publishes null for both the detail and the response, and no playlist is loaded.
		if (response.items != null && response.items.size() != 0) {
			model.playlistResponse.a(response);
			// Without an explicit id, fall back to the first entry flagged as selected
			Iterator<PlaylistComboItem> iterator = response.items.iterator();
			int defaultId;
			while (true) {
				if (!iterator.hasNext()) {
					defaultId = 0;
					break;
				}
				PlaylistComboItem entry = iterator.next();
				if (entry.defaultFlag.intValue() != 0) {
					defaultId = entry.id;
					break;
				}
			}
			model.loadPlaylist(comboId <= 0 ? defaultId : comboId);
			return;
		}
		model.playlistDetail.a(null);
		model.playlistResponse.a(null);
	}

	static void readHistory(RecordingsViewModel model, SingleEmitter emitter) throws Exception {
		// Reads the JSON saved under GIML_HISTORY by storeHistory. When nothing is stored it
		// signals an error instead of success, since an RxJava Single cannot succeed with null.
		com.squareup.moshi.Moshi moshi = new com.squareup.moshi.Moshi.Builder().build();
		Object stored = model.preferences.get("GIML_HISTORY");
		if (stored != null) {
			emitter.onSuccess(moshi.adapter(ComboItem.class).fromJson(stored.toString()));
			return;
		}
		emitter.onError(new NullPointerException());
	}

	static void onPlaylistLoaded(RecordingsViewModel model, PlaylistCombo combo) throws Exception {
		// Playback stops before the new detail is published, so a recording from the previous
		// playlist does not keep playing; stopPlayback also clears the favorite and sets RELEASE.
		model.stopPlayback();
		model.playlistDetail.a(combo);
	}

	static void storeHistory(RecordingsViewModel model, ComboItem trackEntry) throws Exception {
		com.squareup.moshi.Moshi moshi = new com.squareup.moshi.Moshi.Builder().build();
		// Overwrites the single GIML_HISTORY entry; only the latest ComboItem is kept.
		model.preferences.put("GIML_HISTORY", moshi.adapter(ComboItem.class).toJson(trackEntry));
	}

	static void onLookupResult(RecordingsViewModel model, MediaEntry recording, Object item) throws Exception {
		// Items arrive from the favorite lookup and then the download lookup in playRecording. A
		// Favorite is published; a Download is stored and points the recording at the local file
		// named after the url's last segment, so "x/y/b.mp3" looks up "b.mp3" in audioStore. Any
		// other type is ignored.
		if (item instanceof Favorite) {
			model.getFavorite().a((Favorite) item);
			return;
		}
		if (item instanceof Download) {
			model.currentTrack = (Download) item;
			if (model.getCurrentTrack() != null) {
				recording.file = model.audioStore.getFile(FilenameUtils.getName(recording.url));
			}
		}
	}

	static void onHistoryRead(RecordingsViewModel model, Object item) throws Exception {
		ComboItem trackEntry = (ComboItem) item;
		// The stored comboItemId is used only with autoSelect; otherwise -1 makes onComboLoaded
		// fall back to the first flagged entry.
		model.loadCombo(model.autoSelect && trackEntry != null ? trackEntry.comboItemId : -1);
	}

	static void onHistoryReadError(RecordingsViewModel model, Throwable error) throws Exception {
		// Missing or unreadable history still loads the combo list, with -1 so the default entry
		// is chosen.
		model.loadCombo(-1);
		e.a.a_2.a(error);
	}

	static void onFavoriteSaved(RecordingsViewModel model, boolean updated, Favorite favorite, Long id) throws Exception {
		// updated is true when a favorite was already published before the toggle. Publishing the
		// favorite with its new id makes the next toggleFavorite reuse that id.
		Toast.makeText(model.getApplication().getApplicationContext(), updated ? "Note updated" : "Added to favorites",
				Toast.LENGTH_SHORT).show();
		favorite.id = id;
		model.getFavorite().a(favorite);
	}

	static void onFavoriteSaveError(RecordingsViewModel model, Throwable error) throws Exception {
		Crashlytics.logException(error);
		model.errorMessage.a(error.getLocalizedMessage());
		e.a.a_2.a(error);
	}

	static void onDownloadError(RecordingsViewModel model, Throwable error) throws Exception {
		// toString keeps the exception class name in the message, unlike the localized message
		// used for favorite errors.
		model.errorMessage.a(error.toString());
		e.a.a_2.a(error);
	}

	static void onLookupError(RecordingsViewModel model, Throwable error) throws Exception {
		Crashlytics.logException(error);
		model.errorMessage.a(model.getApplication().getString(R.string.error_repository));
	}

	static void onPlaybackError(RecordingsViewModel model, Throwable error) throws Exception {
		model.playbackState.a(PlayerState.RELEASE);
		model.stopPlayback();
		model.errorMessage.a(error.getLocalizedMessage());
	}

	static void onHistorySaveError(RecordingsViewModel model, Throwable error) throws Exception {
		Crashlytics.logException(error);
		model.errorMessage.a(error.toString());
	}

	static void onComboLoadError(RecordingsViewModel model, Throwable error) throws Exception {
		e.a.a_2.a(error);
		// Only timeouts and unknown hosts produce a user message; any other error leaves
		// errorMessage unchanged.
		if (error instanceof SocketTimeoutException || error instanceof UnknownHostException) {
			model.errorMessage.a(model.getApplication().getApplicationContext().getString(R.string.error_download_data));
		}
	}

	static void onPlaylistLoadError(RecordingsViewModel model, Throwable error) throws Exception {
		e.a.a_2.a(error);
		// As with combo loading, only timeouts and unknown hosts set errorMessage.
		if (error instanceof SocketTimeoutException || error instanceof UnknownHostException) {
			model.errorMessage.a(model.getApplication().getApplicationContext().getString(R.string.error_download_data));
		}
	}

	static void onConfigLoadError(RecordingsViewModel model, Throwable error) throws Exception {
		// An empty database result is not an error here
		if (error instanceof android.arch.b.b.b_2) {
			return;
		}
		Crashlytics.logException(error);
		model.errorMessage.a(model.getApplication().getString(R.string.error_repository));
	}

	static void onHistorySaved() throws Exception {}

	final void playRecordingList(MediaEntry entry, PlayerControlView playerView, PendingIntent notificationIntent) {
		// The single entry is wrapped in a list for prepare. The subscription goes into
		// playbackDisposables, so the next playRecording cancels it.
		ArrayList<MediaEntry> tracks = new ArrayList<MediaEntry>() {{ add(entry);  }};
		playbackDisposables.add(playerManager.prepare(tracks, playerView, StreamType.Recording, true, RecordingsActivity.class)
				.observeOn(b.b.a.b.a_2.a())
				.subscribe(RecordingsLiveDataConsumer.create(playbackState), RecordingsLoadErrorHandler.create(this)));
	}

	final void loadCombo(int comboItemId) {
		// comboItemId is passed to the result handler unchanged; the request itself is keyed only
		// by subgroupId.
		disposables.add(apiService.getCombo(subgroupId)
				.subscribeOn(Schedulers.io())
				.observeOn(b.b.a.b.a_2.a())
				.subscribe(RecordingsPageResultHandler.create(this, comboItemId), RecordingsModelUpdateErrorHandler.create(this)));
	}

	private void loadInitialData() {
		disposables.add(Single.create(RecordingsModelSubscribeAction.create(this))
				.subscribeOn(Schedulers.io())
				.observeOn(b.b.a.b.a_2.a())
				.subscribe(RecordingsModelValueHandler.create(this), RecordingsModelFetchErrorHandler.create(this)));
	}

	void loadPlaylist(int comboItemId) {
		disposables.add(apiService.getPlaylist(subgroupId, comboItemId)
				.subscribeOn(Schedulers.io())
				.observeOn(b.b.a.b.a_2.a())
				.subscribe(RecordingsModelResultHandler.create(this), RecordingsModelDeleteErrorHandler.create(this)));
	}

	void setPlaylist(int id, boolean selectTrack) {
		subgroupId = id;
		autoSelect = selectTrack;
		// Loading starts only while no playlist detail is held, so later calls update the id and
		// autoSelect but keep the current data.
		if (playlistDetail.a() == null) {
			loadInitialData();
		}
	}

	void toggleFavorite(Favorite favorite) {
		// Reusing the published favorite's id makes the insert carry that id instead of a new one,
		// and tells onFavoriteSaved to report an update.
		boolean isFavorite = getFavorite().a() != null;
		if (isFavorite) {
			favorite.id = getFavorite().a().id;
		}
		disposables.add(favoritesStore.insert(favorite)
				.subscribeOn(Schedulers.io())
				.observeOn(b.b.a.b.a_2.a())
				.subscribe(RecordingsPlaybackStartHandler.create(this, isFavorite, favorite), RecordingsDeleteErrorHandler.create(this)));
	}

	void saveHistory(ComboItem trackEntry) {
		// Runs on io and is kept in disposables, so onCleared can cancel a pending save.
		disposables.add(Completable.fromAction(RecordingsCompleteAction.create(this, trackEntry))
				.subscribeOn(Schedulers.io())
				.observeOn(b.b.a.b.a_2.a())
				.subscribe(RecordingsClearAction.getInstance(), RecordingsModelErrorHandler.create(this)));
	}

	void playRecording(MediaEntry recording, PlayerControlView playerView, PendingIntent notificationIntent) {
		// Clearing first cancels the previous recording's lookups and player setup, so their late
		// results cannot overwrite the new state. A null recording only publishes RELEASE; the
		// player is not released here.
		playbackDisposables.clear();
		currentTrack = null;
		favorite.a(null);
		if (null == recording) {
			playbackState.a(PlayerState.RELEASE);
			return;
		}

		// Favorite and download lookups are combined. RecordingsPlaybackAction gets the player
		// view and intent, so playback starts from that handler, not here. They are kept with the
		// player work, so a newer recording cancels them.
		playbackDisposables.add(Observable.concat(favoritesStore.getItem(recording.id, recording.title).toObservable(), trackStore.getById(recording.hashKey()).toObservable())
				.subscribeOn(Schedulers.io())
				.observeOn(b.b.a.b.a_2.a())
				.subscribe(RecordingsSelectionHandler.create(this, recording), RecordingsModelRemoveErrorHandler.create(this),
						RecordingsPlaybackAction.create(this, recording, playerView, notificationIntent)));
	}

	void downloadRecording(MediaEntry recording, String description) {
		// Kept in disposables rather than playbackDisposables, so starting another recording does
		// not cancel a download.
		disposables.add(audioStore.enqueue(recording, description)
				.subscribeOn(Schedulers.io())
				.observeOn(b.b.a.b.a_2.a())
				.distinctUntilChanged(RecordingsTransformer.getInstance())
				.subscribe(RecordingsLiveDataSetter.create(trackResult), RecordingsSaveErrorHandler.create(this)));
	}

	void setPlayerView(PlayerControlView playerControlView) {
		playerManager.attachView(playerControlView);
	}

	AudioRecord getTrackInfo(int id) {
		return audioStore.findByAudioId(id);
	}

	@Override
	protected void onCleared() {
		// Subscriptions are cleared before the player is released, so no pending callback runs
		// against a released player.
		disposables.clear();
		playbackDisposables.clear();
		stopPlayback();
		super.onCleared();
	}

	m<String> getErrorMessage() {
		return errorMessage;
	}

	m<PlaylistCombo> getPlaylistDetail() {
		return playlistDetail;
	}

	m<ComboResponse> getPlaylistResponse() {
		return playlistResponse;
	}

	m<PlayerState> getPlaybackState() {
		return playbackState;
	}

	m<Favorite> getFavorite() {
		return favorite;
	}

	m<DownloadRecord> getTrackResult() {
		return trackResult;
	}

	void stopPlayback() {
		// Also clears the favorite and publishes RELEASE, so observers see no current track.
		playerManager.release();
		favorite.a(null);
		playbackState.a(PlayerState.RELEASE);
	}

	void pausePlayback() {
		playerManager.pause();
	}

	void resumePlayback() {
		playerManager.resume();
	}

	MediaEntry getCurrentRecording() {
		return playerManager.getCurrentTrack();
	}

	Download getCurrentTrack() {
		return currentTrack;
	}
}
