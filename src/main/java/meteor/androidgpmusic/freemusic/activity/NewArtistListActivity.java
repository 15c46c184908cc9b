/*
 * Shows an artist's name and songs from an ArtistBean passed in the intent. The songs come from
 * the bean when it carries a list. If that list is null, the artist's saved folder is looked up
 * and its songs are read through DBHelper, and with no such folder the list is empty. The songs
 * are loaded once in onCreate, not on each resume.
 */
package meteor.androidgpmusic.freemusic.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.greendao.buildfiles.FolderDao;

import java.util.ArrayList;
import java.util.List;

import meteor.androidgpmusic.freemusic.R;
import meteor.androidgpmusic.freemusic.app.AppContext;
import meteor.androidgpmusic.freemusic.database.local.DBHelper;
import meteor.androidgpmusic.freemusic.database.local.bean.Folder;
import meteor.androidgpmusic.freemusic.module.ArtistBean;
import meteor.androidgpmusic.freemusic.module.MusicBean;
import meteor.androidgpmusic.freemusic.recommend.RecommendAdapter;

/**
 * An artist: the name and songs. The songs are the bean's own list, or else those saved in the
 * artist's folder (db_type "artist", matched by the artist id).
 */
public class NewArtistListActivity extends BaseActivity {
    private static final String ARG_ARTIST = "ARG_ARTIST";

    public static void actionStart(ArtistBean artistBean, Context context) {
        Intent intent = new Intent(context, NewArtistListActivity.class);
        intent.putExtra(ARG_ARTIST, artistBean);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_song_list);
        ArtistBean artistBean = getIntent().getParcelableExtra(ARG_ARTIST);
        ((TextView) findViewById(R.id.list_title)).setText(artistBean.getTitle());
        // An empty but non-null list is used as it is, so the folder is not consulted.
        List<MusicBean> songs = artistBean.getMusicList();
        if (songs == null) {
            // unique returns null when no folder matches, which the next line turns into an empty
            // list. It throws if more than one folder has this id and type.
            Folder folder = AppContext.getDaoSession().getFolderDao().queryBuilder().where(FolderDao.Properties.Unique_id.eq(artistBean.getId()),
                    FolderDao.Properties.Db_type.eq("artist")).unique();
            songs = folder == null ? new ArrayList<>() : DBHelper.getVideoByFolder(folder);
        }
        RecommendAdapter adapter = new RecommendAdapter();
        adapter.setData(songs);
        RecyclerView recyclerView = findViewById(R.id.list_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }
}
