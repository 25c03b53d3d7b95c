/*
 * Keeps the activity and context passed at startup in static fields, forwards initialisation to
 * Oper_MG, and relays purchase outcomes to the UUCBridge singleton; order only logs the index it
 * receives.
 */
package com.Melvalia;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.Zenbevio.IAP.UUCBridge;

public class PaymentCtl {

    public static Activity activity;
    public static Context context;

    /**
     * Must run before anything reads activity or context here, since both stay null until this
     * call.
     */
    public static void initFunction(Activity activity, Context context) {
        PaymentCtl.activity = activity;
        PaymentCtl.context = context;
        Oper_MG.Init(activity);
    }

    public static void order(int index){
        Log.e("liny", "index="+index);
    }

    public static void fail(){
        UUCBridge.getInstance().payFaild();
    }

    public static void success(){
        UUCBridge.getInstance().paySuccess();
    }

    /**
     * Returns false both when no network is active, where getActiveNetworkInfo gives null, and
     * when one exists but is not connected.
     */
    public static boolean isOnline(Context context) {
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }


}
