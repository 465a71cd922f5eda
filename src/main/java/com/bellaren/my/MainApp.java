package com.bellaren.my;

import android.app.ActivityManager;
import android.content.Context;
import android.support.multidex.MultiDexApplication;

import com.bellaren.baidu.BaiduAdsApp;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.List;

public class MainApp extends MultiDexApplication {
    BaiduAdsApp mBaiduAdsApp;

    @Override
    public void onCreate() {
        super.onCreate();

        // Application.onCreate runs once in every process of the app, so the ad and analytics SDKs
        // are set up only in the main process; other processes return right after super.onCreate.
        if (!isMainProcess(this)) {
            return;
        }

        System.out.println("初始化百度SDK");

        mBaiduAdsApp = new BaiduAdsApp();
        mBaiduAdsApp.onCreate(this, this);

        //umeng
        /**
         * @param context  当前宿主进程的ApplicationContext上下文
         * @param appkey  您在友盟注册的应用的Appkey
         * @param channel  渠道名
         * @param deviceType UMConfigure.DEVICE_TYPE_PHONE 手机；
                        UMConfigure.DEVICE_TYPE_BOX 盒子。
         * @param pushSecret 仅使用友盟推送时，此参数为空。
         */
        UMConfigure.init(this, "YOUR_UMENG_APPKEY", "Umeng", UMConfigure.DEVICE_TYPE_PHONE, null);
        /**
         * 设置场景类型
         * EScenarioType.E_UM_NORMAL 普通统计场景类型
         */
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
    }

    /**
     * 判断是否为主进程
     * @param context  {@link Context}
     * @return True if is main process, false otherwise.
     */
    private static boolean isMainProcess(Context context) {
        // The main process is the one named after the package. If the name can't be found,
        // getProcessName returns null, equals gives false, and nothing is set up.
        return context.getPackageName().equals(getProcessName(context));
    }

    /**
     * 获取当前进程名(系统默认情况当前进程名 = 应用包名)
     * @param context  {@link Context}
     * @return 当前进程名
     */
    private static String getProcessName(Context context) {
        List<ActivityManager.RunningAppProcessInfo> runningApps = null;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            runningApps = am.getRunningAppProcesses();
        }
        if (runningApps == null) {
            return null;
        }
        // Finds the entry whose pid matches this process and skips it if its name is null. It
        // returns null when there is no ActivityManager, no process list, or no match.
        for (ActivityManager.RunningAppProcessInfo proInfo : runningApps) {
            if (proInfo.pid == android.os.Process.myPid()) {
                if (proInfo.processName != null) {
                    return proInfo.processName;
                }
            }
        }
        return null;
    }
}
