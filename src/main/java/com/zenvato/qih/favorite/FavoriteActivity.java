/*
 * Shows the stored favorites in a list with a shared player bar, share and download buttons, and
 * note editing. onCreate must run first: it assigns viewModel from viewModelFactory and passes
 * observer objects to the favorites, player state, download status and error message sources, and
 * most helpers here dereference viewModel. The static helpers take the activity as their first
 * argument and update its views and adapter. adapter stays null until the first non-empty list
 * arrives and is replaced on each later one, which is why helpers test it for null. The view
 * model's current item decides what the share and download buttons show and do.
 */
package com.zenvato.qih.favorite;

import android.Manifest;
import android.app.DownloadManager;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.ai;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenvato.qih.R;
import com.zenvato.qih.common.AppUtils;
import com.zenvato.qih.common.data.KeyValueStore;
import com.zenvato.qih.common.viewmodel.DownloadRecord;
import com.zenvato.qih.common.viewmodel.MediaEntry;
import com.zenvato.qih.common.viewmodel.player.PlayerState;
import com.zenvato.qih.database.Favorite;
import com.google.android.exoplayer2.ui.PlayerControlView;

import java.util.ArrayList;
import java.util.List;

public class FavoriteActivity extends android.support.v7.app.e_2 implements com.google.android.exoplayer2.x {

    @BindView(R.id.empty_favorite)
    TextView emptyFavorite;
    @BindView(R.id.rv_favorite)
    RecyclerView rvFavorite;
    @BindView(R.id.playerControls)
    PlayerControlView playerControls;
    @BindView(R.id.layout_seekbar)
    RelativeLayout layoutSeekbar;
    @BindView(R.id.btnShare)
    ImageButton btnShare;
    @BindView(R.id.btnDownload)
    ImageButton btnDownload;
    @BindView(R.id.my_toolbar)
    Toolbar myToolbar;

    @BindString(R.string.PLAY_ACTION)
    String PLAY_ACTION;
    @BindString(R.string.PAUSE_ACTION)
    String PAUSE_ACTION;
    @BindString(R.string.STOP_ACTION)
    String STOP_ACTION;
    @BindString(R.string.NOTIFICATION_TRACK)
    String NOTIFICATION_TRACK;
    @BindString(R.string.NOTIFICATION_TYPE)
    String NOTIFICATION_TYPE;
    @BindString(R.string.title_note_dialog)
    String TITLE_NOTE_DIALOG;
    @BindString(R.string.permission_not_enabled)
    String STORAGE_DENIED_MESSAGE;
    @BindString(R.string.app_name)
    String APP_NAME;
    @BindString(R.string.download_in_progress_message)
    String DOWNLOAD_IN_PROGRESS;

    /**
     * Only read, in onCreate when viewModel is built, so it has to be assigned before onCreate
     * runs; this class never writes it.
     */
    android.arch.lifecycle.ViewModelProvider.Factory viewModelFactory;

    /**
     * Set in onCreate; showPlayerState, showDownloadStatus, updateDownloadButtons, the click
     * handlers and the menu callbacks use it without a null check, so they depend on onCreate
     * having run.
     */
    FavoriteViewModel viewModel;

    /**
     * Null until showFavorites gets a non-empty list, then replaced with a new adapter on each
     * later non-empty list; an empty list leaves the last adapter in place.
     */
    FavoriteAdapter adapter;

