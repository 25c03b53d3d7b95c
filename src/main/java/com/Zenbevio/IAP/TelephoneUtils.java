/*
 * Channel helpers that classify the SIM's operator code and read the events switch from the
 * manifest.
 */
package com.Zenbevio.IAP;

import android.content.Context;
import android.telephony.TelephonyManager;

public class TelephoneUtils {
    /**
     * 1 China Mobile, 2 China Unicom, 3 China Telecom, 0 any other operator or no SIM.
     */
    public static int getProvidersType(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // An empty code or one not listed, such as "310260", falls to default.
        switch (manager.getSimOperator()) {
            case "46000":
            case "46002":
            case "46007":
                return 1;
            case "46001":
            case "46006":
                return 2;
            case "46003":
            case "46005":
            case "46011":
                return 3;
            default:
                return 0;
        }
    }

    /**
     * "1" turns the events page on.
     */
    public static String showHuoDong(Context context) {
        // An int 1 in the manifest also gives "1", because String.valueOf is used; a missing key
        // gives "null".
        return ParamTool.getString(context, "huodong");
    }
}
