// Stand-in for the online-parameter service's callback; the service is not rebuilt here.
package com.zongyi.zylib;

import java.util.Map;

public interface ZYParamCall {
    void paramCallBack(Map<String, String> params);

    void paramErrorCallback(String reason);
}
