/*
 * Provides static persistence helpers for folders, the songs cached in them and search records,
 * all working through DAOs taken from AppContext's DAO session. Folders are Folder rows keyed by
 * random UUID strings; songs are VideoCache rows that are built from a MusicBean, turned back into
 * one on read, and tied to a folder by MFolderId. The History and Favorites folders are found by
 * name and USER type and created on first access, so callers never need to create them beforehand.
 * The folder-type strings FOLDER_TYPE_USER, FOLDER_TYPE_DATABASE and FOLDER_TYPE_YOUTUBE decide
 * whether createUserFolder always inserts or upserts.
 */
package meteor.androidgpmusic.freemusic.database.local;

import com.greendao.buildfiles.FolderDao;
import com.greendao.buildfiles.VideoCacheDao;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import meteor.androidgpmusic.freemusic.app.AppContext;
import meteor.androidgpmusic.freemusic.database.local.bean.Folder;
import meteor.androidgpmusic.freemusic.database.local.bean.SearchRecord;
import meteor.androidgpmusic.freemusic.database.local.bean.VideoCache;
import meteor.androidgpmusic.freemusic.module.MusicBean;

/**
 * Every member is static and no fields exist; each call fetches DAOs from the session again, so
 * nothing is held between calls.
 */
public class DBHelper {

    /**
     * Saves the folder according to its type string and returns the same instance with its ID set.
     * USER folders are always inserted under a fresh UUID, so two calls with the same name give
     * two rows; DATABASE and YOUTUBE folders are upserted. Any other type returns null without
     * writing, and a null type throws NullPointerException from equals.
     */
    public static Folder createUserFolder(Folder folder) {
        if (folder.getFolder_type().equals("FOLDER_TYPE_USER")) {

            FolderDao folderDao = AppContext.getDaoSession().getFolderDao();
            folder.setID(UUID.randomUUID().toString());
            folderDao.insert(folder);
            return folder;
        } else if (folder.getFolder_type().equals("FOLDER_TYPE_DATABASE")) {

            FolderDao folderDao = AppContext.getDaoSession().getFolderDao();
            Folder dbFolder;
            // Genres folders also match on Db_type_id, so rows sharing a unique id but differing
            // in type id stay separate; other db types match on unique id and db type only.
            if ("genres".equals(folder.getDb_type()))
                dbFolder = folderDao.queryBuilder().where(FolderDao.Properties.Unique_id.eq(folder.getUnique_id()),
                        FolderDao.Properties.Db_type_id.eq(folder.getDb_type_id()), FolderDao.Properties.Folder_type.eq("FOLDER_TYPE_DATABASE"), FolderDao.Properties.Db_type.eq(folder.getDb_type())).unique();
            else
                dbFolder = folderDao.queryBuilder().where(FolderDao.Properties.Unique_id.eq(folder.getUnique_id()),
                        FolderDao.Properties.Folder_type.eq("FOLDER_TYPE_DATABASE"), FolderDao.Properties.Db_type.eq(folder.getDb_type())).unique();

            if (dbFolder == null) {
                folder.setID(UUID.randomUUID().toString());
                folderDao.insert(folder);
                return folder;
            } else {
                // Reusing the stored ID makes update overwrite the matching row instead of adding
                // a second one.
                folder.setID(dbFolder.getID());
                folderDao.update(folder);
                return folder;
            }

        } else if (folder.getFolder_type().equals("FOLDER_TYPE_YOUTUBE")) {

            FolderDao folderDao = AppContext.getDaoSession().getFolderDao();
            // Same upsert as the database branch, matched on unique id and db type within YOUTUBE
            // folders.
            Folder dbFolder = folderDao.queryBuilder().where(FolderDao.Properties.Unique_id.eq(folder.getUnique_id()),
                    FolderDao.Properties.Folder_type.eq("FOLDER_TYPE_YOUTUBE"), FolderDao.Properties.Db_type.eq(folder.getDb_type())).unique();

            if (dbFolder == null) {
                folder.setID(UUID.randomUUID().toString());
                folderDao.insert(folder);
                return folder;
            } else {
                folder.setID(dbFolder.getID());
                folderDao.update(folder);
                return folder;
            }

        } else return null;
    }

