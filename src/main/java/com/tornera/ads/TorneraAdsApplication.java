/*
 * Reads an asset config at startup, turns it into JSON, and hands the ad unit and tracker ids to a
 * new AdsInterface. It then runs GpUtils.Check with the configured package. onTerminate releases
 * that interface. Any failure during setup is printed and leaves mAdsInterface null.
 */
package com.tornera.ads;

import com.tornera.base.TorneraApplication;
import com.tornera.base.natives.NativeInterface;
import com.tornera.base.tools.FileUtils;
import com.tornera.base.tools.GpUtils;

import org.json.JSONObject;

public class TorneraAdsApplication extends TorneraApplication {


    @Override
    public void onCreate() {
        super.onCreate();
        try {
            byte[] mresult= FileUtils.ReadAssetsFileByte(this, "config.raw");

            // FileUtils.Do turns the raw bytes into JSON text, using a key obtained from
            // NativeInterface.
            String __configInfo = FileUtils.Do(mresult, NativeInterface.DecodeServer(""));

            JSONObject __json = new JSONObject(__configInfo);
            // getString throws on any missing key, so one absent entry skips both the ad setup and
            // the package check.
            final String Full=__json.getString("full");
            final String Banner=__json.getString("banner");
            final String Analytics=__json.getString("analytics");
            final String NativeBig=__json.getString("native_big");
            final String NativeMid=__json.getString("native_mid");
            final String NativeSmall=__json.getString("native_small");
            final String pack = __json.getString("package");

            mAdsInterface =  new AdsInterface();
            mAdsInterface.Init(this, Banner, Full, Analytics, NativeBig, NativeMid, NativeSmall);


            GpUtils.Check(this, pack);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // XORs every char with the key's first char, unless the data is already plain JSON.
    private String Do(String dataStr, String key) {
        String __retStr = "";
        Character __ch = key.charAt(0);

        // Because XOR is its own inverse, applying this twice with the same key restores the
        // input. For example, 'A' (65) with key char 1 gives '@' (64), and '@' with 1 gives 'A'
        // again. An empty key throws before either branch.
        if (!dataStr.startsWith("{")) {
            for (int i = 0; i < dataStr.length(); i++) {
                __retStr += (char) (dataStr.charAt(i) ^ __ch);
            }
        } else {
            __retStr = dataStr;
        }
        return __retStr;
    }

    public boolean IsEnableTorneraProcess() {
        return mTorneraProcess;
    }

    AdsInterface mAdsInterface;

    @Override
    public void onTerminate() {
        // Null when onCreate failed before creating it.
        if(mAdsInterface != null){
            mAdsInterface.Release();
        }
        super.onTerminate();
    }
}
