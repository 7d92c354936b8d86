// Stand-in for the JPush SDK (cn.jpush.android.api.JPushInterface); not the real library. Nothing is sent anywhere.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    private JPushInterface() {
    }

    /** Keeps the alias in the SharedPreferences "jpush" under key "alias". */
    public static void setAlias(Context context, int sequence, String alias) {
        context.getSharedPreferences("jpush", Context.MODE_PRIVATE).edit().putString("alias", alias).apply();
    }
}
