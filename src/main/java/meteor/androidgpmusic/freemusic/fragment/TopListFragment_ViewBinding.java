/*
 * Binds three TopListFragment views by id into its fields and routes taps on the retry button to
 * the fragment's onViewClicked through a debouncing listener. unbind nulls those fields and
 * detaches the listener, and it throws if it is called a second time.
 */
package meteor.androidgpmusic.freemusic.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import meteor.androidgpmusic.freemusic.R;

@UiThread
public class TopListFragment_ViewBinding implements Unbinder {
    private TopListFragment target;

    private View viewRetry;

    @UiThread
    public TopListFragment_ViewBinding(final TopListFragment target, View source) {
        this.target = target;

        View view;
        target.mTopRecyclerView = Utils.findRequiredViewAsType(source, R.id.top_recycler_view, "field 'mTopRecyclerView'", RecyclerView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
        target.mNetworkErrorLl = Utils.findRequiredViewAsType(source, R.id.network_error_ll, "field 'mNetworkErrorLl'", LinearLayout.class);
        // The retry button has no field on the fragment. Only its view is kept, in viewRetry, so
        // that unbind can clear its listener.
        view = Utils.findRequiredView(source, R.id.btn_retry, "method 'onViewClicked'");
        viewRetry = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        TopListFragment target = this.target;
        // target is nulled on the first unbind, so any later call throws here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTopRecyclerView = null;
        target.mProgressBar = null;
        target.mNetworkErrorLl = null;

        viewRetry.setOnClickListener(null);
        viewRetry = null;
    }
}
