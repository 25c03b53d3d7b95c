/*
 * Asks the player to confirm a purchase in a non-cancelable dialog titled with the item name and a
 * price looked up from the price code, then starts payment through GudaActivity and reports the
 * outcome. Success and failure both notify the UUCBridge singleton, reset buy info with
 * getSetbuyinfo(0), send a tongJi statistic when payRoute is 1, and show a toast. Cancelling
 * reports failure and resets buy info with no statistic or toast. The success, fail and cancel
 * helpers relay outcomes from elsewhere, with cancel counted as failure.
 */
package com.Zenbevio.IAP;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.example.demo_test.GudaActivity;

import java.util.HashMap;
import java.util.Map;

public class EgameDialog {

    /**
     * Maps the integer price code given to EgameADM to the yuan text shown in the title, e.g. 2900
     * gives "29"; a code missing here shows "null" in the title while payment still goes ahead
     * with that code.
     */
    private static Map<Integer, String> giftPrices = new HashMap<Integer, String>() {{
        put(300, "3");
        put(1003, "10");
        put(1002, "10");
        put(2900, "29");
        put(1000, "10");
        put(1001, "10");
        put(2002, "20");
        put(1500, "15");
        put(2000, "20");
        put(301, "3");
        put(601, "6");
        put(600, "6");
        put(2001, "20");
        put(3000, "30");
        put(1, "0.01");
        put(9, "0.1");
        put(10, "0.1");
    }};

    public static void EgameADM(final Activity activity, final String payName, final int price) {
        // Dialogs must be built on the UI thread, so the whole body is posted there and EgameADM
        // can be called from another thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    TextView txt = new TextView(activity);
                    txt.setText("");
                    LinearLayout contentLayout = new LinearLayout(activity);
                    LayoutParams params
                            = new LayoutParams(
                            LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
                    contentLayout.setGravity(Gravity.CENTER_HORIZONTAL);
                    params.setMargins(10, 10, 10, 10);
                    contentLayout.setLayoutParams(params);
                    contentLayout.addView(txt);
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setView(contentLayout);
                    builder.setTitle("尊敬的玩家，您即将购买" + payName + "道具,资费" + giftPrices.get(price) + "元");
                    // Back key cannot dismiss the dialog, so it closes only through one of the two
                    // buttons, each of which reports a result.
                    builder.setCancelable(false);
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            // Button callbacks already run on the UI thread, so runOnUiThread here
                            // executes the payment call at once.
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    GudaActivity.getInstance().EgamePay(price, new GudaActivity.Callback() {
                                        @Override
                                        public void excute(int result) {
                                            // Only 0 counts as success; any other result takes the
                                            // failure path.
                                            if (result == 0) {
                                                UUCBridge.getInstance().paySuccess();
                                                UUCBridge.getSetbuyinfo(0);
                                                if (UUCBridge.payRoute == 1) {
                                                    UUCBridge.tongJi(20);//成功
                                                }
                                                UUCBridge.showToast("道具下发成功");
                                            } else {
                                                UUCBridge.getInstance().payFaild();
                                                UUCBridge.getSetbuyinfo(0);
                                                if (UUCBridge.payRoute == 1) {
                                                    UUCBridge.tongJi(30);//失败
                                                }
                                                UUCBridge.showToast("道具下发失败");
                                            }
                                        }
                                    });
                                }
                            });
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            UUCBridge.getInstance().payFaild();
                            UUCBridge.getSetbuyinfo(0);
                        }
                    });
                    builder.show();
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        });
    }

    public static void success() {
        Log.e("liny", "success");
        UUCBridge.getInstance().paySuccess();
    }

    public static void fail() {
        Log.e("liny", "fail");
        UUCBridge.getInstance().payFaild();
    }

    public static void cancel() {
        Log.e("liny", "cancel");
        UUCBridge.getInstance().payFaild();
    }
}
