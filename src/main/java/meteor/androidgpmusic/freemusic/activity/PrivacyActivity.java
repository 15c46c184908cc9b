/*
 * Shows the privacy policy string as one padded TextView inside a ScrollView, so a policy longer
 * than the screen can be scrolled.
 */
package meteor.androidgpmusic.freemusic.activity;

import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * The privacy policy, scrolling.
 */
public class PrivacyActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView policy = new TextView(this);
        // Converts 16 dp to pixels: at density 1.0 this gives 16 px, and at density 3.0 it gives
        // 48 px. The cast drops any fraction.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        policy.setPadding(padding, padding, padding, padding);
        policy.setText(meteor.androidgpmusic.freemusic.R.string.privacy_policy);
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(policy);
        setContentView(scrollView);
    }
}
