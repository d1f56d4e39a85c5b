// Stand-in for the JPush SDK (a push service these machines can't reach): setting it up does
// nothing here.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }
}
