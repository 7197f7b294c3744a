/*
 * Shows the recordings of one chapter, chosen by ids from the launching intent, and drives
 * playback, favorites, downloads and sharing for the current recording. onCreate binds the views,
 * gets the view model and subscribes a handler to each of its observable sources, then calls
 * setPlaylist last. Results come back through onComboLoaded and onPlaylistLoaded. The second of
 * these builds a new adapter and, after the list is laid out, saves a history entry and starts the
 * first-run help. Picking a row and the player controls' own play request both lead to
 * preparePlayback, which hands the adapter's selected item to viewModel.playRecording. Player
 * state changes set the adapter's playing flag and refresh the toolbar buttons, and the chapter
 * popup reloads the list through loadPlaylist.
 */
package com.zenvato.qih.recordings;

import android.Manifest;
import android.app.DownloadManager;
import android.app.PendingIntent;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenvato.qih.R;
import com.zenvato.qih.common.AppUtils;
import com.zenvato.qih.common.viewmodel.MediaEntry;
import com.zenvato.qih.common.viewmodel.ComboItem;
import com.zenvato.qih.common.viewmodel.DownloadRecord;
import com.zenvato.qih.common.viewmodel.apiservice.combo.ComboResponse;
import com.zenvato.qih.common.viewmodel.apiservice.combo.PlaylistComboItem;
import com.zenvato.qih.common.viewmodel.apiservice.playlist.PlaylistCombo;
import com.zenvato.qih.common.viewmodel.apiservice.playlist.PlaylistSection;
import com.zenvato.qih.common.viewmodel.player.PlayerState;
import com.zenvato.qih.database.Favorite;
import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.google.android.exoplayer2.PlaybackPreparer;
import com.google.android.exoplayer2.ui.PlayerControlView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Implementing PlaybackPreparer lets PlayerControlView call preparePlayback once onCreate
 * registers this activity with setPlaybackPreparer.
 */
