package meteor.androidgpmusic.freemusic.app;

import android.app.Application;
import android.content.Context;

import com.greendao.buildfiles.DaoMaster;
import com.greendao.buildfiles.DaoSession;

/**
 * The Application. It opens the greenDAO database once, and is the context of the helpers that are
 * called without one (ToastUtil, SuperSp, FirebaseUtil).
 */
public class AppContext extends Application {
    private static AppContext sInstance;
    private static DaoSession sDaoSession;

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        sDaoSession = new DaoMaster(new DaoMaster.DevOpenHelper(this, "music.db").getWritableDb()).newSession();
    }

    public static Context getContext() {
        return sInstance;
    }

    public static DaoSession getDaoSession() {
        return sDaoSession;
    }
}
