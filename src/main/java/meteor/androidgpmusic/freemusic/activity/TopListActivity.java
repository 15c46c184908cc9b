/*
 * Shows one playlist in a TopListFragment, opened either with a PlaylistBean or with a saved
 * Folder. onCreate turns the extra into a Folder; exactly one of the two extras must be present,
 * otherwise it shows a toast and finishes. loadInfo then sets the toolbar title and adds a
 * fragment built from that Folder. Menu actions play, shuffle or save through the fragment, and
 * genre folders also get a search action. A native banner ad loads only when both
 * SuperSp.isFromFacebook and AdUtils.showAdOption return true.
 */
package meteor.androidgpmusic.freemusic.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.lib_ads.AdUtils;
import com.example.lib_ads.AdmobConfig;
import com.example.lib_ads.AdmobListener;
import com.example.lib_ads.AdmobNativeBanner;

import meteor.androidgpmusic.freemusic.R;
import meteor.androidgpmusic.freemusic.database.local.DBHelper;
import meteor.androidgpmusic.freemusic.database.local.bean.Folder;
import meteor.androidgpmusic.freemusic.dialog.ToastUtil;
import meteor.androidgpmusic.freemusic.fragment.TopListFragment;
import meteor.androidgpmusic.freemusic.module.PlaylistBean;
import meteor.androidgpmusic.freemusic.sp.SuperSp;
import meteor.androidgpmusic.freemusic.util.CountryUtil;

public class TopListActivity extends BaseActivity {
    /**
     * The two starters put different extras; onCreate rejects an intent carrying both or neither.
     */
    public static void actionStart(Context context, PlaylistBean playlist) {
        Intent intent = new Intent(context, TopListActivity.class);
        intent.putExtra(ARG_HOME_PLAYLIST, playlist);
        context.startActivity(intent);
    }

    public static void actionStart(Context context, Folder folder) {
        Intent intent = new Intent(context, TopListActivity.class);
        intent.putExtra(ARG_FOLDER, folder);
        context.startActivity(intent);
    }

    @BindView(R.id.genres_toolbar)
    Toolbar mGenresToolbar;
    TopListFragment mTopListFragment;
    @BindView(R.id.ad_container)
    LinearLayout mAdContainer;

