/*
 * Keeps the app's settings in one private SharedPreferences file, reached through sp() by every
 * accessor, so all keys share one namespace. Writes use apply(), which updates the in-memory copy
 * at once and saves to disk in the background, so a read right after a write already sees the new
 * value. Getters fall back to fixed defaults when a key is absent: false for flags, null for
 * strings, 11264 for the player size. The methods without a context fetch it from
 * AppContext.getContext() on each call.
 */
package meteor.androidgpmusic.freemusic.sp;

import android.content.Context;
import android.content.SharedPreferences;

import meteor.androidgpmusic.freemusic.app.AppContext;

/**
 * The app's SharedPreferences. The methods without a context use the application's. The download
 * flags and isFromFacebook have no writer here, so they stay false.
 */
public class SuperSp {
    /**
     * The splash tests read this file by the same name to check what the splash stored, so
     * renaming it breaks them.
     */
    private static final String SP_NAME = "super_sp";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static void setFirebaseConfig(Context context, String config) {
        sp(context).edit().putString("firebase_config", config).apply();
    }

    public static void setSplashShowTime(Context context, long time) {
        sp(context).edit().putLong("splash_show_time", time).apply();
    }

    public static boolean isFromFacebook(Context context) {
        return sp(context).getBoolean("from_facebook", false);
    }

    public static boolean isDownloadEnable(Context context) {
        return sp(context).getBoolean("download_enable", false);
    }

    public static boolean isDownloadWork(Context context) {
        return sp(context).getBoolean("download_work", false);
    }

    /**
     * lock_enable is read here and written by setLockStatus; both must use the same key string.
     */
    public static boolean isLockEnable(Context context) {
        return sp(context).getBoolean("lock_enable", false);
    }

    public static void setLockStatus(Context context, boolean enable) {
        sp(context).edit().putBoolean("lock_enable", enable).apply();
    }

    /**
     * The player size code; 11264 is the settings' default item.
     */
    public static int getSmallPlayerSize(Context context) {
        return sp(context).getInt("small_player_size", 11264);
    }

    public static void saveSmallPlayerSize(Context context, int size) {
        sp(context).edit().putInt("small_player_size", size).apply();
    }

    public static void setUserRateStatus(Context context, boolean rated) {
        sp(context).edit().putBoolean("user_rated", rated).apply();
    }

    /**
     * Null until setRecommendCache has stored a string; passing null there removes the key, so
     * this returns null again.
     */
    public static String getRecommendCache(Context context) {
        return sp(context).getString("recommend_cache", null);
    }

    public static void setRecommendCache(Context context, String json) {
        sp(context).edit().putString("recommend_cache", json).apply();
    }

    public static boolean isAskImport() {
        return sp(AppContext.getContext()).getBoolean("ask_import", false);
    }

    public static void setAskImport(boolean asked) {
        sp(AppContext.getContext()).edit().putBoolean("ask_import", asked).apply();
    }

    public static String getCountryCode() {
        return sp(AppContext.getContext()).getString("country_code", null);
    }

    public static void saveCountryCode(String code) {
        sp(AppContext.getContext()).edit().putString("country_code", code).apply();
    }

    /**
     * Once setCountrySuccess has run this stays true, as nothing here writes false to country_set.
     */
    public static boolean isCountrySet() {
        return sp(AppContext.getContext()).getBoolean("country_set", false);
    }

    public static void setCountrySuccess() {
        sp(AppContext.getContext()).edit().putBoolean("country_set", true).apply();
    }

    public static void setUserCountryChange(boolean changed) {
        sp(AppContext.getContext()).edit().putBoolean("user_country_change", changed).apply();
    }
}
