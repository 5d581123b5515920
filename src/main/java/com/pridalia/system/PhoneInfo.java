package com.pridalia.system;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.Log;

public class PhoneInfo {
    private TelephonyManager telephonyManager;

    public PhoneInfo(Context context) {
        telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    //获取运营商名称
    public String getProvidersName() {
        return telephonyManager == null ? null : telephonyManager.getSimOperatorName();
    }

    //获取手机号（line 1）
    public String getNativePhoneNumber() {
        return telephonyManager == null ? null : telephonyManager.getLine1Number();
    }

    //获取手机的电话信息
    public String getPhoneInfo() {
        if (telephonyManager == null) {
            return null;
        }
        String info = "NetworkOperatorName:" + telephonyManager.getNetworkOperatorName()
                + "\nNetworkCountryIso:" + telephonyManager.getNetworkCountryIso()
                + "\nNetworkOperator:" + telephonyManager.getNetworkOperator()
                + "\nSimOperatorName:" + telephonyManager.getSimOperatorName()
                + "\nSimCountryIso:" + telephonyManager.getSimCountryIso()
                + "\nSimState:" + telephonyManager.getSimState();
        Log.e("log_", info);
        return info;
    }
}
