/*
 * Connects Unity scripts to the TapTap channel adapter, the anti-addiction kit and real-name
 * certification, and reports results to the Unity object "Sdk" through UnitySendMessage. Init
 * comes first: it initialises the shared ChannelAdapterOfficial and configures and starts
 * AntiAddictionKit. Login then signs in, reports userId/platform, and either stops, applies an
 * under-18 login from a local record, or shows a certification dialog whose mode comes from an
 * online parameter. Pay and AppQuit post their work to the UI thread and answer by message;
 * activity, official, loginSuccess and certificationEnabled are static state shared by every call.
 */
package com.pridalia.taptap;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.antiaddiction.sdk.AntiAddictionKit;
import com.banhao.support.ICertificationDialogDelegate;
import com.banhao.support.VerifiyAdapter;
import com.banhao.support.util.DBUtils;
import com.banhao.support.util.SharedPreferencesUtil;
import com.unity3d.player.UnityPlayer;
import com.zongyi.channeladapter.ChannelAdapterMain;
import com.zongyi.channeladapter.ChannelAdapterOfficial;
import com.zongyi.zylib.ZYParamCall;
import com.zongyi.zylib.ZYParamOnline;

import java.util.Map;

public class Main {
    /**
     * Read once when the class is initialised; if Unity later replaces currentActivity, every
     * method keeps using this earlier instance.
     */
    static Activity activity = UnityPlayer.currentActivity;
    static boolean certificationEnabled =true;
    /**
     * Single adapter shared by Init, Login and Pay; getUserId and getCurrentPayInfo read the state
     * left by its last login or payment.
     */
    static ChannelAdapterOfficial official= new ChannelAdapterOfficial();

