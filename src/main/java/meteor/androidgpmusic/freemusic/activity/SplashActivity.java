/*
 * Shows a splash screen that downloads an ad config from Firebase Storage, saves it, and then
 * shows a native ad, shows an interstitial ad, or goes straight to MainActivity. onCreate starts
 * the download and posts a 6-second timeout message. Every exit path ends in enterMainActivity:
 * timeout, config failure, ad failure, ad click, ad dismissal, slogan tap or a tap on the enter
 * layout. That method stops the countdown, clears handler messages, starts MainActivity and
 * finishes. Callbacks check isFinishing first because another path may already have left the
 * screen. Screen metrics are also written into the static ScreenSize fields.
 */
package meteor.androidgpmusic.freemusic.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.lib_ads.AdmobConfig;
import com.example.lib_ads.AdmobListener;
import com.example.lib_ads.AdmobNativeSplash;
import com.example.lib_ads.AppUtils;
import com.example.lib_ads.SplashListener;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.gson.Gson;

import meteor.androidgpmusic.freemusic.R;
import meteor.androidgpmusic.freemusic.config.ConfigBean;
import meteor.androidgpmusic.freemusic.main.MainActivity;
import meteor.androidgpmusic.freemusic.player.ScreenSize;
import meteor.androidgpmusic.freemusic.sp.SuperSp;

public class SplashActivity extends BaseActivity {
    @BindView(R.id.app_background)
    RelativeLayout mAppBackground;
    @BindView(R.id.enter_layout)
    LinearLayout mEnterLayout;
    @BindView(R.id.top_layout)
    RelativeLayout mTopLayout;
    @BindView(R.id.ad_container)
    LinearLayout mAdContainer;
    @BindView(R.id.tv_time_count)
    TextView mTvTimeCount;
    @BindView(R.id.arrow)
    ImageView mArrow;
    @BindView(R.id.des3)
    TextView tv_policy;
    /**
     * Created only when a native ad loads, so it stays null on every other path; enterMainActivity
     * checks it before cancelling.
     */
    CountDownTimer mCountDownTimer;

    /**
     * Holds the interstitial once loaded and is reset to null when loading fails.
     */
    private InterstitialAd mInterstitialAd;