    /**
     * which is ignored; every call cancels the given dialog.
     */
    static void cancelDialog(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    /**
     * Inflates layout_note_dialog, fills in the title and any saved note, and hands the view, the
     * note title, and Save and Cancel listeners to the dialog builder. The Save listener receives
     * this activity, the favorite and the text field, which are the same three values saveNote
     * takes first.
     */
    private void showNoteDialog(Favorite favorite) {
        android.support.v7.app.d_2.a_2 dialog = new android.support.v7.app.d_2.a_2(this);
        View noteView = getLayoutInflater().inflate(R.layout.layout_note_dialog, null);

        TextView lblTitle = noteView.findViewById(R.id.lblTitle);
        lblTitle.setText(favorite.getTitle());

        EditText txtNote = noteView.findViewById(R.id.txtNote);

        // getNote must not be null here, since isEmpty is called on it; an empty note leaves the
        // field blank.
        if (!favorite.getNote().isEmpty())
            txtNote.setText(favorite.getNote());

        dialog.b(noteView)
                .a(TITLE_NOTE_DIALOG)
                .a(false)
                .a("Save", NoteDialogClickListener.create(this, favorite, txtNote))
                .b("Cancel", DismissDialogClickListener.instance())
                .b()
                .show();
    }

    /**
     * A null favorite is ignored. A single favorite goes into a one-element array because
     * deleteFavorites takes an array, the same call the clear-all menu item uses.
     */
    static void deleteFavorite(FavoriteActivity activity, Favorite favorite) {
        if (favorite == null) {
            return;
        }
        activity.viewModel.deleteFavorites(new Favorite[]{favorite});
    }

    static void saveNote(FavoriteActivity activity, Favorite favorite, EditText txtNote, DialogInterface dialog,
            int which) {
        // Mutates the passed favorite in place before handing it to updateFavorite; the text is
        // read from the field at save time, so all edits made in the dialog are kept.
        favorite.setNote(txtNote.getText().toString());
        activity.viewModel.updateFavorite(favorite);
        com.crashlytics.android.a.b_2.c().a(new com.crashlytics.android.a.n("Updated Favorite"));
    }

    static void showPlayerState(FavoriteActivity activity, PlayerState state) {
        // A null state returns before the log call at the end, so only non-null states are logged.
        if (state == null) {
            return;
        }
        switch (state) {
            // IDLE and RELEASE share one branch: both clear the playing flag and pause the
            // player.
            case IDLE:
            case RELEASE:
                if (activity.adapter != null) {
                    activity.adapter.setPlaying(false);
                }
                activity.viewModel.pausePlayer();
                break;
            // BUFFERING calls resumePlayer and adds a long toast without touching the adapter's
            // playing flag.
            case BUFFERING:
                activity.viewModel.resumePlayer();
                Toast.makeText(activity, "Buffering...", Toast.LENGTH_LONG).show();
                break;
            // READY resumes but marks the adapter as not playing, then refreshes the share and
            // download buttons; this branch is the only caller of updateDownloadButtons in this
            // class.
            case READY:
                activity.viewModel.resumePlayer();
                if (activity.adapter != null) {
                    activity.adapter.setPlaying(false);
                }
                activity.updateDownloadButtons();
                break;
            // STARTED is the only state that sets the playing flag to true. It then reports the
            // current item's HTML-stripped title, source name and id, so getCurrentItem must be
            // non-null once playback has started.
            case STARTED:
                activity.viewModel.resumePlayer();
                if (activity.adapter != null) {
                    activity.adapter.setPlaying(true);
                }
                com.crashlytics.android.a.b_2.c()
                        .a(new com.crashlytics.android.a.m()
                                .b(AppUtils.stripHtml(activity.viewModel.getCurrentItem().title))
                                .c(activity.viewModel.getCurrentItem().source.name())
                                .a("" + activity.viewModel.getCurrentItem().id));
                break;
            // ENDED behaves like IDLE and RELEASE: the playing flag is cleared and the player
            // paused.
            case ENDED:
                if (activity.adapter != null) {
                    activity.adapter.setPlaying(false);
                }
                activity.viewModel.pausePlayer();
                break;
            default:
                break;
        }
        // Reached for every non-null state, including those the switch sends to default.
        e.a.a_2.b("player event: %s", state.name());
    }

    /**
     * Only a status whose rowId matches the current item's id changes the download button, but the
     * toast shows for any non-null status while an item is current.
     */
    static void showDownloadStatus(FavoriteActivity activity, DownloadRecord status) {
        MediaEntry current = activity.viewModel.getCurrentItem();
        if (status == null) {
            return;
        }
        if (current == null) {
            return;
        }
        if (status.rowId == current.id) {
            // Pending or paused keeps the button enabled but activated, so a click gets the
            // in-progress toast from btnDownloadClick; successful disables it; running or failed
            // leave it unchanged. Example: rowId 7, current id 7, STATUS_PAUSED gives enabled and
            // activated.
            if (status.status == DownloadManager.STATUS_PENDING || status.status == DownloadManager.STATUS_PAUSED) {
                activity.btnDownload.setEnabled(true);
                activity.btnDownload.setActivated(true);
            } else if (status.status == DownloadManager.STATUS_SUCCESSFUL) {
                activity.btnDownload.setActivated(false);
                activity.btnDownload.setEnabled(false);
            }
        }
        // reasonText must be non-null; when it is empty, the state text is shown instead.
        Toast.makeText(activity, status.reasonText.isEmpty() ? status.state : status.reasonText, Toast.LENGTH_LONG).show();
    }

    /**
     * l() takes the entry to play from the adapter's play events, not from the mediaEntry
     * argument.
     */
    static void playSelected(FavoriteActivity activity, MediaEntry mediaEntry) {
        // Pauses the player first, then starts playback again through l().
        activity.viewModel.pausePlayer();
        activity.l();
    }

    static void showErrorMessage(FavoriteActivity activity, String message) {
        // Null or empty messages are dropped; the toast uses the application context rather than
        // the activity.
        if (message == null || message.isEmpty()) {
            return;
        }
        Toast.makeText(activity.getApplication().getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }

    static void showFavorites(FavoriteActivity activity, List<Favorite> favorites) {
        // Invalidating first makes onPrepareOptionsMenu run again, so delete-all visibility
        // follows every list change, empty lists included.
        activity.invalidateOptionsMenu();
        if (favorites != null && favorites.size() != 0) {
            activity.rvFavorite.setVisibility(View.VISIBLE);
            activity.emptyFavorite.setVisibility(View.GONE);
            // Each non-empty list gets a fresh adapter, and the play, trash and note events are
            // subscribed again.
            activity.adapter = new FavoriteAdapter(favorites);
            activity.rvFavorite.setAdapter(activity.adapter);
            // Posted, so RefreshRunnable runs from the view's queue after this method returns,
            // when the new adapter is already set.
            activity.rvFavorite.post(RefreshRunnable.create(activity));
            activity.adapter.getPlayEvents().a(activity, PlayEventObserver.create(activity));
            activity.adapter.getTrashEvents().a(activity, TrashEventObserver.create(activity));
            activity.adapter.getNoteEvents().a(activity, NoteEventObserver.create(activity));
            return;
        }
        // Null or empty lists only swap visibility; the previous adapter stays set on the now
        // hidden list.
        activity.emptyFavorite.setVisibility(View.VISIBLE);
        activity.rvFavorite.setVisibility(View.GONE);
    }

    /**
     * Null is ignored; otherwise the note dialog opens for this favorite.
     */
    static void editNote(FavoriteActivity activity, Favorite favorite) {
        if (favorite == null) {
            return;
        }
        activity.showNoteDialog(favorite);
    }

    /**
     * Collects only the tips whose settings key has no stored value and gives them the numbers 0
     * to 3 that the callback below maps back to those keys. If none remain, an empty list is still
     * handed to the sequence. Any Exception while building or starting it is caught and reported,
     * so the screen carries on without tips.
     */
    final void showHelpTips() {
        try {
            List<com.a.a.c_2> tips = new ArrayList<>();

            if (viewModel.settings.get("has-help-shown-favorite-clear") == null) {
                com.a.a.c_2 toolbarClearAll = com.a.a.c_2.a(myToolbar, R.id.option_delete_all, "Clear Favorites",
                        "Tap here to delete all favorites.");
                toolbarClearAll.a(0);
                tips.add(toolbarClearAll.b(true));
            }

            if (viewModel.settings.get("has-help-shown-favorite") == null) {
                com.a.a.c_2 favorite = com.a.a.c_2.a((View) findViewById(R.id.title),
                        "Play Lecture", "Tap here to play lecture.");
                favorite.a(1);
                favorite.a(true);
                tips.add(favorite.b(true));
            }

            if (viewModel.settings.get("has-help-shown-favorite-delete") == null) {
                com.a.a.c_2 favoritedDelete = com.a.a.c_2.a((View) findViewById(R.id.title),
                        "Delete Favorite", "Swipe lecture title to left and then tap 'trash icon' to delete from favorites.");
                favoritedDelete.a(2);
                tips.add(favoritedDelete.b(true));
            }

            if (viewModel.settings.get("has-help-shown-favorite-note") == null) {
                com.a.a.c_2 favoritedNote = com.a.a.c_2.a((View) findViewById(R.id.note),
                        "Notes", "Tap here to modify your personal notes.");
                favoritedNote.a(3);
                tips.add(favoritedNote.b(true));
            }

            com.a.a.d_2 sequence = new com.a.a.d_2(this);
            sequence.a(tips).a(true).a(new com.a.a.d_2.a_2() {
                @Override
                public void a(com.a.a.c_2 tapTarget) {
                }

                @Override
                public void a(com.a.a.c_2 tapTarget, boolean fromUser) {
                    KeyValueStore store;
                    String key;

                    // Remember which help tip has been shown
                    switch (tapTarget.a()) {
                        case 0:
                            store = viewModel.settings;
                            key = "has-help-shown-favorite-clear";
                            break;

                        case 1:
                            store = viewModel.settings;
                            key = "has-help-shown-favorite";
                            break;

                        case 2:
                            store = viewModel.settings;
                            key = "has-help-shown-favorite-delete";
                            break;

                        case 3:
                            store = viewModel.settings;
                            key = "has-help-shown-favorite-note";
                            break;

                        default:
                            return;
                    }

                    store.put(key, true);
                }

                @Override
                public void a() {
                }
            }).a();
        } catch (Exception exception) {
            com.crashlytics.android.a_2.a(exception);
            e.a.a_2.a(exception);
        }
    }

    /**
     * Starts from enabled and not activated. For a current item, the button is activated when
     * findRecord finds a record for its hashKey, and enabled unless there is a pending request and
     * the item already has a file. Example: pending request set and item.file set gives disabled;
     * pending request set and item.file null gives enabled. With no current item both buttons are
     * hidden.
     */
    final void updateDownloadButtons() {
        MediaEntry item = viewModel.getCurrentItem();

        btnShare.setVisibility(viewModel.getCurrentItem() != null ? View.VISIBLE : View.GONE);
        btnDownload.setVisibility(viewModel.getCurrentItem() != null ? View.VISIBLE : View.GONE);
        btnDownload.setActivated(false);
        btnDownload.setEnabled(true);

        if (item != null) {
            btnDownload.setActivated(viewModel.findRecord(item.hashKey()) != null);
            btnDownload.setEnabled(viewModel.getPendingRequest() == null || item.file == null);
        }
    }

    @OnClick(R.id.btnDownload)
    void btnDownloadClick(View view) {
        // Checks run in order: storage permission, then an activated button meaning a recorded or
        // pending download, then a current item; downloadTrack runs only when all pass.
        if (!AppUtils.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            Toast.makeText(this, STORAGE_DENIED_MESSAGE, Toast.LENGTH_LONG).show();
            return;
        }

        if (view.isActivated()) {
            Toast.makeText(this, DOWNLOAD_IN_PROGRESS, Toast.LENGTH_SHORT).show();
            return;
        }

        MediaEntry mediaEntry = viewModel.getCurrentItem();

        if (mediaEntry == null) return;

        viewModel.downloadTrack(mediaEntry, APP_NAME);
    }

    @OnClick(R.id.btnShare)
    void btnShareClick(View view) {
        MediaEntry mediaEntry = viewModel.getCurrentItem();
        if (mediaEntry == null) return;

        Intent intent;
        intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        // The title is HTML, so it is converted to plain text before being formatted into
        // share_message with the item's URL.
        intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_message, Html.fromHtml(mediaEntry
                .title).toString(), mediaEntry.url));
        intent.setType("text/plain");
        startActivity(Intent.createChooser(intent, getResources().getText(R.string.title_send_to)));

        com.crashlytics.android.a.b_2.c().a(new com.crashlytics.android.a.n("Share"));
    }

