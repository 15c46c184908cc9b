/*
 * Tests DBHelper's folder, song, history, favorite and search-record methods. Results are read
 * back through DBHelper or directly through the FolderDao and VideoCacheDao of AppContext's
 * session. Folders come from folder(), whose db type follows from whether a db type id is given.
 * Songs come from song(), with only id, thumbnail and play time set.
 */
package meteor.androidgpmusic.freemusic.database.local;

import static org.junit.Assert.*;

import com.greendao.buildfiles.FolderDao;

import java.util.ArrayList;
import java.util.Arrays;

import meteor.androidgpmusic.freemusic.app.AppContext;
import meteor.androidgpmusic.freemusic.database.local.bean.Folder;
import meteor.androidgpmusic.freemusic.database.local.bean.SearchRecord;
import meteor.androidgpmusic.freemusic.module.MusicBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** DBHelper on the app's greenDAO database (a fresh one per test). */
@RunWith(RobolectricTestRunner.class)
public class DBHelperTest {
    private final FolderDao folders = AppContext.getDaoSession().getFolderDao();

    @Test
    public void createUserFolderByType() {
        // Two user folders with the same unique id get two rows.
        Folder a = DBHelper.createUserFolder(folder("FOLDER_TYPE_USER", "u", null, "A"));
        Folder b = DBHelper.createUserFolder(folder("FOLDER_TYPE_USER", "u", null, "A"));
        assertNotEquals(a.getID(), b.getID());
        // Database folders match on unique id and db type id: Rock 2 replaces Rock (g, 1), while
        // Pop (g, 2) is new. YouTube folders match on unique id alone, so Mix 2 replaces Mix.
        DBHelper.createUserFolder(folder("FOLDER_TYPE_DATABASE", "g", "1", "Rock"));
        DBHelper.createUserFolder(folder("FOLDER_TYPE_DATABASE", "g", "2", "Pop"));
        DBHelper.createUserFolder(folder("FOLDER_TYPE_DATABASE", "g", "1", "Rock 2"));
        DBHelper.createUserFolder(folder("FOLDER_TYPE_YOUTUBE", "y", null, "Mix"));
        Folder y = DBHelper.createUserFolder(folder("FOLDER_TYPE_YOUTUBE", "y", null, "Mix 2"));
        // An unknown folder type stores nothing and returns null.
        assertNull(DBHelper.createUserFolder(folder("FOLDER_TYPE_OTHER", "o", null, "X")));
        // Five rows: the two user folders, g/1, g/2 and y.
        assertEquals(5, folders.count());
        assertEquals("Mix 2", folders.load(y.getID()).getFolder_name());
        // Ordered by db type id, so 1 comes before 2.
        assertEquals(Arrays.asList("Rock 2", "Pop"), names(folders.queryBuilder()
                .where(FolderDao.Properties.Unique_id.eq("g")).orderAsc(FolderDao.Properties.Db_type_id).list()));
    }

    @Test
    public void songsInFolders() throws InterruptedException {
        Folder user = DBHelper.createUserFolder(folder("FOLDER_TYPE_USER", "u", null, "Mine"));
        // Saving the same video id twice keeps one row in the folder and moves the folder
        // thumbnail to the newest song's, t2.
        DBHelper.saveToFolder(song("a", "t1", null), user);
        DBHelper.saveToFolder(song("a", "t2", null), user);
        assertEquals(1, DBHelper.getVideoByFolder(user).size());
        assertEquals("t2", folders.load(user.getID()).getThumbnail());
        // An empty list changes nothing: the one cached video row stays.
        DBHelper.saveListToFolder(new ArrayList<>(), user);
        assertEquals(1, AppContext.getDaoSession().getVideoCacheDao().count());

        Folder charts = DBHelper.createUserFolder(folder("FOLDER_TYPE_DATABASE", "c", null, "Charts"));
        // Songs come back by last play time, highest first: 300, 200, 100.
        DBHelper.saveListToFolder(Arrays.asList(song("old", null, "100"), song("new", null, "300"),
                song("mid", null, "200")), charts);
        assertEquals(Arrays.asList("new", "mid", "old"), ids(charts));
        // Deleting the folder removes the folder row while the video rows remain: 1 + 3 = 4.
        DBHelper.deleteFolder(charts);
        assertNull(folders.load(charts.getID()));
        assertEquals(4, AppContext.getDaoSession().getVideoCacheDao().count());

        // The 2 ms sleeps keep the saves apart in time; replaying h1 moves it ahead of h2 without
        // adding a second row.
        for (String played : new String[]{"h1", "h2", "h1"}) { // played again: back on top
            Thread.sleep(2);
            DBHelper.saveToHistory(song(played, null, null));
        }
        assertEquals(Arrays.asList("h1", "h2"), ids(DBHelper.getHistoryFolder()));
    }

    @Test
    public void folderListsFavoritesAndHistory() {
        // An empty history gives null.
        assertNull(DBHelper.getRandomFromHistory());
        MusicBean song = song("f", null, null);
        assertFalse(DBHelper.isFavoriteVideo(song));
        DBHelper.saveToFavorite(song);
        assertTrue(DBHelper.isFavoriteVideo(song));
        DBHelper.saveToHistory(song);
        assertEquals("f", DBHelper.getRandomFromHistory().getVideoId());
        DBHelper.createUserFolder(folder("FOLDER_TYPE_USER", "u", null, "Mine"));
        DBHelper.createUserFolder(folder("FOLDER_TYPE_DATABASE", "c", null, "Charts"));
        // Folders offered for adding music are favorites first, then user folders; database
        // folders are left out.
        assertEquals(Arrays.asList("Favorites \u2665", "Mine"), names(DBHelper.getFoldersToAddMusic()));
        // Folders offered for managing are user and database folders, not favorites or history.
        assertEquals(Arrays.asList("Mine", "Charts"), names(DBHelper.getFoldersToManage()));
    }

    @Test
    public void searchRecords() {
        DBHelper.saveSearchRecord("jazz");
        DBHelper.saveSearchRecord("rock");
        // A repeated query is stored once.
        DBHelper.saveSearchRecord("jazz");
        assertEquals(2, DBHelper.getAllSearchRecords().size());
        DBHelper.deleteSearchRecord("jazz");
        assertEquals("rock", DBHelper.getAllSearchRecords().get(0).getQuery());
        assertEquals(1, DBHelper.getAllSearchRecords().size());
        DBHelper.deleteAllSearchRecords();
        assertTrue(DBHelper.getAllSearchRecords().isEmpty());
    }

    private static Folder folder(String type, String uniqueId, String dbTypeId, String name) {
        Folder f = new Folder();
        f.setFolder_type(type);
        // No db type id gives a charts folder; otherwise the folder is genres.
        f.setDb_type(dbTypeId == null ? "charts" : "genres");
        f.setUnique_id(uniqueId);
        f.setDb_type_id(dbTypeId);
        f.setFolder_name(name);
        return f;
    }

    private static MusicBean song(String id, String thumbnail, String playTime) {
        MusicBean m = new MusicBean();
        m.setVideoId(id);
        m.setThumbnails(thumbnail);
        m.setLastPlayTime(playTime);
        return m;
    }

    private static ArrayList<String> names(Iterable<Folder> list) {
        ArrayList<String> names = new ArrayList<>();
        for (Folder f : list) names.add(f.getFolder_name());
        return names;
    }

    private static ArrayList<String> ids(Folder folder) {
        ArrayList<String> ids = new ArrayList<>();
        for (MusicBean m : DBHelper.getVideoByFolder(folder)) ids.add(m.getVideoId());
        return ids;
    }
}
