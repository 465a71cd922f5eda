// Stand-in for Google Play billing: it answers unpaid; only a test sets sPaid.
package com.android.vending.billing;

import android.os.Bundle;

public class BillingStore extends android.app.Activity {
    public static boolean sPaid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(sPaid ? RESULT_OK : RESULT_CANCELED);
        finish();
    }
}
