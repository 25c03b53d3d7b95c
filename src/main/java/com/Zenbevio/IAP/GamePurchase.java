/*
 * Turns an item id from the game into a pay dialog priced from UMeng_SDK's tables and reports the
 * outcome through the activity registered as IPurchase. RegisterContext must run before Init or
 * order, because both call purchase. order records the id with UUCBridge first, so a later success
 * or failure carries it.
 */
package com.Zenbevio.IAP;

import android.app.Activity;

import com.Melvalia.UMeng_SDK;

public class GamePurchase {
    private static final GamePurchase instance = new GamePurchase();
    private Activity activity;
    IPurchase purchase;

    public static GamePurchase Instance() {
        return instance;
    }

    /**
     * The activity is also the IPurchase that hears the results.
     */
    public void RegisterContext(Activity activity) {
        this.activity = activity;
        purchase = (IPurchase) activity;
    }

    public void Init(Activity activity) {
        // Always reports 0 to the listener at once.
        purchase.OnInitFinish(0);
    }

    /**
     * orderType is the item id of UMeng_SDK's maps. The dialog is given the price in fen.
     */
    public void order(int orderType) {
        String id = String.valueOf(orderType);
        UUCBridge.getSetbuyinfo(orderType);
        Double price = UMeng_SDK.umeng_price.get(id);
        if (price == null) {
            UUCBridge.getInstance().payFaild();
            // Cleared only after payFaild has reported the id, because payFaild reads it; 0 means
            // no item is in progress.
            UUCBridge.getSetbuyinfo(0);
            return;
        }
        // Rounding instead of truncating keeps 0.29 yuan at 29 fen, since 0.29 * 100 is 28.999...
        // as a double.
        EgameDialog.EgameADM(activity, UMeng_SDK.umeng_name.get(id), (int) Math.round(price * 100));
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onDestroy() {
    }
}
