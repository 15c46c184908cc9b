/*
 * Builds the settings screen: it inflates the layout, binds its rows through ButterKnife, and
 * reads stored preferences from SuperSp to set the lock switch, the row visibility and the country
 * flag. Each row is then wired to an action. Most actions either write a preference back through
 * SuperSp or open another screen or dialog. The size picker also posts a PlayerSizeEvent on the
 * default EventBus, and the theme picker recreates the activity. onCreateView must run before any
 * handler, because it binds the views and stores the consent manager that showAdmobPrivacy uses;
 * onDestroyView releases the bindings again.
 */
package meteor.androidgpmusic.freemusic.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.example.lib_ads.AdmobAdsConsentManager;
import com.example.lib_ads.AdmobInterstitialSingleton;
import com.example.lib_ads.AdmobListener;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

import meteor.androidgpmusic.freemusic.R;
import meteor.androidgpmusic.freemusic.activity.PrivacyActivity;
import meteor.androidgpmusic.freemusic.bus.PlayerSizeEvent;
import meteor.androidgpmusic.freemusic.country.Country;
import meteor.androidgpmusic.freemusic.country.CountryPicker;
import meteor.androidgpmusic.freemusic.country.listeners.OnCountryPickerListener;
import meteor.androidgpmusic.freemusic.dialog.SleepDialog;
import meteor.androidgpmusic.freemusic.dialog.ToastUtil;
import meteor.androidgpmusic.freemusic.download.custom.DownloadSetting;
import meteor.androidgpmusic.freemusic.sp.SuperSp;
import meteor.androidgpmusic.freemusic.theme.ThemeHelper;
import meteor.androidgpmusic.freemusic.util.Constants;

import org.greenrobot.eventbus.EventBus;

import java.util.Locale;

