/**
 * Stand-in for the IM UI kit's EaseNotifier: a short vibration for a new message, at most once a
 * second (needs the VIBRATE permission; without it only a log line is written).
 */
package com.hyphenate.easeui.model;

import android.content.Context;
import android.os.VibrationEffect;
import android.os.Vibrator;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.util.EMLog;

public class EaseNotifier {
    private static long lastNotifyTime;
    private final Context context;

    public EaseNotifier(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    /**
     * Only vibrates, despite the name. The kit's notifier also plays a ringtone and checks the
     * user's notification settings.
     */
    public void vibrateAndPlayTone(EMMessage message) {
        if (context == null || message == null) return;
        synchronized (EaseNotifier.class) {
            long now = System.currentTimeMillis();
            if (now - lastNotifyTime < 1000) return;
            lastNotifyTime = now;
        }
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        try {
            if (vibrator != null && vibrator.hasVibrator()) {
                vibrator.vibrate(VibrationEffect.createOneShot(180, VibrationEffect.DEFAULT_AMPLITUDE));
            }
        } catch (SecurityException e) {
            EMLog.i("EaseNotifier", "no vibrate permission: " + message.getMsgId());
        }
    }
}
