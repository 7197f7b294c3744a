/*
 * Shows the list of downloaded lectures, plays the one the user taps, and deletes single downloads
 * or all of them. onCreate wires three observers to DownloadViewModel. The downloads list rebuilds
 * a DownloadAdapter. The player state drives the row equalizer through setPlaying, pause and
 * resume calls, and the share button. Error messages become toasts. Each new adapter's
 * selected-track and delete-request holders are observed in turn, so a row tap flows to
 * SelectedTrackObserver, then to l(), then to DownloadViewModel.play. First-time help overlays are
 * shown after the list appears, and the view model's preferences record which ones were seen.
 */
package com.zenvato.qih.download;

import android.app.PendingIntent;
import android.arch.lifecycle.n;
import android.arch.lifecycle.s;
import android.arch.lifecycle.t;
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
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenvato.qih.R;
import com.zenvato.qih.common.data.KeyValueStore;
import com.zenvato.qih.common.viewmodel.MediaEntry;
import com.zenvato.qih.common.viewmodel.player.PlayerState;
import com.zenvato.qih.database.Download;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.x;

import java.util.ArrayList;
import java.util.List;

public class DownloadActivity extends android.support.v7.app.e_2 implements x {

    /**
     * Obtained in onCreate with viewModelFactory; its preferences field also records which help
     * overlays have been seen.
     */
    DownloadViewModel viewModel;

    //adapter
    DownloadAdapter adapter;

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

    @BindView(R.id.btnShare) ImageButton btnShare;
    @BindView(R.id.empty_download)
    TextView emptyDownload;
    @BindView(R.id.rv_download)
    RecyclerView rvDownload;
    @BindView(R.id.playerControls)
    PlayerControlView playerControls;

    android.arch.lifecycle.ViewModelProvider.Factory viewModelFactory;
    @BindView(R.id.layout_seekbar)
    RelativeLayout layoutSeekbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        a.a.a_2.a(this);
        super.onCreate(savedInstanceState);
        // The layout is set before any view it contains, such as layoutSeekbar and rvDownload, is
        // touched below.
        setContentView(R.layout.activity_download);
        ButterKnife.a(this);
        a(myToolbar);
        if (h() != null) {
            h().a(true);
        }
        layoutSeekbar.setVisibility(View.VISIBLE);
        rvDownload.setLayoutManager(new LinearLayoutManager(this));
        rvDownload.a(new ai(this, ai.VERTICAL));

        // viewModelFactory is passed as the factory from which the DownloadViewModel is obtained.
        viewModel = t.a(this, viewModelFactory).a(DownloadViewModel.class);

