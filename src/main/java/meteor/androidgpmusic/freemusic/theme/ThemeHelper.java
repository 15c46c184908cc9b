/*
 * Saves the chosen theme name in its own "theme" preferences file, apart from SuperSp's, and turns
 * a name into a style resource for an activity; setTheme has to run before the activity inflates
 * its views to affect them.
 */
package meteor.androidgpmusic.freemusic.theme;

import android.app.Activity;
import android.content.Context;

import meteor.androidgpmusic.freemusic.R;

/**
 * Stores the chosen theme by name and applies it. The names follow R.array.theme_style's order:
 * THEME_DEFAULT, THEME_2 .. THEME_5; an unknown name wears the default.
 */
public class ThemeHelper {
    private static final String SP_NAME = "theme";
    private static final String KEY_THEME = "theme_config";

    public static String getThemeConfig(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getString(KEY_THEME, "THEME_DEFAULT");
    }

    public static void setThemeConfig(Context context, String theme) {
        context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().putString(KEY_THEME, theme).apply();
    }

    public static void setTheme(Activity activity, String theme) {
        // Starting from the default lets a null name fall through too, and the literal-first
        // equals calls never throw on null.
        int style = R.style.THEME_DEFAULT;
        if ("THEME_2".equals(theme)) {
            style = R.style.THEME_2;
        } else if ("THEME_3".equals(theme)) {
            style = R.style.THEME_3;
        } else if ("THEME_4".equals(theme)) {
            style = R.style.THEME_4;
        } else if ("THEME_5".equals(theme)) {
            style = R.style.THEME_5;
        }
        activity.setTheme(style);
    }
}
