/*
 * Hosts the Unity player as a full-screen activity and acts as the bridge between game script and
 * Java. Script code calls the public methods here and gets back int or string flags, and data goes
 * back to the script through UnityPlayer.UnitySendMessage to the "UICommunicator" object. onCreate
 * builds the player first, then sets up the purchase, payment and UUCBridge layers in that order.
 * Lifecycle callbacks are forwarded to the player, the purchase singleton, the analytics agent and
 * GudaActivity. Most flags are read from static UUCBridge fields, so each call reflects whatever
 * values those fields hold at that moment.
 */
package com.ixdelin.Runningzombies.egame;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

import com.Melvalia.PaymentCtl;
import com.LCSDK.Ed_ShowActive;
import com.Zenbevio.IAP.GamePurchase;
import com.Zenbevio.IAP.IPurchase;
import com.Zenbevio.IAP.TelephoneUtils;
import com.Zenbevio.IAP.UUCBridge;
import com.example.demo_test.GudaActivity;
import com.prize.WebViewDialog;
import com.umeng.analytics.game.UMGameAgent;
import com.unity3d.player.UnityPlayer;

public class UnityPlayerActivity extends Activity implements IPurchase {
    protected UnityPlayer mUnityPlayer;
    public static Activity activity = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this comes before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        activity = this;
        getWindow().setFormat(PixelFormat.RGBX_8888);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON , WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        mUnityPlayer = new UnityPlayer(this);
        // The setting defaults to true when absent, so the activity goes full screen unless the
        // player settings say false.
        if (mUnityPlayer.getSettings().getBoolean("hide_status_bar", true))
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(mUnityPlayer);
        mUnityPlayer.requestFocus();
        Log.e("GameLog", "UnityPlayerActivity onCreate" );

