/*
 * Works out which SimCardType the app should use. A SIM_CARD_TYPE value in the application's
 * manifest meta-data takes precedence. Only when that value is absent or unrecognised (SIM_AUTO)
 * is the device's SIM operator string read through TelephonyManager and matched against fixed code
 * lists. Detection also writes its result into the shared static mSimCardType, while the meta-data
 * path returns without touching it.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.util.Locale;

public class SimDetectUtil {
    /**
     * Starts as SIM_NONE and is only overwritten by DetectDeviceSimCard; results taken from
     * meta-data are never stored here.
     */
    public static SimCardType mSimCardType;
    private static String mLogTag;

    static {
        mLogTag = "Test";
        mSimCardType = SimCardType.SIM_NONE;
    }

    /**
     * Each branch assigns mSimCardType before it is returned, so the caller's value and the static
     * field stay in step. Any non-empty operator string outside the three listed groups falls to
     * the last branch, e.g. "12345" yields SIM_CHINA_MOBILE, not SIM_NONE.
     */
    private static SimCardType DetectDeviceSimCard(final Activity actObj) {

        TelephonyManager telManager = (TelephonyManager)actObj.getSystemService(Context.TELEPHONY_SERVICE);

        String pro  = telManager.getSimOperator();
        // A null or empty operator string is treated as having no SIM at all.
        if(pro == null || pro.isEmpty())
        {
            Log.d(mLogTag, "no sim card");
            mSimCardType = SimCardType.SIM_NONE;
        }
        else if(pro.contentEquals("46000") || pro.contentEquals("46002") || pro.contentEquals("46007"))
        {
            mSimCardType = SimCardType.SIM_CHINA_MOBILE;
            Log.d(mLogTag, "SimCardType:GameBase");
        }
        else if(pro.contentEquals("46001") || pro.contentEquals("46010") || pro.contentEquals("46006"))
        {
            mSimCardType = SimCardType.SIM_CHINA_UNICOM;
            Log.d(mLogTag, "SimCardType:Unicom");
        }
        else if(pro.contentEquals("46003"))
        {
            mSimCardType = SimCardType.SIM_CHINA_TELECOM;
            Log.d(mLogTag, "SimCardType:Telcom");
        }
        else{

            mSimCardType = SimCardType.SIM_CHINA_MOBILE;
            Log.d(mLogTag, "unknown sim card!");
        }

        return mSimCardType;
    }
    /**
     * Meta-data wins: e.g. a meta-data value of "china_unicom" returns SIM_CHINA_UNICOM without
     * querying the telephony service.
     */
    public static SimCardType getSimCardFromDevice(final Activity act){
        SimCardType simType = getSimCardFromMeta(act);
        if (simType == SimCardType.SIM_AUTO){
            simType = DetectDeviceSimCard(act);
        }

        return simType;
    }
    public static SimCardType getSimCardFromMeta(final Activity act){
        String metaDataKey = "SIM_CARD_TYPE";
        // If the package lookup throws, simName keeps "AUTO", which matches no operator keyword
        // and so ends as SIM_AUTO.
        String simName = "AUTO";
        try {
            ApplicationInfo appInfo = act.getPackageManager().getApplicationInfo(act.getPackageName(),  PackageManager.GET_META_DATA);

            // Bundle.getString gives null when the key is absent, and that null is mapped to
            // SIM_AUTO below.
            simName = appInfo.metaData.getString(metaDataKey);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (simName == null){
            return SimCardType.SIM_AUTO;
        }
        // Matching is a case-insensitive substring search, checked in the order MOBILE, TELECOM,
        // UNICOM; e.g. "chinaTelecom" upper-cases to CHINATELECOM and returns SIM_CHINA_TELECOM.
        if (simName.toUpperCase(Locale.CHINA).contains("MOBILE")){
            return SimCardType.SIM_CHINA_MOBILE;
        }

        if (simName.toUpperCase(Locale.CHINA).contains("TELECOM")){
            return SimCardType.SIM_CHINA_TELECOM;
        }

        if (simName.toUpperCase(Locale.CHINA).contains("UNICOM")){
            return SimCardType.SIM_CHINA_UNICOM;
        }

        return SimCardType.SIM_AUTO;
    }

    public enum SimCardType
    {
        SIM_NONE,
        SIM_CHINA_MOBILE,
        SIM_CHINA_UNICOM,
        SIM_CHINA_TELECOM,
        SIM_AUTO;

        private SimCardType()
        {
        }
    }

}
