/*
 * Reports level progress as GudaData events and keeps the level in play in gudaLevel, alongside
 * per-item price and name tables keyed by item index strings. StartLevel stores the level and
 * sends a type "2" event; FailLevel and FinishLevel send a type "4" event with passResult "2" or
 * "1" and then reset gudaLevel. The lifecycle, payment and event hooks do nothing beyond logging.
 */
package com.Melvalia;

import android.app.Activity;
import android.util.Log;

import com.Zenbevio.IAP.GudaData;

import java.util.HashMap;

public class UMeng_SDK {

    public static Activity m_activity;
    /**
     * "0" means no level is in progress; StartLevel sets it and either end call clears it back to
     * "0".
     */
    public static String gudaLevel = "0";
    /**
     * Keys run "1" to "16"; umeng_name below has no "16", so a name lookup for that item returns
     * null while its price here is 0.1.
     */
    public static HashMap<String, Double> umeng_price = new HashMap<String, Double>() {{
        put("1", 3.0);
        put("2", 3.0);
        put("3", 10.0);
        put("4", 10.0);
        put("5", 20.0);
        put("6", 10.0);
        put("7", 20.0);
        put("8", 29.0);
        put("9", 20.0);
        put("10", 29.0);
        put("11", 29.0);
        put("12", 15.0);
        put("13", 15.0);
        put("14", 20.0);
        put("15", 0.1);
        put("16", 0.1);
    }};

    public static HashMap<String, String> umeng_name = new HashMap<String, String>() {{
        put("1", "原地复活");
        put("2", "补充护盾");
        put("3", "活力体力包");
        put("4", "金币小福袋");
        put("5", "金币大福袋");
        put("6", "钻石小福袋");
        put("7", "钻石中福袋");
        put("8", "钻石大福袋");
        put("9", "星级通关包");
        put("10", "超值角色礼盒");
        put("11", "至尊豪华宝盒");
        put("12", "道具大礼盒");
        put("13", "猪猪冲关宝盒");
        put("14", "可爱菲菲");
        put("15", "新手礼包");

    }};


    static public void init(Activity activity) {
        m_activity = activity;
    }

    static public void OnResume(Activity activity) {

    }

    static public void OnPause(Activity activity) {

    }

    static public void StartLevel(String level) {
        Log.e("liny", "StartLevel level=" + level);
        gudaLevel = level;
        // Arguments alternate key and value, so this sends type=2 and passID=level.
        GudaData.GuddAgent("type", "2", "passID", level);
    }

    static public void FailLevel(String level) {
        Log.e("liny", "FailLevel");
        GudaData.GuddAgent("type", "4", "passID", level, "passResult", "2");
        // Cleared after the report so a later call does not see the finished level as still
        // running.
        gudaLevel = "0";
    }

    static public void FinishLevel(String level) {
        Log.e("liny", "FinishLevel");
        GudaData.GuddAgent("type", "4", "passID", level, "passResult", "1");
        gudaLevel = "0";
    }

    static public void PayMent(String money, int source) {
        Log.e("liny", "money=" + money + " source=" + source);
    }

    public static void OnEvent(String id, String key, String value) {
    }
}
