package com.example.demo_test;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the pay and log-in SDK, which is not here. EgamePay answers unpaid; only a test
 * may set payResult to 0.
 */
public class GudaActivity {
    public static boolean isMigu;
    public static int payResult = 1;
    private static final GudaActivity instance = new GudaActivity();

    public interface Callback {
        void excute(int result);
    }

    public static void MiguActivity(Activity activity) {
    }

    public static void ThirdPartyAppInit(Context context) {
    }

    public static void ThirdPartyPause(Activity activity) {
    }

    public static void ThirdPartyResume(Activity activity) {
    }

    public static void ThirdPartyDestroy(Activity activity) {
    }

    public static GudaActivity getInstance() {
        return instance;
    }

    public void EgamePay(int price, Callback callback) {
        callback.excute(payResult);
    }
}
