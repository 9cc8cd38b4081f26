/*
 * Robolectric tests for billing state, ad placement and the file list's open flow. The user type
 * in SharedPrefs is the shared state that most tests set or read, and setUp empties the Singleton
 * before each test so no earlier scan leaks in.
 */
package com.ralritia.reader;

import static com.ralritia.reader.TestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.facebook.ads.AdView;
import com.ralritia.reader.activity.FilesListViewActivity;
import com.ralritia.reader.activity.RemoveAdActivity;
import com.ralritia.reader.sharedPrefs.SharedPrefs;
import com.ralritia.reader.utility.BillingHelper;
import com.ralritia.reader.utility.Const;
import com.ralritia.reader.utility.Singleton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class BillingAndAdsTest {

    SharedPrefs prefs;

    @Before
    public void setUp() {
        Singleton.getInstance().clear();
        prefs = new SharedPrefs(RuntimeEnvironment.getApplication());
    }

    /**
     * Builds a result that carries only a response code.
     */
    static BillingResult result(int responseCode) {
        return BillingResult.newBuilder().setResponseCode(responseCode).build();
    }

    @Test
    public void withoutAStoreTheUserStaysAsTheyAre() {
        // With no store reachable, the screen is expected to keep its progress bar up and its
        // price empty, to leave the user a NewUser, and to close on cancel.
        RemoveAdActivity removeAd = Robolectric.buildActivity(RemoveAdActivity.class).setup().get();
        assertEquals(View.VISIBLE, removeAd.findViewById(R.id.progressBar).getVisibility());
        assertEquals("", ((TextView) removeAd.findViewById(R.id.priceTv)).getText().toString());
        assertEquals(Const.NewUser, prefs.getAppUserType());
        removeAd.findViewById(R.id.cancel).performClick();
        assertTrue(removeAd.isFinishing());

        // A stored PaidUser must survive a check that gets no billing answer.
        prefs.setAppUserType(Const.PaidUser);
        new BillingHelper(RuntimeEnvironment.getApplication()).checkAndUpdateAppUserType();
        assertEquals(Const.PaidUser, prefs.getAppUserType());
    }

    @Test
    public void onlyAnOwnedItemMakesAPaidUser() throws Exception {
        RemoveAdActivity removeAd = Robolectric.buildActivity(RemoveAdActivity.class).setup().get();
        // A cancelled purchase leaves the user type as it was.
        removeAd.onPurchasesUpdated(result(BillingClient.BillingResponseCode.USER_CANCELED), null);
        assertEquals(Const.NewUser, prefs.getAppUserType());

        // A purchase reported with OK alone does not change the user type here and opens no
        // dialog.
        Purchase bought = new Purchase("{\"purchaseState\":0,\"purchaseToken\":\"token\",\"productId\":\"document_remove_ad\"}", "");
        removeAd.onPurchasesUpdated(result(BillingClient.BillingResponseCode.OK), Collections.singletonList(bought));
        assertEquals(Const.NewUser, prefs.getAppUserType());
        assertNull(ShadowDialog.getLatestDialog());

        // In this sequence only ITEM_ALREADY_OWNED makes a paid user and shows the toast.
        removeAd.onPurchasesUpdated(result(BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED), null);
        assertEquals("You are already premium member ", ShadowToast.getTextOfLatestToast());
        assertEquals(Const.PaidUser, prefs.getAppUserType());
    }

    /**
     * Writes the given number of text files, note0.txt and up, into the storage root, and runs the
     * home screen so its scan fills the Singleton. It then opens the file list for type code 4,
     * the text files.
     */
    FilesListViewActivity textList(int files) throws Exception {
        TestSupport.grantStorage();
        for (int i = 0; i < files; i++) {
            TestSupport.write(new File(Environment.getExternalStorageDirectory(), "note" + i + ".txt"), "n");
        }
        Robolectric.buildActivity(com.ralritia.reader.activity.MainActivity.class).setup();
        return Robolectric.buildActivity(FilesListViewActivity.class, new Intent().putExtra("fileType", "4"))
                .setup().get();
    }

    @Test
    public void freeUsersOnlineGetTheBannerAndEveryFifthRowItsAdTemplate() throws Exception {
        FilesListViewActivity list = textList(10);
        // The user type is left at its default here, and the banner still shows.
        assertEquals(View.VISIBLE, list.findViewById(R.id.adLayout).getVisibility());
        ViewGroup banner = list.findViewById(R.id.banner_container);
        assertTrue(banner.getChildAt(0) instanceof AdView);

        // the whole window at a phone size: the banner with no ad takes no room from the rows
        View window = list.getWindow().getDecorView();
        window.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        window.layout(0, 0, 720, 1280);
        RecyclerView files = list.findViewById(R.id.recycler_view);
        // Measured and laid out by hand so the RecyclerView creates its rows; a zero height would
        // mean the banner took all the room.
        assertTrue(files.getHeight() > 0);
        assertTrue(files.getChildCount() > 0);
        for (int i = 0; i < 10; i++) {
            // With 10 rows the template shows at indices 4 and 9, every fifth row, and all other
            // rows hide it.
            int expected = (i == 4 || i == 9) ? View.VISIBLE : View.GONE;
            assertEquals("row " + i, expected, row(files, i).findViewById(R.id.my_template).getVisibility());
        }
    }

    @Test
    public void paidOrOfflineUsersGetNoAds() throws Exception {
        prefs.setAppUserType(Const.PaidUser);
        // A paid user gets no ad area.
        assertEquals(View.GONE, textList(1).findViewById(R.id.adLayout).getVisibility());

        prefs.setAppUserType(Const.FreeUser);
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network makes ConnectionDetector report offline, so a free user gets no ad
        // area either.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertEquals(View.GONE, textList(1).findViewById(R.id.adLayout).getVisibility());
    }

    @Test
    public void readingWithoutALoadedInterstitialOpensTheFileAndCountsAsSingletonSays() throws Exception {
        FilesListViewActivity list = textList(1);
        Singleton singleton = Singleton.getInstance();
        // The counter before each click and the value expected after it: 0 stays 0, 1 becomes 2,
        // and 2 wraps to 0. Every click still opens note0.txt, since no interstitial has loaded.
        int[] before = {0, 1, 2};
        int[] after = {0, 2, 0};
        for (int i = 0; i < before.length; i++) {
            singleton.setInterstitialAdCounter(before[i]);
            row(list.findViewById(R.id.recycler_view), 0).findViewById(R.id.rl_root).performClick();
            assertEquals("note0.txt", shadowOf(list).getNextStartedActivity().getStringExtra("name"));
            assertEquals(after[i], singleton.getInterstitialAdCounter());
        }
    }

    @Test
    public void splashGoesOnForEveryUserType() {
        for (int userType : new int[]{Const.NewUser, Const.FreeUser, Const.PaidUser}) {
            // The screen after the splash is the privacy policy screen, whatever the stored user
            // type.
            prefs.setAppUserType(userType);
            assertEquals(com.ralritia.reader.activity.PrivacyPolicyActivity.class.getName(),
                    StartTest.afterSplash().getComponent().getClassName());
        }
    }
}
