/*
 * Syncs the stored user type with the store's record of in-app purchases.
 * checkAndUpdateAppUserType opens a connection, queries in-app purchases once it is ready, writes
 * Free or Paid to SharedPrefs and closes the connection. All of this happens later on billing
 * callbacks, not before the call returns.
 */
package com.ralritia.reader.utility;

import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.ralritia.reader.sharedPrefs.SharedPrefs;

/**
 * Asks the store which in-app products the user owns and stores the user type from it.
 */
public class BillingHelper {

    private final SharedPrefs prefs;
    private final BillingClient billingClient;

    public BillingHelper(Context context) {
        prefs = new SharedPrefs(context);
        // The builder needs a purchases listener; this helper only queries, so updates are not
        // acted on.
        billingClient = BillingClient.newBuilder(context)
                .enablePendingPurchases()
                .setListener((billingResult, list) -> {
                })
                .build();
    }

    /**
     * Owning Const.Item_SKU_Product makes a paid user, owning nothing a free one; when billing is
     * unavailable the stored type stays as it is.
     */
    public void checkAndUpdateAppUserType() {
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult result) {
                // A failed setup writes nothing.
                if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                    Utility.logCatMsg("Billing setup failed : Response " + result.getResponseCode());
                    return;
                }
                billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP, (billingResult, purchases) -> {
                    if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                        return;
                    }
                    // Starts as free, so an empty purchase list writes FreeUser even over a stored
                    // PaidUser. Example: one PURCHASED entry holding Const.Item_SKU_Product gives
                    // PaidUser, while the same entry still PENDING gives FreeUser.
                    int userType = Const.FreeUser;
                    for (Purchase purchase : purchases) {
                        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED
                                && purchase.getSkus().contains(Const.Item_SKU_Product)) {
                            userType = Const.PaidUser;
                        }
                    }
                    prefs.setAppUserType(userType);
                    billingClient.endConnection();
                });
            }

            @Override
            public void onBillingServiceDisconnected() {
                // Only logged; the connection is not retried.
                Utility.logCatMsg("onBillingServiceDisconnected");
            }
        });
    }
}
