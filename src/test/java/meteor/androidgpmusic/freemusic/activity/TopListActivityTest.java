/*
 * Tests TopListActivity the way its callers start it: actionStart on a host activity with a
 * PlaylistBean or a saved Folder, then next() takes the started intent from the application
 * shadow, then the activity is built and the main looper idled. Toolbar items are fired through
 * the menu by id and followed by an idle so their posted work finishes. Playback is checked by
 * running the started YTService with its intent and reading the song it carried. Beans are built
 * with id equal to type, so the folder a save makes is found again by that unique id.
 */
package meteor.androidgpmusic.freemusic.activity;

import static meteor.androidgpmusic.freemusic.fragment.MyFragmentTest.find;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.example.lib_ads.AppUtils;
import com.greendao.buildfiles.FolderDao;

import java.util.List;

import meteor.androidgpmusic.freemusic.R;
import meteor.androidgpmusic.freemusic.app.AppContext;
import meteor.androidgpmusic.freemusic.database.local.DBHelper;
import meteor.androidgpmusic.freemusic.database.local.bean.Folder;
import meteor.androidgpmusic.freemusic.main.MainActivity;
import meteor.androidgpmusic.freemusic.module.MusicBean;
import meteor.androidgpmusic.freemusic.module.PlaylistBean;
import meteor.androidgpmusic.freemusic.player.YTService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TopListActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /** The caller that starts the screen. */
    private final Activity host = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Saving stores the bean as a folder with both songs, and the My tab of a fresh MainActivity
     * lists it by the bean's title.
     */
    @Test
    public void beanSongsAreListedAndSavedToMyLibrary() {
        Activity a = start(bean("charts", "Top 50", "a", "b"));
        assertEquals("Top 50", toolbar(a).getTitle());
        assertNotNull(find(a.getWindow().getDecorView(), "Song b"));
        menu(a, R.id.menu_save);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_my).performClick();
        idle();
        assertNotNull(find(main.findViewById(R.id.rv_my_playlist), "Top 50"));
        assertEquals(2, DBHelper.getVideoByFolder(stored("charts").get(0)).size());
    }

    @Test
    public void beanTypeGivesFolderTypeAndBadExtrasFinish() {
        // Each bean type paired with the folder type its save is expected to record; the db type
        // keeps the bean type as given.
        String[][] cases = {{"charts", "FOLDER_TYPE_DATABASE"}, {"artist", "FOLDER_TYPE_DATABASE"},
                {"curated_playlist", "FOLDER_TYPE_YOUTUBE"}, {"search_playlist", "FOLDER_TYPE_YOUTUBE"}};
        for (String[] c : cases) {
            menu(start(bean(c[0], "T")), R.id.menu_save);
            assertEquals(c[1], stored(c[0]).get(0).getFolder_type());
            assertEquals(c[0], stored(c[0]).get(0).getDb_type());
        }
        // Carries the bean extras plus, merged in below, the extras actionStart puts for a folder;
        // this intent and one with no extras must each finish with the error toast.
        Intent both = intent(bean("charts", "T"));
        TopListActivity.actionStart(host, stored("charts").get(0));
        both.putExtras(next());
        for (Intent bad : new Intent[]{both, new Intent(app, TopListActivity.class)}) {
            ShadowToast.reset();
            assertTrue(Robolectric.buildActivity(TopListActivity.class, bad).setup().get().isFinishing());
            assertEquals("Sorry application error happens", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void countryTitleAndBannerOnlyFromFacebook() {
        // Marks the app debuggable through AppUtils before the screen starts. The code us is shown
        // as United States, and the ad container gains its one child only after super_sp's
        // from_facebook flag is true.
        ApplicationInfo debug = new ApplicationInfo();
        debug.flags = ApplicationInfo.FLAG_DEBUGGABLE;
        AppUtils.INSTANCE.syncIsDebug(debug);
        Activity a = start(bean("country", "us", "a"));
        assertEquals("United States", toolbar(a).getTitle());
        assertEquals(0, ((ViewGroup) a.findViewById(R.id.ad_container)).getChildCount());
        app.getSharedPreferences("super_sp", 0).edit().putBoolean("from_facebook", true).commit();
        a = start(bean("country", "us", "a"));
        assertEquals(1, ((ViewGroup) a.findViewById(R.id.ad_container)).getChildCount());
    }

    @Test
    public void menuPlaysSearchesGenresAndGoesHome() {
        Activity a = start(bean("charts", "Hits", "a", "b"));
        // Search is hidden for a charts bean and shown for genres.
        assertFalse(toolbar(a).getMenu().findItem(R.id.menu_search).isVisible());
        menu(a, R.id.menu_play_all);
        // Play all hands the first song, a, to the service, and running the service puts it first
        // in history.
        assertEquals("a", play());
        assertEquals("a", DBHelper.getVideoByFolder(DBHelper.getHistoryFolder()).get(0).getVideoId());
        menu(a, R.id.menu_shuffle);
        // Shuffle may hand either song.
        assertTrue(play().matches("[ab]"));
        shadowOf(a).clickMenuItem(android.R.id.home);
        assertTrue(a.isFinishing());

        // A record saved earlier must still be listed next to the jazz music one.
        DBHelper.saveSearchRecord("rock music");
        Activity g = start(bean("genres", "Jazz"));
        assertTrue(toolbar(g).getMenu().findItem(R.id.menu_search).isVisible());
        menu(g, R.id.menu_search);
        Activity search = Robolectric.buildActivity(SearchActivity.class, next()).setup().get();
        // The query is the genre title lowercased with " music" appended: Jazz gives jazz music.
        assertEquals("jazz music", ((EditText) search.findViewById(R.id.search_et)).getText().toString());
        assertNotNull(find(search.findViewById(R.id.record_list), "jazz music"));
        assertNotNull(find(search.findViewById(R.id.record_list), "rock music"));
    }

    @Test
    public void menuStillPlaysAfterARecreate() {
        // recreate() runs before the first idle, so the menu must still reach the songs after the
        // activity is rebuilt.
        Activity a = Robolectric.buildActivity(TopListActivity.class, intent(bean("charts", "Hits", "a", "b"))).setup().recreate().get();
        idle();
        menu(a, R.id.menu_play_all);
        assertEquals("a", play());
    }

    @Test
    public void secondSaveUpdatesTheSameFolder() {
        // Both saves use unique id charts, so the second renames the one folder to Hits 2 and its
        // two songs are not doubled.
        menu(start(bean("charts", "Hits", "a", "b")), R.id.menu_save);
        menu(start(bean("charts", "Hits 2", "a", "b")), R.id.menu_save);
        List<Folder> folders = stored("charts");
        assertEquals(1, folders.size());
        assertEquals("Hits 2", folders.get(0).getFolder_name());
        assertEquals(2, DBHelper.getVideoByFolder(folders.get(0)).size());
    }

    @Test
    public void errorRowAndRetryLoadTheSavedFolder() {
        // A bean with no songs shows the error row.
        assertEquals(View.VISIBLE, start(bean("charts", "None")).findViewById(R.id.network_error_ll).getVisibility());
        Folder saved = new Folder();
        saved.setFolder_type("FOLDER_TYPE_DATABASE");
        saved.setFolder_name("Saved");
        saved.setUnique_id("s");
        saved.setDb_type("charts");
        DBHelper.createUserFolder(saved);
        // Started from a saved folder that holds no videos, loading ends with the progress bar
        // gone and the error row shown.
        TopListActivity.actionStart(host, saved);
        Activity a = Robolectric.buildActivity(TopListActivity.class, next()).setup().get();
        idle();
        assertEquals(View.GONE, a.findViewById(R.id.progress_bar).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.network_error_ll).getVisibility());
        // Retry shows progress and hides the error at once; after the idle it lists the song now
        // in the folder.
        DBHelper.saveToFolder(song("x"), saved);
        a.findViewById(R.id.btn_retry).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.progress_bar).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.network_error_ll).getVisibility());
        idle();
        assertEquals(View.GONE, a.findViewById(R.id.network_error_ll).getVisibility());
        assertNotNull(find(a.getWindow().getDecorView(), "Song x"));
    }

    /**
     * Id equals type, so stored(type) finds the folder a save made from this bean.
     */
    private static PlaylistBean bean(String type, String title, String... songs) {
        PlaylistBean b = new PlaylistBean();
        b.setType(type);
        b.setId(type);
        b.setTitle(title);
        for (String s : songs) b.getMusicBeanList().add(song(s));
        return b;
    }

    /**
     * The title "Song " + id is the text the tests look for in views.
     */
    private static MusicBean song(String id) {
        MusicBean m = new MusicBean();
        m.setVideoId(id);
        m.setTitle("Song " + id);
        return m;
    }

    /**
     * Reads FolderDao directly by unique id; it returns a list, so a duplicate save would show up
     * as a second row.
     */
    private static List<Folder> stored(String uniqueId) {
        return AppContext.getDaoSession().getFolderDao().queryBuilder()
                .where(FolderDao.Properties.Unique_id.eq(uniqueId)).list();
    }

    /**
     * Returns the intent that actionStart started, taken from the application shadow's queue.
     */
    private Intent intent(PlaylistBean bean) {
        TopListActivity.actionStart(host, bean);
        return next();
    }

    private TopListActivity start(PlaylistBean bean) {
        TopListActivity a = Robolectric.buildActivity(TopListActivity.class, intent(bean)).setup().get();
        idle();
        return a;
    }

    /**
     * Each call consumes one queued start; returns null when none is left.
     */
    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    /** Runs the started YTService as Android would; returns the song it was given. */
    private String play() {
        // Takes the queued service intent and runs onStartCommand on a YTService built with it.
        Intent i = shadowOf(app).getNextStartedService();
        Robolectric.buildService(YTService.class, i).startCommand(0, 0);
        return i.<MusicBean>getParcelableExtra("EXTRA_MUSIC").getVideoId();
    }

    private static Toolbar toolbar(Activity a) {
        return a.findViewById(R.id.genres_toolbar);
    }

    private static void menu(Activity a, int id) {
        toolbar(a).getMenu().performIdentifierAction(id, 0);
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
