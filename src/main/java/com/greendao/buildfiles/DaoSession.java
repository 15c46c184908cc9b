/*
 * Turns the per-DAO configs registered by DaoMaster into one live DAO per entity, each with its
 * own identity scope. The configs are cloned so each cache stays private to this session, and the
 * DAOs are then built on them. Each DAO is registered by entity class so the session's generic
 * insert, load and delete calls reach the right one, and clear empties all three caches.
 */
package com.greendao.buildfiles;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import meteor.androidgpmusic.freemusic.database.local.bean.Folder;
import meteor.androidgpmusic.freemusic.database.local.bean.SearchRecord;
import meteor.androidgpmusic.freemusic.database.local.bean.VideoCache;

/**
 * Holds one DAO per entity, written the way greenDAO 3 generates it. With the default Session
 * identity scope, loading the same key twice returns the same object.
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig folderDaoConfig;
    private final DaoConfig searchRecordDaoConfig;
    private final DaoConfig videoCacheDaoConfig;

    private final FolderDao folderDao;
    private final SearchRecordDao searchRecordDao;
    private final VideoCacheDao videoCacheDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity cache apart from the master's config and from
        // other sessions. get returns null for a DAO class that DaoMaster did not register.
        folderDaoConfig = daoConfigMap.get(FolderDao.class).clone();
        folderDaoConfig.initIdentityScope(type);

        searchRecordDaoConfig = daoConfigMap.get(SearchRecordDao.class).clone();
        searchRecordDaoConfig.initIdentityScope(type);

        videoCacheDaoConfig = daoConfigMap.get(VideoCacheDao.class).clone();
        videoCacheDaoConfig.initIdentityScope(type);

        // The configs must already have their scope set at this point, because each DAO takes its
        // identity scope from the config it is given.
        folderDao = new FolderDao(folderDaoConfig, this);
        searchRecordDao = new SearchRecordDao(searchRecordDaoConfig, this);
        videoCacheDao = new VideoCacheDao(videoCacheDaoConfig, this);

        registerDao(Folder.class, folderDao);
        registerDao(SearchRecord.class, searchRecordDao);
        registerDao(VideoCache.class, videoCacheDao);
    }

    public void clear() {
        // Only cached objects are dropped; the rows in the database stay.
        folderDaoConfig.clearIdentityScope();
        searchRecordDaoConfig.clearIdentityScope();
        videoCacheDaoConfig.clearIdentityScope();
    }

    public FolderDao getFolderDao() {
        return folderDao;
    }

    public SearchRecordDao getSearchRecordDao() {
        return searchRecordDao;
    }

    public VideoCacheDao getVideoCacheDao() {
        return videoCacheDao;
    }

}
