// Stand-in for the certification SDK's result callback; the SDK is not rebuilt here.
package com.banhao.support;

public interface ICertificationDialogDelegate {
    void onSuccess(String realName, String age);

    void onFailed(String code, String msg);
}
