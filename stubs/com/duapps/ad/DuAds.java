// Stand-in for the DU ad SDK (not served): it logs.
package com.duapps.ad;

import android.content.Context;
import android.util.Log;

public class DuAds {
    public static void show(Context activity, String adId, int adType, String scene) {
        Log.i("DuAds", adId + " " + adType + " " + scene);
    }

    public static void on(Context context, String event) {
        Log.i("DuAds", event);
    }
}