    /**
     * Uses the exact name that getFavoriteFolder and getFoldersToManage match on; the preset ID is
     * replaced by the new UUID that createUserFolder assigns to USER folders.
     */
    private static Folder createFavoriteFolder() {
        Folder favorite_folder = new Folder();
        favorite_folder.setID(UUID.randomUUID().toString());
        favorite_folder.setFolder_name("Favorites \u2665");
        favorite_folder.setCreate_time(System.currentTimeMillis() + "");
        favorite_folder.setUpdate_time(System.currentTimeMillis() + "");
        favorite_folder.setFolder_type("FOLDER_TYPE_USER");
        return createUserFolder(favorite_folder);
    }

    /**
     * Same as createFavoriteFolder but named History, the name that getHistoryFolder,
     * getFoldersToAddMusic and getFoldersToManage filter on.
     */
    private static Folder createHistoryFolder() {
        Folder history_folder = new Folder();
        history_folder.setID(UUID.randomUUID().toString());
        history_folder.setFolder_name("History");
        history_folder.setCreate_time(System.currentTimeMillis() + "");
        history_folder.setUpdate_time(System.currentTimeMillis() + "");
        history_folder.setFolder_type("FOLDER_TYPE_USER");
        return createUserFolder(history_folder);
    }


    /**
     * Inserts every song as a new row in one transaction, with no duplicate check, no play-time
     * stamp and no thumbnail update, so a song already in the folder gets another row. An empty
     * list returns before the database is touched.
     */
    public static void saveListToFolder(List<MusicBean> videoList, Folder folder) {
        if (videoList.size() == 0)
            return;

        VideoCacheDao videoCacheDao = AppContext.getDaoSession().getVideoCacheDao();
        List<VideoCache> videoCacheList = new ArrayList<>();
        // Each row is linked through the folder's ID, so the folder must already hold one, for
        // example from createUserFolder.
        for (int i = 0; i < videoList.size(); i++) {
            VideoCache v = new VideoCache(videoList.get(i));
            v.setMFolderId(folder.getID());
            videoCacheList.add(v);
        }
        videoCacheDao.insertInTx(videoCacheList);

    }

    /**
     * Inserts the song into the folder or refreshes the play time of its existing row, then sets
     * the folder's thumbnail to this song's and writes the folder back through updateFolder.
     */
    public static void saveToFolder(MusicBean video, Folder folder) {

        // The stamp is written into the caller's MusicBean before conversion, so the new row or
        // the duplicate gets this time, and getVideoByFolder sorts on it.
        video.setLastPlayTime(System.currentTimeMillis() + "");
        VideoCacheDao videoCacheDao = AppContext.getDaoSession().getVideoCacheDao();
        VideoCache v = new VideoCache(video);

        // A song already in the folder is not inserted again, only its play time is, and the
        // folder's thumbnail is still updated. unique() throws if the folder already holds more
        // than one row for this song.
        VideoCache duplicate = videoCacheDao.queryBuilder().where(VideoCacheDao.Properties.MFolderId.eq(folder.getID()), VideoCacheDao.Properties.MVideoId.eq(v.getMVideoId())).unique();
        if (duplicate == null) {
            v.setMFolderId(folder.getID());
            videoCacheDao.insert(v);
        } else {
            duplicate.setMLastPlayTime(v.getMLastPlayTime());
            videoCacheDao.update(duplicate);
        }
        folder.setThumbnail(video.getThumbnails());
        updateFolder(folder);

    }

    /**
     * Writes only a folder that has an ID, since update finds the row by key; a folder without one
     * is skipped silently.
     */
    public static void updateFolder(Folder folder) {
        if (folder.getID() != null) {
            FolderDao folderDao = AppContext.getDaoSession().getFolderDao();

            folderDao.update(folder);
        }
    }

