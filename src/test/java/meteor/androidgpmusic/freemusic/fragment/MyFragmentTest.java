/*
 * Tests the My tab of MainActivity: creating folders through the dialog, opening each folder type,
 * the favorites, history and local-music entries, and the download row with its storage permission
 * flow. start() keeps the ActivityController so a test can pause and resume it, then taps the My
 * tab. Started screens are read with next(), which skips intents without a component, and built
 * with open(), which starts whatever activity the intent names. find() searches a view tree for
 * exact text and is shared with TopListActivityTest.
 */
package meteor.androidgpmusic.freemusic.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import meteor.androidgpmusic.freemusic.R;
import meteor.androidgpmusic.freemusic.activity.*;
import meteor.androidgpmusic.freemusic.app.AppContext;
import meteor.androidgpmusic.freemusic.bus.FBEvent;
import meteor.androidgpmusic.freemusic.database.local.DBHelper;
import meteor.androidgpmusic.freemusic.database.local.bean.Folder;
import meteor.androidgpmusic.freemusic.download.custom.DownloadActivity;
import meteor.androidgpmusic.freemusic.main.MainActivity;
import meteor.androidgpmusic.freemusic.module.MusicBean;
import meteor.androidgpmusic.freemusic.player.YTService;
import meteor.androidgpmusic.freemusic.util.PermissionUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** My library, hosted by MainActivity as the app does. */
@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Kept so a test can drive lifecycle steps after setup.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Test
    public void createdFolderIsListedAndOpens() {
        start();
        // The name is trimmed, so the row reads Road Trip.
        createFolder(" Road Trip ");
        tap("Road Trip");
        Intent open = next();
        assertEquals(FolderActivity.class.getName(), open.getComponent().getClassName());
        // The opened FolderActivity shows the folder's name.
        assertNotNull(find(open(open), "Road Trip"));
    }

    @Test
    public void listSkipsBlankNameAndRefreshesOnResume() {
        start();
        // A blank name creates no folder.
        createFolder("   ");
        assertEquals(0, DBHelper.getFoldersToManage().size());
        // Makes the favorites folder, which the list must leave out.
        DBHelper.getFavoriteFolder();
        // Added after the list was built, so it appears only once a pause and resume refresh the
        // list.
        folder("FOLDER_TYPE_USER", null, "Later");
        assertNull(find(main, "Later"));
        controller.pause().resume();
        idle();
        assertNotNull(find(main, "Later"));
        assertNull(find(main.findViewById(R.id.rv_my_playlist), "Favorites \u2665"));
    }

    @Test
    public void foldersOpenByTypeAndManageDeletes() {
        Folder artist = folder("FOLDER_TYPE_DATABASE", "artist", "Queen");
        Folder user = folder("FOLDER_TYPE_USER", null, "Mine");
        Folder yt = folder("FOLDER_TYPE_YOUTUBE", "curated_playlist", "Picks");
        DBHelper.saveListToFolder(Arrays.asList(song("q"), song("q2")), artist);
        DBHelper.saveToFolder(song("m"), user);
        DBHelper.saveToFolder(song("p"), yt);
        start();
        // Each folder name, its song and the screen its row opens: database folders open
        // NewArtistListActivity, user folders FolderActivity, and YouTube folders TopListActivity.
        String[][] cases = {{"Queen", "q", NewArtistListActivity.class.getName()},
                {"Mine", "m", FolderActivity.class.getName()}, {"Picks", "p", TopListActivity.class.getName()}};
        for (String[] c : cases) {
            tap(c[0]);
            Intent open = next();
            assertEquals(c[2], open.getComponent().getClassName());
            Activity screen = open(open);
            assertNotNull(find(screen, c[0]));
            assertNotNull(find(screen, "Song " + c[1]));
        }
        // Manage opens ManageListActivity; deleting the Mine row removes the row and its songs,
        // while the other rows stay.
        click(R.id.btn_manage);
        Activity manage = open(next());
        assertEquals(ManageListActivity.class, manage.getClass());
        ((View) find(manage, "Mine").getParent()).findViewById(R.id.row_delete).performClick();
        assertNull(find(manage, "Mine"));
        assertNotNull(find(manage, "Queen"));
        assertEquals(0, DBHelper.getVideoByFolder(user).size());
    }

    @Test
    public void favoritesAndHistoryAreMadeOnceAndHistoryHoldsPlayedSongs() {
        start();
        // Two taps open two screens but must not make two favorites folders.
        click(R.id.view_my_favorite);
        click(R.id.view_my_favorite);
        assertNotNull(find(open(next()), "Favorites \u2665"));
        assertNotNull(find(open(next()), "Favorites \u2665"));
        // Running the started service puts song h in history.
        YTService.start(main, song("h"));
        Robolectric.buildService(YTService.class, shadowOf(app).getNextStartedService()).startCommand(0, 0);
        click(R.id.view_recently);
        click(R.id.view_recently);
        // Drops the first history screen and opens the second.
        next();
        Activity history = open(next());
        assertNotNull(find(history, "History"));
        assertNotNull(find(history, "Song h"));
        // Favorites and history, one of each, despite the double taps.
        assertEquals(2, AppContext.getDaoSession().getFolderDao().count()); // one of each
        click(R.id.view_local_music);
        assertEquals(DownloadActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void downloadRowAndStoragePermissionFlow() {
        // Downloads are enabled before start, yet the row stays hidden until download_work is set
        // and an FBEvent is posted.
        app.getSharedPreferences("super_sp", 0).edit().putBoolean("download_enable", true).commit();
        start();
        View row = main.findViewById(R.id.rl_download_task);
        assertEquals(View.GONE, row.getVisibility());
        app.getSharedPreferences("super_sp", 0).edit().putBoolean("download_work", true).commit();
        EventBus.getDefault().post(new FBEvent());
        assertEquals(View.VISIBLE, row.getVisibility());
        // The request code and permissions the flow is expected to use.
        int code = PermissionUtils.INSTANCE.getSTORAGE_REQUESTCODE();
        String[] storage = PermissionUtils.INSTANCE.getPermissionsToRequest();
        // cancel: nothing is asked, nothing opens
        click(R.id.rl_download_task);
        dialog().getActionButton(DialogAction.NEGATIVE).performClick();
        idle();
        assertNotEquals(code, shadowOf(main).getLastRequestedPermission().requestCode);
        assertNull(next());
        // confirm: the system request; its result goes to the callback, which opens the screen
        click(R.id.rl_download_task);
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        idle();
        assertEquals(code, shadowOf(main).getLastRequestedPermission().requestCode);
        assertArrayEquals(storage, shadowOf(main).getLastRequestedPermission().requestedPermissions);
        // Both results denied (-1 is PERMISSION_DENIED) still opens the download screen.
        main.onRequestPermissionsResult(code, storage, new int[]{-1, -1});
        assertEquals(DownloadActivity.class.getName(), next().getComponent().getClassName());
        // the result the callback hears: denied, cancelled (empty), another request, granted
        List<Boolean> heard = new ArrayList<>();
        // A direct check with a listener: {0,-1} gives false, an empty result gives false, code +
        // 1 is ignored, and {0,0} gives true.
        main.checkPermission(main, heard::add);
        idle();
        main.onRequestPermissionsResult(code, storage, new int[]{0, -1});
        main.onRequestPermissionsResult(code, storage, new int[0]);
        main.onRequestPermissionsResult(code + 1, storage, new int[]{0, 0});
        main.onRequestPermissionsResult(code, storage, new int[]{0, 0});
        assertEquals(Arrays.asList(false, false, true), heard);
        // media access granted, notifications not: no dialog, straight to the screen
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_MEDIA_AUDIO);
        // The same latest dialog before and after the tap means no new dialog was shown.
        MaterialDialog before = dialog();
        click(R.id.rl_download_task);
        assertSame(before, dialog());
        assertEquals(DownloadActivity.class.getName(), next().getComponent().getClassName());
    }

    private void start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        click(R.id.tab_my);
    }

    private void createFolder(String name) {
        // The name goes into the dialog's input field before the positive button is pressed.
        click(R.id.rl_create_folder);
        MaterialDialog d = dialog();
        d.getInputEditText().setText(name);
        d.getActionButton(DialogAction.POSITIVE).performClick();
        idle();
    }

    private void tap(String name) {
        ((View) find(main.findViewById(R.id.rv_my_playlist), name).getParent()).performClick();
        idle();
    }

    private void click(int id) {
        main.findViewById(id).performClick();
        idle();
    }

    /**
     * The unique id equals the name; returns what createUserFolder stored.
     */
    private static Folder folder(String type, String dbType, String name) {
        Folder f = new Folder();
        f.setFolder_type(type);
        f.setDb_type(dbType);
        f.setUnique_id(name);
        f.setFolder_name(name);
        return DBHelper.createUserFolder(f);
    }

    private static MusicBean song(String id) {
        MusicBean m = new MusicBean();
        m.setVideoId(id);
        m.setTitle("Song " + id);
        return m;
    }

    /** The next screen started; the system's permission requests are skipped. */
    private Intent next() {
        Intent i;
        // Loops until it reaches an intent naming a component, or null once the queue is empty.
        do i = shadowOf(app).getNextStartedActivity(); while (i != null && i.getComponent() == null);
        return i;
    }

    private static MaterialDialog dialog() {
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    private static Activity open(Intent intent) {
        try {
            // The activity class is loaded from the intent's component name, so any target screen
            // can be opened.
            Activity a = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
            idle();
            return a;
        } catch (ClassNotFoundException e) {
            // A missing class fails the test as an assertion.
            throw new AssertionError(e);
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static TextView find(Activity a, String text) {
        return find(a.getWindow().getDecorView(), text);
    }

    public static TextView find(View v, String text) {
        // Checks this view's exact text first, then searches children depth first; the first match
        // wins, and the result is null if there is none.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return (TextView) v;
        // The instanceof check ends the loop at once for views that aren't groups.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = find(((ViewGroup) v).getChildAt(i), text);
            if (t != null) return t;
        }
        return null;
    }
}
