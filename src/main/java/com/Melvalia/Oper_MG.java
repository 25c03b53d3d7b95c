/*
 * Holds a static table mapping each of sixteen item indices, given as the strings "1" to "16", to
 * a three-digit zero-padded code, plus a static code slot and init and exit hooks whose bodies are
 * empty.
 */
package com.Melvalia;

import android.app.Activity;

import java.util.HashMap;

public class Oper_MG {
    /**
     * Lookup is by string key, so an integer index must be turned into a string first; any key
     * outside "1" to "16" yields null.
     */
    public static HashMap<String, String> jidiCodes = new HashMap<String, String>() {
        {
            put("1", "001");
            put("2", "002");
            put("3", "003");
            put("4", "004");
            put("5", "005");
            put("6", "006");
            put("7", "007");
            put("8", "008");
            put("9", "009");
            put("10", "010");
            put("11", "011");
            put("12", "012");
            put("13", "013");
            put("14", "014");
            put("15", "015");
            put("16", "016");
        }
    };

    public static String jd_Code;

    public static void Init(Activity mainActivity) {

    }

    public static void JDExit(final Activity activity) {

    }
}
