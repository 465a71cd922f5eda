/*
 * Starts BillingStore for a purchase and reports the outcome to the Unity object MainGame by
 * message; mItemId carries the item from Payment to the result, so only the latest request's item
 * is reported.
 */
package com.bellaren.google;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.android.vending.billing.BillingStore;
import com.unity3d.player.UnityPlayer;

public class AppBilling {
    static final int REQUEST_PAY = 10001;
    Activity mActivity;
    String mItemId;

    public void SetUpBilling(Context context) {
        mActivity = (Activity) context;
    }

    public void Payment(String itemId, String payload) {
        mItemId = itemId;
        Intent buy = new Intent(mActivity, BillingStore.class).putExtra("itemId", itemId).putExtra("payload", payload);
        mActivity.startActivityForResult(buy, REQUEST_PAY);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_PAY) {
            return;
        }
        // Any result other than RESULT_OK, cancel included, reports OnPayFail.
        UnityPlayer.UnitySendMessage("MainGame", resultCode == Activity.RESULT_OK ? "OnPaySuccess" : "OnPayFail", mItemId);
    }

    public void OnDestroy() {
        mActivity = null;
    }
}
