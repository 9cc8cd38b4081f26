/*
 * Covers the start-up path: SplashScreenActivity leads to PrivacyPolicyActivity, then
 * PermissionActivity, then MainActivity. Each step is skipped once the SharedPrefs flag is set or
 * storage is granted. The splash moves on after a delay, so tests advance the main looper's clock
 * and read the next started activity. Further checks cover back during the delay, closing the
 * splash interstitial in either order against resume, and the policy link.
 */
package com.ralritia.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;


import com.ralritia.reader.activity.MainActivity;
import com.ralritia.reader.activity.PermissionActivity;
import com.ralritia.reader.activity.PrivacyPolicyActivity;
import com.ralritia.reader.activity.SplashScreenActivity;
import com.ralritia.reader.sharedPrefs.SharedPrefs;
import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Read then write. The request is expected to hold write at index 1, and the result arrays
     * follow this order.
     */
    static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Advances the main looper 3.5 seconds so the splash's delayed step runs, then returns the
     * intent it started.
     */
    static Intent afterSplash() {
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void freshInstallGoesThroughPolicyAndPermissionToHome() {
        // On a fresh install the policy flag is unset, so the splash goes to the policy screen.
        assertEquals(PrivacyPolicyActivity.class.getName(), afterSplash().getComponent().getClassName());

        Activity policy = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get();
        // Get Started records acceptance in SharedPrefs and moves on to the permission screen.
        policy.findViewById(R.id.getStarted).performClick();
        assertTrue(new SharedPrefs(policy).isPrivacyPolicyLinkChecked());
        assertEquals(PermissionActivity.class.getName(),
                shadowOf(policy).getNextStartedActivity().getComponent().getClassName());

        PermissionActivity permission = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        permission.findViewById(R.id.btnAllowPermission).performClick();
        // Robolectric records a runtime permission request as a started activity with this action.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(permission).getNextStartedActivity().getAction());
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(permission).getLastRequestedPermission()
                .requestedPermissions[1]);
        // Storage is granted before the callback is sent by hand, so the activity's own permission
        // check also passes. Both grants then lead home.
        TestSupport.grantStorage();
        permission.onRequestPermissionsResult(shadowOf(permission).getLastRequestedPermission().requestCode, STORAGE,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(MainActivity.class.getName(),
                shadowOf(permission).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void acceptedAndGrantedGoesStraightHome() {
        // With the policy accepted and storage granted, the splash skips both screens.
        new SharedPrefs(RuntimeEnvironment.getApplication()).setPrivacyPolicyLinkChecked(true);
        TestSupport.grantStorage();
        assertEquals(MainActivity.class.getName(), afterSplash().getComponent().getClassName());
    }

    @Test
    public void acceptedWithoutPermissionAsksForIt() {
        // Accepted but not granted goes to the permission screen only.
        new SharedPrefs(RuntimeEnvironment.getApplication()).setPrivacyPolicyLinkChecked(true);
        assertEquals(PermissionActivity.class.getName(), afterSplash().getComponent().getClassName());
    }

    @Test
    public void backDuringTheDelayOpensNothing() {
        ActivityController<SplashScreenActivity> controller = Robolectric.buildActivity(SplashScreenActivity.class).setup();
        // Back during the delay finishes the splash, and even after 5 seconds nothing is started.
        controller.get().onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void dismissingTheSplashAdOpensTheNextScreenOnce() throws Exception {
        // Runs twice: the ad is closed while paused and then resumed, and then resumed before
        // being closed. Either order must start the policy screen exactly once.
        for (boolean resumeFirst : new boolean[]{false, true}) {
            // Paused after setup, so the first pass closes the ad while the activity is in the
            // background.
            ActivityController<SplashScreenActivity> controller = Robolectric.buildActivity(SplashScreenActivity.class)
                    .setup().pause();
            SplashScreenActivity splash = controller.get();
            // Sets the private isAdLoad flag and takes the listener from InterstitialAd's private
            // "listener" field. Renaming either field breaks this test.
            Field shown = SplashScreenActivity.class.getDeclaredField("isAdLoad");
            shown.setAccessible(true);
            shown.setBoolean(splash, true);
            Field ad = SplashScreenActivity.class.getDeclaredField("interstitialAd");
            ad.setAccessible(true);
            Field listener = InterstitialAd.class.getDeclaredField("listener");
            listener.setAccessible(true);
            AbstractAdListener adListener = (AbstractAdListener) listener.get(ad.get(splash));
            if (resumeFirst) controller.resume();
            adListener.onInterstitialDismissed(null);
            if (!resumeFirst) controller.resume();
            assertEquals(PrivacyPolicyActivity.class.getName(),
                    shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
            // A second next-started intent being null proves the navigation was not repeated.
            assertNull(shadowOf(splash).getNextStartedActivity());
        }
    }

    @Test
    public void policyLinkOpensThePolicyPage() {
        Activity policy = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get();
        policy.findViewById(R.id.linkTextView).performClick();
        Intent browser = shadowOf(policy).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // The link opens ACTION_VIEW with the privacyPolicy string resource as its data.
        assertEquals(policy.getString(R.string.privacyPolicy), browser.getDataString());
    }
}
