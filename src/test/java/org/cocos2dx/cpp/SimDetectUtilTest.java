/*
 * Checks how SimDetectUtil picks a SIM card type. Each test reads or edits the SIM_CARD_TYPE entry
 * in the launched activity's manifest meta-data and sets the operator code that the shadow
 * TelephonyManager reports. It then compares what getSimCardFromMeta and getSimCardFromDevice
 * return: a specific setting is expected to override the operator, and under AUTO the operator
 * decides.
 */
package org.cocos2dx.cpp;

import static org.cocos2dx.cpp.SimDetectUtil.SimCardType.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.telephony.TelephonyManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTelephonyManager;

@RunWith(RobolectricTestRunner.class)
public class SimDetectUtilTest {
    private TdgaActivity activity;
    private Bundle meta;
    private ShadowTelephonyManager phone;

    @Before
    public void launch() {
        activity = Robolectric.buildActivity(TdgaActivity.class).setup().get();
        // The bundle comes from Robolectric's mutable package info, so entries put or removed here
        // are what SimDetectUtil reads on its next lookup.
        meta = shadowOf(activity.getPackageManager())
                .getInternalMutablePackageInfo(activity.getPackageName()).applicationInfo.metaData;
        phone = shadowOf(activity.getSystemService(TelephonyManager.class));
    }

    @Test
    public void shippedAutoSettingLetsTheOperatorDecide() {
        assertEquals("AUTO", meta.getString("SIM_CARD_TYPE"));
        // Row i lists the operator codes expected to give types[i]; per these cases an unlisted
        // code such as 99999 also gives China Mobile.
        String[][] cases = {{"46000", "46002", "46007", "99999"}, {"46001", "46006", "46010"}, {"46003"}};
        SimDetectUtil.SimCardType[] types = {SIM_CHINA_MOBILE, SIM_CHINA_UNICOM, SIM_CHINA_TELECOM};
        for (int i = 0; i < types.length; i++) {
            for (String operator : cases[i]) {
                phone.setSimOperator(operator);
                assertEquals(operator, types[i], SimDetectUtil.getSimCardFromDevice(activity));
            }
        }
        // A null operator gives SIM_NONE, and the test expects the same result to be left in the
        // static mSimCardType.
        phone.setSimOperator(null);
        assertEquals(SIM_NONE, SimDetectUtil.getSimCardFromDevice(activity));
        assertEquals(SIM_NONE, SimDetectUtil.mSimCardType);
    }

    @Test
    public void settingWinsOverTheOperator() {
        phone.setSimOperator("46003");
        // The expected types show that matching ignores case, that an unknown value falls back to
        // SIM_AUTO, and that a value naming both mobile and unicom gives mobile.
        String[] settings = {"other", "Unicom", "TELECOM", "china_mobile_unicom"};
        SimDetectUtil.SimCardType[] types = {SIM_AUTO, SIM_CHINA_UNICOM, SIM_CHINA_TELECOM, SIM_CHINA_MOBILE};
        for (int i = 0; i < settings.length; i++) {
            meta.putString("SIM_CARD_TYPE", settings[i]);
            assertEquals(settings[i], types[i], SimDetectUtil.getSimCardFromMeta(activity));
        }
        // The last setting is still in place, so the device answer is mobile even though operator
        // 46003 gives telecom under AUTO.
        assertEquals(SIM_CHINA_MOBILE, SimDetectUtil.getSimCardFromDevice(activity));
        meta.remove("SIM_CARD_TYPE");
        // With the entry removed the setting reads as SIM_AUTO, so the operator decides again.
        assertEquals(SIM_AUTO, SimDetectUtil.getSimCardFromMeta(activity));
        assertEquals(SIM_CHINA_TELECOM, SimDetectUtil.getSimCardFromDevice(activity));
    }
}
