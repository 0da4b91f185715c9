// Stand-in for a receiver inside Umeng push 6.6 (minified name y8; the served push 6.0.1 lacks it).
// The app only registers it; it takes the broadcasts and does nothing with them.
package com.umeng.message.proguard;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class y8 extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
