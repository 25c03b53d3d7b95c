/*
 * Drives the game activity through the calls Unity makes. setup() builds a fresh activity for each
 * test, taking it through onCreate to onResume. Results are seen in three places: messages for the
 * game, read with lastUnity; dialogs and toasts, read from Robolectric shadows; and statistics
 * queries, read with nextRequest from AppCase's server. GudaActivity.payResult decides whether a
 * pay attempt succeeds.
 */
package com.ixdelin.Runningzombies.egame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.Process;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.Melvalia.PaymentCtl;
import com.Melvalia.UMeng_SDK;
import com.Melvalia.VirtualAVRTool;
import com.Zenbevio.IAP.EgameDialog;
import com.Zenbevio.IAP.MyProgressDialog;
import com.Zenbevio.IAP.UUCBridge;
import com.example.demo_test.GudaActivity;
import com.prize.WebViewDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.Arrays;
import java.util.HashSet;

/** What Unity calls on the game activity and its helpers. */
@RunWith(RobolectricTestRunner.class)
public class GameTest extends AppCase {
    private ActivityController<UnityPlayerActivity> controller;
    private UnityPlayerActivity game;

    @Before
    public void startGame() {
        controller = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        game = controller.get();
    }

    @After
    public void unpaid() {
        // payResult is static, so a test that sets 0 would otherwise make later tests' orders
        // succeed.
        GudaActivity.payResult = 1;
    }

