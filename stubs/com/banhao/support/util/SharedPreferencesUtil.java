// Stand-in for the certification SDK's stored records: read from its own SharedPreferences file.
package com.banhao.support.util;

import android.content.Context;

public class SharedPreferencesUtil {
    public static String getRecord(Context context, String key) {
        return context.getSharedPreferences("banhao_support", Context.MODE_PRIVATE).getString(key, null);
    }
}
