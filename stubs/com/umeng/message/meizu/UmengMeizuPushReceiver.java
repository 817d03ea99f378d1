// Stand-in for the unserved Umeng push SDK's Meizu channel: a BroadcastReceiver that records the intents it receives (no push channel exists).
package com.umeng.message.meizu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UmengMeizuPushReceiver extends BroadcastReceiver {

    private static final List<Intent> received = Collections.synchronizedList(new ArrayList<Intent>());

    /** The intents received so far (for a run to look at). */
    public static List<Intent> receivedIntents() {
        return new ArrayList<Intent>(received);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("UmengMeizuPushReceiver", "received " + intent);
        received.add(intent);
    }
}
