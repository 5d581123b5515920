package com.pridalia.taptap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import com.unity3d.player.UnityPlayer;
import com.zongyi.channeladapter.ChannelAdapterMain.PayCallback;
import com.zongyi.channeladapter.ChannelAdapterMain.ProductInfo;
import com.zongyi.channeladapter.ChannelAdapterOfficial;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        UnityPlayer.currentActivity = activity;
        Main.activity = activity;
        Main.official = new ChannelAdapterOfficial();
        Field loginSuccess = Main.class.getDeclaredField("loginSuccess");
        loginSuccess.setAccessible(true);
        loginSuccess.set(null, false);
        System.clearProperty("zyparam.file");
    }

    static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    private void params(String shimingrenzheng) throws Exception {
        Path file = Files.createTempFile("zyparam", ".properties");
        Files.write(file, ("shimingrenzheng=" + shimingrenzheng).getBytes());
        System.setProperty("zyparam.file", file.toString());
    }

    private void login(String account) throws Exception {
        UnityHostExample.run("Main.Login;type|" + account + ";click|Login");
    }

    @Test
    public void appQuitSendsOnlyOnYes() throws Exception {
        UnityHostExample.run("Main.AppQuit|Quit?|Yes|No");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Quit?", shadowOf(dialog).getTitle().toString());
        assertEquals("Yes", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        assertEquals("No", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        UnityHostExample.run("click|No");
        assertTrue(logs("Unity").isEmpty());
        UnityHostExample.run("Main.AppQuit|Quit?|Yes|No;click|Yes");
        assertEquals(Arrays.asList("Sdk.OnAppQuit: "), logs("Unity"));
    }

    @Test
    public void initStartsBothSdksWithTheGameSettings() throws Exception {
        UnityHostExample.run("Main.Init");
        assertEquals(Arrays.asList("initSDK clientId=YOUR_TAPTAP_CLIENT_ID"), logs("ChannelAdapter"));
        assertEquals(Arrays.asList("init {childCommonTime=0, nightStrictStart=75600, nightStrictEnd=72000,"
                + " childHolidayTime=3600, dialogBackground=#fffff0, dialogButtonBackground=#03A9F4} {useSdkRealName=false,"
                + " showSwitchAccountButton=false, useSdkOnlineTimeLimit=true}"),
                logs("AntiAddictionKit"));
    }

    @Test
    public void loginAsksAgainForAnEmptyAccountAndShowsNoDialogOnAParameterError() throws Exception {
        login("");
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertTrue(logs("Unity").isEmpty());
        UnityHostExample.run("wait|3000;type|player42;click|Login");
        assertEquals(Arrays.asList("Sdk.OnLoginSucc: player42/" + Main.official.getLoginPlatform()), logs("Unity"));
        assertEquals(2, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void storedCerAccountRecordSkipsEveryStep() throws Exception {
        activity.getSharedPreferences("banhao_support", Context.MODE_PRIVATE).edit().putString("cerAccount", "kid").commit();
        params("1");
        login("kid");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(logs("AntiAddictionKit").isEmpty());
    }

    @Test
    public void certifiedAdultIsSavedAndGoesNoFurther() throws Exception {
        params("1");
        login("adult");
        AlertDialog certification = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Real-name certification", shadowOf(certification).getTitle().toString());
        assertFalse(certification.getButton(AlertDialog.BUTTON_NEGATIVE).isShown());
        UnityHostExample.run("type|Han Mei|11010119900101123X;click|OK");
        login("adult");
        assertEquals(3, ShadowDialog.getShownDialogs().size());
        assertTrue(logs("AntiAddictionKit").isEmpty());
    }

    @Test
    public void registeredMinorLogsIntoTheKit() throws Exception {
        params("1");
        login("kid");
        UnityHostExample.run("type|Li Lei|110101201501011234;click|OK");
        assertTrue(logs("AntiAddictionKit").isEmpty());
        login("kid");
        assertEquals(Arrays.asList("login userId=kid userType=1"), logs("AntiAddictionKit"));
    }

    @Test
    public void failedCertificationLogsIntoTheKit() throws Exception {
        params("0");
        login("bad");
        UnityHostExample.run("type|Li Lei|110101201502301234;click|OK");
        assertEquals(Arrays.asList("login userId=bad userType=1"), logs("AntiAddictionKit"));
    }

    @Test
    public void payUnpaidSendsErrorAndPaidSendsOrder() throws Exception {
        UnityHostExample.run("Main.Pay|7|gem100|6.00|100 Gems|A pack");
        assertEquals(Arrays.asList("Sdk.OnPayErr: 7"), logs("Unity"));
        ShadowLog.clear();
        Main.official = new ChannelAdapterOfficial() { // a paid payment
            @Override
            public void pay(Activity activity, ProductInfo product, final PayCallback callback) {
                super.pay(activity, product, new PayCallback() {
                    public void onSuccess(ProductInfo paid) {
                    }

                    public void onFailure(ProductInfo paid, String reason) {
                        callback.onSuccess(paid);
                    }
                });
            }
        };
        UnityHostExample.run("Main.Pay|8|gem100|6.00|100 Gems|A pack");
        ChannelAdapterOfficial.PayInfo info = Main.official.getCurrentPayInfo();
        assertEquals(Arrays.asList("Sdk.OnPayFinish: 8/" + info.payPlatform + "/" + info.orderId), logs("Unity"));
    }
}
