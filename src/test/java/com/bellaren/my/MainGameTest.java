/*
 * Robolectric tests that drive MainGame through its bridge calls and check the side effects: log
 * lines, started activities, dialogs, Umeng's local event database, alarms and notifications.
 * setup() takes each fresh activity through create, start and resume, so startup effects exist
 * before each test body runs.
 */
package com.bellaren.my;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.database.DatabaseUtils;
import android.os.Process;
import android.view.KeyEvent;

import com.android.vending.billing.BillingStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.*;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class MainGameTest {
    MainApp app = (MainApp) RuntimeEnvironment.getApplication();
    ActivityController<MainGame> controller = Robolectric.buildActivity(MainGame.class).setup();
    MainGame game = controller.get();

    /**
     * Joins every message logged under tag, in order and separated by commas, so one assertion can
     * check a whole call sequence.
     */
    static String logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.joining(","));
    }

    @Test
    public void appAndGameStart() {
        assertNotNull(app.getPackageManager().getLaunchIntentForPackage("com.bellaren.my"));
        assertSame(game, Utils.mUnityPlayer.getContext());
        assertSame(game, MainGame.GetInstance());
        assertSame(game.mBaiduAdsApp, app.mBaiduAdsApp);
        app.mBaiduAdsApp = null;
        // The process list is faked so the current pid reports the name "other"; the second
        // onCreate is then expected to leave mBaiduAdsApp unset outside the package's own process.
        shadowOf(app.getSystemService(ActivityManager.class)).setProcesses(List.of(
                new ActivityManager.RunningAppProcessInfo("other", Process.myPid(), null)));
        app.onCreate();
        assertNull(app.mBaiduAdsApp);
    }

    @Test
    public void adsLogStringsMoreGamesAndLifecycle() {
        game.ShowAds("u1", "2", "menu");
        // adType arrives as a string and is parsed to an int, so non-numeric text fails with
        // NumberFormatException before DuAds is reached.
        assertThrows(NumberFormatException.class, () -> game.ShowAds("u1", "x", "menu"));
        game.ShowLog("hi");
        assertEquals("hi", logs("Unity"));
        game.SetString("abc", "k");
        assertEquals("abc", game.GetString("k"));
        assertEquals("", game.GetString("unset"));
        game.enterMoreGame();
        assertEquals("com.duapps.ad.games.MoreGamesActivity", shadowOf(game).getNextStartedActivity().getComponent().getClassName());
        controller.pause().resume().destroy();
        // "init" comes from the application, the first "resume" from setup(), then the ad call,
        // then the controller's pause, resume and destroy.
        assertEquals("init,resume,u1 2 menu,pause,resume,destroy", logs("DuAds"));
    }

    // Umeng keeps the first app it meets.
    @Test
    @Config(instrumentedPackages = "com.umeng")
    public void eventsReachUmengOnPause() {
        game.EventLabel("a", "b");
        game.EventMap("c", "d", "e");
        game.EventMapValue("f", "g", "h", 5);
        game.CheckPoint("p", "r", "t", "s");
        controller.pause();
        // Umeng stores events away from the test thread, so every looper is drained before its
        // database is read.
        ShadowLooper.getAllLoopers().forEach(looper -> shadowOf(looper).idle());
        String events = DatabaseUtils.stringForQuery(game.openOrCreateDatabase("ua.db", 0, null),
                "SELECT group_concat(__e || __s) FROM __et", null);
        // Each stored event is its name followed by its JSON attributes, in call order. The key
        // order sub, time, resID differs from the insertion order in CheckPoint, so this pattern
        // depends on the map's iteration order.
        assertTrue(events, events.matches(
                "a.*\"a\":\"b\".*c.*\"d\":\"e\".*f.*\"__ct__\":5,\"g\":\"h\".*p.*\"sub\":\"s\",\"time\":\"t\",\"resID\":\"r\".*"));
    }

    @Test
    public void rateUsOnceThenTheExitPanel() {
        // The latest dialog is the rate prompt shown during setup(); pressing Rate starts the
        // store page for the app's package.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("market://details?id=com.bellaren.my", shadowOf(game).getNextStartedActivity().getDataString());
        game = Robolectric.buildActivity(MainGame.class).setup().get();
        // There is still only one dialog after a second launch, because the saved RateUs flag
        // suppresses the prompt.
        assertEquals(1, ShadowAlertDialog.getShownDialogs().size());
        game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("Quit the game?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    @Test
    public void paymentTellsTheGameItsResult() {
        for (boolean paid : new boolean[] {false, true}) {
            BillingStore.sPaid = paid;
            game.Payment("coins100");
            Intent buy = shadowOf(game).getNextStartedActivityForResult().intent;
            assertEquals("coins100", buy.getStringExtra("itemId"));
            // A BillingStore activity built from the same intent gives the result code that sPaid
            // decides, and that code is then returned to the game.
            int answer = shadowOf(Robolectric.buildActivity(BillingStore.class, buy).create().get()).getResultCode();
            shadowOf(game).receiveResult(buy, answer, null);
            // The expected log holds only two entries, so this extra result with a null intent
            // adds none.
            game.onActivityResult(1, Activity.RESULT_OK, null);
        }
        assertEquals("MainGame OnPayFail coins100,MainGame OnPaySuccess coins100", logs("Unity"));
    }

    @Test
    public void pushTextSetsADailyReminder() throws Exception {
        assertFalse(game.CheckNotifyReceive());
        game.GetPushText("Come back!");
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        // Formats the trigger as local clock time with milliseconds, followed by the repeat
        // interval: 19:00, repeating every 86400000 ms, which is one day.
        assertEquals("19:00:00.000 86400000", String.format("%tT.%<tL %d", alarm.triggerAtTime, alarm.interval));
        alarm.operation.send();
        ShadowLooper.idleMainLooper();
        Notification shown = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertEquals("Come back!", shadowOf(shown).getContentText());
        assertTrue(game.CheckNotifyReceive());
        // 0:00 has passed: tomorrow
        new AlarmLogic().SetAlarm(game, 0, 0, 0);
        // Still one alarm, so the new alarm replaced the 19:00 one instead of being added beside
        // it.
        assertEquals(1, alarms.getScheduledAlarms().size());
        long ahead = alarms.getNextScheduledAlarm().triggerAtTime - System.currentTimeMillis();
        assertTrue(ahead > 0 && ahead <= AlarmManager.INTERVAL_DAY);
    }
}
