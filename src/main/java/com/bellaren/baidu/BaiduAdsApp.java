/*
 * Bridges the game to the DU ad SDK and to Umeng analytics, and shows two system dialogs.
 * GetInstance returns one shared instance. Init must give it the Activity before any method that
 * uses mActivity, which is every method except onCreate and ShowLog. Lifecycle calls are forwarded
 * to DuAds as named events, and the analytics calls turn their string arguments into Umeng events.
 * The rate prompt stores its once-only flag in the "lock" preferences file, which
 * NotificationReceiver also uses.
 */
package com.bellaren.baidu;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;

import com.bellaren.my.MainGame;
import com.duapps.ad.DuAds;
import com.umeng.analytics.MobclickAgent;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class BaiduAdsApp {
    static BaiduAdsApp _instance;
    Activity mActivity;

    /**
     * GetInstance does not assign _instance itself; the constructor does, so the first call
     * creates and stores the instance and later calls return it.
     */
    public static BaiduAdsApp GetInstance() {
        return _instance == null ? new BaiduAdsApp() : _instance;
    }

    public BaiduAdsApp() {
        _instance = this;
    }

    public void onCreate(Application application, Context context) {
        DuAds.on(context, "init");
    }

    public void Init(Context context) {
        mActivity = (Activity) context;
    }

    public void InitRateUs() {
        SharedPreferences shared = mActivity.getSharedPreferences("lock", Context.MODE_PRIVATE);
        if (shared.getBoolean("RateUs", false)) {
            return;
        }
        // The flag is saved before the dialog appears, so the prompt shows at most once per
        // install, whichever button is pressed.
        shared.edit().putBoolean("RateUs", true).commit();
        Intent store = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + mActivity.getPackageName()));
        new AlertDialog.Builder(mActivity).setMessage("Rate us?").setNegativeButton("Later", null)
                .setPositiveButton("Rate", (dialog, which) -> mActivity.startActivity(store)).show();
    }

    public void CheckPoint(String pageName, String resID, String time, String sub) {
        Map<String, String> map = new HashMap<>();
        map.put("resID", resID);
        map.put("time", time);
        map.put("sub", sub);
        // Sends one event named pageName carrying three string attributes.
        MobclickAgent.onEvent(mActivity, pageName, map);
    }

    public void ShowAds(String adId, int adType, String scene) {
        DuAds.show(mActivity, adId, adType, scene);
    }

    public void EventLabel(String type, String name) {
        MobclickAgent.onEvent(mActivity, type, name);
    }

    public void EventMap(String type, String name, String sub) {
        MobclickAgent.onEvent(mActivity, type, Collections.singletonMap(name, sub));
    }

    public void EventMapValue(String type, String name, String sub, int value) {
        // value is passed as Umeng's numeric counter; the test finds it stored as "__ct__":5
        // beside the attribute.
        MobclickAgent.onEventValue(mActivity, type, Collections.singletonMap(name, sub), value);
    }

    public void ShowLog(String msg) {
        Log.i("Unity", msg);
    }

    public void OnPause() {
        DuAds.on(mActivity, "pause");
    }

    public void OnResume() {
        DuAds.on(mActivity, "resume");
    }

    public void OnDestroy() {
        DuAds.on(mActivity, "destroy");
    }

    public void ShowExitPanel() {
        new AlertDialog.Builder(mActivity).setMessage("Quit the game?").setNegativeButton("Cancel", null)
                .setPositiveButton("Quit", (dialog, which) -> MainGame.GetInstance().onExit()).show();
    }
}