        // Runs on each delivery of the downloads list. A fresh DownloadAdapter is built every
        // time, so row selection resets whenever the list changes, because DownloadAdapter's
        // constructor sets selectedPosition back to NO_POSITION.
        viewModel.getDownloads().a(this, new n() {
            @Override
            public void a(Object o) {
                List<Download> downloads = (List<Download>) o;

                invalidateOptionsMenu(); // shows 'delete all' or hides it accordingly

                // Null and empty lists are treated alike: the empty-state text replaces the list
                // and no adapter is built, so the adapter field keeps its previous value or stays
                // null.
                if (downloads == null || downloads.size() == 0){
                    emptyDownload.setVisibility(View.VISIBLE);
                    rvDownload.setVisibility(View.GONE);
                    return;
                } else {
                    rvDownload.setVisibility(View.VISIBLE);
                    emptyDownload.setVisibility(View.GONE);
                }
                adapter = new DownloadAdapter(downloads);
                rvDownload.setAdapter(adapter);
                // Posted so that showHelpOverlays runs after this callback returns; two of its
                // overlays target the row view with id R.id.title, which it looks up with
                // findViewById.
                rvDownload.post(ShowHelpRunnable.create(DownloadActivity.this));

                // The selected-track and delete-request holders are static in DownloadAdapter and
                // replaced by each new adapter, so the observers are registered again on every
                // rebuild.
                adapter.getSelectedTrack().a(DownloadActivity.this, SelectedTrackObserver.create(DownloadActivity.this));
                adapter.getDeleteRequest().a(DownloadActivity.this, DeleteRequestObserver.create(DownloadActivity.this));
            }
        });
        // Maps each player state to the adapter's playing flag and to pause or resume calls on the
        // view model.
        viewModel.getPlayerState().a(this, new n() {
            @Override
            public void a(Object o) {
                PlayerState playerState = (PlayerState) o;
                if (playerState == null) {
                    return;
                }

                switch (playerState) {
                    // IDLE and RELEASE clear the playing flag when an adapter exists and always
                    // pause. stopPlayer in onCreate and onPlayError in the view model both publish
                    // RELEASE, which is handled here.
                    case IDLE:
                    case RELEASE:
                        if (adapter != null)
                        {
                            adapter.setPlaying(false);
                            viewModel.pausePlayer();
                        } else {
                            viewModel.pausePlayer();
                        }
                        break;
                    // Buffering only resumes and shows a toast; the playing flag keeps its current
                    // value.
                    case BUFFERING:
                        viewModel.resumePlayer();
                        Toast.makeText(DownloadActivity.this, "Buffering...", Toast.LENGTH_LONG).show();
                        break;
                    // READY sets the playing flag to false and refreshes the share button, which
                    // is shown only once the view model reports a current track.
                    case READY:
                        viewModel.resumePlayer();
                        if (adapter != null)
                            adapter.setPlaying(false);
                        updateShareButton();
                        break;
                    // STARTED is the only state that sets the playing flag to true. The analytics
                    // event is built from the title, source name and id of getCurrentTrack().
                    case STARTED:
                        viewModel.resumePlayer();
                        if (adapter != null)
                            adapter.setPlaying(true);
                        com.crashlytics.android.a.b_2.c().a(new com.crashlytics.android.a.m()
                                .b(com.zenvato.qih.common.AppUtils.formatTitle(viewModel.getCurrentTrack().title))
                                .c(viewModel.getCurrentTrack().source.name())
                                .a(viewModel.getCurrentTrack().id+""));
                        break;
                    // ENDED behaves the same as IDLE and RELEASE.
                    case ENDED:
                        if (adapter != null)
                        {
                            adapter.setPlaying(false);
                            viewModel.pausePlayer();
                        }
                        else
                            viewModel.pausePlayer();
                        break;
                    default:
                        break;
                }
                e.a.a_2.b("player event: %s", playerState.name());
            }
        });
        playerControls.setPlaybackPreparer(this);
        // Releases the player and publishes RELEASE before the list is loaded.
        viewModel.stopPlayer();
        viewModel.getErrorMessage().a(this, ToastMessageObserver.create(this));
        // Loads the downloads only when the view model does not yet hold a list.
        viewModel.ensureLoaded();
    }

    @OnClick(R.id.btnShare)
    void btnShareClick(View view) {
        // Does nothing when there is no current track. The shared text combines the track title,
        // with HTML markup stripped through Html.fromHtml, and the track's url. For a track
        // started from this screen, that url is the download's filename, set in
        // DownloadAdapter.createTrack.
        MediaEntry selectedAudio = viewModel.getCurrentTrack();
        if (selectedAudio == null)
            return;
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT,
                getString(R.string.share_message, Html.fromHtml(selectedAudio.title).toString(), selectedAudio.url));
        shareIntent.setType("text/plain");
        startActivity(Intent.createChooser(shareIntent, getResources().getText(R.string.title_send_to)));
        com.crashlytics.android.a.b_2.c().a(new com.crashlytics.android.a.n("Share"));
    }

    /**
     * Called on READY; the share button is visible only while the view model reports a current
     * track.
     */
    final void updateShareButton() {
        if (viewModel.getCurrentTrack() != null)
            btnShare.setVisibility(View.VISIBLE);
        else
            btnShare.setVisibility(View.GONE);
    }

    @Override
    public void l() {
        // Builds a PendingIntent that reopens this activity and passes it to the view model's play
        // call together with the value that the adapter's getSelectedTrack().a() returns. Any
        // exception, including a null adapter before the list first loads, is logged and dropped.
        try {
            Intent activityIntent = new Intent(this, DownloadActivity.class);
            PendingIntent contentIntent = PendingIntent.getActivity(this, 0, activityIntent, 0);
            viewModel.play(adapter.getSelectedTrack().a(), playerControls, contentIntent);
        } catch (Exception ex) {
            e.a.a_2.a(ex);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.download_toolbar_icons, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Delete all passes the whole current list as one varargs array: every file is removed and
        // the rows go in one deleteAll call. A null list deletes nothing.
        if (id == R.id.option_delete_all) {
            com.crashlytics.android.a.b_2.c().a(new com.crashlytics.android.a.n("Clear downloads"));

            List<Download> downloads = viewModel.getDownloads().a();
            if (downloads != null)
                viewModel.delete(downloads.toArray(new Download[downloads.size()]));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        List<Download> downloads = viewModel.getDownloads().a();

        MenuItem deleteAllItem = menu.findItem(R.id.option_delete_all);
        // The delete-all item is visible only for a non-null, non-empty list.
        deleteAllItem.setVisible(downloads != null && downloads.size() > 0);
        return true;
    }

    /**
     * Adds an overlay target only for each tip whose preference key reads null, then passes the
     * list to com.a.a.d_2. An exception anywhere is reported and logged instead of propagating.
     */
    final void showHelpOverlays() {
        List<com.a.a.c_2> targets = new ArrayList<>();

        try {
            if (viewModel.preferences.get("has-help-shown-download-clear") == null) {
                // The numbers 0, 1 and 2 passed when building each target are the ones the switch
                // in the callback below maps back to preference keys, so a new tip needs a
                // matching case there.
                targets.add(com.a.a.c_2.a(myToolbar, R.id.option_delete_all, "Clear Downloads", "Tap here to delete all downloaded lectures.").a(0).b(true));
            }

            if (viewModel.preferences.get("has-help-shown-download") == null) {
                targets.add(com.a.a.c_2.a((View) findViewById(R.id.title), "Play Lecture", "Tap here to play lecture from local storage.").a(1).a(true).b(true));
            }

            if (viewModel.preferences.get("has-help-shown-download-delete") == null) {
                targets.add(com.a.a.c_2.a((View) findViewById(R.id.title), "Delete Download", "Swipe lecture title to left and then tap 'trash icon' to delete the downloaded lecture.").a(2).b(true));
            }

            com.a.a.d_2 showcaseView = new com.a.a.d_2(DownloadActivity.this);
            showcaseView.a(targets).a(true).a(new com.a.a.d_2.a_2() {
                @Override
                public void a() {

                }

                @Override
                public void a(com.a.a.c_2 target, boolean fromUser) {
                    // Update corresponding preferences.
                    KeyValueStore prefs;
                    String pref_key;
                    // Stores true under the key whose number matches target.a(), which marks that
                    // tip as shown for the null checks above. Any other number returns without
                    // writing.
                    switch (target.a()) {
                        case 0:
                            prefs = viewModel.preferences;
                            pref_key = "has-help-shown-download-clear";
                            break;
                        case 1:
                            prefs = viewModel.preferences;
                            pref_key = "has-help-shown-download";
                            break;
                        case 2:
                            prefs = viewModel.preferences;
                            pref_key = "has-help-shown-download-delete";
                            break;
                        default:
                            return;
                    }

                    // Update preference.
                    prefs.put(pref_key, true);
                }

                @Override
                public void a(com.a.a.c_2 target) {

                }
            }).a();

        } catch (Exception ex) {
            com.crashlytics.android.a_2.a(ex);
            e.a.a_2.a(ex);
        }
    }

    /**
     * Posted to rvDownload on every list rebuild, so showHelpOverlays runs after each rebuild;
     * tips already recorded in preferences are filtered out there.
     */
    static class ShowHelpRunnable implements Runnable {
        final DownloadActivity activity;

        ShowHelpRunnable(DownloadActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            activity.showHelpOverlays();
        }

        static ShowHelpRunnable create(DownloadActivity activity){
            return new ShowHelpRunnable(activity);
        }
    }

    static class ToastMessageObserver implements n {
        final DownloadActivity activity;

        ToastMessageObserver(DownloadActivity activity) {
            this.activity = activity;
        }

        @Override
        public void a(Object o) {
            // Ignores null and empty messages, which onPlayError can produce from a throwable that
            // has no localized message. Toasts use the application context.
            String message = (String) o;
            if (message == null || message.isEmpty())
                return;
            Toast.makeText(activity.getApplication().getApplicationContext(), message, Toast.LENGTH_SHORT).show();
        }

        static ToastMessageObserver create(DownloadActivity activity) {
            return new ToastMessageObserver(activity);
        }
    }

    static class DeleteRequestObserver implements n {
        final DownloadActivity activity;

        DeleteRequestObserver(DownloadActivity activity) {
            this.activity = activity;
        }

        @Override
        public void a(Object o) {
            // Null requests are skipped; otherwise the single download's file and database row are
            // deleted through the view model.
            Download deleteRequest = (Download) o;
            if (deleteRequest == null)
                return;
            activity.viewModel.delete(deleteRequest);
        }

        static DeleteRequestObserver create(DownloadActivity activity) {
            return new DeleteRequestObserver(activity);
        }
    }

    static class SelectedTrackObserver implements n {
        final DownloadActivity activity;

        SelectedTrackObserver(DownloadActivity activity) {
            this.activity = activity;
        }

        @Override
        public void a(Object o) {
            // The delivered value is not read: the player is paused, then l() fetches the
            // selection from the adapter and starts playing it.
            activity.viewModel.pausePlayer();
            activity.l();
        }

        static SelectedTrackObserver create(DownloadActivity activity) {
            return new SelectedTrackObserver(activity);
        }
    }
}
