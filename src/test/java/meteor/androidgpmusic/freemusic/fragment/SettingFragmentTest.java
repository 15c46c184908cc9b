/*
 * Drives the Settings tab of a freshly set-up MainActivity by clicking its rows and the
 * MaterialDialogs they open, then checks what SuperSp and ThemeHelper store, the posted size
 * event, which rows are visible and which intents are started. Each test writes flags into the
 * "super_sp" preferences before start(), so the new activity reads them. The helpers open a dialog
 * from a row, pick an item and confirm with the positive button. They idle the main looper after
 * each click, so posted work has run before the asserts.
 */
package meteor.androidgpmusic.freemusic.fragment;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.example.lib_ads.AppUtils;

import java.util.function.Supplier;

import meteor.androidgpmusic.freemusic.R;
import meteor.androidgpmusic.freemusic.bus.PlayerSizeEvent;
import meteor.androidgpmusic.freemusic.main.MainActivity;
import meteor.androidgpmusic.freemusic.sp.SuperSp;
import meteor.androidgpmusic.freemusic.theme.ThemeHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The Settings tab of MainActivity, driven through its rows and MaterialDialogs. */
@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest {
    /**
     * Robolectric's application; the same context goes to ThemeHelper and SuperSp and opens the
     * preferences file.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Replaced by every start(); row() and rate() look up views in the activity of the latest
     * start.
     */
    private ActivityController<MainActivity> main;
    /**
     * Type of the last PlayerSizeEvent seen by onSize; it is only filled once this test object is
     * registered on the default EventBus.
     */
    private int sizeEvent;

    @Test
    public void themePickIsStoredAndWornAfterRecreateOnTheSettingsTab() {
        start();
        row(R.id.tab_setting).performClick();
        // Index 2 is the third theme, stored as THEME_3. The asserts after it check that the tab
        // bar takes its color and that the settings tab, not recommendations, is still selected
        // with the theme row on screen.
        pick(open(R.id.theme), 2);
        assertEquals("THEME_3", ThemeHelper.getThemeConfig(app));
        assertEquals(0xFF2E7D32, barColor());
        assertTrue(row(R.id.tab_setting).isSelected());
        assertFalse(row(R.id.tab_recommend).isSelected());
        assertTrue(row(R.id.theme).isShown());
    }

    @Test
    public void themeIndexMapsBothWaysAndChangeElsewhereRecreates() {
        // THEME_9 is not one of the five choices, so the first open of the dialog preselects index
        // 0, which is the unknown argument to cycle.
        ThemeHelper.setThemeConfig(app, "THEME_9");
        start();
        cycle(R.id.theme, 0, () -> ThemeHelper.getThemeConfig(app) + " " + Integer.toHexString(barColor()),
                "THEME_DEFAULT ff3f51b5", "THEME_2 ffc62828", "THEME_3 ff2e7d32", "THEME_4 ffe65100", "THEME_5 ff6a1b9a");
        // Changing the stored theme while paused and then resuming must bring the new color to the
        // bar without any pick in the dialog.
        main.pause();
        ThemeHelper.setThemeConfig(app, "THEME_4");
        main.resume();
        idle();
        assertEquals(0xFFE65100, barColor());
    }

    @Test
    public void sizeIndexMapsBothWaysAndIsPosted() {
        // 5 is not a listed size, and for this dialog the first open preselects index 1, not 0.
        sp().edit().putInt("small_player_size", 5).commit();
        start();
        // Registering lets onSize record each posted event, so every expected value pairs the
        // stored size with the event type, and the two must match; for example, index 2 gives
        // 160110 for both.
        EventBus.getDefault().register(this);
        cycle(R.id.select_size, 1, () -> SuperSp.getSmallPlayerSize(app) + " " + sizeEvent,
                "10001 10001", "11264 11264", "160110 160110", "210144 210144", "260178 260178");
    }

    @Subscribe
    public void onSize(PlayerSizeEvent event) {
        sizeEvent = event.getType();
    }

    @Test
    public void rowsFollowFlags() {
        start();
        rows(GONE, GONE, GONE, GONE);
        // Facebook and one download flag: the country dialog asks first; Cancel records the step
        sp().edit().putBoolean("from_facebook", true).putBoolean("download_enable", true)
                .putBoolean("lock_enable", true).commit();
        start();
        rows(VISIBLE, VISIBLE, GONE, GONE);
        // The country prompt is the latest dialog; its negative button dismisses it and still
        // marks the country as set.
        latest().getActionButton(DialogAction.NEGATIVE).performClick();
        assertTrue(SuperSp.isCountrySet());
        assertTrue(((Checkable) row(R.id.cb_lock)).isChecked());
        row(R.id.cb_lock).performClick();
        assertFalse(SuperSp.isLockEnable(app));
        // both download flags; a debug build's gathered consent requires the ad privacy row
        sp().edit().putBoolean("download_work", true).commit();
        ApplicationInfo debug = new ApplicationInfo();
        debug.flags = ApplicationInfo.FLAG_DEBUGGABLE;
        // Marks the app as a debug build, which the following launches read when they gather
        // consent.
        AppUtils.INSTANCE.syncIsDebug(debug);
        start(); // gathers consent
        // Only this second launch sees the consent gathered by the first, so only it shows the ad
        // privacy row.
        start();
        assertFalse(latest().isShowing());
        rows(VISIBLE, VISIBLE, VISIBLE, VISIBLE);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void countryPicksShowTheirOwnFlagsAndUnknownCodeHidesIt() {
        sp().edit().putBoolean("from_facebook", true).commit();
        start();
        // The positive button of the country prompt opens the country picker that pickCountry then
        // reads.
        latest().getActionButton(DialogAction.POSITIVE).performClick();
        idle();
        assertEquals("de", pickCountry("GERM"));
        assertTrue(SuperSp.isCountrySet());
        ImageView icon = (ImageView) row(R.id.iv_country);
        assertEquals(VISIBLE, icon.getVisibility());
        // Top-left pixel of the Germany flag, kept to show that picking Japan swaps the image.
        int germany = ((BitmapDrawable) icon.getDrawable()).getBitmap().getPixel(0, 0);
        row(R.id.country).performClick();
        idle();
        assertEquals("jp", pickCountry("JAPAN"));
        assertEquals(VISIBLE, icon.getVisibility());
        assertNotEquals(germany, ((BitmapDrawable) icon.getDrawable()).getBitmap().getPixel(0, 0));
        // A code with no known country makes the next activity hide the flag icon.
        SuperSp.saveCountryCode("zz");
        start();
        assertEquals(GONE, row(R.id.iv_country).getVisibility());
    }

    /** Searches the open picker for the one country named, picks it and returns the stored code. */
    private String pickCountry(String search) {
        Dialog picker = ShadowDialog.getLatestDialog();
        ((EditText) picker.findViewById(R.id.country_search)).setText(search);
        idle();
        RecyclerView list = picker.findViewById(R.id.country_list);
        assertEquals(1, list.getAdapter().getItemCount());
        list.getChildAt(0).performClick();
        idle();
        assertFalse(picker.isShowing());
        return SuperSp.getCountryCode();
    }

    @Test
    public void rateUsOpensTheWebPageWithoutTheStoreAppElseTheMarket() {
        start();
        String id = "details?id=" + app.getPackageName();
        assertEquals("https://play.google.com/store/apps/" + id, rate().getDataString());
        // The click records that the user rated, even when only the web page opens.
        assertTrue(sp().getBoolean("user_rated", false));
        ComponentName store = new ComponentName("com.android.vending", "Main");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        // Registering a launcher activity for the Play Store package makes the app treat the store
        // as present, so the second click sends a market URI to the store's URL handler.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(store);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(store, launcher);
        Intent market = rate();
        assertEquals("market://" + id, market.getDataString());
        assertEquals("com.google.android.finsky.activities.LaunchUrlHandlerActivity", market.getComponent().getClassName());
    }

    private Intent rate() {
        row(R.id.rate_us).performClick();
        idle();
        return shadowOf(main.get()).getNextStartedActivity();
    }

    /** From the unknown stored value, picks items 4..0: each open preselects the last pick. */
    private void cycle(int id, int unknown, Supplier<String> stored, String... values) {
        // Starting at 4 makes the first pick differ from either unknown index used here (0 or 1).
        // For themes, the first pass expects preselection 0, picks 4 and reads "THEME_5 ff6a1b9a".
        // The last pick is 0, so the final open must preselect 0.
        int selected = unknown;
        for (int i = 4; i >= 0; i--) {
            MaterialDialog dialog = open(id);
            assertEquals(selected, dialog.getSelectedIndex());
            pick(dialog, i);
            assertEquals(values[i], stored.get());
            selected = i;
        }
        assertEquals(0, open(id).getSelectedIndex());
    }

    private void rows(int lock, int country, int download, int adPrivacy) {
        assertEquals(lock, row(R.id.rl_lock).getVisibility());
        assertEquals(country, row(R.id.country).getVisibility());
        assertEquals(download, row(R.id.rl_download).getVisibility());
        assertEquals(adPrivacy, row(R.id.admob_privacy).getVisibility());
    }

    private void start() {
        // setup() takes the activity through create, start, resume and becoming visible; the idle
        // then runs what it posted, such as dialogs shown at launch.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
    }

    /**
     * Assumes the clicked row shows a MaterialDialog; otherwise the cast in latest() fails.
     */
    private MaterialDialog open(int id) {
        row(id).performClick();
        idle();
        return latest();
    }

    private void pick(MaterialDialog dialog, int item) {
        // The item is found by its child index in the list, so it must already be laid out.
        dialog.getRecyclerView().getChildAt(item).performClick();
        idle();
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        idle();
    }

    private int barColor() {
        // The tab bar is the parent of the recommendations tab, and its background must be a
        // ColorDrawable for the cast to hold.
        return ((ColorDrawable) ((View) row(R.id.tab_recommend).getParent()).getBackground()).getColor();
    }

    private View row(int id) {
        return main.get().findViewById(id);
    }

    private MaterialDialog latest() {
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    private SharedPreferences sp() {
        // The file whose keys SuperSp reads, such as small_player_size and user_rated.
        return app.getSharedPreferences("super_sp", Context.MODE_PRIVATE);
    }

    private static void idle() {
        // Runs every task already due on the main looper without moving its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
