/*
 * Bridges Unity script calls to Android device services: ShowToast shows a long toast on the UI
 * thread, and GetPhoneInfo gathers carrier, phone number, IMEI, brand and model, logs them and
 * sends them to the Unity object "Sdk" as one delimited string. Both swallow exceptions into a log
 * line.
 */
package com.pridalia.system;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import com.unity3d.player.UnityPlayer;

public class SystemTools {
    public static void ShowToast(final String text){
        try
        {
            // Toasts must be made on the UI thread; the catch only covers posting the Runnable,
            // not failures inside run().
            UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
                //在UI线程中运行
                @Override
                public void run() { //Toast核心内容
                    Toast.makeText(UnityPlayer.currentActivity,text, Toast.LENGTH_LONG).show();
                }});
        }catch (Exception e){
            Log.e("log_",e.toString());
        }
    }
    public static void GetPhoneInfo(){
        try
        {
            PhoneInfo phoneInfo = new PhoneInfo(UnityPlayer.currentActivity);
            Log.e("log_",phoneInfo.getProvidersName()+phoneInfo.getNativePhoneNumber());//获取运营商、手机号
            phoneInfo.getPhoneInfo();
            //手机厂商
            String phoneFactory = android.os.Build.BRAND;
            Log.e("log_手机厂商",phoneFactory);
            //手机IMEI号
            TelephonyManager telephonyManager  = (TelephonyManager)UnityPlayer.currentActivity.getSystemService(Context.TELEPHONY_SERVICE);
            // Without the phone-state permission getDeviceId throws a SecurityException, which the
            // catch below logs, so no message reaches Unity.
            if (telephonyManager != null) {
                Log.e("log_手机IMEI",telephonyManager.getDeviceId());
            }
            //手机型号
            String phoneModel = android.os.Build.MODEL;
            Log.e("log_手机型号",phoneModel);

            // Fields are key:value pairs joined by '*', e.g.
            // providersName:A*telephoneNumber:B*imei:C*devicebrand:D*devicemodel:E; a null value
            // becomes the text null.
            String str="providersName:"+phoneInfo.getProvidersName()+"*";
            str=str+"telephoneNumber:"+phoneInfo.getNativePhoneNumber()+"*";
            str=str+"imei:"+(telephonyManager != null ? telephonyManager.getDeviceId() : null)+"*";
            str=str+"devicebrand:"+android.os.Build.BRAND+"*";
            str=str+"devicemodel:"+android.os.Build.MODEL;
            Log.e("log_str",str);



            UnityPlayer.UnitySendMessage("Sdk", "PhoneInfo",str);
        }catch (Exception e){
            Log.e("log_",e.toString());
        }
    }

}
