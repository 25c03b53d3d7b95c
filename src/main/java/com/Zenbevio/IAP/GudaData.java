/*
 * Sends statistics as GET requests. appStart keeps the application context in a static field
 * shared by every later call and reports type=1. Each GuddAgent call then reads guda_url and
 * channelId from the manifest meta-data on the caller's thread and sends from a new thread, whose
 * result never returns to the caller.
 */
package com.Zenbevio.IAP;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class GudaData {
    private static Context context;

    public static void appStart(Context context) {
        // The application context is kept rather than the given one, so the static field outlives
        // no activity.
        GudaData.context = context.getApplicationContext();
        GuddAgent("type", "1");
    }

    /**
     * Sends the key, value pairs and channelId as a GET to guda_url, on a background thread. Sends
     * nothing before appStart.
     */
    public static void GuddAgent(final String... keyValues) {
        if (context == null) {
            return;
        }
        Bundle meta = ParamTool.metaData(context);
        // A missing key gives the text "null", and new URL then fails inside the thread, where the
        // failure is only logged.
        final String url = String.valueOf(meta.get("guda_url"));
        final String channelId = String.valueOf(meta.get("channelId"));
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    StringBuilder query = new StringBuilder("channelId=").append(URLEncoder.encode(channelId, "UTF-8"));
                    // Pairs are read two at a time, so an odd last key is dropped: ("type", "1",
                    // "x") sends only type=1. Values are URL-encoded and keys are not.
                    for (int i = 0; i + 1 < keyValues.length; i += 2) {
                        query.append('&').append(keyValues[i]).append('=').append(URLEncoder.encode(keyValues[i + 1], "UTF-8"));
                    }
                    HttpURLConnection connection = (HttpURLConnection) new URL(url + "?" + query).openConnection();
                    // Asking for the response code is what makes the request go out; the body is
                    // never read.
                    connection.getResponseCode();
                    connection.disconnect();
                } catch (Exception e) {
                    Log.e("GudaData", "send failed: " + e);
                }
            }
        }).start();
    }
}
