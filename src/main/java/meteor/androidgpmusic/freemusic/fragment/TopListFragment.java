/*
 * Shows a playlist's songs in a RecyclerView through a RecommendAdapter, and lets the hosting
 * activity play them in order or shuffled, or save them to its folder. The playlist arrives as a
 * parcelable argument, and the adapter's list is what playing and saving work from. The host must
 * be a TopListActivity, since loading and saving cast requireActivity() to one.
 */
package meteor.androidgpmusic.freemusic.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import meteor.androidgpmusic.freemusic.R;
import meteor.androidgpmusic.freemusic.activity.TopListActivity;
import meteor.androidgpmusic.freemusic.database.local.DBHelper;
import meteor.androidgpmusic.freemusic.database.local.bean.Folder;
import meteor.androidgpmusic.freemusic.module.MusicBean;
import meteor.androidgpmusic.freemusic.module.PlaylistBean;
import meteor.androidgpmusic.freemusic.player.QueueLab;
import meteor.androidgpmusic.freemusic.player.YTService;
import meteor.androidgpmusic.freemusic.recommend.RecommendAdapter;

/**
 * The songs of a TopListActivity: the bean's own list, or else those of the activity's folder once
 * it is saved. The error row shows when neither gives a song; retry loads again.
 */
public class TopListFragment extends Fragment {
    /**
     * Argument key; newInstance writes it and the posted load in loadMusic reads it back.
     */
    private static final String ARG_PLAYLIST = "ARG_PLAYLIST";
    @BindView(R.id.top_recycler_view)
    RecyclerView mTopRecyclerView;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.network_error_ll)
    LinearLayout mNetworkErrorLl;
    /**
     * Created with the fragment, so the same adapter is reused on each onCreateView of this
     * instance.
     */
    private final RecommendAdapter mAdapter = new RecommendAdapter();

    public static TopListFragment newInstance(PlaylistBean playlistBean) {
        TopListFragment fragment = new TopListFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PLAYLIST, playlistBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_top_list, container, false);
        // Fills the @BindView fields, so it must run before the views below are touched.
        ButterKnife.bind(this, view);
        mTopRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mTopRecyclerView.setAdapter(mAdapter);
        // Runs on each onCreateView, so coming back from the back stack loads again.
        loadMusic();
        return view;
    }

    /**
     * The progress bar shows until the posted load has run.
     */
    private void loadMusic() {
        mProgressBar.setVisibility(View.VISIBLE);
        mNetworkErrorLl.setVisibility(View.GONE);
        // Posted to the view's queue, so it runs on the main thread once the view is attached, the
        // database read included.
        mTopRecyclerView.post(() -> {
            PlaylistBean playlistBean = requireArguments().getParcelable(ARG_PLAYLIST);
            List<MusicBean> musicList = playlistBean.getMusicBeanList();
            Folder folder = ((TopListActivity) requireActivity()).getFolder();
            // A null folder ID means the folder is not saved yet; a bean with 0 songs and a saved
            // folder loads that folder's rows, while a bean with 3 songs never reads the database.
            if (musicList.isEmpty() && folder.getID() != null) {
                musicList = DBHelper.getVideoByFolder(folder);
            }
            mAdapter.setData(musicList);
            mProgressBar.setVisibility(View.GONE);
            // The error row is shown only when both sources gave no songs.
            mNetworkErrorLl.setVisibility(musicList.isEmpty() ? View.VISIBLE : View.GONE);
        });
    }

    @OnClick(R.id.btn_retry)
    public void onViewClicked() {
        loadMusic();
    }

    public void playAllMusicOrder() {
        play(mAdapter.getMusicList());
    }

    public void playAllMusicShuffle() {
        // Shuffles a copy, so the order the adapter shows is left as it is.
        List<MusicBean> list = new ArrayList<>(mAdapter.getMusicList());
        Collections.shuffle(list);
        play(list);
    }

    private void play(List<MusicBean> list) {
        // An empty list does nothing; otherwise the whole list is queued with its first song as
        // the current one, and the service starts on that song.
        if (!list.isEmpty()) {
            QueueLab.getQueueLab().addMusicListToQueue(list, list.get(0));
            YTService.start(getContext(), list.get(0));
        }
    }

    /**
     * Saves the shown songs into the activity's folder, which the activity has just saved. Songs
     * the folder already holds are skipped, so saving again does not list them twice.
     */
    public void saveToMyMusic() {
        Folder folder = ((TopListActivity) requireActivity()).getFolder();
        // Video ids already in the folder; for example, if the folder holds A and B and the
        // adapter shows A and C, only C is saved.
        Set<String> saved = new HashSet<>();
        for (MusicBean music : DBHelper.getVideoByFolder(folder)) {
            saved.add(music.getVideoId());
        }
        List<MusicBean> list = new ArrayList<>();
        for (MusicBean music : mAdapter.getMusicList()) {
            if (!saved.contains(music.getVideoId())) {
                list.add(music);
            }
        }
        DBHelper.saveListToFolder(list, folder);
    }
}
