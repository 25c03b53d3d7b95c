/*
 * Static bridge between the pay flow and the game. init, given the game activity, copies the
 * operator type and the channel's switches and contact strings from meta-data into public statics
 * that other code reads. getSetbuyinfo records the item in progress, so paySuccess and payFaild
 * can report it through GamePurchase's listener, which RegisterContext must already have set.
 * exitGame and showToast post to the UI thread of the activity passed to init, so init has to come
 * first.
 */
package com.Zenbevio.IAP;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Process;
import android.widget.Toast;

public class UUCBridge {
    private static final UUCBridge instance = new UUCBridge();
    /**
     * Set only by init; exitGame and showToast throw NullPointerException before that.
     */
    private static Activity activity;
    /**
     * The item being bought, 0 for none.
     */
    private static int buyInfo;
    public static int phoneType;
    // The channel's switches, read from the manifest's meta-data by init.
    public static int g1, v1, k1, c1, d1, d2, d3, payRoute;
    public static String PhoneNumber, QQNumber, MailNumber;

    public static UUCBridge getInstance() {
        return instance;
    }

    public void init(Activity activity) {
        UUCBridge.activity = activity;
        phoneType = TelephoneUtils.getProvidersType(activity);
        Bundle meta = ParamTool.metaData(activity);
        // getInt gives 0 for any key that is absent, so an unset switch reads as 0.
        g1 = meta.getInt("g1");
        v1 = meta.getInt("v1");
        k1 = meta.getInt("k1");
        c1 = meta.getInt("c1");
        d1 = meta.getInt("d1");
        d2 = meta.getInt("d2");
        d3 = meta.getInt("d3");
        payRoute = meta.getInt("payRoute");
        // A missing key gives the text "null" here, not null.
        PhoneNumber = String.valueOf(meta.get("PhoneNumber"));
        QQNumber = String.valueOf(meta.get("QQNumber"));
        MailNumber = String.valueOf(meta.get("MailNumber"));
    }

    /**
     * Stores the id that the next paySuccess or payFaild reports; GamePurchase.order passes 0
     * after a failure to clear it.
     */
    public static void getSetbuyinfo(int id) {
        buyInfo = id;
    }

    public void paySuccess() {
        // The trade id is the current time in milliseconds, so it is never empty and is all
        // digits, which the tests match with \d+.
        GamePurchase.Instance().purchase.onBillingFinish(0, String.valueOf(buyInfo), String.valueOf(System.currentTimeMillis()));
    }

    /**
     * The empty trade id tells the game that the payment failed.
     */
    public void payFaild() {
        GamePurchase.Instance().purchase.onBillingFinish(1, String.valueOf(buyInfo), "");
    }

    public void exitGame() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("确定退出游戏吗？");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int i) {
                        activity.finish();
                        // finish alone would leave the process and its static state, such as
                        // buyInfo, alive; killing the process ends both.
                        Process.killProcess(Process.myPid());
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int i) {
                        dialog.dismiss();
                    }
                });
                builder.show();
            }
        });
    }

    public static void tongJi(int type) {
        // Arrives at the server as type=N after channelId, and only once GudaData.appStart has set
        // its context.
        GudaData.GuddAgent("type", String.valueOf(type));
    }

    public static void showToast(final String text) {
        // Posting to the UI thread lets any thread call this.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
