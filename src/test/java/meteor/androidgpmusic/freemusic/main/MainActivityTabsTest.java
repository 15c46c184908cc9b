/*
 * Sets up one MainActivity and checks that creation started the ads SDK once, counted by MobileAds
 * log lines, and asked for the notification permission with request code 102. It then walks the
 * tabs in the order recommendations, my, settings, recommendations. It clicks every tab except the
 * first and asserts that only the chosen content is visible and only its tab is selected.
 */
package meteor.androidgpmusic.freemusic.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;

import androidx.fragment.app.FragmentManager;

import meteor.androidgpmusic.freemusic.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

/** Its own class (JVM): the consent manager starts the ads SDK once per process. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTabsTest {
    @Test
    public void startsConsentAndNotificationRequestAndSwitchesTabs() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowLog.getLogsForTag("MobileAds").size());
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(102, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.POST_NOTIFICATIONS}, request.requestedPermissions);

        FragmentManager fragments = activity.getSupportFragmentManager();
        int[] tabs = {R.id.tab_recommend, R.id.tab_my, R.id.tab_setting};
        // Index 0 is checked twice: once as the state right after launch without a click, and once
        // after coming back from settings.
        int[] order = {0, 1, 2, 0};
        for (int k = 0; k < order.length; k++) {
            int tab = order[k];
            if (k > 0) {
                activity.findViewById(tabs[tab]).performClick();
            }
            // Recommendations are checked through their list view, the other two tabs through the
            // fragments tagged my and setting.
            assertEquals(tab == 0, activity.findViewById(R.id.recommend_list).isShown());
            assertEquals(tab == 1, fragments.findFragmentByTag("my").isVisible());
            assertEquals(tab == 2, fragments.findFragmentByTag("setting").isVisible());
            for (int i = 0; i < tabs.length; i++) {
                assertEquals(i == tab, activity.findViewById(tabs[i]).isSelected());
            }
        }
    }
}