    /**
     * Goes through getHistoryFolder, so the first save creates History if it is missing.
     */
    public static void saveToHistory(MusicBean video) {

        Folder folder = getHistoryFolder();
        saveToFolder(video, folder);

    }

    /**
     * Goes through getFavoriteFolder, so the first save creates Favorites if it is missing.
     */
    public static void saveToFavorite(MusicBean video) {

        Folder folder = getFavoriteFolder();
        saveToFolder(video, folder);

    }

    /**
     * Deletes the songs first and then the folder row by ID. For non-USER folders deleteAllVideo
     * removes nothing, so their VideoCache rows remain after the folder row is gone.
     */
    public static void deleteFolder(Folder folder) {

        FolderDao folderDao = AppContext.getDaoSession().getFolderDao();

        deleteAllVideo(folder);

        folderDao.deleteByKey(folder.getID());

    }

    /**
     * Deletes the single row matching folder ID and video ID; a song that is not in the folder
     * leaves the table as it is.
     */
    public static void deleteVideoFromFolder(MusicBean video, Folder folder) {

        VideoCacheDao videoCacheDao = AppContext.getDaoSession().getVideoCacheDao();
        VideoCache duplicate = videoCacheDao.queryBuilder().where(VideoCacheDao.Properties.MFolderId.eq(folder.getID()), VideoCacheDao.Properties.MVideoId.eq(video.getVideoId())).unique();

        if (duplicate != null) {
            videoCacheDao.delete(duplicate);
        }

    }

    /**
     * Goes through getFavoriteFolder, so it may create an empty Favorites folder and then find
     * nothing to delete.
     */
    public static void deleteFromFavorite(MusicBean video) {

        Folder folder = getFavoriteFolder();
        deleteVideoFromFolder(video, folder);

    }

    /**
     * Only USER folders have their rows cleared, in one transaction; DATABASE and YOUTUBE folders
     * keep theirs.
     */
    public static void deleteAllVideo(Folder folder) {

        if (folder.getFolder_type().equals("FOLDER_TYPE_USER")) {
            VideoCacheDao videoCacheDao = AppContext.getDaoSession().getVideoCacheDao();
            List<VideoCache> videoCacheList = videoCacheDao.queryBuilder().where(VideoCacheDao.Properties.MFolderId.eq(folder.getID())).list();
            videoCacheDao.deleteInTx(videoCacheList);
        }

    }

    /**
     * Matches on name plus USER type and creates History on the first call; unique() expects at
     * most one such row.
     */
    public static Folder getHistoryFolder() {
        FolderDao folderDao = AppContext.getDaoSession().getFolderDao();

        Folder history_folder = folderDao.queryBuilder().where(FolderDao.Properties.Folder_name.eq("History"), FolderDao.Properties.Folder_type.eq("FOLDER_TYPE_USER")).unique();
        if (history_folder == null) {
            history_folder = createHistoryFolder();
        }
        return history_folder;
    }

    /**
     * Matches on name plus USER type and creates Favorites on the first call; unique() expects at
     * most one such row.
     */
    public static Folder getFavoriteFolder() {
        FolderDao folderDao = AppContext.getDaoSession().getFolderDao();
        Folder favorite_folder = folderDao.queryBuilder().where(FolderDao.Properties.Folder_name.eq("Favorites \u2665"), FolderDao.Properties.Folder_type.eq("FOLDER_TYPE_USER")).unique();
        if (favorite_folder == null)
        //create favorite folder
        {
            favorite_folder = createFavoriteFolder();
        }
        return favorite_folder;
    }

    /**
     * Returns the folder's songs as MusicBeans, most recently played first by MLastPlayTime; the
     * result is a new list, empty rather than null when the folder has no rows.
     */
    public static List<MusicBean> getVideoByFolder(Folder folder) {

        VideoCacheDao videoCacheDao = AppContext.getDaoSession().getVideoCacheDao();

        List<VideoCache> videoCacheList = videoCacheDao.queryBuilder().where(VideoCacheDao.Properties.MFolderId.eq(folder.getID())).orderDesc(VideoCacheDao.Properties.MLastPlayTime).list();


        List<MusicBean> videoList = new ArrayList<>();
        if (videoCacheList != null) {
            for (int i = 0; i < videoCacheList.size(); i++) {
                videoList.add(new MusicBean(videoCacheList.get(i)));
            }
        }

        return videoList;

    }

