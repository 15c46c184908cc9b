/*
 * Receives a Folder through the intent extras and sets its name as the title in onCreate. onResume
 * then fetches the folder's songs from DBHelper into the adapter. Because that fetch runs on every
 * resume rather than once, songs added or removed on other screens appear on return.
 */
package meteor.androidgpmusic.freemusic.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import meteor.androidgpmusic.freemusic.R;
import meteor.androidgpmusic.freemusic.database.local.DBHelper;
import meteor.androidgpmusic.freemusic.database.local.bean.Folder;
import meteor.androidgpmusic.freemusic.recommend.RecommendAdapter;

/**
 * A saved folder: its name and songs, newest first, reloaded on every resume. A tapped song is
 * queued with the list and played.
 */
public class FolderActivity extends BaseActivity {
    private static final String ARG_FOLDER = "ARG_FOLDER";
    private Folder mFolder;
    private final RecommendAdapter mAdapter = new RecommendAdapter();

    public static void actionStart(Context context, Folder folder) {
        Intent intent = new Intent(context, FolderActivity.class);
        // The folder travels as a parcel, so the started activity gets its own copy, not this
        // object.
        intent.putExtra(ARG_FOLDER, folder);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_song_list);
        // This is null if the activity was started without the extra, and the next line would then
        // throw. actionStart always sets it.
        mFolder = getIntent().getParcelableExtra(ARG_FOLDER);
        ((TextView) findViewById(R.id.list_title)).setText(mFolder.getFolder_name());
        RecyclerView recyclerView = findViewById(R.id.list_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume follows onCreate, so mFolder is set before this first runs.
        mAdapter.setData(DBHelper.getVideoByFolder(mFolder));
    }
}
