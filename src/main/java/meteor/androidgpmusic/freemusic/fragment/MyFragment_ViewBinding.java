/*
 * Looks up each bound view of MyFragment in the given root, stores it in the fragment's field, and
 * attaches debounced click listeners that call the matching fragment method. Each lookup throws if
 * the id is missing or the view has the wrong class, and the quoted description goes into that
 * error's message. unbind needs the constructor to have finished, since it uses every kept view,
 * and it may run only once; afterwards the fragment's fields and the kept views are null and no
 * listener remains.
 */
package meteor.androidgpmusic.freemusic.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import meteor.androidgpmusic.freemusic.R;

/**
 * Binds the views of MyFragment and wires its six click handlers, and unbind undoes both. Ids,
 * field names and method names must match the annotations on MyFragment.
 */
@UiThread
public class MyFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which clears it.
     */
    private MyFragment target;

    /**
     * Views that got click listeners are kept so unbind can detach them.
     */
    private View viewLocalMusic;
    private View viewCreateFolder;
    private View viewMyFavorite;
    private View viewRecently;
    private View viewManage;
    private View viewDownloadTask;

    @UiThread
    public MyFragment_ViewBinding(final MyFragment target, View source) {
        this.target = target;

        // One local is reused for every lookup, so each clickable view is copied into its own
        // field before the local is reassigned.
        View view;
        // findRequiredView throws if the id is not found under source; the string names the field
        // and the method for that error.
        view = Utils.findRequiredView(source, R.id.view_local_music, "field 'mLocalMusic' and method 'onLocalMusic'");
        // The field takes a plain View, so no cast is needed here, unlike rl_create_folder below.
        target.mLocalMusic = view;
        viewLocalMusic = view;
        // ButterKnife's debouncing listener ignores further clicks until its re-enable runs on the
        // main thread, so a quick double tap reaches onLocalMusic once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLocalMusic();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_create_folder, "field 'mRlCreateFolder' and method 'onCreateFolder'");
        // castView checks that the found view is a RelativeLayout and throws, naming the field, if
        // it is not.
        target.mRlCreateFolder = Utils.castView(view, R.id.rl_create_folder, "field 'mRlCreateFolder'", RelativeLayout.class);
        viewCreateFolder = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCreateFolder();
            }
        });
        view = Utils.findRequiredView(source, R.id.view_my_favorite, "field 'mRlMyFavorite' and method 'OnMyFavorite'");
        target.mRlMyFavorite = view;
        viewMyFavorite = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnMyFavorite();
            }
        });
        view = Utils.findRequiredView(source, R.id.view_recently, "field 'mRlRecently' and method 'OnRecently'");
        target.mRlRecently = view;
        viewRecently = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnRecently();
            }
        });
        // ll_sign_in, view_import_youtube and rv_my_playlist get no listener, so no view field
        // keeps them for unbind.
        target.mLlSignin = Utils.findRequiredViewAsType(source, R.id.ll_sign_in, "field 'mLlSignin'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_manage, "field 'mBtnEdit' and method 'onViewClicked'");
        target.mBtnEdit = Utils.castView(view, R.id.btn_manage, "field 'mBtnEdit'", TextView.class);
        viewManage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_download_task, "field 'rlDownloadTask' and method 'onDownClicked'");
        target.rlDownloadTask = Utils.castView(view, R.id.rl_download_task, "field 'rlDownloadTask'", RelativeLayout.class);
        viewDownloadTask = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDownClicked();
            }
        });
        // findRequiredViewAsType does the lookup and the cast in one call, for views that need no
        // listener.
        target.importYoutube = Utils.findRequiredViewAsType(source, R.id.view_import_youtube, "field 'importYoutube'", RelativeLayout.class);
        target.mRvPlaylist = Utils.findRequiredViewAsType(source, R.id.rv_my_playlist, "field 'mRvPlaylist'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MyFragment target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields below, so the binding counts as unbound even if a later step
        // throws.
        this.target = null;

        // Nulls each field the constructor set, so the fragment keeps no view references from this
        // binding.
        target.mLocalMusic = null;
        target.mRlCreateFolder = null;
        target.mRlMyFavorite = null;
        target.mRlRecently = null;
        target.mLlSignin = null;
        target.mBtnEdit = null;
        target.rlDownloadTask = null;
        target.importYoutube = null;
        target.mRvPlaylist = null;

        // Each listener is removed from its kept view, since it holds the fragment and would
        // otherwise still call into it; the kept reference is then dropped.
        viewLocalMusic.setOnClickListener(null);
        viewLocalMusic = null;
        viewCreateFolder.setOnClickListener(null);
        viewCreateFolder = null;
        viewMyFavorite.setOnClickListener(null);
        viewMyFavorite = null;
        viewRecently.setOnClickListener(null);
        viewRecently = null;
        viewManage.setOnClickListener(null);
        viewManage = null;
        viewDownloadTask.setOnClickListener(null);
        viewDownloadTask = null;
    }
}
