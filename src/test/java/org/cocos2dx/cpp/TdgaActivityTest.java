package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowTelephonyManager;

@RunWith(RobolectricTestRunner.class)
public class TdgaActivityTest {
    private ActivityController<TdgaActivity> controller;
    private ShadowTelephonyManager phone;

    @Before
    public void launch() {
        // Static fields keep their values from one test to the next; clearing the account lets
        // creatAccount build a new one, which the account tests rely on.
        TdgaActivity.tdga_account = null;
        // setup() runs create, start and resume, and the activity logs its init and onResume lines
        // along the way.
        controller = Robolectric.buildActivity(TdgaActivity.class).setup();
        phone = shadowOf(controller.get().getSystemService(TelephonyManager.class));
    }

    /** What the TalkingData stand-in logged, oldest first. */
    static List<String> reported() {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("TalkingData")) {
            lines.add(item.msg);
        }
        return lines;
    }

    /** What the game reported after the launch's init and onResume lines. */
    static List<String> reportedSinceLaunch() {
        List<String> lines = reported();
        // Drops exactly two lines, the init and onResume logged during setup(); if the launch
        // logged any other number of lines, every later expected list would be misaligned.
        return lines.subList(2, lines.size());
    }

    /** Makes the calls on a game thread, then runs what they posted to the UI thread. */
    static void fromGameThread(Runnable calls) throws InterruptedException {
        Thread game = new Thread(calls);
        game.start();
        // join waits until every call has run and posted its work; idle then runs the posted tasks
        // on the main thread, and without it the log would hold nothing past the launch lines.
        game.join();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void launchKeepsScreenOnAndReportsInitResumeThenPause() {
        TdgaActivity activity = controller.get();
        // TAI holds the launched activity; the charge test later reads the stored order id from
        // it.
        assertSame(activity, TdgaActivity.TAI);
        assertTrue((activity.getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        controller.pause();
        // The app id is a placeholder and the channel is fixed; onResume and onPause both report
        // the activity's local class name.
        assertEquals(List.of("init [org.cocos2dx.cpp, YOUR_TALKINGDATA_APP_ID, yyb]",
                "onResume [TdgaActivity]", "onPause [TdgaActivity]"), reported());
    }

    @Test
    public void staticsEventsReportsEachEventWithItsMap() throws InterruptedException {
        fromGameThread(() -> {
            TdgaActivity.staticsEvents("shop", "item", "sword");
            TdgaActivity.staticsEvents("quest", "step", "2");
        });
        assertEquals(List.of("onEvent [shop, {item=sword}]", "onEvent [quest, {step=2}]"), reportedSinceLaunch());
    }

    @Test
    public void chargeSuccessReportsTheRequestsOrder() {
        // The first argument, p1, appears in no report; 6 and 60 are parsed from strings, and the
        // currency type RMB and payment type unknow are filled in by TdgaActivity.
        TdgaActivity.onChargeRequest("p1", "gems", "6", "60");
        TdgaActivity.onChargeSuccess();
        // The request stores a generated id, Order- followed by digits, on the activity, and
        // onChargeSuccess reports that same id.
        String order = TdgaActivity.TAI.tdga_mOrderId;
        assertTrue(order, order.matches("Order-\\d+"));
        assertEquals(List.of("onChargeRequest [" + order + ", gems, 6, RMB, 60, unknow]",
                "onChargeSuccess [" + order + "]"), reportedSinceLaunch());
    }

    @Test
    public void rewardIsReportedAsAnInt() {
        TdgaActivity.onReward("25", "daily");
        assertEquals(List.of("onReward [25, daily]"), reportedSinceLaunch());
    }

    @Test
    public void purchaseAndUseReachTalkingData() throws InterruptedException {
        fromGameThread(() -> {
            TdgaActivity.onPurchase("sword", "2", "300");
            TdgaActivity.onUse("potion", "1");
        });
        assertEquals(List.of("onPurchase [sword, 2, 300]", "onUse [potion, 1]"), reportedSinceLaunch());
    }

    @Test
    public void accountIsCreatedOnceFromTheDeviceIdAndTakesNameAndLevel() {
        // A name and level set before any account exists produce no report, so the expected list
        // starts with setAccount.
        TdgaActivity.setAccountName("ann");
        TdgaActivity.setLevel("3");
        phone.setDeviceId("860001");
        TdgaActivity.creatAccount();
        // The second call adds no lines, so an existing account is kept rather than replaced.
        TdgaActivity.creatAccount();
        TdgaActivity.setAccountName("ann");
        TdgaActivity.setLevel("3");
        assertEquals(List.of("setAccount [860001]", "setAccountType [860001, ANONYMOUS]",
                "setAccountName [860001, ann]", "setLevel [860001, 3]"), reportedSinceLaunch());
    }

    @Test
    public void accountWithoutDeviceIdTakesTheFallbackId() {
        // With no device id, a fixed fallback id becomes the account id.
        phone.setDeviceId(null);
        TdgaActivity.creatAccount();
        assertEquals("setAccount [hcr_m_r_z_h]", reportedSinceLaunch().get(0));
    }

    @Test
    public void missionsReachTalkingData() throws InterruptedException {
        fromGameThread(() -> {
            TdgaActivity.missionBegin("m1");
            TdgaActivity.missionCompleted("m2");
            TdgaActivity.missionFailed("m3");
        });
        // missionFailed reports an empty cause, which shows up as the blank after m3.
        assertEquals(List.of("onBegin [m1]", "onCompleted [m2]", "onFailed [m3, ]"), reportedSinceLaunch());
    }

    @Test
    public void imeiIsTheDeviceIdOrEmptyWhenTheLookupThrows() {
        phone.setDeviceId("860001");
        assertEquals("860001", TdgaActivity.getImeiCode());
        // Revoking the permission makes the shadow's getDeviceId throw a SecurityException, which
        // getImeiCode is expected to turn into an empty string.
        phone.setReadPhoneStatePermission(false);
        assertEquals("", TdgaActivity.getImeiCode());
    }
}