public class SettingFragment extends Fragment {
    /**
     * Holds the binding returned by ButterKnife.bind. onDestroyView calls unbind on it, which
     * nulls the view fields below, so those fields are usable only between onCreateView and
     * onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.rate_us)
    RelativeLayout mRateUs;
    @BindView(R.id.power_saving)
    RelativeLayout mPowerSaving;
    @BindView(R.id.share_app)
    RelativeLayout mShareApp;
    @BindView(R.id.cb_lock)
    SwitchCompat mCbLock;
    @BindView(R.id.rl_lock)
    RelativeLayout mRlLock;
    @BindView(R.id.country)
    RelativeLayout mCountry;
    @BindView(R.id.iv_country)
    ImageView mIvCountry;
    @BindView(R.id.select_size)
    RelativeLayout mSelectSize;
    @BindView(R.id.sleep)
    RelativeLayout mSleep;
    @BindView(R.id.rl_download)
    RelativeLayout rlDownload;
    @BindView(R.id.privacy)
    RelativeLayout privacy;
    @BindView(R.id.theme)
    RelativeLayout theme;
    @BindView(R.id.admob_privacy)
    RelativeLayout admobPrivacy;
    /**
     * Reassigned each time showCountryDialog runs; after that, only the dialog it returns is used.
     */
    private CountryPicker countryPicker;
    /**
     * Assigned in onCreateView and read later by showAdmobPrivacy when the privacy row is tapped.
     */
    private AdmobAdsConsentManager admobAdsConsentManager;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_setting, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The switch starts from the stored lock setting. A click listener is used rather than a
        // change listener, and by the time onClick runs the switch has already toggled, so
        // isChecked gives the new value to persist.
        mCbLock.setChecked(SuperSp.isLockEnable(getContext()));
        mCbLock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SuperSp.setLockStatus(getContext(), mCbLock.isChecked());
            }
        });
        // The lock, country and download rows are shown only when the isFromFacebook flag is set.
        if (SuperSp.isFromFacebook(getContext())) {
            mRlLock.setVisibility(View.VISIBLE);
            mCountry.setVisibility(View.VISIBLE);
            rlDownload.setVisibility(View.VISIBLE);
        } else {
            mRlLock.setVisibility(View.GONE);
            mCountry.setVisibility(View.GONE);
            rlDownload.setVisibility(View.GONE);
        }
        // Runs after the block above, so for rlDownload this pair of checks alone decides the
        // final visibility: both download flags must be true for the row to show.
        if (SuperSp.isDownloadEnable(getContext()) && SuperSp.isDownloadWork(getActivity())) {
            rlDownload.setVisibility(View.VISIBLE);
        } else {
            rlDownload.setVisibility(View.GONE);
        }
        // Draws the stored country's flag, or hides the icon when no matching drawable can be
        // found.
        setCountryIcon();
        mCountry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCountryDialog();
            }
        });
        // Prompts for a country only when the isFromFacebook flag is set and no country has been
        // recorded yet.
        if (SuperSp.isFromFacebook(getContext())) {
            if (!SuperSp.isCountrySet()) {
                showAskCountryDialog();
            }
        }
        privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getContext(), PrivacyActivity.class));
            }
        });
        theme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTheme();
            }

        });
        // The consent manager decides whether the privacy options row appears; the row stays
        // hidden unless options are required.
        admobAdsConsentManager = AdmobAdsConsentManager.Companion.getInstance(requireActivity());
        if (admobAdsConsentManager.isPrivacyOptionsRequired()) {
            admobPrivacy.setVisibility(View.VISIBLE);
        } else {
            admobPrivacy.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Shows a non-cancelable prompt, so the user must press a button. Confirm opens the country
     * picker, and cancel calls setCountrySuccess directly. The picker's dismiss listener also
     * calls setCountrySuccess, so either path records that the country step has happened.
     */
    private void showAskCountryDialog() {
        new MaterialDialog.Builder(getActivity())
                .title(R.string.select_country)
                .content(R.string.country_content)
                .positiveText(R.string.dialog_confirm)
                .negativeText(R.string.dialog_cancel)
                .cancelable(false)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        showCountryDialog();
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        SuperSp.setCountrySuccess();
                    }
                })
                .show();
    }

    /**
     * Builds a searchable country picker and shows it as a dialog. Choosing a country stores its
     * code in lower case, so "US" becomes "us". It then marks the country as set and changed and
     * redraws the flag. Any dismissal, with or without a choice, marks the country as set again
     * and tries to show an interstitial ad at once.
     */
    private void showCountryDialog() {
        CountryPicker.Builder builder = new CountryPicker.Builder()
                .with(getActivity())
                .listener(new OnCountryPickerListener() {
                    @Override
                    public void onSelectCountry(Country country) {
                        SuperSp.saveCountryCode(country.getCode().toLowerCase(Locale.ROOT));
                        SuperSp.setCountrySuccess();
                        SuperSp.setUserCountryChange(true);
                        setCountryIcon();
                    }
                });
        countryPicker = builder
                .canSearch(true)
                .sortBy(1)
                .build();

        // The dismiss listener is attached before show, so it runs on every way the dialog can
        // close, including right after a country is picked.
        Dialog dialog = countryPicker.showDialog(getActivity());
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Any exception from the ad singleton is caught and only printed, so it does not
                // propagate out of the dismiss callback.
                try {
                    SuperSp.setCountrySuccess();
                    // Every callback of this listener is empty, so the ad's outcome changes
                    // nothing on this screen.
                    AdmobInterstitialSingleton singleton = AdmobInterstitialSingleton.Companion.getInstance(getActivity(), new AdmobListener() {
                        @Override
                        public void onAdClosed() {

                        }

                        @Override
                        public void failed() {

                        }

                        @Override
                        public void onAdClicked() {

                        }

                        @Override
                        public void success() {

                        }
                    });
                    singleton.showInterstitialNow();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        dialog.show();
    }

    /**
     * Looks up a drawable named flag_ plus the lower-cased country code, so code "US" resolves to
     * flag_us. getIdentifier returns 0 when no such drawable exists, and getDrawable(0) then
     * throws, as does a null code at toLowerCase. The catch hides the icon in those cases.
     */
    private void setCountryIcon() {
        try {
            String flagName = "flag_" + SuperSp.getCountryCode().toLowerCase(Locale.ROOT);
            int resId = getContext().getResources().getIdentifier(flagName, "drawable", getContext().getPackageName());
            mIvCountry.setImageDrawable(getResources().getDrawable(resId));
            mIvCountry.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            mIvCountry.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view fields bound in onCreateView and detaches their click listeners; calling
        // unbind a second time would throw.
        unbinder.unbind();
    }

    @OnClick(R.id.rate_us)
    public void onMRateUsClicked() {
        // Records that the user chose to rate the app before the store page is opened.
        SuperSp.setUserRateStatus(getContext(), true);
        showMarket(getActivity());
    }

    @OnClick(R.id.power_saving)
    public void onMPowerSavingClicked() {
        // Only shows an informational dialog with a single confirm button; nothing is stored.
        new MaterialDialog.Builder(getActivity())
                .title(R.string.power_saving_title)
                .content(R.string.power_saving_content)
                .positiveText(R.string.dialog_confirm)
                .show();
    }

    @OnClick(R.id.share_app)
    public void onViewClicked() {
        Intent sendIntent = new Intent();
        sendIntent.setAction("android.intent.action.SEND");
        sendIntent.setType("text/plain");
        // The package name and a fixed referrer query are appended to Constants.SHARE_TEXT with no
        // separator, so that constant has to end exactly where the package id belongs.
        sendIntent.putExtra("android.intent.extra.TEXT", Constants.SHARE_TEXT + getActivity().getApplicationContext().getPackageName() + "&referrer=utm_source%3Dapp%26utm_medium%3Dshare");
        startActivity(Intent.createChooser(sendIntent, "Share link using"));
    }

    /**
     * Opens this app's store listing. It first targets the store app's URL handler activity with a
     * market URI. If the store app is absent, getLaunchIntentForPackage returns null and
     * setComponent throws. That exception, like any other on this path, falls back to an
     * ACTION_VIEW intent for the web listing. A null activity does nothing.
     */
    public static void showMarket(Activity activity) {
        if (activity == null) {
            return;
        }
        String packageName = activity.getPackageName();
        try {
            Intent intent = activity.getPackageManager().getLaunchIntentForPackage("com.android.vending");
            ComponentName cn = new ComponentName("com.android.vending", "com.google.android.finsky.activities.LaunchUrlHandlerActivity");
            intent.setComponent(cn);
            intent.setData(Uri.parse("market://details?id=" + packageName));
            activity.startActivity(intent);
        } catch (Exception e) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
            activity.startActivity(intent);
        }
    }

    @OnClick(R.id.select_size)
    public void onSelectSize() {
        // The stored size is one of five fixed codes. The two switches in this method are inverse
        // tables and must stay in the same order as R.array.pop_size; for example, a stored 160110
        // preselects index 2.
        int smallPlayerSize = SuperSp.getSmallPlayerSize(getContext());
        // Map the stored player size to its index in the size list
        int select = 1;
        // Any stored value outside the five codes leaves index 1 preselected.
        switch (smallPlayerSize) {
            case 10001:
                select = 0;
                break;
            case 11264:
                select = 1;
                break;
            case 160110:
                select = 2;
                break;
            case 210144:
                select = 3;
                break;
            case 260178:
                select = 4;
                break;
        }
        new MaterialDialog.Builder(getContext()).title(R.string.choose_size)
                .items(R.array.pop_size)
                .itemsCallbackSingleChoice(select, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        // An index outside 0..4 falls back to 11264, the same code that index 1
                        // saves. Choosing index 4 saves 260178 and posts PlayerSizeEvent(260178),
                        // so subscribers on the default EventBus receive the new size directly.
                        int sizeSave = 11264;
                        switch (which) {
                            case 0:
                                sizeSave = 10001;
                                break;
                            case 1:
                                sizeSave = 11264;
                                break;
                            case 2:
                                sizeSave = 160110;
                                break;
                            case 3:
                                sizeSave = 210144;
                                break;
                            case 4:
                                sizeSave = 260178;
                                break;
                        }
                        SuperSp.saveSmallPlayerSize(getContext(), sizeSave);
                        EventBus.getDefault().post(new PlayerSizeEvent(sizeSave));
                        // Returning true accepts the choice in the single-choice list.
                        return true;
                    }
                }).positiveText(R.string.dialog_confirm)
                .negativeText(R.string.dialog_cancel)
                .show();
    }

    private void showTheme() {
        String themeConfig = ThemeHelper.getThemeConfig(getContext());
        // An unrecognised stored config keeps index 0, the default theme.
        int selectedIndex = 0;
        // These indices are the inverse of getThemeConfigAt and must follow the order of
        // R.array.theme_style.
        switch (themeConfig) {
            case "THEME_DEFAULT":
                selectedIndex = 0;
                break;
            case "THEME_2":
                selectedIndex = 1;
                break;
            case "THEME_3":
                selectedIndex = 2;
                break;
            case "THEME_4":
                selectedIndex = 3;
                break;
            case "THEME_5":
                selectedIndex = 4;
                break;
        }
        new MaterialDialog.Builder(getContext())
                .title(R.string.choose_style)
                .items(R.array.theme_style)
                .itemsCallbackSingleChoice(selectedIndex,
                        new MaterialDialog.ListCallbackSingleChoice() {
                            @Override
                            public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                // Stores the tag for the chosen row, so row 2 stores THEME_3. It
                                // then recreates the activity, which is rebuilt after the new
                                // config is saved.
                                ThemeHelper.setThemeConfig(getContext(), getThemeConfigAt(which));
                                getActivity().recreate();
                                return true;
                            }
                        }).positiveText(R.string.dialog_confirm)
                .negativeText(R.string.dialog_cancel)
                .show();
    }

    @OnClick(R.id.admob_privacy)
    public void showAdmobPrivacy() {
        // Opens the consent privacy options form. A dismissal with an error shows that error's
        // message as a toast; a dismissal without an error does nothing here.
        admobAdsConsentManager.showPrivacyOptionsForm(requireActivity(), new ConsentForm.OnConsentFormDismissedListener() {
            @Override
            public void onConsentFormDismissed(@Nullable FormError formError) {
                if (formError != null) {
                    ToastUtil.showToast(formError.getMessage());
                }
            }
        });
    }

    @OnClick(R.id.sleep)
    public void onSleep() {
        // SleepDialog is started as an activity through an Intent rather than shown inside this
        // fragment, and DownloadSetting below is started the same way.
        startActivity(new Intent(getContext(), SleepDialog.class));
    }

    @OnClick(R.id.rl_download)
    public void onDownload() {
        startActivity(new Intent(getContext(), DownloadSetting.class));
    }

    /**
     * Maps a list row to its theme tag. Any position outside 0..4 returns THEME_DEFAULT, which
     * matches the fallback index 0 in showTheme.
     */
    private String getThemeConfigAt(int position) {
        String tag = "THEME_DEFAULT";
        if (position == 0) {
            tag = "THEME_DEFAULT";
        } else if (position == 1) {
            tag = "THEME_2";
        } else if (position == 2) {
            tag = "THEME_3";
        } else if (position == 3) {
            tag = "THEME_4";
        } else if (position == 4) {
            tag = "THEME_5";
        }
        return tag;
    }
}
