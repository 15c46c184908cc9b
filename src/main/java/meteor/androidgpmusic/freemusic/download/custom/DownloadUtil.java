package meteor.androidgpmusic.freemusic.download.custom;

import android.app.Activity;
import android.content.Intent;

import meteor.androidgpmusic.freemusic.activity.BaseActivity;
import meteor.androidgpmusic.freemusic.module.MusicBean;

public class DownloadUtil {
    /**
     * Opens the device's music.
     */
    public static void startLocalMusic(Activity activity) {
        activity.startActivity(new Intent(activity, DownloadActivity.class));
    }

    /**
     * Asks for storage through the BaseActivity, then opens the device's music, where downloads are
     * listed.
     */
    public static void startDownload(final Activity activity, MusicBean musicBean) {
        ((BaseActivity) activity).checkPermission(activity, granted -> {
            if (granted) {
                startLocalMusic(activity);
            }
        });
    }
}
