// Stand-in for the online-parameter service, a server that can't be had here: the parameters come
// from the Java properties file named by the system property zyparam.file.
package com.zongyi.zylib;

import android.app.Activity;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class ZYParamOnline {
    private static ZYParamOnline instance;
    private final Map<String, String> params = new HashMap<>();

    public ZYParamOnline(Activity activity, String key) {
        instance = this;
    }

    public static ZYParamOnline getInstance() {
        return instance;
    }

    public void initParam(ZYParamCall call) {
        String path = System.getProperty("zyparam.file");
        if (path == null) {
            call.paramErrorCallback("the setting zyparam.file is missing");
            return;
        }
        Properties properties = new Properties();
        try (FileInputStream in = new FileInputStream(path)) {
            properties.load(in);
        } catch (IOException e) {
            call.paramErrorCallback(e.toString());
            return;
        }
        for (String name : properties.stringPropertyNames()) {
            params.put(name, properties.getProperty(name));
        }
        call.paramCallBack(params);
    }

    /** The parameter's value, or "" when it is missing. */
    public String getParamOf(String name) {
        String value = params.get(name);
        return value == null ? "" : value;
    }
}