public class RecordingsActivity extends AppCompatActivity
        implements PlaybackPreparer {

    /**
     * These strings are filled from resources by ButterKnife.bind in onCreate, so they are null
     * before that call.
     */
    @BindString(R.string.PLAY_ACTION)
    String PLAY_ACTION;
    @BindString(R.string.PAUSE_ACTION)
    String PAUSE_ACTION;
    @BindString(R.string.STOP_ACTION)
    String STOP_ACTION;
    @BindString(R.string.NOTIFICATION_TRACK)
    String NOTIFICATION_TRACK;
    @BindString(R.string.title_note_dialog)
    String TITLE_NOTE_DIALOG;
    @BindString(R.string.permission_not_enabled)
    String STORAGE_DENIED_MESSAGE;
    @BindString(R.string.app_name)
    String APP_NAME;
    @BindString(R.string.download_in_progress_message)
    String DOWNLOAD_IN_PROGRESS;
    /**
     * itemId and title keep 0 and the empty string unless the intent carries both "item_id" and
     * "title". Both values are copied into every history entry, and itemId is passed to
     * setPlaylist.
     */
    int itemId = 0;
    String title = "";

    /**
     * Must be set before onCreate reaches ViewModelProviders.of, which uses it to create
     * RecordingsViewModel.
     */
    @Inject
    ViewModelProvider.Factory viewModelFactory;
    RecordingsViewModel viewModel;
    /**
     * adapter stays null until the first playlist arrives and is replaced on every later load,
     * which is why the player-state code checks it for null.
     */
    RecordingsAdapter adapter;

    //<editor-fold desc="UI Binding">
    @BindView(R.id.empty_playlist)
    TextView emptyPlaylist;
    @BindView(R.id.rv_recordings)
    RecyclerView rvRecordings;
    @BindView(R.id.playerControls)
    PlayerControlView playerControls;
    @BindView(R.id.layout_seekbar)
    RelativeLayout layoutSeekbar;
    @BindView(R.id.swipe_refresh_recordings)
    SwipeRefreshLayout refreshRecordings;
    @BindView(R.id.btnFavorite)
    ImageButton btnFavorite;
    @BindView(R.id.btnDownload)
    ImageButton btnDownload;
    @BindView(R.id.my_toolbar)
    Toolbar myToolbar;
    @BindView(R.id.btnShare)
    ImageButton btnShare;
    @BindView(R.id.title_chapter)
    TextView titleChapter;
    //</editor-fold>

    private boolean history = false;

    /**
     * Creates one page request per section, in section order. Each request carries the
     * playlist-wide title and audio column ids and the iconicLinkCols, which may be null. An empty
     * sections list gives an empty result; sections must not be null.
     */
    private List<RecordingsPageRequest> buildRecordingItems(PlaylistCombo combo){
        List<PlaylistSection> sections = combo.sections;
        List<RecordingsPageRequest> items = new ArrayList<>();
        for (PlaylistSection section : sections){
            // Each section becomes one request, so a playlist with three sections gives three
            // requests that share the same title, audio and link column values.
            RecordingsPageRequest item = new RecordingsPageRequest(section.label,
                    section.rows, combo.titleColId, combo.audioColId,
                    combo.iconicLinkCols);
            items.add(item);
        }

        return items;
    }


    //region Private Methods
    private void showChapterMenu(ComboResponse comboResponse, MenuItem item){
        //Creating the instance of PopupMenu
        PopupMenu popup = new PopupMenu(RecordingsActivity.this,
                findViewById(item.getItemId()));

        // Picking a chapter shows the spinner and reloads by that chapter's id. onPlaylistLoaded
        // turns the spinner off when the result arrives.
        popup.setOnMenuItemClickListener(menuItem -> {
            refreshRecordings.setRefreshing(true);
            viewModel.loadPlaylist(menuItem.getItemId());
            return true;
        });


        final Menu popupMenu = popup.getMenu();
        for (PlaylistComboItem comboItem : comboResponse.items) {
            // The menu item id is the chapter id handed to loadPlaylist, and sortOrder sets
            // the item's position.
            popupMenu.add(0, comboItem.id, comboItem.sortOrder, comboItem.label);
        }
        popup.show(); //showing popup menu
    }

    private void showNoteDialog(MediaEntry recording){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The null parent is passed because the dialog supplies its own container for the custom
        // view.
        View layoutView = getLayoutInflater().inflate(R.layout.layout_note_dialog, null);

        TextView lblTitle = layoutView.findViewById(R.id.lblTitle);
        lblTitle.setText(recording.title);
        EditText txtNote = layoutView.findViewById(R.id.txtNote);
        // The note box is prefilled only when a favorite exists and its note is not empty. getNote
        // must not return null for an existing favorite.
        Favorite fav = viewModel.getFavorite().a();
        if (fav != null && !fav.getNote().isEmpty())
            txtNote.setText(fav.getNote());
        // Only Save touches the favorite; Cancel just dismisses the dialog.
        AlertDialog dialog = builder
                .b(layoutView)
                .a(TITLE_NOTE_DIALOG)
                .a(false)
                .a("Save", (dialogInterface, which) -> {
                    // Saving builds a new Favorite from the recording's id, title and url plus
                    // the typed note.
                    Favorite favorite = new Favorite();
                    favorite.setRowId(recording.id);
                    favorite.setTitle(recording.title);
                    favorite.setNote(txtNote.getText().toString());
                    favorite.setAudioUrl(recording.url);
                    // A fresh Favorite is passed on each save. The button's selected state is not
                    // set here; it follows the favorite source through onFavoriteChanged.
                    viewModel.toggleFavorite(favorite);
                    Answers.getInstance().logCustom(new CustomEvent("Add to Favorite"));
                })
                .b("Cancel", (dialogInterface, which) -> dialogInterface.cancel()).b();
        dialog.show();
    }

    private void onFavoriteChanged(Favorite favorite){
        // The button is selected exactly while the observed favorite is non-null, so a null value
        // clears it.
        btnFavorite.setSelected(favorite != null);
    }

    private void onPlayerStateChanged(PlayerState state){
        if (state == null) {
            return;
        }
        // The controls are handed over on every state change before the switch, so they stay
        // attached even for states that fall to default.
        viewModel.setPlayerView(playerControls);
        // IDLE, RELEASE and ENDED pause playback and clear the playing flag. BUFFERING, READY and
        // STARTED resume playback. Only STARTED marks the adapter as playing and logs analytics,
        // and only READY refreshes the toolbar buttons and may show the player help.
        switch (state) {
            case IDLE:
            case RELEASE:
                if (adapter != null) {
                    adapter.setPlaying(false);
                }
                viewModel.pausePlayback();
                break;
            case BUFFERING:
                viewModel.resumePlayback();
                Toast.makeText(this, "Buffering...", Toast.LENGTH_LONG).show();
                break;
            case READY:
                viewModel.resumePlayback();
                if (adapter != null) {
                    adapter.setPlaying(false);
                }
                updatePlayerControls();
                showPlayerHelp();
                break;
            // The analytics step reads title, source and id from getCurrentRecording, so a current
            // recording must exist whenever STARTED arrives.
            case STARTED:
                viewModel.resumePlayback();
                if (adapter != null) {
                    adapter.setPlaying(true);
                }
                //region Analytics
                Answers.getInstance().a(new com.crashlytics.android.a.m()
                        .b(AppUtils.stripHtml(viewModel.getCurrentRecording().title))
                        .c(viewModel.getCurrentRecording().source.name())
                        .a("" + viewModel.getCurrentRecording().id));
                //endregion
                break;
            case ENDED:
                if (adapter != null) {
                    adapter.setPlaying(false);
                }
                viewModel.pausePlayback();
                break;
            default:
                break;
        }
        e.a.a_2.b("player event: %s", state.name());
    }

    /**
     * Example: a result with rowId 42 and STATUS_PAUSED, while recording 42 is current, enables
     * and activates the button, so a later click only shows the in-progress toast.
     * STATUS_SUCCESSFUL disables it, and any other status leaves it as it was.
     */
    private void onTrackResult(DownloadRecord result){
        MediaEntry recording = viewModel.getCurrentRecording();
        if (result != null) {
            // With no current recording the result is dropped, including its toast.
            if (recording == null) {
                return;
            }
            if (result.rowId == recording.id) {
                if (result.status == DownloadManager.STATUS_PENDING || result.status == DownloadManager.STATUS_PAUSED) {
                    btnDownload.setEnabled(true);
                    btnDownload.setActivated(true);
                } else if (result.status == DownloadManager.STATUS_SUCCESSFUL) {
                    btnDownload.setActivated(false);
                    btnDownload.setEnabled(false);
                }
            }
            // The toast appears for any result once a recording is current, even one for another
            // row. reasonText must be non-null; when it is empty, state is shown instead.
            Toast.makeText(this, result.reasonText.isEmpty() ? result.state : result.reasonText,
                    Toast.LENGTH_LONG).show();
        }
    }

    private void onComboLoaded(ComboResponse comboResponse){
        // The options menu is invalidated before the null check, so onPrepareOptionsMenu
        // re-evaluates the chapter icon even when no response came back.
        invalidateOptionsMenu();
        if (comboResponse == null) {
            emptyPlaylist.setVisibility(View.VISIBLE);
            return;
        }
        emptyPlaylist.setVisibility(View.GONE);
        titleChapter.setVisibility(comboResponse.showCombo ? View.VISIBLE : View.GONE);
    }

    private void onPlaylistLoaded(PlaylistCombo playlist){
        if (playlist == null) {
            refreshRecordings.setRefreshing(false);
            emptyPlaylist.setVisibility(View.VISIBLE);
            return;
        }
        emptyPlaylist.setVisibility(View.GONE);
        // Show the label of the chapter the playlist belongs to
        ComboResponse comboResponse = viewModel.getPlaylistResponse().a();
        if (comboResponse != null) {
            for (PlaylistComboItem comboItem : comboResponse.items) {
                if (comboItem.id.intValue() == playlist.comboId.intValue()) {
                    titleChapter.setText(comboItem.label);
                    break;
                }
            }
        }
        List<RecordingsPageRequest> items = buildRecordingItems(playlist);
        // Each load builds a new adapter, which drops the previous adapter's expanded groups and
        // selection.
        adapter = new RecordingsAdapter(items);
        rvRecordings.setAdapter(adapter);
        // Posting defers onRecordingsShown until after the list has been given its adapter, so
        // toggleGroup has groups to act on and the help code can find the row views.
        rvRecordings.post(() -> onRecordingsShown(playlist));
        // The selection observer is registered per adapter. It pauses the current playback before
        // preparePlayback reads the same selected item.
        adapter.getSelectedItem().a(this, recording -> {
            viewModel.pausePlayback();
            preparePlayback();
        });
    }

    private void onRecordingsShown(PlaylistCombo playlist){
        refreshRecordings.setRefreshing(false);
        // Expand the only section right away
        if (playlist.sections.size() == 1 && !adapter.isGroupExpanded(0)) {
            adapter.toggleGroup(0);
        }
        // Each shown playlist saves a history entry holding the activity title, the loaded chapter
        // id and the itemId from the intent.
        ComboItem historyItem = new ComboItem();
        historyItem.title = title;
        historyItem.comboItemId = playlist.comboId.intValue();
        historyItem.subgroupId = itemId;
        viewModel.saveHistory(historyItem);
        // Chapter help starts here; the recordings help follows only after the player-controls tip
        // is dismissed.
        showChapterHelp();
    }

    private void onErrorMessage(String message){
        // Null and empty messages are ignored. The spinner reset is posted to the refresh view's
        // queue rather than run inline.
        if (message != null) {
            if (message.isEmpty()) {
                return;
            }
            Toast.makeText(getApplication().getApplicationContext(), message, Toast.LENGTH_SHORT).show();
            refreshRecordings.post(() -> refreshRecordings.setRefreshing(false));
        }
    }

    /**
     * Builds tips only for the preference keys not yet set, so each tip stops appearing once its
     * key is stored. Any exception while building or showing the tips is logged to Crashlytics and
     * swallowed, so the help never stops the screen.
     */
    final void showChapterHelp(){
        List<com.a.a.c_2> targets = new ArrayList<>();
        try {
            if (viewModel.preferences.get("has-help-shown-chapter-menu") == null) {
                targets.add(com.a.a.c_2.a(myToolbar, R.id.option_toc,
                        "Chapters", "Tap this icon to list chapters.")
                        .a(0).b(true));
            }
            if (viewModel.preferences.get("has-help-shown-section") == null) {
                targets.add(com.a.a.c_2.a(findViewById(R.id.layout_section),
                        "Sections", "Tap here to list lectures under section.")
                        .a(1).b(true));
            }
            if (viewModel.preferences.get("has-help-shown-player-controls") == null) {
            targets.add(com.a.a.c_2.a(findViewById(R.id.playerControls), "Player",
                    "You can control player from here.")
                    .a(2).b(true).c(false));
            }

            com.a.a.d_2 tapThisView = new com.a.a.d_2(this)
                    .a(targets)
                    .a(true)
                    .a(new com.a.a.d_2.a_2() {
                        @Override
                        public void a(com.a.a.c_2 target) {
                        }

                        @Override
                        public void a(com.a.a.c_2 target, boolean clicked) {
                            // The case numbers 0, 1 and 2 are the same numbers given to .a(...)
                            // when each target was built above, so renumbering one side means
                            // renumbering the other.
                            switch (target.a()){
                                case 0:
                                    viewModel.preferences.put("has-help-shown-chapter-menu", true);
                                    break;
                                case 1:
                                    viewModel.preferences.put("has-help-shown-section", true);
                                    break;
                                case 2:
                                    viewModel.preferences.put("has-help-shown-player-controls", true);
                                    // Dismissing the player-controls tip schedules the recordings
                                    // help 500 ms later on a Handler.
                                    Handler handler = new Handler();
                                    handler.postDelayed(() -> showRecordingsHelp(), 500L);
                                    break;
                            }
                        }

                        @Override
                        public void a() {
                        }
                    });
            tapThisView.a();
        }
        catch(Exception ex){
            Crashlytics.logException(ex);
            e.a.a_2.a(ex);
        }
    }

    /**
     * Works the same way as showChapterHelp for the favorite, download and share buttons. It runs
     * each time the player reaches READY, so tips come back until their keys are stored.
     */
    final void showPlayerHelp(){
        List<com.a.a.c_2> targets = new ArrayList<>();
        try {
            if (viewModel.preferences.get("has-help-shown-player-favorite") == null) {
                targets.add(com.a.a.c_2.a(btnFavorite,
                        "Add to Favorites", "Tap here to add current lecture to favorites.")
                        .a(0).b(true));
            }
            if (viewModel.preferences.get("has-help-shown-player-download") == null) {
                targets.add(com.a.a.c_2.a(btnDownload,
                        "Download Lecture", "Tap here to download current lecture. Once download is complete, next time lecture will be played from local storage.")
                        .a(1).b(true));
            }
            if (viewModel.preferences.get("has-help-shown-player-share") == null) {
            targets.add(com.a.a.c_2.a(btnShare, "Share Lecture",
                    "Tap here to share current lecture with your family/friends.")
                    .a(2).b(true).c(false));
            }

            com.a.a.d_2 tapThisView = new com.a.a.d_2(this)
                    .a(targets)
                    .a(true)
                    .a(new com.a.a.d_2.a_2() {
                        @Override
                        public void a(com.a.a.c_2 target) {
                        }

                        @Override
                        public void a(com.a.a.c_2 target, boolean clicked) {
                            switch (target.a()){
                                case 0:
                                    viewModel.preferences.put("has-help-shown-player-favorite", true);
                                    break;
                                case 1:
                                    viewModel.preferences.put("has-help-shown-player-download", true);
                                    break;
                                case 2:
                                    viewModel.preferences.put("has-help-shown-player-share", true);
                                    break;
                            }
                        }

                        @Override
                        public void a() {
                        }
                    });
            tapThisView.a();
        }
        catch(Exception ex){
            Crashlytics.logException(ex);
            e.a.a_2.a(ex);
        }
    }

    final void showRecordingsHelp(){
        List<com.a.a.c_2> targets = new ArrayList<>();
        try {
            if (viewModel.preferences.get("has-help-shown-recordings") == null) {
                // findViewById returns the first view with this id in the hierarchy, so the tip
                // points at whichever list row is found first.
                targets.add(com.a.a.c_2.a(findViewById(R.id.title),
                        "Lecture", "Tap here to play the lecture.")
                        .a(0).a(true).b(true));
            }
            // The resources tip is added only when a view with the note id exists, because
            // findViewById returns null when none is present.
            if (viewModel.preferences.get("has-help-shown-recordings-resources") == null
                    && findViewById(R.id.note)!=null) {
                targets.add(com.a.a.c_2.a(findViewById(R.id.note),
                        "Lecture Resources", "Tap here to list lecture resources.")
                        .a(1).b(true));
            }

            com.a.a.d_2 tapThisView = new com.a.a.d_2(this)
                    .a(targets)
                    .a(true)
                    .a(new com.a.a.d_2.a_2() {
                        @Override
                        public void a(com.a.a.c_2 target) {
                        }

                        @Override
                        public void a(com.a.a.c_2 target, boolean clicked) {
                            switch (target.a()){
                                case 0:
                                    viewModel.preferences.put("has-help-shown-recordings", true);
                                    break;
                                case 1:
                                    viewModel.preferences.put("has-help-shown-recordings-resources", true);
                                    break;
                            }
                        }

                        @Override
                        public void a() {
                        }
                    });
            tapThisView.a();
        }
        catch(Exception ex){
            Crashlytics.logException(ex);
            e.a.a_2.a(ex);
        }
    }

    final void updatePlayerControls(){
        MediaEntry recording = viewModel.getCurrentRecording();
        btnFavorite.setVisibility(viewModel.getCurrentRecording() != null ? View.VISIBLE : View.GONE);
        btnShare.setVisibility(viewModel.getCurrentRecording() != null ? View.VISIBLE : View.GONE);
        btnDownload.setVisibility(viewModel.getCurrentRecording() != null ? View.VISIBLE : View.GONE);
        // The download button is first reset to enabled and not activated, so a null recording
        // leaves it in that state while hidden.
        btnDownload.setActivated(false);
        btnDownload.setEnabled(true);
        if(recording != null){
            // Example: with track info stored for the recording's hashKey, a current track present
            // and a local file set, the button is activated and disabled. If either the current
            // track or the file is null, the button stays enabled.
            btnDownload.setActivated(viewModel.getTrackInfo(recording.hashKey()) != null);
            btnDownload.setEnabled(viewModel.getCurrentTrack()==null || recording.file == null);
        }
        btnFavorite.setSelected(viewModel.getFavorite().a() != null);
    }
    //endregion

    @OnClick(R.id.btnDownload)
    void btnDownloadClick(View view) {
        // Each check returns early: no storage permission shows the denied toast, and an activated
        // button means a download is pending, so only the in-progress toast is shown.
        if(!AppUtils.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)){
            Toast.makeText(this, STORAGE_DENIED_MESSAGE, Toast.LENGTH_LONG).show();
            return;
        }
        if(view.isActivated()){
            Toast.makeText(this, DOWNLOAD_IN_PROGRESS, Toast.LENGTH_SHORT).show();
            return;
        }

        MediaEntry entry = viewModel.getCurrentRecording();
        if(entry == null) return;
        viewModel.downloadRecording(entry, APP_NAME);
    }

    @OnClick(R.id.btnFavorite)
    void btnFavoriteClick(View view) {
        MediaEntry entry = viewModel.getCurrentRecording();
        if(entry == null) return;
        showNoteDialog(entry);
    }

    @OnClick(R.id.btnShare)
    void btnShareClick(View view) {
        MediaEntry entry = viewModel.getCurrentRecording();
        if(entry == null) return;
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        // The title goes through Html.fromHtml so any markup is stripped before it goes into the
        // share text.
        sendIntent.putExtra(Intent.EXTRA_TEXT,
                getString(R.string.share_message,
                Html.fromHtml(entry.title).toString(),
                entry.url));
        sendIntent.setType("text/plain");
        startActivity(Intent.createChooser(sendIntent,
                getResources().getText(R.string.title_send_to)));

        //region Analytics
        Answers.getInstance().logCustom(new CustomEvent("Share"));
        //endregion
    }

    @Override
    public void preparePlayback() {
        try {
            // Exceptions from playRecording are caught and logged, for example when adapter is
            // still null before the first playlist has loaded. The PendingIntent reopens this
            // activity.
            viewModel.playRecording(adapter.getSelectedItem().a(),
                    playerControls,
                    PendingIntent.getActivity(this, 0,
                            new Intent(this, RecordingsActivity.class), 0));
        }
        catch(Exception ex){
            e.a.a_2.a(ex);
        }
    }

    //region Activity Methods
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        a.a.a_2.a(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recordings);
        // Binding must come before any bound view or string is used, including setSupportActionBar
        // with myToolbar.
        ButterKnife.bind(this);
        setSupportActionBar(myToolbar);

        if(getSupportActionBar() != null)
            getSupportActionBar().a(true);

        //Get the item id and title from the bundle extras and set some fields
        Bundle b = getIntent().getExtras();
        // Both keys are required. The history flag is read only when they are present and defaults
        // to false.
        if (b != null && b.containsKey("item_id") && b.containsKey("title")) {
            itemId = b.getInt("item_id");
            title = b.getString("title");
            setTitle(title);
            history = b.getBoolean("history", false);
        }

        layoutSeekbar.setVisibility(View.VISIBLE);

        rvRecordings.setLayoutManager(new LinearLayoutManager(this));
        rvRecordings.a(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        //Bind the view to the LiveData
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(RecordingsViewModel.class);
        // The spinner is started through post, so it runs after the layout pass rather than inside
        // onCreate.
        refreshRecordings.post(() -> refreshRecordings.setRefreshing(true));

        viewModel.getPlaylistDetail().a(this, this::onPlaylistLoaded);
        viewModel.getPlaylistResponse().a(this, this::onComboLoaded);

        // The swipe gesture is disabled, so the refresh layout works only as a loading indicator.
        refreshRecordings.setEnabled(false);
        viewModel.getPlaybackState().a(this, this::onPlayerStateChanged);
        playerControls.setPlaybackPreparer(this);
        viewModel.getTrackResult().a(this, this::onTrackResult);
        
        viewModel.getFavorite().a(this, this::onFavoriteChanged);
        viewModel.getErrorMessage().a(this, this::onErrorMessage);

        // setPlaylist is called after every observer is registered, so the first results reach the
        // handlers.
        viewModel.setPlaylist(itemId, history);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.recordings_toolbar_icons, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The chapter popup opens only when the combo response and its items are both non-null.
        if (id == R.id.option_toc){
            //region Analytics
            Answers.getInstance().logCustom(new CustomEvent("Select Chapter"));
            //endregion
            ComboResponse comboResponse = viewModel.getPlaylistResponse().a();
            if(comboResponse!= null && comboResponse.items != null)
                showChapterMenu(comboResponse, item);
        }
        else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        ComboResponse comboResponse = viewModel.getPlaylistResponse().a();
        // The chapter icon stays hidden until a combo response with showCombo arrives.
        // onComboLoaded invalidates the menu, so this runs again each time one is loaded.
        menu.findItem(R.id.option_toc).setVisible(comboResponse != null && comboResponse.showCombo);
        return true;
    }
    //endregion

}
