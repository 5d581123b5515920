package com.pridalia.system;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SystemToolsTest {
    @Before
    public void setUp() {
        UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void showToastShowsTheText() {
        SystemTools.ShowToast("hello");
        ShadowLooper.idleMainLooper();
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void getPhoneInfoSendsTheFieldsJoinedByStars() {
        ShadowTelephonyManager telephony = shadowOf((TelephonyManager) UnityPlayer.currentActivity.getSystemService(Context.TELEPHONY_SERVICE));
        telephony.setSimOperatorName("China Mobile");
        telephony.setLine1Number("13800138000");
        telephony.setDeviceId("860000000000001");
        ShadowBuild.setBrand("Acme");
        ShadowBuild.setModel("A1");
        SystemTools.GetPhoneInfo();
        assertEquals("Sdk.PhoneInfo: providersName:China Mobile*telephoneNumber:13800138000*imei:860000000000001*devicebrand:Acme*devicemodel:A1",
                ShadowLog.getLogsForTag("Unity").get(0).msg);
    }
}