    /**
     * Orders the id and returns the confirmation dialog after checking that its title names the
     * item and price.
     */
    private AlertDialog confirm(int id, String title) {
        game.Order(id);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("尊敬的玩家，您即将购买" + title, shadowOf(dialog).getTitle().toString());
        return dialog;
    }

    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idling the main looper runs anything the click posted there before the test checks
        // results.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void unpaidOrderFails() throws Exception {
        press(confirm(1, "原地复活道具,资费3元"), AlertDialog.BUTTON_POSITIVE);
        // The message is the item id, then '@', then the trade id; an empty trade id marks
        // failure.
        assertEquals("UICommunicator/OnBillingFinish: 1@", lastUnity());
        assertEquals("道具下发失败", ShadowToast.getTextOfLatestToast());
        // A refused payment is expected to report type=30. The wait is up to 3 s because GudaData
        // sends on its own thread.
        assertEquals("channelId=4399&type=30", nextRequest(3000));
    }

    @Test
    public void paidOrderDelivers() throws Exception {
        GudaActivity.payResult = 0;
        press(confirm(3, "活力体力包道具,资费10元"), AlertDialog.BUTTON_POSITIVE);
        // Success puts the millisecond trade id after '@', so only its digits are matched.
        assertTrue(lastUnity().matches("UICommunicator/OnBillingFinish: 3@\\d+"));
        assertEquals("道具下发成功", ShadowToast.getTextOfLatestToast());
        assertEquals("channelId=4399&type=20", nextRequest(3000));

        // With payRoute 0 the item is still expected to be delivered, but with no statistics
        // request; nextRequest(500) gives null when none arrives in that time.
        UUCBridge.payRoute = 0;
        press(confirm(15, "新手礼包道具,资费0.1元"), AlertDialog.BUTTON_POSITIVE);
        assertTrue(lastUnity().matches("UICommunicator/OnBillingFinish: 15@\\d+"));
        assertNull(nextRequest(500));
    }

    @Test
    public void unknownOrCancelledOrderFails() {
        // An id with no price should fail at once and show no dialog, as GamePurchase.order does
        // when umeng_price has no entry.
        game.Order(99);
        assertEquals("UICommunicator/OnBillingFinish: 99@", lastUnity());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // Cancelling the dialog must report the same failure shape as a refused payment.
        press(confirm(2, "补充护盾道具,资费3元"), AlertDialog.BUTTON_NEGATIVE);
        assertEquals("UICommunicator/OnBillingFinish: 2@", lastUnity());
    }

    @Test
    public void payResultsReachTheGame() {
        // Sets the item in progress directly, so each callback below reports id 5 without an
        // order.
        UUCBridge.getSetbuyinfo(5);
        EgameDialog.success();
        assertTrue(lastUnity().matches("UICommunicator/OnBillingFinish: 5@\\d+"));
        PaymentCtl.success();
        assertTrue(lastUnity().matches("UICommunicator/OnBillingFinish: 5@\\d+"));
        for (Runnable failure : new Runnable[]{EgameDialog::fail, EgameDialog::cancel, PaymentCtl::fail}) {
            // Clearing the log checks each failure against its own message, not one left by the
            // success calls.
            ShadowLog.clear();
            failure.run();
            assertEquals("UICommunicator/OnBillingFinish: 5@", lastUnity());
        }
    }

    @Test
    public void switchesFollowTheManifest() {
        // The switches' values with the manifest as set for these tests. The rest of the test
        // changes UUCBridge's statics directly, which these methods are expected to read on each
        // call.
        assertEquals(Arrays.asList(1, 1, 0, 0, 1, 1, 1, 1, 1, 1, 1, 1), Arrays.asList(game.Buy(), game.ShowTip(),
                game.ShowTipHD(), game.ScreenControl(), game.TouShu(), game.DropA(), game.DropB(), game.DropC(),
                game.DropD(), game.DropE(), game.PaymentForCancel(), game.GameAct()));
        // Each row is {g1, expected Buy, expected ScreenControl}; for example, g1 = 3 expects Buy
        // 0 and ScreenControl 2.
        int[][] buyAndScreen = {{0, 0, 0}, {2, 2, 0}, {3, 0, 2}, {4, 2, 2}, {5, 1, 0}};
        for (int[] rule : buyAndScreen) {
            UUCBridge.g1 = rule[0];
            assertEquals(rule[1], game.Buy());
            assertEquals(rule[2], game.ScreenControl());
        }
        UUCBridge.v1 = 2;
        assertEquals(1, game.ShowTipHD());
        UUCBridge.v1 = 0;
        assertEquals(0, game.ShowTip());
        UUCBridge.c1 = 2;
        assertEquals(0, game.PaymentForCancel());
        // Setting phoneType to 2 by itself is expected to turn DropD off.
        UUCBridge.phoneType = 2;
        assertEquals(0, game.DropD());
        // Each row is {d3, DropC, DropD, DropE} with phoneType 0; for example, d3 = 3 expects 1,
        // 0, 1.
        int[][] dropsByD3 = {{0, 0, 0, 0}, {2, 1, 0, 0}, {3, 1, 0, 1}};
        UUCBridge.phoneType = 0;
        for (int[] rule : dropsByD3) {
            UUCBridge.d3 = rule[0];
            assertEquals(Arrays.asList(rule[1], rule[2], rule[3]), Arrays.asList(game.DropC(), game.DropD(), game.DropE()));
        }
        // Changing the Bundle is expected to turn GameAct off, so huodong has to be read at call
        // time.
        meta().putInt("huodong", 0);
        assertEquals(0, game.GameAct());
    }

    @Test
    public void customerServiceContacts() {
        assertEquals(Arrays.asList("YOUR_PHONE_NUMBER", "YOUR_QQ_NUMBER", "YOUR_MAIL_ADDRESS"),
                Arrays.asList(game.TouShuPhoneNumber(), game.TouShuQQNumber(), game.TouShuQQEmail()));
        game.TouShuPhoneUI();
        // getNextStartedActivity removes the intent it returns, so the next call sees only the
        // chat intent.
        Intent dial = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:YOUR_PHONE_NUMBER", dial.getDataString());
        game.TouShuQQUI();
        Intent chat = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=YOUR_QQ_NUMBER", chat.getDataString());
    }

    @Test
    public void eventsPage() {
        // The subscriber id set here is expected in the page URL as the imsi parameter.
        shadowOf((TelephonyManager) game.getSystemService(Context.TELEPHONY_SERVICE)).setSubscriberId("460001234567890");
        game.GameActStart();
        Dialog page = ShadowDialog.getLatestDialog();
        assertTrue(page instanceof WebViewDialog);
        WebView web = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://app.activity-host.example:9448/allAct/index.php?ChannelID=4399&imsi=460001234567890&ProID=33",
                shadowOf(web).getLastLoadedUrl());

        // With no active network, the offline notice is expected instead of a page.
        shadowOf((ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        game.GameActStart();
        assertEquals("你的手机处于断网状态，请连网", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

        UnityPlayerActivity.GameActGift(7, 3);
        // The two arguments are expected to arrive joined by a colon.
        assertEquals("UICommunicator/ActivityGift: 7:3", lastUnity());
    }

    @Test
    public void deviceInformation() {
        TelephonyManager phone = (TelephonyManager) game.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(phone).setDeviceId("861234567890123");
        shadowOf(phone).setSubscriberId("460001234567890");
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setMacAddress("02:00:00:aa:bb:cc");
        // The Wi-Fi info goes on the application context's WifiManager, because Ed_ShowActive
        // reads the MAC address from there.
        shadowOf((WifiManager) game.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        game.PhoneBasicInformation();
        // Comma-separated, in this order: device id, subscriber id, MAC address, then two values
        // from the app's settings.
        assertEquals("UICommunicator/PhoneBaseInformation: 861234567890123,460001234567890,02:00:00:aa:bb:cc,101,4399", lastUnity());
        game.FirstGameStart();
        // Nothing follows the colon; an empty value is expected on a first start.
        assertEquals("UICommunicator/SetBuyInfo_Start: ", lastUnity());
        UnityPlayerActivity.DropPackage();
        assertEquals("UICommunicator/ShowPackageID: 13", lastUnity());
    }

    @Test
    public void quitAsksFirst() {
        game.QuitGame();
        // Cancel must only close the dialog, and the activity keeps running.
        press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE);
        assertFalse(game.isFinishing());
        game.QuitGame();
        press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
        assertTrue(game.isFinishing());
        // ShadowProcess records killProcess instead of ending the test JVM, so the kill can be
        // checked.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void levelStatistics() throws Exception {
        // StartLevel is expected to send type=2 with passID and set gudaLevel. FailLevel and
        // FinishLevel send type=4 with passResult 2 or 1 and reset gudaLevel to "0".
        UMeng_SDK.StartLevel("5");
        assertEquals("5", UMeng_SDK.gudaLevel);
        assertEquals("channelId=4399&type=2&passID=5", nextRequest(3000));
        UMeng_SDK.FailLevel("5");
        assertEquals("0", UMeng_SDK.gudaLevel);
        assertEquals("channelId=4399&type=4&passID=5&passResult=2", nextRequest(3000));
        UMeng_SDK.StartLevel("6");
        UMeng_SDK.FinishLevel("6");
        assertEquals("0", UMeng_SDK.gudaLevel);
        // The two sends run on separate threads, so their order is not fixed and they are compared
        // as a set.
        assertEquals(new HashSet<>(Arrays.asList("channelId=4399&type=2&passID=6", "channelId=4399&type=4&passID=6&passResult=1")),
                new HashSet<>(Arrays.asList(nextRequest(3000), nextRequest(3000))));
    }

    @Test
    public void avrListReachesUnity() {
        VirtualAVRTool.Init();
        String prefix = "UICommunicator/AVRInit: ";
        assertTrue(lastUnity().startsWith(prefix));
        // The entries are package:key pairs split on '|', compared as a set so their order does
        // not matter.
        assertEquals(new HashSet<>(Arrays.asList("com.ixdelin.xcm:YOUR_AVR_KEY_1", "com.Hello.Test.Local:YOUR_AVR_KEY_2",
                        "com.Hello.Test:YOUR_AVR_KEY_3", "com.Lxd.BearsfantasyspaceNew.egame:YOUR_AVR_KEY_4")),
                new HashSet<>(Arrays.asList(lastUnity().substring(prefix.length()).split("\\|"))));
    }

    @Test
    public void processingDialog() {
        MyProgressDialog dialog = new MyProgressDialog(game);
        dialog.show();
        assertFalse(shadowOf(dialog).isCancelable());
        DisplayMetrics screen = game.getResources().getDisplayMetrics();
        // Expected to be a square of the shorter screen side; for example, a 320 by 470 screen
        // gives 320 by 320.
        int side = Math.min(screen.widthPixels, screen.heightPixels);
        WindowManager.LayoutParams size = dialog.getWindow().getAttributes();
        assertEquals(Arrays.asList(side, side), Arrays.asList(size.width, size.height));
        // Walks from the content frame to the root layout to the centre layout, whose children are
        // the spinner and then the text.
        ViewGroup main = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup centre = (ViewGroup) main.getChildAt(0);
        assertTrue(centre.getChildAt(0) instanceof ProgressBar);
        assertEquals("处理中，请稍等", ((TextView) centre.getChildAt(1)).getText().toString());
    }

    @Test
    public void gameScreenRunsItsLifecycle() {
        int flags = game.getWindow().getAttributes().flags;
        // Masking leaves only the fullscreen and keep-screen-on flags to compare, whatever else
        // the window sets.
        assertEquals(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                flags & (WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON));
        // Two pause and resume rounds before stop and destroy check that these calls can repeat
        // without error.
        controller.pause().resume().pause().stop().destroy();
        assertTrue(game.isDestroyed());
    }
}
