/*
 * Drives the app's main screen by following the view model's load state. It shows a touch-blocking
 * progress overlay while data syncs or initialises. On success it parses the stored config JSON
 * with Moshi into a drawer menu tree and a grid of shortcut icons. Drawer taps walk that tree one
 * level at a time, and leaf entries and icons open recordings, a picker dialog or a URL. The
 * parsed tree is kept in menuResponse for later lookups, and the last error or update dialog is
 * kept in dialog so onDestroy can close it. Toolbar options start other screens, force a sync or
 * reopen the last history entry.
 */
package com.zenvato.qih.main;

import android.Manifest;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvato.qih.R;
import com.zenvato.qih.common.AppUtils;
import com.zenvato.qih.common.viewmodel.ComboItem;
import com.zenvato.qih.common.viewmodel.Resource;
import com.zenvato.qih.common.viewmodel.apiservice.tree.ItemsResponse;
import com.zenvato.qih.common.viewmodel.apiservice.tree.TreeItem;
import com.zenvato.qih.common.viewmodel.apiservice.group.Subgroup;
import com.zenvato.qih.common.viewmodel.apiservice.group.SubgroupResponse;
import com.zenvato.qih.database.AppConfig;
import com.zenvato.qih.download.DownloadActivity;
import com.zenvato.qih.favorite.FavoriteActivity;
import com.zenvato.qih.recordings.RecordingsActivity;
import com.zenvato.qih.view.AboutActivity;
import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.guide.target.GuideSequence;
import com.guide.target.GuideTarget;
import com.squareup.moshi.Moshi;

