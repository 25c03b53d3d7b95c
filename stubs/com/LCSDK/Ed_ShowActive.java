package com.LCSDK;

import android.content.Context;
import android.net.wifi.WifiManager;

/** Stand-in for the channel SDK's device helper, which is not here. */
public class Ed_ShowActive {
    public static String getMacAddress(Context context) {
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wifi.getConnectionInfo().getMacAddress();
    }
}
