/*
 * Sets up the recommendation list and the My and Settings fragments in one container, and switches
 * tabs by visibility: tab 0 is the RecyclerView, while tabs 1 and 2 show their fragment and hide
 * the other. The selected index is saved in the instance state and restored on a recreate.
 * Recommendations come from a Gson cache in SuperSp and from a fetch based on a History song.
 */
package meteor.androidgpmusic.freemusic.main;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.lib_ads.AdmobAdsConsentManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import meteor.androidgpmusic.freemusic.R;
import meteor.androidgpmusic.freemusic.activity.BaseActivity;
import meteor.androidgpmusic.freemusic.fragment.MyFragment;
import meteor.androidgpmusic.freemusic.fragment.SettingFragment;
import meteor.androidgpmusic.freemusic.module.MusicBean;
import meteor.androidgpmusic.freemusic.recommend.RecommendAdapter;
import meteor.androidgpmusic.freemusic.recommend.RecommendCallback;
import meteor.androidgpmusic.freemusic.recommend.RecommendUtils;
import meteor.androidgpmusic.freemusic.sp.SuperSp;

/**
 * The main screen, with three tabs: the recommendations, My library and Settings. It also starts
 * gathering ad consent and asks for the notification permission.
 */
public class MainActivity extends BaseActivity {
    /**
     * Fragment tags let onCreate find the fragments the FragmentManager restored.
     */
    private static final String TAG_MY = "my";
    private static final String TAG_SETTING = "setting";
    private static final String KEY_TAB = "tab";
    private final RecommendAdapter mRecommendAdapter = new RecommendAdapter();
    private RecyclerView mRecommendList;
    private View[] mTabs;
    /**
     * Parallel to mTabs; index 0 is null because the recommendation tab is the RecyclerView, not a
     * fragment.
     */
    private Fragment[] mTabFragments;
    private int mSelectedTab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mRecommendList = findViewById(R.id.recommend_list);
        mRecommendList.setLayoutManager(new LinearLayoutManager(this));
        mRecommendList.setAdapter(mRecommendAdapter);

        // Fragments restored after a recreate are reused, not added twice.
        FragmentManager manager = getSupportFragmentManager();
        Fragment my = manager.findFragmentByTag(TAG_MY);
        Fragment setting = manager.findFragmentByTag(TAG_SETTING);
        // Only my is checked, because both fragments are added in the same transaction and so are
        // restored together.
        if (my == null) {
            my = MyFragment.newInstance();
            setting = new SettingFragment();
            // commitNow adds them at once, so selectTab can show and hide them right after.
            manager.beginTransaction().add(R.id.main_container, my, TAG_MY)
                    .add(R.id.main_container, setting, TAG_SETTING).commitNow();
        }
        mTabFragments = new Fragment[]{null, my, setting};
        mTabs = new View[]{findViewById(R.id.tab_recommend), findViewById(R.id.tab_my), findViewById(R.id.tab_setting)};
        for (int i = 0; i < mTabs.length; i++) {
            // A final copy of i for the lambda to capture.
            final int index = i;
            mTabs[i].setOnClickListener(v -> selectTab(index));
        }
        // A recreate, such as a theme pick, keeps the selected tab.
        selectTab(savedInstanceState == null ? 0 : savedInstanceState.getInt(KEY_TAB));

        loadRecommend();
        // A consent error is only logged; the rest of the screen does not depend on it.
        AdmobAdsConsentManager.Companion.getInstance(this).gatherConsent(this, error -> {
            if (error != null) {
                Log.w("MainActivity", "consent: " + error.getMessage());
            }
        });
        requestNotificationPermission();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_TAB, mSelectedTab);
    }

    private void selectTab(int index) {
        mSelectedTab = index;
        // The recommendation list is not a fragment, so it is shown or hidden by hand.
        mRecommendList.setVisibility(index == 0 ? View.VISIBLE : View.GONE);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Marks only the chosen tab as selected and shows its fragment while hiding the other; for
        // example index 2 hides My, shows Settings and hides the list.
        for (int i = 0; i < mTabs.length; i++) {
            mTabs[i].setSelected(i == index);
            if (mTabFragments[i] != null) {
                if (i == index) {
                    transaction.show(mTabFragments[i]);
                } else {
                    transaction.hide(mTabFragments[i]);
                }
            }
        }
        // commitNow applies the shows and hides before returning, so none is left pending.
        transaction.commitNow();
    }

    /**
     * Shows the cached list at once, then fetches from a History song: with a cache the fetch only
     * refreshes it, without one its result is shown. No History, no fetch.
     */
    private void loadRecommend() {
        String cache = SuperSp.getRecommendCache(this);
        // The cache is a JSON array of MusicBean; the TypeToken gives Gson the generic
        // List<MusicBean> type, so the elements are built as MusicBean.
        List<MusicBean> cached = cache == null ? null
                : new Gson().fromJson(cache, TypeToken.getParameterized(List.class, MusicBean.class).getType());
        // An empty cached list counts as no cache.
        boolean hasCache = cached != null && !cached.isEmpty();
        if (hasCache) {
            mRecommendAdapter.setData(cached);
        }
        MusicBean hisMusicBean = RecommendUtils.INSTANCE.getHisMusicBean();
        if (hisMusicBean != null) {
            // !hasCache is passed to the fetch, so it is true only when no cached songs were
            // shown.
            RecommendUtils.INSTANCE.FetchRecommend(this, hisMusicBean, !hasCache, new RecommendCallback() {
                @Override
                public void loadSuccess(List<? extends MusicBean> list) {
                    // The callback's thread is not fixed here, so the adapter update goes through
                    // runOnUiThread, which runs at once when already on the main thread.
                    runOnUiThread(() -> mRecommendAdapter.setData(list));
                }

                @Override
                public void loadFail() {
                }
            });
        }
    }
}