    /**
     * USER folders other than History, so Favorites and user-made folders are offered as targets,
     * while DATABASE and YOUTUBE folders are left out.
     */
    public static List<Folder> getFoldersToAddMusic() {
        FolderDao folderDao = AppContext.getDaoSession().getFolderDao();
        List<Folder> folderList;
        folderList = folderDao.queryBuilder()
                .where(FolderDao.Properties.Folder_name.notEq("History"), FolderDao.Properties.Folder_type.eq("FOLDER_TYPE_USER"))
                .list();
        return folderList;
    }

    /**
     * Folders of every type except those named Favorites or History, so a user folder given either
     * name is hidden too.
     */
    public static List<Folder> getFoldersToManage() {
        FolderDao folderDao = AppContext.getDaoSession().getFolderDao();
        List<Folder> folderList;
        folderList = folderDao.queryBuilder()
                .where(FolderDao.Properties.Folder_name.notIn("Favorites \u2665", "History"))
                .list();
        return folderList;
    }

    /**
     * No ordering is requested, so which row comes last depends on the order the query returns,
     * not on play time; returns null when the folder is empty.
     */
    public static MusicBean getLastMusicFromFolder(Folder folder) {
        VideoCacheDao videoCacheDao = AppContext.getDaoSession().getVideoCacheDao();
        List<VideoCache> videoCacheList = videoCacheDao.queryBuilder().where(VideoCacheDao.Properties.MFolderId.eq(folder.getID())).list();
        if (videoCacheList != null && videoCacheList.size() != 0) {

            return new MusicBean(videoCacheList.get(videoCacheList.size() - 1));
        } else return null;

    }

    /**
     * True when Favorites holds a row with this video ID; going through getFavoriteFolder creates
     * Favorites if it is missing.
     */
    public static boolean isFavoriteVideo(MusicBean video) {

        VideoCacheDao videoCacheDao = AppContext.getDaoSession().getVideoCacheDao();
        VideoCache duplicate = videoCacheDao.queryBuilder().where(VideoCacheDao.Properties.MFolderId.eq(getFavoriteFolder().getID()), VideoCacheDao.Properties.MVideoId.eq(video.getVideoId())).unique();

        if (duplicate != null) {

            return true;
        } else {

            return false;
        }

    }

    /**
     * Loads every record with no sorting or filtering applied here.
     */
    public static List<SearchRecord> getAllSearchRecords() {
        return AppContext.getDaoSession().getSearchRecordDao().loadAll();
    }

    /**
     * The query text is the key, as deleteSearchRecord's deleteByKey shows, so saving the same
     * query twice leaves one record.
     */
    public static void saveSearchRecord(String query) {
        AppContext.getDaoSession().getSearchRecordDao().insertOrReplace(new SearchRecord(query));
    }

    public static void deleteSearchRecord(String query) {
        AppContext.getDaoSession().getSearchRecordDao().deleteByKey(query);

    }

    public static void deleteAllSearchRecords() {
        AppContext.getDaoSession().getSearchRecordDao().deleteAll();
    }

    /**
     * Picks one History row at random: nextInt(size) gives an index from 0 to size-1, for example
     * 0 to 4 for five songs. Returns null when History is empty, and creates History first if it
     * is absent.
     */
    public static MusicBean getRandomFromHistory() {
        Folder history = getHistoryFolder();
        VideoCacheDao videoCacheDao = AppContext.getDaoSession().getVideoCacheDao();
        List<VideoCache> videoCacheList = videoCacheDao.queryBuilder().where(VideoCacheDao.Properties.MFolderId.eq(history.getID())).list();
        if (videoCacheList != null && videoCacheList.size() != 0) {
            Random random = new Random();
            return new MusicBean(videoCacheList.get(random.nextInt(videoCacheList.size())));
        } else return null;
    }
}
