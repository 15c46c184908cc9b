/*
 * Lists four sleep times in an activity shown as a dialog. Tapping one schedules a stop of
 * YTService on a main-thread handler after that many minutes, shows the pick as a toast and
 * closes. The handler is static, so the pending stop outlives this activity, and each pick first
 * clears whatever the handler had queued.
 */
package meteor.androidgpmusic.freemusic.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import meteor.androidgpmusic.freemusic.R;
import meteor.androidgpmusic.freemusic.player.YTService;

/**
 * The sleep timer, shown as a dialog: a picked time stops playback (YTService) when it is up. A
 * new pick replaces the pending one.
 */
public class SleepDialog extends AppCompatActivity {
    private static final int[] MINUTES = {15, 30, 60, 90};
    /**
     * Static and bound to the main looper, so a posted stop still runs after finish() has closed
     * this activity.
     */
    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.sleep_title);
        String[] items = new String[MINUTES.length];
        for (int i = 0; i < MINUTES.length; i++) {
            items[i] = getString(R.string.sleep_minutes, MINUTES[i]);
        }
        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, items));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // The application context is captured instead of the activity because the delayed task
            // runs after this activity has finished.
            final Context app = getApplicationContext();
            sHandler.removeCallbacksAndMessages(null);
            // Minutes are turned into milliseconds; the 1000L makes the last step long arithmetic,
            // so the 90 pick gives 90 * 60 * 1000 = 5,400,000 ms.
            sHandler.postDelayed(() -> app.stopService(new Intent(app, YTService.class)), MINUTES[position] * 60 * 1000L);
            ToastUtil.showMessage(items[position]);
            finish();
        });
        setContentView(listView);
    }
}
