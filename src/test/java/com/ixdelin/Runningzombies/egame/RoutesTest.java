/*
 * Checks the start-up decisions the app takes from the operator code, the manifest meta-data and
 * the signing certificate. Static state such as cmInit, isMigu and GudaData's context can outlive
 * a test. Each test therefore sets what it checks before acting, so an earlier test cannot decide
 * the result.
 */
package com.ixdelin.Runningzombies.egame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.Signature;
import android.telephony.TelephonyManager;

import com.Melvalia.UMeng_SDK;
import com.Zenbevio.IAP.GudaData;
import com.Zenbevio.IAP.MD5;
import com.Zenbevio.IAP.StartActivity;
import com.Zenbevio.IAP.TelephoneUtils;
import com.example.demo_test.GudaActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** The launch routes and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class RoutesTest extends AppCase {
    private void simOperator(String operator) {
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimOperator(operator);
    }

    @Test
    public void applicationStartsPerProvider() throws Exception {
        StartApplication.cmInit = false;
        simOperator("46001");
        // onCreate runs again on the existing application, so the second call sees the changed
        // operator.
        app.onCreate();
        // 46001 maps to type 2 in TelephoneUtils, and cmInit is expected to stay false for it.
        assertFalse(StartApplication.cmInit);
        simOperator("46000");
        app.onCreate();
        assertTrue(StartApplication.cmInit);
    }

    @Test
    public void statisticsStartOnlyWithImp() throws Exception {
        // Clears GudaData's context so nothing can send until onCreate starts statistics; without
        // this, an earlier test's start would let StartLevel through.
        ReflectionHelpers.setStaticField(GudaData.class, "context", null);
        meta().putInt("imp", 0);
        app.onCreate();
        UMeng_SDK.StartLevel("1");
        // With imp 0, StartLevel is expected to send nothing.
        assertNull(nextRequest(500));
        meta().putInt("imp", 1);
        app.onCreate();
        // With imp 1, a new start should send appStart's type=1 report.
        assertEquals("channelId=4399&type=1", nextRequest(3000));
    }

    @Test
    public void chinaMobileWithAnotherSignatureGoesToMigu() throws Exception {
        StartActivity.isMigu = GudaActivity.isMigu = false;
        simOperator("46000");
        StartActivity launcher = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertTrue(StartActivity.isMigu && GudaActivity.isMigu);
        // The launcher is expected to start no activity and to finish only after a delay, which
        // the 2.5 s sleep lets pass.
        assertNull(shadowOf(launcher).getNextStartedActivity());
        assertFalse(launcher.isFinishing());
        Thread.sleep(2500);
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void providersBySimOperator() {
        // The last two cases, an unlisted code and an empty one, both expect 0.
        String[] operators = {"46000", "46002", "46007", "46001", "46006", "46003", "46005", "46011", "310260", ""};
        int[] types = {1, 1, 1, 2, 2, 3, 3, 3, 0, 0};
        for (int i = 0; i < operators.length; i++) {
            simOperator(operators[i]);
            // The operator string is the assert message, so a failure names its case.
            assertEquals(operators[i], types[i], TelephoneUtils.getProvidersType(app));
        }
    }

    @Test
    public void signIsTheCertificatesMd5() {
        // With no signatures set, getSign gives "".
        assertEquals("", MD5.getSign(app));
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{new Signature("616263")};
        assertEquals("900150983cd24fb0d6963f7d28e17f72", MD5.getSign(app));
    }
}
