/*
 * Queries MediaStore for the title of each external audio item, sorted by title, and shows the
 * titles in a plain list that fills the screen.
 */
package meteor.androidgpmusic.freemusic.download.custom;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import meteor.androidgpmusic.freemusic.activity.BaseActivity;

/**
 * The audio files on the device (MediaStore.Audio), by title.
 */
public class DownloadActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<String> titles = new ArrayList<>();
        // try-with-resources closes the cursor when the loop ends; the query runs on the main
        // thread during onCreate.
        try (Cursor cursor = getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Media.TITLE}, null, null, MediaStore.Audio.Media.TITLE)) {
            // The query can return null, and then the list stays empty; column 0 is TITLE, the
            // only column in the projection.
            while (cursor != null && cursor.moveToNext()) {
                titles.add(cursor.getString(0));
            }
        }
        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles));
        setContentView(listView);
    }
}
