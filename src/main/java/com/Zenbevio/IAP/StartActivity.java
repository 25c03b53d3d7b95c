/*
 * Launch screen that picks where to go next: with phone type 1 and an app signature MD5 that
 * differs from sign, it sets both Migu flags and hands off to GudaActivity.MiguActivity; packages
 * ending in anzhi, m4399 or sjzs2345 go to the LoadActivity splash; every other case opens the
 * Unity player directly. Every branch then finishes this activity two seconds later from a
 * background thread.
 */
package com.Zenbevio.IAP;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.example.demo_test.GudaActivity;
import com.ixdelin.Runningzombies.egame.UnityPlayerActivity;

public class StartActivity extends Activity {

    /**
     * Set to true only on the Migu branch, where it is mirrored into GudaActivity.isMigu.
     */
    public static boolean isMigu;
    public static String sign = "0b07156ce304c0f01f704535d62862ed";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int phoneType = TelephoneUtils.getProvidersType(this);
        String signMD5 = MD5.getSign(this);
        String packageName = getPackageName();
        // Both conditions must hold; phone type 1 with a matching signature falls through to the
        // package-name checks.
        if (phoneType == 1 && !signMD5.equals(sign)) {
            isMigu = true;
            GudaActivity.isMigu = true;
            GudaActivity.MiguActivity(this);
        } else if (packageName.endsWith("anzhi") || packageName.endsWith("m4399") || packageName.endsWith("sjzs2345")) {
            Intent intent = new Intent(this, LoadActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, UnityPlayerActivity.class);
            startActivity(intent);
        }

        // Runs after every branch, including the Migu one, so this screen always closes after the
        // delay.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(2 * 1000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                finish();
            }
        }).start();
    }
}