    /**
     * Null when the screen was opened with a Folder; loadInfo reads its music list only when it is
     * set.
     */
    private PlaylistBean mArgPlaylistBean;
    /**
     * Set once onCreate passes its checks, and replaced by the database copy after a save.
     */
    private Folder mFolder;
    /**
     * Extra keys shared by the actionStart methods and onCreate.
     */
    private static String ARG_HOME_PLAYLIST = "ARG_HOME_PLAYLIST";
    private static String ARG_FOLDER = "ARG_FOLDER";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_playlist);
        ButterKnife.bind(this);
        setSupportActionBar(mGenresToolbar);
        if (null != getSupportActionBar()) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        //get the info
        mArgPlaylistBean = getIntent().getParcelableExtra(ARG_HOME_PLAYLIST);
        Folder argFolder = getIntent().getParcelableExtra(ARG_FOLDER);

        // Playlist path: copies the bean's fields into a new Folder of the database type.
        if (mArgPlaylistBean != null && argFolder == null) {
            mFolder = new Folder();
            mFolder.setFolder_type("FOLDER_TYPE_DATABASE");
            mFolder.setFolder_name(mArgPlaylistBean.getTitle());
            mFolder.setUpdate_time(mArgPlaylistBean.getUpdate_date());
            mFolder.setCreate_time(mArgPlaylistBean.getCreate_date());
            mFolder.setThumbnail(mArgPlaylistBean.getThumbnail());
            mFolder.setUnique_id(mArgPlaylistBean.getId());
            mFolder.setDb_type(mArgPlaylistBean.getType());
            mFolder.setDb_type_id(mArgPlaylistBean.getType_id());
            mFolder.setDb_type_category(mArgPlaylistBean.getType_category());
            mFolder.setPlaylist_id(mArgPlaylistBean.getPlaylistId());
            mFolder.setVideo_count(mArgPlaylistBean.getCount());
            mFolder.setViews(mArgPlaylistBean.getViews());

            // For genres, country and charts, db_type is set to the value it already has. For
            // curated_playlist and search_playlist the folder type also switches to the YouTube
            // type; for example, type curated_playlist gives FOLDER_TYPE_YOUTUBE.
            if (mArgPlaylistBean.getType().equals("genres")) {
                mFolder.setDb_type("genres");
            } else if (mArgPlaylistBean.getType().equals("country")) {
                mFolder.setDb_type("country");
            } else if (mArgPlaylistBean.getType().equals("charts")) {
                mFolder.setDb_type("charts");
            } else if (mArgPlaylistBean.getType().equals("curated_playlist")) {
                mFolder.setFolder_type("FOLDER_TYPE_YOUTUBE");
                mFolder.setDb_type("curated_playlist");
            } else if (mArgPlaylistBean.getType().equals("search_playlist")) {
                mFolder.setFolder_type("FOLDER_TYPE_YOUTUBE");
                mFolder.setDb_type("search_playlist");
            }

        } else if (argFolder != null && mArgPlaylistBean == null) {
            // Folder path: the passed folder is used as it is.
            mFolder = argFolder;
        } else {
            // Reached when both extras are present or neither is.
            ToastUtil.showMessage("Sorry application error happens");
            finish();
            // Returning here keeps loadInfo and the ad load from running on a finishing activity.
            return;
        }
        loadInfo();

        if (SuperSp.isFromFacebook(getApplicationContext()) && AdUtils.INSTANCE.showAdOption(getApplicationContext())) {
            loadAd();
        }
    }

    /**
     * Only the container is passed to the loader; success, failure, click and close trigger
     * nothing here.
     */
    private void loadAd() {
        AdmobNativeBanner admobNativeBanner = new AdmobNativeBanner();
        admobNativeBanner.loadNativeAd(this, AdmobConfig.INSTANCE.getNative_Ad_Id(), mAdContainer, new AdmobListener() {
            @Override
            public void failed() {

            }

            @Override
            public void success() {

            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdClosed() {

            }
        });
    }

    /**
     * After menu_save this returns the folder that DBHelper.createUserFolder returned, not the one
     * built in onCreate.
     */
    public Folder getFolder() {
        return mFolder;
    }

    /**
     * Load the necessary info , show the fragment
     */
    public void loadInfo() {
        String toolbarTitle = mFolder.getFolder_name();
        //country , set  toolbarTitle
        if ("country".equals(mFolder.getDb_type())) {
            // For country folders the name is passed to getCountryNameByCode, and the title shows
            // what it returns.
            toolbarTitle = CountryUtil.getCountryNameByCode(toolbarTitle);
        }
        mGenresToolbar.setTitle(toolbarTitle);

        FragmentManager manager = getSupportFragmentManager();
        Fragment fragment = manager.findFragmentById(R.id.fragment_container);
        // A fragment is added only when the container is empty, so one restored after recreation
        // is kept, and the menu actions go to it.
        if (fragment == null) {
            // Rebuilds a PlaylistBean from the Folder so that both start paths give the fragment
            // the same kind of input. The add uses commitAllowingStateLoss, so it goes through
            // even after the state has been saved.
            PlaylistBean bean = new PlaylistBean();
            bean.setCreate_date(mFolder.getCreate_time());
            bean.setUpdate_date(mFolder.getUpdate_time());
            bean.setId(mFolder.getUnique_id());
            bean.setThumbnail(mFolder.getThumbnail());
            bean.setTitle(mFolder.getFolder_name());
            bean.setType(mFolder.getDb_type());
            bean.setType_id(mFolder.getDb_type_id());
            bean.setType_category(mFolder.getDb_type_category());
            bean.setPlaylistId(mFolder.getPlaylist_id());
            bean.setViews(mFolder.getViews());
            bean.setCount(mFolder.getVideo_count());
            // The song list is carried over only when the screen was opened with a playlist whose
            // list is non-empty; a folder start leaves the bean's list unset.
            if (null != mArgPlaylistBean && mArgPlaylistBean.getMusicBeanList().size() != 0) {
                bean.setMusicBeanList(mArgPlaylistBean.getMusicBeanList());
            }
            //new fragment
            mTopListFragment = TopListFragment.newInstance(bean);
            //switch fragment
            manager.beginTransaction().add(R.id.fragment_container,
                    mTopListFragment)
                    .commitAllowingStateLoss();
        } else {
            // The cast assumes the container only ever holds a TopListFragment.
            mTopListFragment = (TopListFragment) fragment;
        }


    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every case falls through to the superclass call, so the returned value always comes from
        // it.
        int itemId = item.getItemId();
        switch (itemId) {
            case android.R.id.home:
                finish();
                break;
            case R.id.menu_play_all:
                if (mTopListFragment != null) {
                    mTopListFragment.playAllMusicOrder();
                }
                break;
            case R.id.menu_shuffle:
                if (mTopListFragment != null) {
                    mTopListFragment.playAllMusicShuffle();
                }
                break;
            case R.id.menu_save:
                if (null != mTopListFragment) {
                    // The folder is first written to the database and replaced with the returned
                    // copy, and only then does the fragment save its songs.
                    mFolder = DBHelper.createUserFolder(mFolder);
                    mTopListFragment.saveToMyMusic();
                }
                break;
            case R.id.menu_search:
                if (mFolder != null && "genres".equals(mFolder.getDb_type())) {
                    // For example, a genre folder named Jazz searches for "jazz music".
                    String keyword = mFolder.getFolder_name().toLowerCase() + " music";
                    SearchActivity.actionStart(this, keyword);
                }
                break;

            default:

                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.play_choise, menu);
        // The search item is made visible only for genre folders; otherwise it keeps the
        // visibility set in the menu resource.
        if (mFolder != null && "genres".equals(mFolder.getDb_type())) {
            menu.findItem(R.id.menu_search).setVisible(true);
        }
        return true;
    }
}
