// Stand-in for the TapTap channel's sign-in and billing service, which is not rebuilt here.
// Login asks for an account in a dialog; every payment answers unpaid.
package com.zongyi.channeladapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.EditText;

import java.util.UUID;

public class ChannelAdapterOfficial {
    private static final String PLATFORM = "standin";

    public static class PayInfo {
        public String payPlatform;
        public String orderId;
    }

    private String userId;
    private PayInfo currentPayInfo;

    public void initSDK(Activity activity, String clientId, String clientSecret) {
        Log.i("ChannelAdapter", "initSDK clientId=" + clientId);
    }

    public void login(Activity activity, final ChannelAdapterMain.LoginCallback callback) {
        final EditText account = new EditText(activity);
        account.setHint("Account");
        new AlertDialog.Builder(activity).setTitle("Login").setView(account).setCancelable(false)
                .setPositiveButton("Login", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String name = account.getText().toString().trim();
                        if (name.isEmpty()) {
                            callback.onFailure("no account given");
                            return;
                        }
                        userId = name;
                        callback.onSuccess();
                    }
                }).show();
    }

    public String getUserId() {
        return userId;
    }

    public String getLoginPlatform() {
        return PLATFORM;
    }

    public void pay(Activity activity, ChannelAdapterMain.ProductInfo product, ChannelAdapterMain.PayCallback callback) {
        currentPayInfo = new PayInfo();
        currentPayInfo.payPlatform = PLATFORM;
        currentPayInfo.orderId = UUID.randomUUID().toString();
        callback.onFailure(product, "unpaid: no billing service here");
    }

    public PayInfo getCurrentPayInfo() {
        return currentPayInfo;
    }
}
