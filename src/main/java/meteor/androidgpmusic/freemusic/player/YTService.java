package meteor.androidgpmusic.freemusic.player;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import meteor.androidgpmusic.freemusic.database.local.DBHelper;
import meteor.androidgpmusic.freemusic.module.MusicBean;

/**
 * The playback service. Each start plays the given song: it is saved to History, which Recently and
 * the recommendations read. The video player itself (a remote stream's renderer) is not part of
 * this build; stopping the service stops playback.
 */
public class YTService extends Service {
    private static final String EXTRA_MUSIC = "EXTRA_MUSIC";

    public static void start(Context context, MusicBean musicBean) {
        Intent intent = new Intent(context, YTService.class);
        intent.putExtra(EXTRA_MUSIC, musicBean);
        context.startService(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        MusicBean musicBean = intent == null ? null : intent.getParcelableExtra(EXTRA_MUSIC);
        if (musicBean != null) {
            Log.d("YTService", "play " + musicBean.getVideoId());
            DBHelper.saveToHistory(musicBean);
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