import injection.activity.Injector;
import logging.util.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Request code sent with the storage permission request and matched again in
     * onRequestPermissionsResult.
     */
    private static final int PERMISSION_WRITE_EXTERNAL_STORAGE = 265;
    public static android.content.SharedPreferences gimlPreferences;

    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.nav_view)
    NavigationView navigationView;
    @BindView(R.id.layout_progress)
    LinearLayout progressView;
    @BindView(R.id.progress_title)
    TextView progressTitle;
    @BindView(R.id.rv_shortcuticons)
    RecyclerView rvShortcutIcons;
    @BindView(R.id.my_toolbar)
    Toolbar myToolbar;

    @BindString(R.string.app_name)
    String APP_NAME;
    @BindString(R.string.title_error)
    String TITLE_ERROR;
    @BindString(R.string.title_update)
    String TITLE_UPDATE;
    @BindString(R.string.update_app)
    String UPDATE_APP;
    @BindString(R.string.title_subgroup_dialog)
    String TITLE_SUBGROUP_DIALOG;
    @BindString(R.string.permission_storage_message)
    String PERMISSION_STORAGE_MESSAGE;

    /**
     * Handed to ViewModelProviders.of in onCreate to build MainViewModel.
     */
    ViewModelProvider.Factory viewModelFactory;
    MainViewModel viewModel;
    private ActionBarDrawerToggle drawerToggle;
    /**
     * Full parsed menu tree. The drawer shows only one level at a time, so navigation searches
     * this tree rather than the visible menu.
     */
    private ItemsResponse menuResponse;
    /**
     * Holds the most recent error or update dialog, replacing any earlier reference, so onDestroy
     * can dismiss it if it is still showing.
     */
    private AlertDialog dialog;

    /**
     * Depth-first search that checks each item before its children and returns the first id match,
     * or null if there is none or the list is empty. Example: for [A(1, children [B(2)]), C(3)]
     * and id 2, A fails, the search recurses into A's children, finds B, breaks and returns B
     * without visiting C.
     */
    private TreeItem findMenuItem(List<TreeItem> items, long menuId) throws Exception {
        TreeItem menu = null;
        for (TreeItem item : items) {
            if (item.id == menuId) {
                return item;
            }
            if (item.children == null)
                continue;
            menu = findMenuItem(item.children, menuId);
            if (menu != null)
                break;
        }
        return menu;
    }

    /**
     * Runs on SUCCESS. It hides the overlay, restores the icon grid hidden by a sync, then parses
     * both JSON blobs. Any exception during parsing or setup goes to Crashlytics and then to
     * handleError.
     */
    private void loadContent(AppConfig appConfig) {
        setProgress("", false);
        rvShortcutIcons.setVisibility(View.VISIBLE);

        try {
            // A stored version above 20 only shows the update prompt; the content is still loaded
            // below it.
            if (appConfig.getVersion() > 20) {
                showUpdateDialog();
            }

            Moshi moshi = new Moshi.Builder()
                    .build();

            // A null parse result leaves the drawer as it was. Either way the result is stored for
            // onNavigationItemSelected.
            menuResponse = moshi.adapter(ItemsResponse.class).fromJson(appConfig.getMenu());
            if (menuResponse != null) {
                buildMenu(menuResponse);
            }

            SubgroupResponse subgroupResponse =
                    moshi.adapter(SubgroupResponse.class).fromJson(appConfig.getShortcutIcons());
            if (subgroupResponse != null) {
                ShortcutIconsAdapter shortcutIconsAdapter =
                        new ShortcutIconsAdapter(getApplicationContext(), subgroupResponse.items);
                rvShortcutIcons.setAdapter(shortcutIconsAdapter);

                // Posting defers the help tips until after the grid's pending layout, so the views
                // they look up by id are more likely to be in place.
                rvShortcutIcons.post(this::showHelpTips);
                // The observer is bound to this activity's lifecycle, and null icon clicks are
                // ignored.
                shortcutIconsAdapter.getIconClicks().observe(this, icon -> {
                    if (icon == null) {
                        return;
                    }
                    // group-id links list their subgroups, giml-id and subgroup-id links open the
                    // recordings
                    Matcher matcher = Pattern.compile(".*?(giml-id|group-id|subgroup-id)=(\\d+)").matcher(icon.url);
                    // The lazy prefix picks the first key in the URL. Example: "x?subgroup-id=42"
                    // gives group(1) "subgroup-id" and group(2) "42", which opens recordings for
                    // subgroup 42. With no key, a non-blank url is opened; otherwise the
                    // ";"-separated links, each "label::url", are offered in a TYPE_URL dialog.
                    if (matcher.find()) {
                        switch (matcher.group(1)) {
                            case "group-id":
                                showSubgroupDialog(icon.subgroups, "TYPE_PLAYLIST");
                                break;
                            case "giml-id":
                            case "subgroup-id":
                                Logger.info("subgroup: " + icon.title);
                                // Only the part of the title before the first "::" is used as the
                                // recordings heading.
                                openRecordings(icon.title.split("::")[0], Integer.parseInt(matcher.group(2)), false);
                                break;
                        }
                    } else if (!icon.url.trim().isEmpty()) {
                        AppUtils.openUrl(this, icon.url);
                    } else if (!icon.links.trim().isEmpty()) {
                        showSubgroupDialog(icon.links.trim().split(";"), "TYPE_URL");
                    }
                });
            }
        } catch (Exception e) {
            Crashlytics.logException(e);
            handleError(e);
        }

    }

    /**
     * Adds only the top level of the tree to group 1. Entries that have children get an action
     * view as a marker, and their children are added later, on selection.
     */
    private void buildMenu(ItemsResponse menuResponse) {
        Menu menu = navigationView.getMenu();
        menu.clear();
        for (TreeItem item : menuResponse.items) {
            MenuItem menuItem = menu.add(1, item.id.intValue(), Menu.NONE, item.title);
            if (item.children != null && item.children.size() > 0) {
                menuItem.setActionView(R.layout.drawer_menu_action_view);
            }
        }
        // Makes group 1 exclusive-checkable. onNavigationItemSelected uses isChecked to tell the
        // header entry, which is added checked, from the entries beneath it.
        menu.setGroupCheckable(1, true, true);
    }

    /**
     * LOADING and any unlisted status do nothing. SUCCESS and ERROR hand off and return. Only SYNC
     * and INITIALISING fall through to show the overlay with a label.
     */
    private void handleState(Resource state) {
        String progressState = "";
        Logger.debug(state.status.name());
        switch (state.status) {
            case LOADING:
                return;
            case SUCCESS:
                loadContent((AppConfig) state.data);
                return;
            case ERROR:
                handleError(state.error);
                return;
            case SYNC:
                progressState = "Downloading data";
                break;
            case INITIALISING:
                progressState = "Initializing";
                break;
            default:
                return;
        }

        setProgress(progressState, true);
    }

    /**
     * items must be a List<Subgroup> for TYPE_PLAYLIST or a String[] for TYPE_URL. A mismatched
     * cast is caught and logged and no dialog appears, as is also the case for an unknown type,
     * which leaves itemsArray null.
     */
    private void showSubgroupDialog(Object items, String type) {

        String[] itemsArray = null;
        try {
            switch (type) {
                case "TYPE_PLAYLIST":
                    List<String> titles = new ArrayList<>();
                    for (Subgroup row : (List<Subgroup>) items) {
                        // Subgroup labels may carry HTML, so each is converted to plain text for
                        // display.
                        titles.add(Html.fromHtml(row.label).toString());
                    }
                    itemsArray = titles.toArray(new String[0]);
                    break;
                case "TYPE_URL":
                    titles = new ArrayList<>();
                    for (String row : (String[]) items) {
                        String[] r = row.split("::");
                        // URL entries have the form "label::url", and only the label is listed.
                        titles.add(r[0]);
                    }
                    itemsArray = titles.toArray(new String[0]);
                    break;

            }
        } catch (Exception e) {
            Logger.error(e);
            return;
        }
        if (itemsArray == null)
            return;

        new AlertDialog.Builder(MainActivity.this)
                .a(TITLE_SUBGROUP_DIALOG)
                .setItems(itemsArray, (dialogInterface, which) -> {
                    switch (type) {
                        case "TYPE_URL":
                            // which indexes the original items in the same order as the labels, so
                            // the URL half of the tapped entry is opened.
                            AppUtils.openUrl(this, ((String[]) items)[which].split("::")[1]);
                            break;
                        case "TYPE_PLAYLIST":
                            try {
                                Subgroup subgroup = (Subgroup) ((List) items).get(which);
                                openRecordings(subgroup.label, subgroup.id.intValue(), false);
                            } catch (Exception e) {
                                Logger.error(e);
                            }
                            break;
                    }
                })
                .c();
    }

    /**
     * fromHistory is sent under the "history" key. Only the toolbar history option passes true.
     */
    final void openRecordings(String title, int subgroupId, boolean fromHistory) {
        Intent intent = new Intent(getApplicationContext(), RecordingsActivity.class);
        // The title is HTML-decoded so that the recordings screen receives plain text. The
        // subgroup id travels as "item_id".
        intent.putExtra("title", Html.fromHtml(title).toString());
        intent.putExtra("item_id", subgroupId);
        intent.putExtra("history", fromHistory);
        startActivity(intent);
    }

    /**
     * Back presses and outside touches can't close this dialog. The RETRY button runs the caller's
     * clickListener.
     */
    private void showErrorDialog(String error, DialogInterface.OnClickListener clickListener) {

        dialog =
                new AlertDialog.Builder(this)
                        .b();
        dialog.setTitle(TITLE_ERROR);
        dialog.setMessage(error);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        dialog.setButton(AlertDialog.BUTTON_POSITIVE, "RETRY", clickListener);

        dialog.show();
    }

    /**
     * The not-touchable flag is always cleared first and then set again only when the overlay is
     * visible. Hiding the overlay therefore always restores input, and showing it blocks touches
     * to the whole window.
     */
    private void setProgress(String message, boolean visible) {
        progressTitle.setText(message);
        progressView.setVisibility(visible ? View.VISIBLE : View.GONE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        if (visible)
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
            );
    }

    /**
     * Hides the overlay and restores the icon grid first. An error with a null or empty message
     * then stops there, with no dialog and no log. Otherwise RETRY calls viewModel.loadRepository.
     */
    private void handleError(Throwable error) {
        setProgress("", false);
        rvShortcutIcons.setVisibility(View.VISIBLE);

        if (error.getLocalizedMessage() == null || error.getLocalizedMessage().isEmpty())
            return;

        showErrorDialog(error.getLocalizedMessage(), (dialogInterface, which) -> {
            viewModel.loadRepository();
            dialogInterface.dismiss();
        });
        Logger.warn(error.getLocalizedMessage());
    }

    /**
     * Queues only those walkthrough steps whose preference flag is still absent, giving each an id
     * from 0 to 5. onStep writes the matching flag, so a step stops appearing once it has been
     * shown. Cancelling a step moves on to the next, and any failure is logged rather than thrown.
     */
    final void showHelpTips() {
        List<GuideTarget> targets = new ArrayList<>();
        try {
            if (viewModel.preferences.get("has-help-shown-group-menu") == null) {
                targets.add(GuideTarget.forNavigationIcon(myToolbar, "Lecture Subjects", "Tap this icon to browse lecture subjects.")
                        .id(0)
                        .cancelable(true)
                );
            }
            if (viewModel.preferences.get("has-help-shown-refresh-app") == null) {
                targets.add(GuideTarget.forView(findViewById(R.id.option_sync), "Refresh App", "Tap this icon to refresh app with latest data.")
                        .id(1)
                        .cancelable(true)
                );
            }
            if (viewModel.preferences.get("has-help-shown-history") == null) {
                targets.add(GuideTarget.forView(findViewById(R.id.option_history), "History", "Tap this icon to go to last visited lecture.")
                        .id(2)
                        .cancelable(true)
                );
            }
            if (viewModel.preferences.get("has-help-shown-favorite") == null) {
                targets.add(GuideTarget.forView(findViewById(R.id.option_fav), "Favorites", "Tap this icon to list your favorite lectures.")
                        .id(3)
                        .cancelable(true)
                );
            }
            if (viewModel.preferences.get("has-help-shown-download") == null) {
                targets.add(GuideTarget.forOverflow(myToolbar, "Other Options", "Tap this icon to show additional options like downloaded lectures.")
                        .id(4)
                        .cancelable(true)
                );
            }
            if (viewModel.preferences.get("has-help-shown-shortcuticons") == null) {
                targets.add(GuideTarget.forView(findViewById(R.id.shortcuticon), "Shortcut Icons", "Use these icons to browse lecture categories.")
                        .id(5)
                        .cancelable(true)
                );
            }

            new GuideSequence(this)
                    .targets(targets)
                    .continueOnCancel(true)
                    .listener(new GuideSequence.Listener() {
                        @Override
                        public void onFinish() {
                        }

                        @Override
                        public void onCanceled(GuideTarget target) {
                        }

                        @Override
                        public void onStep(GuideTarget target, boolean longClick) {
                            // These ids must match the ids given to the targets above, because the
                            // switch maps each step back to its preference flag.
                            switch (target.id()) {
                                case 0:
                                    viewModel.preferences
                                            .put("has-help-shown-group-menu", true);
                                    break;
                                case 1:
                                    viewModel.preferences
                                            .put("has-help-shown-refresh-app", true);
                                    break;
                                case 2:
                                    viewModel.preferences
                                            .put("has-help-shown-history", true);
                                    break;
                                case 3:
                                    viewModel.preferences
                                            .put("has-help-shown-favorite", true);
                                    break;
                                case 4:
                                    viewModel.preferences
                                            .put("has-help-shown-download", true);
                                    break;
                                case 5:
                                    viewModel.preferences
                                            .put("has-help-shown-shortcuticons", true);
                                    break;
                            }
                        }
                    })
                    .start();

        } catch (Exception e) {
            Crashlytics.logException(e);
            Logger.error(e);
        }
    }

    private void showUpdateDialog() {
        dialog =
                new AlertDialog.Builder(this)
                        .b();

        dialog.setTitle(TITLE_UPDATE);
        dialog.setMessage(UPDATE_APP);

        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        dialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Later", (dialogInterface, which) -> dialogInterface.cancel());

        dialog.setButton(AlertDialog.BUTTON_POSITIVE, "Update", (dialogInterface, which) -> {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=" + getPackageName()));
            startActivity(intent);
            dialogInterface.dismiss();
        });
        dialog.show();
    }

    /**
     * Has three branches. An unchecked entry with children drills down: the menu shows the entry
     * as a checked header with a back chevron in group 0, followed by its children in group 1. A
     * checked entry with children is the header, so tapping it goes up one level. A leaf opens
     * recordings or its url. Exceptions, such as a null result when the id isn't in the tree, are
     * reported to Crashlytics. The method always returns true.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        try {
            // The tapped id is searched in the whole stored tree, because the visible menu holds
            // only the current level.
            TreeItem parent, menu = findMenuItem(menuResponse.items, item.getItemId());

            Menu navMenu = navigationView.getMenu();
            if (menu.children != null && !item.isChecked()) {
                navMenu.clear();
                navMenu.add(0, item.getItemId(), Menu.NONE, item.getTitle())
                        .setChecked(true)
                        .setIcon(R.drawable.ic_chevron_left_black_24dp);
                for (TreeItem child : menu.children) {
                    MenuItem menuItem = navMenu.add(1, child.id.intValue(), Menu.NONE, child.title);
                    if (child.children != null) {
                        menuItem.setActionView(R.layout.drawer_menu_action_view);
                    }
                }
            } else if (menu.children != null && item.isChecked()) {
                navMenu.clear();

                // A parentId of 0 marks a top-level entry, so the original top level is rebuilt
                // without a header.
                if (menu.parentId == 0) {
                    for (TreeItem child : menuResponse.items) {
                        MenuItem menuItem = navMenu.add(1, child.id.intValue(), Menu.NONE, child.title);
                        if (child.children != null) {
                            menuItem.setActionView(R.layout.drawer_menu_action_view);
                        }
                    }
                } else {
                    parent = findMenuItem(menuResponse.items, menu.parentId);
                    navMenu.add(0, parent.id.intValue(), Menu.NONE, parent.title)
                            .setChecked(true)
                            .setIcon(R.drawable.ic_chevron_left_black_24dp);
                    // A parent with no children leaves just its header and returns before
                    // setGroupCheckable runs.
                    if (parent.children == null)
                        return true;
                    for (TreeItem child : parent.children) {
                        MenuItem menuItem = navMenu.add(1, child.id.intValue(), Menu.NONE, child.title);
                        if (child.children != null) {
                            menuItem.setActionView(R.layout.drawer_menu_action_view);
                        }
                    }
                }
            } else {
                // The greedy ".*" makes this match the last giml-id in the URL. Example:
                // "a?giml-id=7" gives 7 and opens recordings for that id.
                Pattern pattern = Pattern.compile(".*giml-id=(\\d+)");
                Matcher matcher = pattern.matcher(menu.url);

                if (matcher.find()) {
                    openRecordings(menu.title, Integer.parseInt(matcher.group(1)), false);
                } else {
                    AppUtils.openUrl(this, menu.url);
                }
                return true;
            }

            // Re-applied because clear() removed the group settings that buildMenu had set.
            navMenu.setGroupCheckable(1, true, true);
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
        return true;
    }

    /**
     * Injection runs before super.onCreate and ahead of the view model lookup that reads
     * viewModelFactory. ButterKnife binds after setContentView so the views exist. loadIfEmpty
     * runs last, after the observers are registered.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Injector.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        ButterKnife.bind(this);

        setSupportActionBar(myToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().a(true);
        }
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.a(drawerToggle);
        drawerToggle.a();

        navigationView.setNavigationItemSelectedListener(this);
        // The drawer stays empty until loadContent builds it from the parsed config.
        navigationView.getMenu().clear();

        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this);
        layoutManager.l(4);
        layoutManager.e(1);
        layoutManager.m(0);
        rvShortcutIcons.setLayoutManager(layoutManager);

        viewModel = ViewModelProviders.of(MainActivity.this, viewModelFactory)
                .get(MainViewModel.class);

        viewModel.getStateLiveData().observe(MainActivity.this, state -> handleState(state));

        // Each history change rebuilds the options menu, so onPrepareOptionsMenu can update the
        // history option.
        viewModel.getHistoryLiveData().observe(this, comboItem -> invalidateOptionsMenu());

        requestStoragePermission();

        viewModel.loadIfEmpty();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_icons, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Every option logs an Answers event. Sync hides the icon grid and requests a full load, which
     * shows the overlay through the SYNC state. Favorites, About and Downloads fall through to
     * startActivity. History reopens the last recordings with fromHistory true. Any other item
     * goes to the drawer toggle first and then to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent intent;
        switch (item.getItemId()) {
            case R.id.option_sync:
                Answers.getInstance().logCustom(new CustomEvent("Fetch Updates"));
                rvShortcutIcons.setVisibility(View.GONE);
                viewModel.loadAll(Resource.sync());
                return true;
            case R.id.option_fav:
                Answers.getInstance().logCustom(new CustomEvent("Favorites"));
                intent = new Intent(this, FavoriteActivity.class);
                break;
            case R.id.option_about:
                Answers.getInstance().logCustom(new CustomEvent("About"));
                intent = new Intent(this, AboutActivity.class);
                break;
            case R.id.option_download:
                Answers.getInstance().logCustom(new CustomEvent("Downloads"));
                intent = new Intent(this, DownloadActivity.class);
                break;
            case R.id.option_history:
                Answers.getInstance().logCustom(new CustomEvent("History"));
                ComboItem comboItem = viewModel.getHistoryLiveData().a();
                if (comboItem != null) {
                    openRecordings(comboItem.title, comboItem.subgroupId, true);
                }
                return true;
            default:
                if (drawerToggle.onOptionsItemSelected(item)) {
                    return true;
                }

                return super.onOptionsItemSelected(item);
        }
        startActivity(intent);
        return true;
    }

    /**
     * The history option is disabled when there is no history value, and its icon is dimmed to
     * alpha 66 out of 255. It is fully opaque at 255 when history exists.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        ComboItem comboItem = viewModel.getHistoryLiveData().a();
        menu.findItem(R.id.option_history)
                .setEnabled(comboItem != null);
        menu.findItem(R.id.option_history)
                .getIcon()
                .setAlpha(comboItem == null ? 66 : 255);
        return true;
    }


    /**
     * Shows an explanation dialog, with the app name formatted into the message, only on API 23
     * and later and only when the permission is missing. The system request is made only after the
     * user taps Ok.
     */
    private void requestStoragePermission() {
        if (!AppUtils.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                new AlertDialog.Builder(this)
                        .a("External Storage")
                        .b(String.format(PERMISSION_STORAGE_MESSAGE, APP_NAME))
                        .a("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_WRITE_EXTERNAL_STORAGE);
                                dialog.dismiss();
                            }
                        })
                        .b("Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        })
                        .b().show();
            }
        }
    }

    /**
     * Only the storage request code is handled, and only the first grant result is read.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PERMISSION_WRITE_EXTERNAL_STORAGE:
                if (grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    }
                }
                break;
        }
    }

    /**
     * Reloads history on every resume so the history option reflects the most recent visit after
     * returning from another screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        viewModel.loadHistory();
    }
}