    //loading timeout
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 999 is the timeout posted from onCreate; any other message is ignored.
            if (msg.what == 999) {
                enterMainActivity();
            }
        }
    };

    private long INTERSTITIAL_SPLASH_DELAY = 3500;

    private String METEOR_MUSIC_SPLASH = "MeteorMusicSplash";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);

        AppUtils.INSTANCE.syncIsDebug(getApplicationInfo());
        ButterKnife.bind(this);
        // The translucent status bar lets the layout draw beneath it, and the top padding set
        // below keeps the top layout clear of it.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        setPrivacyText();

        // The download is asynchronous, so its callbacks run after onCreate returns, once the
        // screen size and the timeout below are already set.
        getFirebaseConfig();

        // Must run before the next line, which reads STATUS_BAR_HEIGHT from the values stored
        // here.
        loadScreenSizeInfo();

        mTopLayout.setPadding(0, ScreenSize.STATUS_BAR_HEIGHT, 0, 0);

        // Fallback: if neither the config nor an ad resolves within 6000 ms, message 999 opens the
        // main screen. The ad success paths remove it.
        mHandler.sendEmptyMessageDelayed(999, 6000);
    }

    private void getFirebaseConfig() {
        StorageReference storageRef = FirebaseStorage.getInstance().getReference();
        StorageReference configRef = storageRef.child("musicConfig/meteor.json");
        // Reads musicConfig/meteor.json with a limit of 1024*1024 bytes (1 MiB); a larger file
        // fails and takes the failure path.
        configRef.getBytes(1024 * 1024).addOnSuccessListener(new OnSuccessListener<byte[]>() {
            @Override
            public void onSuccess(byte[] bytes) {
                // Decodes the bytes with the platform default charset.
                String data = new String(bytes);

                // Saved before the isFinishing check, so the config is stored even if the timeout
                // has already left this screen.
                SuperSp.setFirebaseConfig(SplashActivity.this, data);
                Log.d("SplashActivity", "data :" + data);
                // The 6 s timeout may already have entered the main screen.
                if (isFinishing()) {
                    return;
                }
                initLoad(data);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception exception) {
                // The pending timeout is not removed here because enterMainActivity clears it.
                if (isFinishing()) {
                    return;
                }
                enterMainActivity();
            }
        });
    }

    /**
     * Gson maps the JSON onto ConfigBean. When showAd is false the app goes straight on; otherwise
     * showNative chooses between the two ad kinds. For example, showAd true with showNative false
     * loads the interstitial. The 6 s timeout keeps running meanwhile.
     */
    private void initLoad(String data) {
        Gson gson = new Gson();
        ConfigBean configBean = gson.fromJson(data, ConfigBean.class);
        if (configBean.isShowAd()) {
            if (configBean.isShowNative()) {
                loadNativeSplash();
            } else {
                loadInterstitialSplash();
            }
        } else {
            enterMainActivity();
        }
    }

    /**
     * Load Native Ad Splash
     */
    private void loadNativeSplash() {
        // The loader fills mAdContainer; each listener callback decides when to stop the timeout
        // and leave.
        AdmobNativeSplash admobNativeSplash = new AdmobNativeSplash();
        admobNativeSplash.loadNativeAd(this, AdmobConfig.INSTANCE.getNative_Ad_Id(), mAdContainer, new AdmobListener() {
            @Override
            public void failed() {
                if (isFinishing()) {
                    return;
                }

                mHandler.removeCallbacksAndMessages(null);

                enterMainActivity();
            }

            @Override
            public void success() {
                // Swaps the plain background for the ad: the container slides and fades in, and
                // the countdown label replaces the arrow.
                if (!isFinishing()) {
                    //stop time out
                    mHandler.removeCallbacksAndMessages(null);
                    mAppBackground.setVisibility(View.GONE);
                    mTopLayout.setVisibility(View.VISIBLE);
                    mArrow.setVisibility(View.VISIBLE);
                    mTvTimeCount.setVisibility(View.GONE);
                    mAdContainer.setVisibility(View.VISIBLE);
                    loadAnimation(mAdContainer);
                    //countdown timer
                    mArrow.setVisibility(View.GONE);
                    mTvTimeCount.setVisibility(View.VISIBLE);
                    // Runs 4500 ms with 1000 ms ticks, and the label shows whole seconds left; for
                    // example, a tick at 3499 ms shows 3. When it finishes the arrow returns so
                    // the user can tap the enter layout. The timer itself never opens the main
                    // screen.
                    mCountDownTimer = new CountDownTimer(4500, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            if (isFinishing()) {
                                return;
                            }
                            mTvTimeCount.setText(millisUntilFinished / 1000 + "");
                        }

                        @Override
                        public void onFinish() {
                            if (isFinishing()) {
                                return;
                            }
                            mArrow.setVisibility(View.VISIBLE);
                            mTvTimeCount.setVisibility(View.GONE);
                        }
                    };
                    mCountDownTimer.start();
                }
                // Recorded on every success callback, even when the activity is already finishing.
                SuperSp.setSplashShowTime(SplashActivity.this, System.currentTimeMillis());
            }

            @Override
            public void onAdClicked() {
                // A click on the native ad leaves the splash at once.
                enterMainActivity();
            }

            @Override
            public void onAdClosed() {

            }
        });

        // A slogan tap is another exit path and stops the timeout like the failure case.
        admobNativeSplash.setOnSloganClick(new SplashListener() {
            @Override
            public void sloganClick() {
                if (isFinishing()) {
                    return;
                }

                mHandler.removeCallbacksAndMessages(null);

                enterMainActivity();
            }
        });
    }

    /**
     * Load Interstitial Ad Splash
     */
    private void loadInterstitialSplash() {
        // The timeout keeps running until the ad is actually on screen, so a slow load still falls
        // back to the main screen after 6 s.
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this, AdmobConfig.INSTANCE.getAD_INTERSTITIAL(), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                // The mInterstitialAd reference will be null until
                // an ad is loaded.
                mInterstitialAd = interstitialAd;
                Log.i("SplashActivity", "onAdLoaded");
                // Attached before show so that a dismissal, a click or a failure to show each
                // route to the main screen.
                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdClicked() {
                        // Called when a click is recorded for an ad.
                        super.onAdClicked();
                        if (isFinishing()) {
                            return;
                        }
                        enterMainActivity();
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();

                        if (isFinishing()) {
                            return;
                        }

                        enterMainActivity();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        super.onAdFailedToShowFullScreenContent(adError);
                        if (isFinishing()) {
                            return;
                        }

                        enterMainActivity();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        super.onAdShowedFullScreenContent();

                        // Once the ad is visible the timeout is dropped, so the main screen waits
                        // for the user to dismiss or click the ad.
                        mHandler.removeCallbacksAndMessages(null);
                    }
                });
                // If the timeout has already finished the activity, the loaded ad is not shown.
                if (isFinishing()){
                    return;
                }
                mInterstitialAd.show(SplashActivity.this);
                // Fades between this screen and the ad.
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.d("SplashActivity", loadAdError.toString());
                mInterstitialAd = null;

                if (isFinishing()) {
                    return;
                }

                enterMainActivity();

            }
        });
    }

    /**
     * Turns the whole startup-link string into one clickable span that opens PrivacyActivity and
     * is drawn in terms_policy_color.
     */
    private void setPrivacyText() {
        String policy = getString(R.string.music_startup_link);
        SpannableString spannableString = new SpannableString(policy);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                startActivity(new Intent(SplashActivity.this, PrivacyActivity.class));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.terms_policy_color));
            }
        };
        spannableString.setSpan(clickableSpan, 0, policy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without a LinkMovementMethod the TextView does not pass taps to the ClickableSpan.
        tv_policy.setMovementMethod(new LinkMovementMethod());
        tv_policy.setText(spannableString);
    }

    @OnClick(R.id.enter_layout)
    public void onViewClicked() {
        // Tapping the enter layout skips any ad or countdown still in progress.
        enterMainActivity();
    }

    /**
     * Several paths can reach this method. Cancelling the timer and clearing all handler messages
     * keeps message 999 from launching MainActivity again after finish.
     */
    private void enterMainActivity() {
        if (null != mCountDownTimer) {
            mCountDownTimer.cancel();
        }
        mHandler.removeCallbacksAndMessages(null);
        startActivity(new Intent(SplashActivity.this, MainActivity.class));
        finish();
    }

    private void loadAnimation(View view) {
        // Over 1000 ms the view fades from alpha 0 to 1 while sliding up from 1000 px below its
        // place, and both animations run together.
        ObjectAnimator mObjectAnimatorAlpha = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f).setDuration(1000);
        ObjectAnimator mObjectAnimatorTranslationY = ObjectAnimator.ofFloat(view, "translationY", 1000f, 0f).setDuration(1000);
        AnimatorSet mAnimatorSet = new AnimatorSet();
        mAnimatorSet.playTogether(mObjectAnimatorAlpha, mObjectAnimatorTranslationY);
        mAnimatorSet.start();
    }

    /**
     * Init Screen Size Info
     */
    private void loadScreenSizeInfo() {
        Resources res = getResources();
        // Looks up the platform's status and navigation bar height dimensions by resource name,
        // and getDimensionPixelSize returns them in pixels.
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        ScreenSize.STATUS_BAR_HEIGHT = getResources().getDimensionPixelSize(id);
        id = res.getIdentifier("navigation_bar_height", "dimen", "android");
        ScreenSize.NAVIGATION_HEIGHT = res.getDimensionPixelSize(id);
        WindowManager wm = getWindowManager();
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        // Display.getSize fills the Point with the display width and height in pixels, which are
        // stored as the screen size.
        display.getSize(size);
        ScreenSize.SCREEN_WIDTH = size.x;
        ScreenSize.SCREEN_HEIGHT = size.y;
    }
}
