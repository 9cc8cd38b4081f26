/*
 * Sells a single in-app product that marks the user as paid. onCreate connects the billing client;
 * once it is connected, loadAllSKUs fetches details for Const.Item_SKU_Product. When those arrive,
 * the price is shown and the remove-ad button launches the billing flow. Results come back to
 * onPurchasesUpdated, because this activity is the client's listener. Completed purchases go to
 * acknowledgePurchase, which stores PaidUser and offers a return to MainActivity once the
 * acknowledgement succeeds. Cancel just closes the screen.
 */
package com.ralritia.reader.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.ralritia.reader.R;
import com.ralritia.reader.sharedPrefs.SharedPrefs;
import com.ralritia.reader.utility.Const;
import com.ralritia.reader.utility.Utility;

import java.util.ArrayList;
import java.util.List;

public class RemoveAdActivity extends AppCompatActivity implements PurchasesUpdatedListener {

    /**
     * Created in setupBillingClient and used by every later call; loadAllSKUs checks isReady, but
     * acknowledgePurchase does not.
     */
    BillingClient billingClient;
    SharedPrefs prefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remove_ad);
        prefs = new SharedPrefs(this);
        setupBillingClient();
        findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    // Set-Up Billing Client
    public void setupBillingClient() {

        // Pending purchases are accepted by the client but are acted on only once their state is
        // PURCHASED.
        billingClient = BillingClient.newBuilder(RemoveAdActivity.this)
                .enablePendingPurchases()
                .setListener(this)
                .build();

        // Start setup. This is asynchronous and the specified listener will be called once setup completes.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult result) {
                // SKU details are requested only after a successful connection; on failure the
                // price and button stay untouched.
                if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    loadAllSKUs();
                } else {
                    Utility.logCatMsg("onBillingSetupFinished with Error : Response " + result.getResponseCode() + " message " + result.getDebugMessage());
                }
            }
            @Override
            public void onBillingServiceDisconnected() {
                // Nothing reconnects here, so later isReady checks fail and only log.
                Utility.logCatMsg("onBillingServiceDisconnected");

            }
        });
    }
    public void loadAllSKUs() {
        List<String> skuList = new ArrayList<>();
        skuList.add(Const.Item_SKU_Product);

        // When the client is not ready the query is skipped and the progress bar stays visible.
        if (billingClient.isReady()) {
            SkuDetailsParams params = SkuDetailsParams.newBuilder()
                    .setSkusList(skuList)
                    .setType(BillingClient.SkuType.INAPP)
                    .build();
            billingClient.querySkuDetailsAsync(params, new SkuDetailsResponseListener() {
                @Override
                public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
                    // Process the result.
                    Utility.logCatMsg("onSkuDetailsResponse result "+list.size());
                    // This is the only place the code gives the remove-ad button a click listener,
                    // so it does nothing from this code until details for the product arrive.
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && !list.isEmpty()) {

                        for (final SkuDetails skuDetails : list) {
                            // Only the entry whose SKU matches the configured product updates the
                            // screen.
                            if(skuDetails.getSku().equals(Const.Item_SKU_Product)){
                                findViewById(R.id.progressBar).setVisibility(View.GONE);
                               ((TextView)findViewById(R.id.priceTv)).setText("just in "+skuDetails.getPrice());
                               findViewById(R.id.btnRemoveAd).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // The listener keeps the matching SkuDetails, which tells
                                        // the billing flow which product to sell.
                                        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                .setSkuDetails(skuDetails).build();
                                        billingClient.launchBillingFlow(RemoveAdActivity.this, flowParams);
                                    }
                                });
                            }

                        }
                    }
                }
            });
        } else {
            Utility.logCatMsg("Billing Client is not ready");
        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {

        int responseCode =  billingResult.getResponseCode();
        // An OK result with a null list is treated as having no purchases.
        if (responseCode == BillingClient.BillingResponseCode.OK && list != null) {
            for (Purchase purchase : list) {
                Utility.logCatMsg("purchase detail..  getPurchaseState : " + purchase.getPurchaseState());
                // Pending purchases are skipped, and the paid status is stored only once
                // acknowledgement succeeds.
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    acknowledgePurchase(purchase.getPurchaseToken());
                }
            }
        } else if (responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            Utility.logCatMsg("user cancel the purchase flow");
        }  else if (responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            Utility.Toast(this, "You are already premium member ");
            prefs.setAppUserType(Const.PaidUser);
        } else {
            Utility.logCatMsg("Error onPurchasesUpdated :  Response Code " + billingResult.getResponseCode() + " Debug Message " + billingResult.getDebugMessage());
        }
    }
    /**
     * Acknowledges a completed purchase asynchronously. On a non-OK response it only logs, so the
     * user stays unpaid. On OK it shows a confirmation dialog and stores PaidUser right away,
     * without waiting for the dialog's button.
     */
    public void acknowledgePurchase(String purchaseToken) {
        AcknowledgePurchaseParams acknowledgePurchaseParams =
                AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchaseToken)
                        .build();
        billingClient.acknowledgePurchase(acknowledgePurchaseParams,
                new AcknowledgePurchaseResponseListener() {
                    @Override
                    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                            Utility.logCatMsg("Error onAcknowledgePurchaseResponse :  Response Code " + billingResult.getResponseCode() + " Debug Message " + billingResult.getDebugMessage());
                            return;
                        }
                        AlertDialog alertDialog = new AlertDialog.Builder(RemoveAdActivity.this)
                                .setTitle("Congratulations")
                                .setMessage("Now you are a premium member and can enjoy ad-free app.")
                                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int i) {
                                        dialog.dismiss();
                                        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                                        // CLEAR_TOP brings back an existing MainActivity by
                                        // removing the activities above it in the task.
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        startActivity(intent);
                                        // Activity.finishAffinity needs Jelly Bean, and older
                                        // releases use the ActivityCompat helper.
                                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                                            finishAffinity();
                                        else
                                            ActivityCompat.finishAffinity(RemoveAdActivity.this);
                                    }
                                }).create();
                        alertDialog.show();

                        prefs.setAppUserType(Const.PaidUser);
                    }
                });
    }
}
