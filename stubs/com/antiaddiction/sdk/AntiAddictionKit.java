// Stand-in for the anti-addiction SDK (play-time limits, its dialogs and its server), which is not
// rebuilt here: it keeps the settings it is given and logs init and login under "AntiAddictionKit".
package com.antiaddiction.sdk;

import android.app.Activity;
import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

public class AntiAddictionKit {
    private static final String TAG = "AntiAddictionKit";

    public interface AntiAddictionCallback {
        void onAntiAddictionResult(int code, String msg);
    }

    public static class CommonConfig {
        final Map<String, Object> settings = new LinkedHashMap<>();

        public CommonConfig childCommonTime(int seconds) { settings.put("childCommonTime", seconds); return this; }
        public CommonConfig nightStrictStart(int seconds) { settings.put("nightStrictStart", seconds); return this; }
        public CommonConfig nightStrictEnd(int seconds) { settings.put("nightStrictEnd", seconds); return this; }
        public CommonConfig childHolidayTime(int seconds) { settings.put("childHolidayTime", seconds); return this; }
        public CommonConfig dialogBackground(String color) { settings.put("dialogBackground", color); return this; }
        public CommonConfig dialogButtonBackground(String color) { settings.put("dialogButtonBackground", color); return this; }
    }

    public static class FunctionConfig {
        final Map<String, Object> settings = new LinkedHashMap<>();

        public FunctionConfig useSdkRealName(boolean use) { settings.put("useSdkRealName", use); return this; }
        public FunctionConfig showSwitchAccountButton(boolean show) { settings.put("showSwitchAccountButton", show); return this; }
        public FunctionConfig useSdkOnlineTimeLimit(boolean use) { settings.put("useSdkOnlineTimeLimit", use); return this; }
    }

    private static final CommonConfig commonConfig = new CommonConfig();
    private static final FunctionConfig functionConfig = new FunctionConfig();

    public static CommonConfig getCommonConfig() {
        return commonConfig;
    }

    public static FunctionConfig getFunctionConfig() {
        return functionConfig;
    }

    public static void init(Activity activity, AntiAddictionCallback callback) {
        Log.i(TAG, "init " + commonConfig.settings + " " + functionConfig.settings);
    }

    public static void login(String userId, int userType) {
        Log.i(TAG, "login userId=" + userId + " userType=" + userType);
    }
}
