package com.secneo.mmb;

import android.content.Context;

/** Stand-in for the app-protection tool, which is not here: does nothing. */
public class Helper {
    public static void install(Context context) {
    }
}