    @Override
    public void l() {
        try {
            // Before the first non-empty list, adapter is null; the resulting exception is caught
            // and passed to e.a.a_2.a, so nothing plays.
            MediaEntry mediaEntry = (MediaEntry) adapter.getPlayEvents().a();

            Intent intent = new Intent(this, FavoriteActivity.class);
            // Reopens this activity when used, with request code 0 and no flags.
            PendingIntent contentIntent = PendingIntent.getActivity(this, 0, intent, 0);

            viewModel.startPlayback(mediaEntry, playerControls, contentIntent);
        } catch (Exception exception) {
            e.a.a_2.a(exception);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and before viewModelFactory is read below.
        a.a.a_2.a(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite);

        // Must come before any use of the bound views below; FavoriteActivity_ViewBinding shows
        // which fields the bindings assign.
        ButterKnife.a(this);
        a(myToolbar);
        if (h() != null) {
            h().a(true);
        }

        layoutSeekbar.setVisibility(View.VISIBLE);
        rvFavorite.setLayoutManager(new LinearLayoutManager(this));
        rvFavorite.a(new ai(this, ai.VERTICAL));

        // viewModel has to exist before the observers are attached below, since the static helpers
        // read it.
        viewModel = android.arch.lifecycle.t.a(this, viewModelFactory).a(FavoriteViewModel.class);

        viewModel.getFavorites().a(this, FavoriteListObserver.create(this));
        viewModel.getPlayerState().a(this, PlayerStateObserver.create(this));

        playerControls.setPlaybackPreparer(this);

        // Stops any earlier playback before the download status and error observers are attached.
        viewModel.stopPlayer();

        viewModel.getDownloadStatus().a(this, DownloadStatusObserver.create(this));
        viewModel.getErrorMessage().a(this, CrashReportObserver.create(this));

        // Called last, after every observer is attached.
        viewModel.loadIfNeeded();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.favorite_toolbar_icons, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.option_delete_all:
                com.crashlytics.android.a.b_2
                        .c()
                        .a(new com.crashlytics.android.a.n("Clear favorites"));

                // The list may be null, and then nothing is deleted; otherwise all of it goes in
                // one call, so three favorites become a Favorite[3]. Either way the item counts as
                // handled.
                final List<Favorite> favorites = viewModel.getFavorites().a();
                if (favorites != null) {
                    viewModel.deleteFavorites(favorites.toArray(new Favorite[favorites.size()]));
                }

                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Delete-all is visible only for a non-null, non-empty list; favorite_toolbar_icons must
        // contain option_delete_all, since findItem's result is used without a null check.
        List<Favorite> favorites = viewModel.getFavorites().a();
        MenuItem deleteItem = menu.findItem(R.id.option_delete_all);
        deleteItem.setVisible(favorites != null && favorites.size() > 0);
        return true;
    }

}
