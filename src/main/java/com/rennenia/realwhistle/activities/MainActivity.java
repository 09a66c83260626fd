/*
 * Runs the home screen: whistle images, frequency buttons and SOS buttons, with the extra sounds
 * gated by premium or by a one-hour free window. The free hour is granted by watching a rewarded
 * ad; if that cannot load or show, an interstitial is tried instead. The callbacks for both ad
 * types end in refreshAdState, which stamps free_ad_time and rebuilds all three layouts. onResume
 * adds or removes the frequency buttons as access changes, and onStop halts sound 0. Launches are
 * counted in preferences to drive a one-time rate-us prompt, and a rate-us receiver is registered
 * in onCreate and unregistered in onDestroy.
 */
package com.rennenia.realwhistle.activities;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennenia.applib.activity.BaseActivity;
import com.rennenia.applib.utils.Analytics;
import com.rennenia.applib.utils.AppUtils;
import com.rennenia.realwhistle.R;
import app.callback.PlaybackListener;
import app.callback.RateCallback;
import app.rate.RateUsReceiver;
import app.sound.SoundButton;
import app.sound.SoundImageLayout;
import app.sound.SoundManager;
import app.ui.DividerView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

public class MainActivity extends BaseActivity {
    /**
     * Refers to the activity itself and is used to build sound views and read preferences.
     */
    Context context = this;
    private SoundButton blowSosButton;
    /**
     * Set only by the reward listener in showRewardedAd and read when the rewarded ad is
     * dismissed.
     */
    private boolean rewardEarned = false;
    /**
     * Both times are set when an ad appears on screen and compared against the clock when it is
     * dismissed.
     */
    private long interstitialShownTime;
    private long rewardedShownTime;
    private SoundButton frequencySosButton;
    private ImageView tapImage;
    private Dialog loadingDialog;
    private AboutDialog aboutDialog;
    private Handler handler;
    private LinearLayout whistlesLayout;
    private LinearLayout frequencyLayout;
    private LinearLayout blowLayout;
    private View shopView;
    private TextView freeAdsButton;
    private View overlayView;
    /**
     * Passed to SoundManager.init; the finish event is ignored.
     */
    private final PlaybackListener playbackListener = new PlaybackListener() {
        @Override
        public void onPlaybackFinished() {
        }
    };
    /**
     * Stops aboutUsClick while a rate-us dialog is pending; it is cleared by either rate callback
     * or by a one-second timer.
     */
    private boolean rateUsBusy;
    private final RateCallback rateUsCallback = new RateCallback() {
        @Override
        public void onRated() {
            rateUsBusy = false;
        }

        @Override
        public void onCanceled() {
            rateUsBusy = false;
        }
    };
    private RateUsReceiver rateUsReceiver;
    private final FullScreenContentCallback rewardedAdCallback = new FullScreenContentCallback() {
        @Override
        public void onAdDismissedFullScreenContent() {
            super.onAdDismissedFullScreenContent();
            // The loading overlay closes whatever the outcome; an ad shown at t and closed at
            // t+2500 ms with no reward leaves the content locked, while closing at t+3000 unlocks
            // it.
            dismissLoadingDialog();
            // unlock when the reward was earned or the ad stayed on screen for at least 3 seconds
            if (rewardEarned || System.currentTimeMillis() - rewardedShownTime >= 3000)
                refreshAdState();
        }

        @Override
        public void onAdFailedToShowFullScreenContent(AdError adError) {
            super.onAdFailedToShowFullScreenContent(adError);
            try {
                // If the rewarded ad cannot be shown, an interstitial is tried; if that throws,
                // the loading dialog is closed so the screen is not left behind a non-cancelable
                // overlay.
                showInterstitialAd();
            } catch (Exception e) {
                e.printStackTrace();
                dismissLoadingDialog();
            }
        }

        @Override
        public void onAdShowedFullScreenContent() {
            super.onAdShowedFullScreenContent();
            rewardedShownTime = System.currentTimeMillis();
        }
    };
    private final FullScreenContentCallback interstitialAdCallback = new FullScreenContentCallback() {
        @Override
        public void onAdDismissedFullScreenContent() {
            super.onAdDismissedFullScreenContent();
            dismissLoadingDialog();
            // Uses the same 3000 ms rule without a reward flag, so an interstitial closed after 2
            // seconds grants nothing.
            if (System.currentTimeMillis() - interstitialShownTime >= 3000)
                refreshAdState();
        }

        @Override
        public void onAdFailedToShowFullScreenContent(AdError adError) {
            super.onAdFailedToShowFullScreenContent(adError);
            // A failure to show still grants the free hour.
            refreshAdState();
        }

        @Override
        public void onAdShowedFullScreenContent() {
            super.onAdShowedFullScreenContent();
            interstitialShownTime = System.currentTimeMillis();
        }
    };

