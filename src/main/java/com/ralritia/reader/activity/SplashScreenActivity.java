/*
 * Starts the ad SDK, asks BillingHelper to refresh the stored user type and loads an interstitial
 * ad for free and new users. After 3.5 seconds it shows the ad if one loaded and the user is not
 * paid; otherwise it opens the next screen. That screen is the privacy prompt until it is
 * accepted, then the permission screen until hasPermissions() is true, then MainActivity. After an
 * ad, its dismissal or the return to onResume moves on. The back key cancels the delayed step.
 */
package com.ralritia.reader.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.ralritia.reader.R;
import com.ralritia.reader.sharedPrefs.SharedPrefs;
import com.ralritia.reader.utility.BillingHelper;
import com.ralritia.reader.utility.Const;
import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class SplashScreenActivity extends BaseActivity {

    Handler mHandler;
    Runnable mRunable;
    SharedPrefs prefs;

    /**
     * isAdLoad records that the ad was shown, so the next onResume moves on; isMoveToNext turns
     * false on back press to stop the delayed step.
     */
    boolean isAdLoad = false, isMoveToNext = true;
    InterstitialAd interstitialAd;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        setContentView(R.layout.activity_splash);
        prefs = new SharedPrefs(this);
        mHandler = new Handler();
        // Must come after prefs is created, because loading depends on the stored user type, and
        // before the delayed runnable, which reads interstitialAd.
        initFbInterstitial();
        mRunable = new Runnable() {
            @Override
            public void run() {

                if(!isMoveToNext) return;

                // The user type is read again here, after checkAndUpdateAppUserType has been
                // called, so a paid user gets no ad even if one loaded.
                if(interstitialAd.isAdLoaded() && prefs.getAppUserType() != Const.PaidUser) {
                    isAdLoad = true;
                    interstitialAd.show();
                }else{
                    openNextScreen();
                }
            }
        };

        BillingHelper billingHelper = new BillingHelper(this);
        billingHelper.checkAndUpdateAppUserType();

        mHandler.postDelayed(mRunable, 3500);

    }
    @Override
    public void onBackPressed() {
        isMoveToNext = false;
        mHandler.removeCallbacks(mRunable);
        super.onBackPressed();
    }
    @Override
    public void onResume() {
        // Returning from the shown ad also moves on; the isFinishing check in openNextScreen keeps
        // this and the dismissal callback from opening two screens.
        if(isAdLoad){
            openNextScreen();
        }
        super.onResume();
    }

    /**
     * Opens the privacy policy, the permission request or the home screen, once: the ad's dismissal
     * and the return to this screen may both ask for it.
     */
    private void openNextScreen() {
        if (isFinishing()) return;
        if (!prefs.isPrivacyPolicyLinkChecked()) {
            startActivity(new Intent(getBaseContext(), PrivacyPolicyActivity.class));
        } else if (!hasPermissions()) {
            startActivity(new Intent(getBaseContext(), PermissionActivity.class));
        } else {
            startActivity(new Intent(SplashScreenActivity.this, MainActivity.class));
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        interstitialAd.destroy();
        super.onDestroy();
    }

    public void initFbInterstitial(){
         interstitialAd = new InterstitialAd(this, getResources().getString(R.string.fb_interid));
        interstitialAd.setAdListener(new AbstractAdListener(){

            @Override
            public void onInterstitialDismissed(Ad ad) {
                openNextScreen();
                super.onInterstitialDismissed(ad);
            }

        });
        // Other user types never load an ad, so isAdLoaded stays false and the runnable moves
        // straight on.
        if(prefs.getAppUserType() == Const.FreeUser || prefs.getAppUserType() == Const.NewUser) {
            interstitialAd.loadAd();
        }
    }
}
