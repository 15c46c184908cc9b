package meteor.androidgpmusic.freemusic.util;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import meteor.androidgpmusic.freemusic.app.AppContext;

public class FirebaseUtil {
    /**
     * Logs a YouTube playlist import: start is true when the import begins, false when a playlist
     * was saved.
     */
    public static void addYoutubeFetchEvent(boolean start) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("start", start);
        FirebaseAnalytics.getInstance(AppContext.getContext()).logEvent("youtube_fetch", bundle);
    }
}
