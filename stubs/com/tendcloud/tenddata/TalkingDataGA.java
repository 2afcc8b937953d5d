/*
 * Stand-in for TalkingData's game analytics SDK entry point. Each call writes one line to the
 * Android log under the tag "TalkingData", naming the call and its arguments; nothing is sent.
 */
package com.tendcloud.tenddata;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.Arrays;
import java.util.Map;

public class TalkingDataGA {
    static void log(String call, Object... args) {
        Log.i("TalkingData", call + " " + Arrays.toString(args));
    }

    public static void init(Context context, String appId, String channelId) {
        log("init", context.getPackageName(), appId, channelId);
    }

    public static void onResume(Activity activity) {
        log("onResume", activity.getLocalClassName());
    }

    public static void onPause(Activity activity) {
        log("onPause", activity.getLocalClassName());
    }

    public static void onEvent(String eventId, Map<String, Object> eventData) {
        log("onEvent", eventId, eventData);
    }
}
