package cn.com.dorrario.android.update;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import cn.com.dorrario.android.controller.FingerPrintManager;
import cn.com.dorrario.android.utilities.BSLog;

/**
 * 指纹到期时由闹钟触发重新采集上传
 */
public class FingerprintUpdateManager {
    public static boolean needUpdate = true;
    private static final String ACTION_UPDATE = "cn.com.dorrario.android.update.FINGERPRINT_UPDATE";
    private static final FingerprintUpdateManager instance = new FingerprintUpdateManager();

    private long expTime;
    private Context context;
    private boolean receiverRegistered = false;

    private final BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context ctx, Intent intent) {
            if (needUpdate && ACTION_UPDATE.equals(intent.getAction())) {
                BSLog.d("--- fingerprint update ---");
                FingerPrintManager.getInstance().getFingerprint(ctx);
            }
        }
    };

    public static FingerprintUpdateManager getInstance() {
        return instance;
    }

    public void setExpTime(long expTime) {
        this.expTime = expTime;
    }

    public void setContext(Context context) {
        this.context = context.getApplicationContext();
    }

    public synchronized void sendNextUpdateBroadcast() {
        if (context == null) {
            return;
        }
        if (!receiverRegistered) {
            IntentFilter filter = new IntentFilter(ACTION_UPDATE);
            if (Build.VERSION.SDK_INT >= 33) {
                context.registerReceiver(updateReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                context.registerReceiver(updateReceiver, filter);
            }
            receiverRegistered = true;
        }
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        long triggerAt = Math.max(expTime, System.currentTimeMillis());
        alarmManager.set(AlarmManager.RTC, triggerAt, pendingIntent());
    }

    public synchronized void cancelNextUpdateBroadcast() {
        if (context == null) {
            return;
        }
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent());
        if (receiverRegistered) {
            context.unregisterReceiver(updateReceiver);
            receiverRegistered = false;
        }
    }

    private PendingIntent pendingIntent() {
        Intent intent = new Intent(ACTION_UPDATE);
        intent.setPackage(context.getPackageName());
        return PendingIntent.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
