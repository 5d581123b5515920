// Stand-in for the types of the TapTap channel SDK that Main uses; the SDK is not rebuilt here.
package com.zongyi.channeladapter;

public class ChannelAdapterMain {
    public static class ProductInfo {
        public String productId;
        public String amount;
        public String title;
        public String description;
    }

    public interface LoginCallback {
        void onSuccess();

        void onFailure(String reason);
    }

    public interface PayCallback {
        void onSuccess(ProductInfo product);

        void onFailure(ProductInfo product, String reason);
    }
}
