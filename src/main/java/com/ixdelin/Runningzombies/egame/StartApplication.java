/*
 * Prepares the process before any activity runs. attachBaseContext installs Helper as soon as the
 * base context is attached. onCreate then reads the provider type from TelephoneUtils: only type 2
 * runs the wrapper's own onCreate, and only type 1 loads the extra native library and sets cmInit.
 * Every type loads gugame166 and runs the third-party init, and GudaData.appStart runs only when
 * ParamTool.imp returns true.
 */
package com.ixdelin.Runningzombies.egame;

import android.content.Context;

import com.Zenbevio.IAP.GudaData;
import com.Zenbevio.IAP.ParamTool;
import com.Zenbevio.IAP.TelephoneUtils;
import com.example.demo_test.GudaActivity;
import com.secneo.mmb.Helper;
import com.unicom.shield.UnicomApplicationWrapper;

public class StartApplication extends UnicomApplicationWrapper {
    public static Context mContext = null;
    private static int phoneType ;
    //移动基地初始化成功的标识
    public static boolean cmInit = false;
    public static boolean cuInit = false;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        Helper.install(this);
    }

    public void onCreate()
    {
        phoneType = TelephoneUtils.getProvidersType(this);
        if (phoneType==2) {
            super.onCreate();
        }
        System.loadLibrary("gugame166");
        if (phoneType==1) {
            System.loadLibrary("megjb");
            cmInit = true;
        }
        GudaActivity.ThirdPartyAppInit(this);
        if (ParamTool.imp(this)){
            GudaData.appStart(this);
        }


    }
}