    private void clearFrequencyAndBlowViews() {
        frequencyLayout.removeAllViews();
        blowLayout.removeAllViews();
    }

    private void clearWhistleViews() {
        whistlesLayout.removeAllViews();
    }

    /**
     * Adds five buttons in order: 2,5k, 6k, SOS, 17k, 19k; the SOS one is also kept in
     * frequencySosButton.
     */
    private ArrayList<SoundButton> createFrequencyButtons() {
        ArrayList<SoundButton> buttons = new ArrayList<>();
        buttons.add(new SoundButton(context, this, 1, "2,5k"));
        buttons.add(new SoundButton(context, this, 2, "6k"));
        frequencySosButton = new SoundButton(context, this, 0, "SOS", true, false);
        buttons.add(frequencySosButton);
        buttons.add(new SoundButton(context, this, 3, "17k"));
        buttons.add(new SoundButton(context, this, 4, "19k"));
        return buttons;
    }

    private ArrayList<View> createWhistleViews() {
        ArrayList<View> views = new ArrayList<>();
        // Read once, so both checks below agree even if the hour runs out between them.
        boolean freeAdActive = isFreeAdActive();

        // With access the order is whistle_1, divider, whistle, divider, whistle_3; without it,
        // only the middle whistle is shown.
        if (AppUtils.isPremium(this) || freeAdActive) {
            views.add(new SoundImageLayout(context, this, R.drawable.whistle_1, 5, 4d));
            views.add(new DividerView(this, this, 20d));
        }
        views.add(new SoundImageLayout(context, this, R.drawable.whistle, 0, 3d));
        if (AppUtils.isPremium(this) || freeAdActive) {
            views.add(new DividerView(this, this, 20d));
            views.add(new SoundImageLayout(context, this, R.drawable.whistle_3, 6, 4d));
        }
        return views;
    }

    private void addBlowSosButton() {
        // Clearing first means repeated calls leave exactly one button, and blowSosButton always
        // points at it.
        blowLayout.removeAllViews();
        blowSosButton = new SoundButton(context, this, 0, "SOS", true, true);
        blowLayout.addView(blowSosButton);
    }

    private void fillFrequencyLayout(ArrayList<SoundButton> buttons, LinearLayout layout) {
        // This also empties the blow layout, so every caller follows it with addBlowSosButton to
        // restore the blow SOS button.
        clearFrequencyAndBlowViews();
        for (SoundButton button : buttons) {
            layout.addView(button);
        }
    }

    private void fillWhistleLayout(ArrayList<View> views, LinearLayout layout) {
        clearWhistleViews();
        for (View view : views) {
            layout.addView(view);
        }
    }

    @Override
    protected boolean isExitDialogEnabled() {
        return true;
    }

