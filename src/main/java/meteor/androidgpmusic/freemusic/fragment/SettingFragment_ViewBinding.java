/*
 * Connects the settings layout to SettingFragment. The constructor looks up each view by id and
 * stores it in the fragment's field. For clickable rows, it also installs a debouncing listener
 * that calls the matching handler on the fragment. unbind reverses this work once, nulling the
 * fragment's fields and detaching those listeners; SettingFragment calls it from onDestroyView.
 */
package meteor.androidgpmusic.freemusic.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import meteor.androidgpmusic.freemusic.R;

@UiThread
public class SettingFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, so a null value means the bindings have already been released.
     */
    private SettingFragment target;

    /**
     * Each of these keeps a view that received a click listener here, so unbind can remove that
     * listener without looking the view up again.
     */
    private View viewRateUs;
    private View viewPowerSaving;
    private View viewShareApp;
    private View viewSelectSize;
    private View viewSleep;
    private View viewDownload;
    private View viewAdmobPrivacy;

    @UiThread
    public SettingFragment_ViewBinding(final SettingFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from the layout, and the text names the
        // field and method in that error. castView then checks the view's type before the fragment
        // field is assigned.
        view = Utils.findRequiredView(source, R.id.rate_us, "field 'mRateUs' and method 'onMRateUsClicked'");
        target.mRateUs = Utils.castView(view, R.id.rate_us, "field 'mRateUs'", RelativeLayout.class);
        viewRateUs = view;
        // The listener captures target and forwards to the fragment's handler, which is why unbind
        // removes it again.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMRateUsClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.power_saving, "field 'mPowerSaving' and method 'onMPowerSavingClicked'");
        target.mPowerSaving = Utils.castView(view, R.id.power_saving, "field 'mPowerSaving'", RelativeLayout.class);
        viewPowerSaving = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMPowerSavingClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.share_app, "field 'mShareApp' and method 'onViewClicked'");
        target.mShareApp = Utils.castView(view, R.id.share_app, "field 'mShareApp'", RelativeLayout.class);
        viewShareApp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        // These views get only a field. mCbLock, privacy, theme and country receive their click
        // listeners in SettingFragment.onCreateView instead, while mRlLock and mIvCountry get
        // none.
        target.mCbLock = Utils.findRequiredViewAsType(source, R.id.cb_lock, "field 'mCbLock'", SwitchCompat.class);
        target.mRlLock = Utils.findRequiredViewAsType(source, R.id.rl_lock, "field 'mRlLock'", RelativeLayout.class);
        target.mCountry = Utils.findRequiredViewAsType(source, R.id.country, "field 'mCountry'", RelativeLayout.class);
        target.mIvCountry = Utils.findRequiredViewAsType(source, R.id.iv_country, "field 'mIvCountry'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.select_size, "field 'mSelectSize' and method 'onSelectSize'");
        target.mSelectSize = Utils.castView(view, R.id.select_size, "field 'mSelectSize'", RelativeLayout.class);
        viewSelectSize = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSelectSize();
            }
        });
        view = Utils.findRequiredView(source, R.id.sleep, "field 'mSleep' and method 'onSleep'");
        target.mSleep = Utils.castView(view, R.id.sleep, "field 'mSleep'", RelativeLayout.class);
        viewSleep = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSleep();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_download, "field 'rlDownload' and method 'onDownload'");
        target.rlDownload = Utils.castView(view, R.id.rl_download, "field 'rlDownload'", RelativeLayout.class);
        viewDownload = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDownload();
            }
        });
        target.privacy = Utils.findRequiredViewAsType(source, R.id.privacy, "field 'privacy'", RelativeLayout.class);
        target.theme = Utils.findRequiredViewAsType(source, R.id.theme, "field 'theme'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.admob_privacy, "field 'admobPrivacy' and method 'showAdmobPrivacy'");
        target.admobPrivacy = Utils.castView(view, R.id.admob_privacy, "field 'admobPrivacy'", RelativeLayout.class);
        viewAdmobPrivacy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showAdmobPrivacy();
            }
        });
    }

    @Override
    public void unbind() {
        SettingFragment target = this.target;
        // A second call finds target null and throws instead of clearing the bindings twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before anything else, so the check above stops every later call.
        this.target = null;

        // Nulls every bound field, so the fragment must not touch these views after onDestroyView.
        target.mRateUs = null;
        target.mPowerSaving = null;
        target.mShareApp = null;
        target.mCbLock = null;
        target.mRlLock = null;
        target.mCountry = null;
        target.mIvCountry = null;
        target.mSelectSize = null;
        target.mSleep = null;
        target.rlDownload = null;
        target.privacy = null;
        target.theme = null;
        target.admobPrivacy = null;

        // Removing each listener drops the anonymous class that holds a reference to the fragment.
        viewRateUs.setOnClickListener(null);
        viewRateUs = null;
        viewPowerSaving.setOnClickListener(null);
        viewPowerSaving = null;
        viewShareApp.setOnClickListener(null);
        viewShareApp = null;
        viewSelectSize.setOnClickListener(null);
        viewSelectSize = null;
        viewSleep.setOnClickListener(null);
        viewSleep = null;
        viewDownload.setOnClickListener(null);
        viewDownload = null;
        viewAdmobPrivacy.setOnClickListener(null);
        viewAdmobPrivacy = null;
    }
}
