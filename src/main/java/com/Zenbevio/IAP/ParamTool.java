/*
 * Reads the application's manifest meta-data, which GudaData, UUCBridge and TelephoneUtils use for
 * every channel setting.
 */
package com.Zenbevio.IAP;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class ParamTool {
    /**
     * The manifest's meta-data of the application.
     */
    public static Bundle metaData(Context context) {
        try {
            return context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package gives an empty Bundle, so lookups give null or 0 instead of
            // throwing.
            return new Bundle();
        }
    }

    public static String getString(Context context, String name) {
        // A missing name gives the text "null", not null.
        return String.valueOf(metaData(context).get(name));
    }

    /**
     * Statistics are on for this channel when imp is 1.
     */
    public static boolean imp(Context context) {
        // getInt gives 0 for a missing key or one stored as another type, and statistics then stay
        // off.
        return metaData(context).getInt("imp") == 1;
    }
}