        //购买接口，设置上下文
        GamePurchase.Instance().RegisterContext(this);
		GamePurchase.Instance().Init(this);
        PaymentCtl.initFunction(this, this);
        UUCBridge.getInstance().init(this);
    }

    @Override
    protected void onDestroy ()
    {
        // Purchase cleanup runs while the player is still alive; the player quits before the
        // superclass teardown, and the third-party teardown runs last.
        GamePurchase.Instance().onDestroy();
        mUnityPlayer.quit();
        super.onDestroy();
		GudaActivity.ThirdPartyDestroy(this);
    }

    @Override protected void onPause()
    {
        super.onPause();
        mUnityPlayer.pause();
        GamePurchase.Instance().onPause();
        UMGameAgent.onPause(this);
		GudaActivity.ThirdPartyPause(this);
    }

    @Override protected void onResume()
    {
        super.onResume();
        mUnityPlayer.resume();
        GamePurchase.Instance().onResume();
        UMGameAgent.onResume(this);
		GudaActivity.ThirdPartyResume(this);
    }

    @Override public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
    }

    @Override public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
    }

    @Override public boolean dispatchKeyEvent(KeyEvent event)
    {
        // ACTION_MULTIPLE events would otherwise go to onKeyMultiple, which is not overridden, so
        // they are injected into the player here.
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
            return mUnityPlayer.injectEvent(event);
        return super.dispatchKeyEvent(event);
    }

    /**
     * The player's return value decides whether the key or touch counts as consumed, so keys such
     * as Back reach the game instead of the activity's default handling.
     */
    @Override public boolean onKeyUp(int keyCode, KeyEvent event)  { return mUnityPlayer.injectEvent(event); }
    @Override public boolean onKeyDown(int keyCode, KeyEvent event) { return mUnityPlayer.injectEvent(event); }
    @Override public boolean onTouchEvent(MotionEvent event)        { return mUnityPlayer.injectEvent(event); }
    /*API12*/ @Override public boolean onGenericMotionEvent(MotionEvent event)  { return mUnityPlayer.injectEvent(event); }


    /**
     * No result is returned here; the outcome of an order is left to the purchase layer.
     */
    public void Order(int orderType){
        Log.e("GameLog","Order orderType=" + orderType);
        GamePurchase.Instance().order(orderType);
    }

    @Override
    public void OnInitFinish(int code){
    }

    public void QuitGame() {
        UUCBridge.getInstance().exitGame();
    }

    @Override
    public void onBillingFinish(final int code, final String payCode, final String tradeId){
        Log.e("GameLog","onBillingFinish code=" + code + " payCode=" + payCode + " tradeId=" + tradeId );
        // Only payCode and tradeId reach the script, joined by "@", e.g. "5" and "T1" give "5@T1";
        // code is only logged.
        UnityPlayer.UnitySendMessage("UICommunicator", "OnBillingFinish", payCode +"@"+tradeId );
    }

    /**
     * g1 of 0 or 3 gives 0, 2 or 4 keeps the starting value 2, and any other value, including 1 or
     * a negative one, gives 1.
     */
    public int  Buy(){
        int result = 2;
        switch(UUCBridge.g1){
            case 0:
            case 3:
                result = 0;
                break;
            case 2:
            case 4:
                break;
            default:
                result = 1;
                break;
        }
        return result;
    }
    public int  ShowTip(){
        // Any nonzero v1, negative included, gives 1.
        if(UUCBridge.v1 == 0){
            return 0;
        }else {
            return 1;
        }

    }
    /**
     * Only g1 of 3 or 4 gives 2; every other value leaves 0.
     */
    public int  ScreenControl(){
        int result = 0;
        switch(UUCBridge.g1){

            case 3:
            case 4:
                result = 2;
                break;
        }
        return result;
    }


    public int  ShowTipHD(){
        // The threshold differs from ShowTip: v1 = 1 gives 0 here but 1 in ShowTip.
        if(UUCBridge.v1 >=2){
            return 1;
        }else {
            return 0;
        }

    }


    public int  TouShu(){
        return UUCBridge.k1;
    }

    public String TouShuPhoneNumber(){
        return UUCBridge.PhoneNumber;
    }

    public String TouShuQQNumber(){
        return UUCBridge.QQNumber;
    }

    public String TouShuQQEmail(){
        return UUCBridge.MailNumber;
    }

    public int  TouShuPhoneUI(){
        try{
            // ACTION_DIAL only fills in the number; the user must still place the call. Any
            // failure, such as no dialer app, is swallowed and 0 is returned.
            Intent i = new Intent(Intent.ACTION_DIAL,
                    Uri.parse("tel:" + UUCBridge.PhoneNumber));
            startActivity(i);
        }catch( Throwable tr ){
        }
        return 0;
    }

    public int TouShuQQUI(){
        try{
            // If no installed app handles this URI scheme, startActivity throws; the catch
            // swallows it and 0 is still returned.
            String qqurl = "mqqwpa://im/chat?chat_type=wpa&uin="+UUCBridge.QQNumber;
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(qqurl));
            startActivity(intent);
        }catch( Throwable tr ){
        }
        return 0;
    }

    /**
     * This and the methods down to V_Image return fixed values, whatever the UUCBridge state.
     */
    public int  NewHand(){
        return 1;
    }


    public int LimitTimeGift(){
        return 1;
    }

    public int MoreGame(){
        return 0;
    }
     public int MoreGameStart(){
        return 1;
    }


    public int ChannelVersion(){
        return 0;
    }
    public int V_Image(){
        return 0;
    }


    public String AboutInfo(){
        return "游戏名称:猪猪侠之梦想战队\n";
    }
    public String StateMent(){
        return "";
    }
    public int DropA(){
        // DropA, DropB and DropC all map their field the same way: 0 stays 0, and any other value
        // gives 1.
        if (UUCBridge.d1==0){
            return 0;
        }else{
            return 1;
        }
    }
    public int DropB(){
        if (UUCBridge.d2==0){
            return 0;
        }else{
            return 1;
        }
    }
    public int DropC(){
        if (UUCBridge.d3==0){
            return 0;
        }else{
            return 1;
        }
    }
    public int DropD(){
        // Only d3 of 1, or a value outside 0–3, on a phoneType other than 2 gives 1; e.g. d3 = 1
        // with phoneType 1 gives 1, and with phoneType 2 gives 0.
        if (UUCBridge.d3==0||UUCBridge.d3==2||UUCBridge.d3==3||UUCBridge.phoneType==2){
            return 0;
        }else{
            return 1;
        }
    }
    public int DropE(){
        // It overlaps with DropD only in part: d3 = 3 gives 0 from DropD but 1 here.
        if (UUCBridge.d3==1||UUCBridge.d3==3){
            return 1;
        }else{
            return 0;
        }
    }

    public int GameAct(){

        // Only the exact string "1" gives 1; any other string gives 0.
        if(TelephoneUtils.showHuoDong(activity).equals("1")){
            return 1;
        }else {
            return 0;
        }
    }

    public int GameActStart(){
        Log.e("GameLog", "GameActStart" );
        // Dialogs must be built on the UI thread, so the work is posted there and this method
        // returns 1 before anything is shown.
        activity.runOnUiThread(new Runnable(){
            @Override
            public void run() {
                try {
                    if (PaymentCtl.isOnline(activity)) {
                        // The page address carries the channel ID and IMSI as query parameters.
                        WebViewDialog wbd = new WebViewDialog(
                                activity,
                                "https://app.activity-host.example:9448/allAct/index.php?ChannelID="
                                        + com.LCSDK.TelephoneUtils.getChannelID(activity, "channelId")
                                        + "&imsi=" + com.LCSDK.TelephoneUtils.getIMSI(activity)
                                        + "&ProID=33");
                        wbd.show();
                    } else {
                        // When offline, an alert is shown instead; both of its buttons only
                        // dismiss it.
                        AlertDialog.Builder ad = new AlertDialog.Builder(activity);
                        ad.setTitle("你的手机处于断网状态，请连网");
                        ad.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int i) {
                                dialog.dismiss();
                            }
                        });
                        ad.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int i) {
                                dialog.dismiss();
                            }
                        });
                        ad.create().show();
                    }
                } catch (Exception e) {
                    // A failure while building either dialog is printed, not rethrown, so the
                    // script is never told about it.
                    e.printStackTrace();
                }
            }
        });

        return 1;
    }

    /**
     * Static, so it can be called without an activity instance; e.g. ID 7 and count 2 send "7:2".
     */
    public static void GameActGift(int ID ,int count){

        Log.e("GameLog", "GameActGift ID=" + ID + " count=" + count);
        UnityPlayer.UnitySendMessage("UICommunicator", "ActivityGift", ID +":"+ count);
    }
    public int GameInSideAct(){
        return 0;
    }
    public float PackageDelayTime(){
        return 0;
    }
    public int PackageType(){
        return 0;
    }
    public int QuitGameCtr(){
        return 1;
    }

    public void PhoneBasicInformation(){
        try {
            // The script receives IMEI, IMSI, MAC, version code and channel ID joined by commas in
            // that order and must split them in the same order. Any failure skips the message, but
            // the log line still runs.
            UnityPlayer.UnitySendMessage("UICommunicator", "PhoneBaseInformation", com.LCSDK.TelephoneUtils.getIMEI(this)
                    + "," + com.LCSDK.TelephoneUtils.getIMSI(this)
                    +","+Ed_ShowActive.getMacAddress(this)
                    +","+VersionCode()
                    +","+String.valueOf(com.LCSDK.TelephoneUtils.getChannelID(this, "channelId")));
        }catch( Throwable tr ){
        }
      Log.e("GameLog", "PhoneBasicInformation" );
    }

    public String VersionCode(){
        PackageInfo pinfo = null;
        try {
            // The version code is read from the installed package, not from BuildConfig, and
            // returned as a decimal string.
            pinfo = getPackageManager().getPackageInfo(getPackageName(),PackageManager.GET_CONFIGURATIONS);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return String.valueOf(pinfo.versionCode);
    }

    public void FirstGameStart(){
        try {
            // An empty payload is sent; the message name alone is the signal.
            UnityPlayer.UnitySendMessage("UICommunicator", "SetBuyInfo_Start", "");
        }catch( Throwable tr ){
        }

    }

    public int Splash_Control(){
        return 1;
    }
    public static  void DropPackage(){
        // The package ID sent is always "13".
        UnityPlayer.UnitySendMessage("UICommunicator", "ShowPackageID", String.valueOf(13));
    }

    public int PaymentForCancel(){
        // c1 of 1 or 3 gives 1; every other value gives 0.
        int cancelFlag = UUCBridge.c1;
        int  nPaymentType=0;
        switch (cancelFlag) {
            case 3:
            case 1:
                nPaymentType = 1;
                break;
        }
        return  nPaymentType;
    }
}
