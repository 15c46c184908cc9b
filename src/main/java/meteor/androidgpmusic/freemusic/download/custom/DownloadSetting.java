/*
 * Shows the app's music folder on external storage in a padded text view, formatted into the
 * download_path string.
 */
package meteor.androidgpmusic.freemusic.download.custom;

import android.os.Bundle;
import android.os.Environment;
import android.widget.TextView;

import meteor.androidgpmusic.freemusic.R;
import meteor.androidgpmusic.freemusic.activity.BaseActivity;

/**
 * Shows the folder where downloads are kept.
 */
public class DownloadSetting extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView path = new TextView(this);
        // 16 dp in pixels for this screen; at a density of 2.0 that is 32 px on each side.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        path.setPadding(padding, padding, padding, padding);
        // getExternalFilesDir can return null when storage is not available, and the string is
        // formatted with whatever it returns.
        path.setText(getString(R.string.download_path, getExternalFilesDir(Environment.DIRECTORY_MUSIC)));
        setContentView(path);
    }
}