    /**
     * SDK setup is posted to the UI thread; the try/catch only covers posting the Runnable, so
     * exceptions inside run() are not logged here.
     */
    public static void Init(){
        try
        {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run()
                {
                    // TapTap相关参数，务必正确填写
                    official.initSDK(activity,"YOUR_TAPTAP_CLIENT_ID","YOUR_TAPTAP_CLIENT_SECRET");
                    //base_common_config
                    AntiAddictionKit.getCommonConfig()
                                    .childCommonTime(0)  //儿童上线时间
                                    .nightStrictStart(75600)
                                    .nightStrictEnd(72000)
                                    .childHolidayTime(3600)  //儿童节假日上线时间
                                    .dialogBackground("#fffff0")  //设置 dialog 背景色
                                    .dialogButtonBackground("#03A9F4")  //设置 dialog 按钮色
                                    ;

            //base_function_config
            AntiAddictionKit.getFunctionConfig()
                            .useSdkRealName(false)   //是否由sdk实现实名
                            .showSwitchAccountButton(false)   //是否使用切换账号按钮
                            .useSdkOnlineTimeLimit(true)  //是否使用sdk提供的在线时间限制功能
                            ;
                    // Called after both config builders have been filled in; the result callback
                    // ignores every code and message it receives.
                    AntiAddictionKit.init(activity, new AntiAddictionKit.AntiAddictionCallback() {
                        @Override
                        public void onAntiAddictionResult(int code, String msg) {
                        }
                    });
                }});

        }catch (Exception e){
            Log.e("log_Init",e.toString());
        }
    }

    /**
     * Set only by a successful login and never cleared here; once true, a later login failure no
     * longer schedules a retry.
     */
    private static  boolean loginSuccess = false;

    public static void Login(){
        try
        {
            activity.runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    official.login(activity, new ChannelAdapterMain.LoginCallback() {

                       @Override
                       public void onSuccess() {
                            loginSuccess = true;
                            // Unity gets userId/platform before any certification step, e.g. user
                            // u1 on platform p arrives as u1/p.
                            UnityPlayer.UnitySendMessage("Sdk", "OnLoginSucc",official.getUserId()+"/"+official.getLoginPlatform());
                            Log.e("log_Login","登陆成功");

                            // Any stored cerAccount record, even an empty string, ends the handler
                            // here with no age check and no certification.
                            String account = SharedPreferencesUtil.getRecord(activity, "cerAccount");
                            if (null != account) {
                                return;
                            }
                            // For a user found in the local database the stored age decides: under
                            // 18, e.g. 17, logs the user into the anti-addiction kit with the
                            // value 1; 18 or more does nothing further.
                            boolean is_reg = DBUtils.isRegister(activity, official.getUserId());
                            if(is_reg==true){
                                int age=DBUtils.getUserAge(activity, official.getUserId());
                                if(age<18){
                                    AntiAddictionKit.login(official.getUserId(),1);
                                }
                                return;
                            }else{
                                //启动在线参数
                                new ZYParamOnline(activity,"YOUR_ZY_PARAM_KEY");//游戏key
                                // Only users not in the local database reach this: parameters are
                                // fetched asynchronously, and the certification dialog is shown
                                // only from the success callback.
                                ZYParamOnline.getInstance().initParam(new ZYParamCall() {
                                    @Override
                                    public void paramCallBack(Map<String, String> map) {
                                        Log.d("在线参数","返回参数"+map);
                                        // Only the exact string "1" sets certificationEnabled to true. Any
                                        // other value sets it to false.
                                        if(ZYParamOnline.getInstance().getParamOf("shimingrenzheng").equals("1")) {
                                            //获取的参数只能以字符串的形式
                                            Log.e("yyyyy", ZYParamOnline.getInstance().getParamOf("shimingrenzheng")+ "开启防沉迷");

                                            // certificationEnabled is static and starts as true. The last
                                            // fetched value stays for later logins and is what
                                            // showCertification receives.
                                            certificationEnabled=true;

                                        }else{
                                            Log.e("yyyyy", ZYParamOnline.getInstance().getParamOf("shimingrenzheng")+ "关闭防沉迷");
                                            certificationEnabled=false;
                                        }
                                        // The dialog is posted to the UI thread rather than shown
                                        // directly from the parameter callback.
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run()
                                            {
                                                // certificationEnabled passes the fetched switch; a
                                                // failed certification falls back to the same
                                                // anti-addiction login with value 1 used for
                                                // under-18 users.
                                                VerifiyAdapter.instance().showCertification(activity, official.getUserId(), certificationEnabled, new ICertificationDialogDelegate() {
                                                    @Override
                                                    public void onSuccess(String realName, String age) {
                                                        Log.d("Certification", "实名认证成功年龄: " + age);
                                                    }
                                                    @Override
                                                    public void onFailed(String code, String msg) {
                                                        Log.d("Certification", "实名认证成功年龄: " + msg);
                                                        AntiAddictionKit.login(official.getUserId(),1);
                                                    }

                                                });
                                            }});

                                    }

                                    // On a parameter error nothing else happens: no certification
                                    // dialog and no anti-addiction login for this user.
                                    @Override
                                    public void paramErrorCallback(String s) {
                                        Log.d("在线参数","在线参数获取失败："+s);
                                    }
                                });
                            }

                        }

                        @Override
                        public void onFailure( String s) {
                            Log.e("log_Login","失败");
                            // The retry calls Main.Login again, which posts a fresh login to the
                            // UI thread.
                            if(!loginSuccess){
                                // The retry waits 3 s and repeats until a login succeeds.
                                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        Main.Login();
                                    }
                                }, 3000);
                            }
                        }
                    });
                }});

        }catch (Exception e){
            Log.e("log_Login",e.toString());
        }
    }

    /**
     * id is the caller's own key, echoed back in both result messages; productId, amount, title
     * and description go to the channel as a ProductInfo.
     */
    public static void Pay(final String id,final String productId,final String amount,final String title,final String description){
        try
        {
            activity.runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    ChannelAdapterMain.ProductInfo   product= new ChannelAdapterMain.ProductInfo();
                    product.productId=productId;
                    product.amount=amount;
                    product.title=title;
                    product.description=description;

                    official.pay(activity,  product, new ChannelAdapterMain.PayCallback() {

                        @Override
                        public void onSuccess(ChannelAdapterMain.ProductInfo s) {
                            Log.e("log_Pay","onSuccess:"+s);
                            // Success sends id/payPlatform/orderId from the adapter's current pay
                            // info, e.g. 7/p/o1 for id 7; failure sends only the id.
                            UnityPlayer.UnitySendMessage("Sdk","OnPayFinish",id+"/"+official.getCurrentPayInfo().payPlatform+"/"+official.getCurrentPayInfo().orderId);

                        }

                        @Override
                        public void onFailure(ChannelAdapterMain.ProductInfo s, String reason) {
                            Log.e("log_Pay","onFailure:"+s);
                            Log.e("log_Pay", "s:" + reason);
                            UnityPlayer.UnitySendMessage("Sdk","OnPayErr",String.valueOf(id));

                        }
                    });
                }});

        }catch (Exception e){
            Log.e("log_Pay",e.toString());
        }
    }

    /**
     * Shows a confirm dialog; only the yes button sends OnAppQuit with an empty argument, and the
     * code here never finishes the activity, while no just closes the dialog.
     */
    public static void AppQuit(final String title,final String yes,final String no) {
        try{
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // 退出游戏确认对话框
                    final AlertDialog dialog = new AlertDialog.Builder(activity).create();
                    dialog.setTitle(title);

                    dialog.setButton(yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            UnityPlayer.UnitySendMessage("Sdk","OnAppQuit","");
                        }
                    });
                    dialog.setButton2(no, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                        }
                    });
                    dialog.show();
                }});}catch (Exception e){
            Log.e("log_",e.toString());
        }
    }
    /**
     * Shows the inflated dialog layout at the top of the window and dismisses it after 60 s,
     * counted by a CountDownTimer of 60000 ms whose 1000 ms ticks do nothing.
     */
    private static void setPopupWindow() {
        //加载弹出框的布局
        View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog, null, false);
        //将布局与PopupWindow连接起来
        final PopupWindow popWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        //点击弹出框外的其他地方，弹出框不消失
        popWindow.setOutsideTouchable(false);
        // This overrides the focusable true passed to the constructor; with outside touches also
        // off, only the timer's onFinish dismisses the window.
        popWindow.setFocusable(false);
        new  CountDownTimer(1000*60, 1000) {

            @Override
            public void onFinish() {
                popWindow.dismiss();
            }

            @Override
            public void onTick(long arg0) {
            }
        }.start();
        //设置背景透明
        popWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.TOP, 0, 0);
    }
    /**
     * Returns the Settings.Secure ANDROID_ID, or a fixed fallback string when the lookup returns
     * null, so callers never get null.
     */
    private static String getAndroidId() {
        String androidId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (androidId == null) {
            androidId = "123456";
        }
        return androidId;
    }
}
