/*
 * Hosts the Unity game and bridges it to native billing, the ad and analytics helper, local
 * notifications and stored preferences. onCreate must run first: it registers this activity as the
 * shared instance and creates the billing and ad helpers. The game then calls the public bridge
 * methods, most of which forward to a helper only when it is non-null. Pause, resume, destroy and
 * activity results are forwarded to the helpers, and strings are kept in the "lock" preferences
 * file.
 */
package com.bellaren.my;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;

import com.duapps.ad.games.MoreGamesActivity;
import com.bellaren.baidu.BaiduAdsApp;
import com.bellaren.google.AppBilling;
import com.umeng.analytics.MobclickAgent;
import com.unity3d.player.UnityPlayerActivity;

public class MainGame extends UnityPlayerActivity {
    static MainGame _instance;

    /**
     * Returns the activity stored by onCreate; before that runs, it builds a new object whose
     * helper fields are null, so its guarded bridge methods do nothing.
     */
    public static MainGame GetInstance(){
        if(_instance == null)
        {
            _instance = new MainGame();
        }
        return _instance;
    }

    Context mContext;
    BaiduAdsApp mBaiduAdsApp;
    AppBilling mAppBilling;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the helpers are created so GetInstance already returns this activity while
        // setup is still running.
        _instance = this;
        mContext = this;

        Utils.Init(mUnityPlayer);
        //内购Init
        mAppBilling = new AppBilling();
        mAppBilling.SetUpBilling(mContext);

        System.out.println("初始化AppBilling");

        //广告 init
        mBaiduAdsApp = BaiduAdsApp.GetInstance();
        mBaiduAdsApp.Init(mContext);

        System.out.println("Baidu初始化AppBilling");

        mBaiduAdsApp.InitRateUs();
    }

    public void CheckPoint(String pageName, String resID, String time, String sub){
        if(mBaiduAdsApp!=null){
            mBaiduAdsApp.CheckPoint(pageName, resID, time, sub);
        }
    }

    public void ShowAds(String adId, String adType, String scene){
        System.out.println("展示广告 -" + adId + " - " + adType);
        if(mBaiduAdsApp!=null){
            // adType arrives as text and is parsed here, so "2" becomes 2, while a non-numeric
            // value throws NumberFormatException.
            mBaiduAdsApp.ShowAds(adId, Integer.parseInt(adType), scene);
        }
    }

    public void EventLabel(String type, String name){
        if(mBaiduAdsApp!=null){
            mBaiduAdsApp.EventLabel(type, name);
        }
    }

    public void EventMap(String type, String name, String sub){
        if(mBaiduAdsApp!=null){
            mBaiduAdsApp.EventMap(type, name, sub);
        }
    }

    public void EventMapValue(String type, String name, String sub, int value){
        if(mBaiduAdsApp!=null){
            mBaiduAdsApp.EventMapValue(type, name, sub, value);
        }
    }

    public void ShowLog(String msg){
        if(mBaiduAdsApp!=null){
            mBaiduAdsApp.ShowLog(msg);
        }
    }

    public boolean CheckNotifyReceive(){
        // Relies on mContext, which is only set in onCreate.
        return NotificationReceiver.LoadNotify(mContext);
    }

    public void Payment(String itemId){
        if(mAppBilling!=null) {
            // The second argument is always passed as an empty string.
            mAppBilling.Payment(itemId,"");
        }
    }

    public void GetPushText(String str)
    {
        SetString(str, "Push");

        AlarmLogic tAlarmLogic = new AlarmLogic();
        // The cast holds because onCreate sets mContext to this activity.
        tAlarmLogic.SetAlarm((Activity)mContext, 19, 0, 0);

        GetString("Push");

        System.out.println("Push消息成功" + str);
    }

    public void SetString(String txt, String key) {
        // commit writes to disk synchronously on the calling thread.
        SharedPreferences shared = mContext.getSharedPreferences("lock", MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        editor.putString(key, txt);
        editor.commit();
    }

    public String GetString(String key) {
        // Reads the same "lock" file that SetString writes, and returns an empty string when the
        // key has never been stored.
        SharedPreferences shared = getSharedPreferences("lock", MODE_PRIVATE);
        String str = shared.getString(key, "");
        System.out.println("重新接受消息"+str);
        return str;
    }

    /**
     * Leaving the body empty keeps Activity's default back handling, which finishes the activity,
     * from running when this method is called.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(mBaiduAdsApp!=null){
            mBaiduAdsApp.OnPause();
        }

        // Paired with onResume so the analytics SDK sees each foreground session begin and end.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(mBaiduAdsApp!=null){
            mBaiduAdsApp.OnResume();
        }

        MobclickAgent.onResume(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if(mAppBilling!=null){
            mAppBilling.OnDestroy();
        }
        if(mBaiduAdsApp!=null){
            mBaiduAdsApp.OnDestroy();
        }

        System.out.println("--------------------> 退出游戏");
    }

    public void onExit()
    {
        Utils.QuitApp();

        // Utils.QuitApp runs first, and then the whole process is ended rather than only this
        // activity.
        System.exit(0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(mAppBilling!=null){
            mAppBilling.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 limits this to the first press, so holding the key opens the exit
        // panel once; the key still goes on to the superclass.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0) && (mBaiduAdsApp!=null)){
            mBaiduAdsApp.ShowExitPanel();
        }
        return super.onKeyDown(keyCode, event);
    }

    public void enterMoreGame(){
        Intent intent = new Intent(MainGame.this, MoreGamesActivity.class);
        startActivity(intent);
    }
}