    private int calculateAdHeight() {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();

        // The screen height is turned into dp and mapped to a banner height: above 720 gives 90,
        // below 400 gives 32, otherwise 50; 1920 px at density 3 is 640 dp, so 50 dp, which is 150
        // px.
        int heightDp = Math.round(displayMetrics.heightPixels / displayMetrics.density);

        int dpValue = heightDp > 720 ? 90 : heightDp < 400 ? 32 : 50;

        return Math.round(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dpValue, displayMetrics));
    }

    private void initAppLaunchState() {
        // Written only while still 0, so it keeps the first launch time for the 20-hour rule in
        // checkRateUsPrompt.
        if (AppUtils.getPreferences(this).getLong("APP_FIRST_ENTER_TIME", 0) == 0)
            AppUtils.getPreferences(this).edit()
                    .putLong("APP_FIRST_ENTER_TIME", System.currentTimeMillis())
                    .apply();

        IntentFilter intf = new IntentFilter();
        intf.addAction("broadcast_rate_us_rated_clicked");
        intf.addAction("broadcast_rate_us_cancel_clicked");
        intf.addAction("broadcast_rate_us_low_rate_clicked");
        rateUsReceiver = new RateUsReceiver(this, rateUsCallback);
        // Registered once per onCreate; onDestroy unregisters the same instance.
        registerReceiver(rateUsReceiver, intf);

        int previousStarts = AppUtils.getPreferences(this).getInt("APP_OPEN_TIME", 0);
        // The counter is raised before checkRateUsPrompt, so its "more than 0" test passes even on
        // the first launch.
        AppUtils.getPreferences(this).edit().putInt("APP_OPEN_TIME", previousStarts + 1).apply();

        checkRateUsPrompt();

        boolean isRateUsCanceled = AppUtils.getPreferences(this).getBoolean("RATE_US_SHOWN", false);
        if (isRateUsCanceled) {
            isRateUsCanceled = AppUtils.getPreferences(this).getBoolean("RATE_US_CANCELED", true);
        }
    }

    // free access lasts one hour after watching an ad
    private boolean isFreeAdActive() {
        // The window is inclusive at 3,600,000 ms. With nothing stored the default is 0, so
        // elapsed is the whole epoch time and the result is false until an ad is watched.
        return System.currentTimeMillis() - AppUtils.getPreferences(context).getLong("free_ad_time", 0) <= 3600000;
    }

    private void showRewardedAd() {
        if (!canLoadAds()) {
            showAdsUnavailableDialog();
            return;
        }
        // Loading is asynchronous and the ad is shown straight from onAdLoaded; the loading dialog
        // opened after this call covers the wait.
        RewardedAd.load(this, getString(R.string.applib_rewarded_id), new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedAd rewardedAd) {
                super.onAdLoaded(rewardedAd);
                rewardedAd.setFullScreenContentCallback(rewardedAdCallback);
                rewardedAd.show(MainActivity.this, new OnUserEarnedRewardListener() {
                    @Override
                    public void onUserEarnedReward(RewardItem rewardItem) {
                        rewardEarned = true;
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                try {
                    // A rewarded load failure falls back to an interstitial.
                    showInterstitialAd();
                } catch (Exception e) {
                    e.printStackTrace();
                    dismissLoadingDialog();
                }
            }
        });
        showLoadingDialog();
        // The event is sent on every click, whatever the ad outcome.
        Analytics.getInstance(this)
                .sendEvent("PREMIUM_FREE_VIDEO_CLICK", "CLICK", "CLICK", 1L);
    }

    private void refreshAdState() {
        dismissLoadingDialog();
        // Stamping now starts a fresh hour, so isFreeAdActive is true for the rebuilds and
        // visibility checks that follow.
        AppUtils.getPreferences(context).edit().putLong("free_ad_time", System.currentTimeMillis()).apply();
        clearWhistleViews();
        clearFrequencyAndBlowViews();
        fillWhistleLayout(createWhistleViews(), whistlesLayout);
        fillFrequencyLayout(createFrequencyButtons(), frequencyLayout);
        addBlowSosButton();
        // Because the timestamp was just written, the button, overlay and ad title are hidden
        // here.
        freeAdsButton.setVisibility(AppUtils.isPremium(this) || isFreeAdActive() ? View.GONE : View.VISIBLE);
        overlayView.setVisibility(AppUtils.isPremium(this) || isFreeAdActive() ? View.GONE : View.VISIBLE);
        findViewById(R.id.titleAds).setVisibility(AppUtils.isPremium(this) || isFreeAdActive() ? View.GONE : View.VISIBLE);
    }

    @Override
    protected boolean isHomeScreen() {
        return true;
    }

    /**
     * Has an empty body; calls to it change nothing.
     */
    public void setPlaying(boolean playing) {

    }

    @Override
    protected void onPremiumActivated() {
        super.onPremiumActivated();
        // refreshAdState also writes free_ad_time and rebuilds the layouts; only the shop hiding
        // below is not done by it.
        refreshAdState();
        if (shopView != null) {
            shopView.setVisibility(View.GONE);
        }
        freeAdsButton.setVisibility(View.GONE);
        overlayView.setVisibility(View.GONE);
        fillWhistleLayout(createWhistleViews(), whistlesLayout);
        fillFrequencyLayout(createFrequencyButtons(), frequencyLayout);
        addBlowSosButton();
    }

    protected void dismissLoadingDialog() {
        // The dismiss exceptions are swallowed, and the reference is cleared either way, so the
        // next showLoadingDialog builds a new dialog.
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                try {
                    loadingDialog.dismiss();
                } catch (Exception e) {
                }
            }
            loadingDialog = null;
        }
    }

    private void checkRateUsPrompt() {
        // The prompt shows once all of these hold: not yet rated, a first-launch time is stored,
        // more than 20 hours (72,000,000 ms) have passed, at least one open is counted,
        // isRateUsAvailable is true, and it was not shown before. RATE_US_SHOWN then blocks any
        // repeat.
        if (!AppUtils.isRateUsDone(this)
                && AppUtils.getPreferences(this).getLong("APP_FIRST_ENTER_TIME", 0) != 0
                && System.currentTimeMillis() - AppUtils.getPreferences(this).getLong("APP_FIRST_ENTER_TIME", 0) > TimeUnit.HOURS.toMillis(20)
                && AppUtils.getPreferences(this).getInt("APP_OPEN_TIME", 0) > 0
                && isRateUsAvailable()
                && !AppUtils.getPreferences(this).getBoolean("RATE_US_SHOWN", false)) {
            showRateUsDialog();
            AppUtils.getPreferences(this).edit().putBoolean("RATE_US_SHOWN", true).apply();
        }
    }

    public void aboutUsClick(View view) {
        // Does nothing while a rate-us dialog may be opening.
        if (rateUsBusy)
            return;
        // A new dialog is built on each click and replaces the field that the rate-us click
        // checks.
        aboutDialog = new AboutDialog(context);
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String version = getString(R.string.applib_version_nr) + " " + pInfo.versionName;
            int verCode = getResources().getInteger(R.integer.applib_version);
            version += "." + verCode;
            TextView versionTextView = aboutDialog.findViewById(R.id.about_version);
            versionTextView.setText(version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        aboutDialog.show();
    }

    public void showInterstitialAd() {
        // Does nothing if the overlay is already up, as it is on the fallback from the rewarded
        // flow.
        showLoadingDialog();
        InterstitialAd.load(this, getString(R.string.applib_interstitial_id), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                super.onAdLoaded(interstitialAd);
                interstitialAd.setFullScreenContentCallback(interstitialAdCallback);
                interstitialAd.show(MainActivity.this);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                dismissLoadingDialog();
                // A network error leaves the content locked; any other load error grants the free
                // hour.
                if (loadAdError.getCode() != AdRequest.ERROR_CODE_NETWORK_ERROR) {
                    refreshAdState();
                }
            }
        });
    }

    public void facebookClick(View view) {
        openFacebookPage();
    }

    protected void showLoadingDialog() {
        // A new full-screen, non-cancelable dialog is built only when none is showing, so the
        // rewarded-then-interstitial path does not stack overlays.
        if (loadingDialog == null || !loadingDialog.isShowing()) {
            loadingDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            loadingDialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.bg));
            loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            loadingDialog.setCancelable(false);
            loadingDialog.setContentView(R.layout.loader);
            loadingDialog.show();
        }
    }

    @Override
    @SuppressLint("MissingSuperCall")
    protected void onCreate(Bundle savedInstanceState) {
        // Base setup goes through initActivity instead of super.onCreate, which is why the
        // missing-super lint check is suppressed.
        super.initActivity(savedInstanceState, 885, 0, 0);
        setContentView(R.layout.activity_main);
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);

        handler = new Handler();

        long interstitialTime = sharedPreferences.getLong("LAST_TIME_INTERSTITIAL", -1);

        // The -1 default marks a first run; the stored value is then set one minute in the past.
        if (interstitialTime == -1) {
            sharedPreferences.edit().putLong("LAST_TIME_INTERSTITIAL", System.currentTimeMillis() - 60 * 1000).apply();
        }

        // Initialized before any SoundButton or SoundImageLayout is created below.
        SoundManager.init(context, playbackListener);

        whistlesLayout = findViewById(R.id.whistlesLayout);
        frequencyLayout = findViewById(R.id.frequencyLayout);
        blowLayout = findViewById(R.id.blowLayout);
        int appStarts = AppUtils.getPreferences(this).getInt("start_counter", 0);
        // Raised on every onCreate, separately from APP_OPEN_TIME in initAppLaunchState.
        AppUtils.getPreferences(this).edit().putInt("start_counter", ++appStarts).apply();

        tapImage = findViewById(R.id.tap_image);
        tapImage.setVisibility(View.GONE);

        shopView = findViewById(R.id.shop);
        freeAdsButton = findViewById(R.id.freeAdsButton);
        overlayView = findViewById(R.id.overlayLayout);

        RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList("YOUR_TEST_DEVICE_ID_1", "YOUR_TEST_DEVICE_ID_2")).build();
        // The request configuration is set before initialize, so it applies to the first ad
        // requests.
        MobileAds.setRequestConfiguration(requestConfiguration);
        MobileAds.initialize(this);

        if (AppUtils.isPremium(this))
            shopView.setVisibility(View.GONE);
        else {
            // Non-premium users get a minimum banner height reserved from calculateAdHeight.
            findViewById(R.id.layout_advert).setMinimumHeight(calculateAdHeight());
        }
        // Uses the same access rule as refreshAdState for the button, overlay and title.
        freeAdsButton.setVisibility(AppUtils.isPremium(this) || isFreeAdActive() ? View.GONE : View.VISIBLE);
        overlayView.setVisibility(AppUtils.isPremium(this) || isFreeAdActive() ? View.GONE : View.VISIBLE);
        findViewById(R.id.titleAds).setVisibility(AppUtils.isPremium(this) || isFreeAdActive() ? View.GONE : View.VISIBLE);
        String showAdsText = context.getString(R.string.show_ads);
        String freeAccessText = context.getString(R.string.free_access);

        SpannableString spannableString = new SpannableString(showAdsText + "\n" + freeAccessText);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, showAdsText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The bold span covers the first string, and the small span starts at its end, covering
        // the newline plus the second string at 66% size. For "Show ad" (7) and "Free" (4), bold
        // is 0–7 and small is 7–12.
        spannableString.setSpan(new RelativeSizeSpan(0.66f), showAdsText.length(), showAdsText.length() + freeAccessText.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        freeAdsButton.setText(spannableString);

        findViewById(R.id.freeAdsButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Offline, only a message is shown and no ad is requested.
                if (!AppUtils.isNetworkAvailable(MainActivity.this)) {
                    AppUtils.showNoNetworkMessage(MainActivity.this);
                } else {
                    blowSosButton.refresh();
                    showRewardedAd();
                }
            }
        });

        findViewById(R.id.whistlesLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tapImage.setVisibility(View.GONE);
            }
        });

        findViewById(R.id.otherApps).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showOtherApps();
            }
        });
        findViewById(R.id.shop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openShop();
            }
        });
        findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareApp();
            }
        });
        View rateUs = findViewById(R.id.rateUs);
        // The button is hidden, but its listener is still attached.
        rateUs.setVisibility(View.GONE);
        rateUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens only while no about dialog is showing; rateUsBusy then blocks the about
                // dialog for 1000 ms, or less if a rate callback clears it first.
                if (aboutDialog == null || !aboutDialog.isShowing()) {
                    rateUsBusy = true;
                    showRateUsDialog();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            rateUsBusy = false;
                        }
                    }, 1000);
                }
            }
        });

        // The frequency buttons are not added here; onResume, which follows onCreate, adds them
        // for premium or an active free hour when the layout is empty.
        fillWhistleLayout(createWhistleViews(), whistlesLayout);
        // The blow SOS button is added whatever the access state.
        addBlowSosButton();

        // Runs after the layouts are built; it registers the receiver and may show the rate-us
        // prompt.
        initAppLaunchState();

        // Raised in this order, the ad title ends up on top, then the button, then the overlay.
        overlayView.bringToFront();
        freeAdsButton.bringToFront();
        findViewById(R.id.titleAds).bringToFront();


    }

    @Override
    protected void onDestroy() {
        // Matches the registerReceiver call in initAppLaunchState.
        unregisterReceiver(rateUsReceiver);
        super.onDestroy();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This is checked on every resume, so a free hour that lapsed in the background without
        // premium is applied on return; premium keeps the frequency buttons for good.
        if ((AppUtils.isPremium(this) || isFreeAdActive()) && frequencyLayout.getChildCount() < 1) {
            // The fill also empties the blow layout, so the SOS blow button is added back right
            // after.
            fillFrequencyLayout(createFrequencyButtons(), frequencyLayout);
            addBlowSosButton();
        } else if (!AppUtils.isPremium(this) && !isFreeAdActive() && frequencyLayout.getChildCount() > 1) {
            // Only the frequency buttons are removed; the blow SOS button stays.
            frequencyLayout.removeAllViews();
        }

    }

    @Override
    protected void onStop() {
        // Only sound 0 is checked and stopped when the screen leaves the foreground.
        if (SoundManager.isSoundPlaying(0)) {
            SoundManager.stopSound(0);
        }
        super.onStop();
    }
}
