/*
 * Gives a hex fingerprint of the app's signing certificate, or an empty string on any failure.
 */
package com.Zenbevio.IAP;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;

public class MD5 {
    /**
     * Lower-case hex MD5 of the app's first signing certificate, or "" when it has none.
     */
    public static String getSign(Context context) {
        try {
            // Only signatures[0] is hashed, so a second certificate never changes the result.
            Signature[] signatures = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_SIGNATURES).signatures;
            if (signatures == null || signatures.length == 0) {
                return "";
            }
            StringBuilder sign = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(signatures[0].toByteArray())) {
                // %02x keeps the leading zero and treats the byte as unsigned: -1 gives ff and 5
                // gives 05, so a hash is always 32 characters.
                sign.append(String.format("%02x", b));
            }
            return sign.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
