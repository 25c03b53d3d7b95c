/*
 * Joins package names with their keys into one string and passes it to the Unity object
 * "UICommunicator" through its AVRInit method.
 */
package com.Melvalia;

import com.unity3d.player.UnityPlayer;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class VirtualAVRTool {

    public static HashMap<String, String> ePackName = new HashMap<String, String>() {{
        put("1", "com.ixdelin.xcm");
        put("2", "com.Hello.Test.Local");
        put("3", "com.Hello.Test");
        put("4", "com.Lxd.BearsfantasyspaceNew.egame");
    }};

    public static HashMap<String, String> ePackKey = new HashMap<String, String>() {{
        put("1", "YOUR_AVR_KEY_1");
        put("2", "YOUR_AVR_KEY_2");
        put("3", "YOUR_AVR_KEY_3");
        put("4", "YOUR_AVR_KEY_4");
    }};

    /**
     * For each ePackName entry, appends "name:key|" using the ePackKey value under the same map
     * key, then drops the final "|", so two entries give "a:k1|b:k2". Order follows HashMap
     * iteration, not key order; a name without a key gives "name:null", and an empty ePackName
     * makes substring(0, -1) throw.
     */
    static public void Init() {
        String strData = "";
        //添加包名和Token
        Iterator<Map.Entry<String, String>> iter = ePackName.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<String, String> entry = iter.next();
            strData += entry.getValue() + ":" + ePackKey.get(entry.getKey()) + "|";
        }
        strData = strData.substring(0, strData.length() - 1);
        UnityPlayer.UnitySendMessage("UICommunicator", "AVRInit", strData);
    }
}
