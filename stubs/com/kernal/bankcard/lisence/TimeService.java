/*
 * Stand-in for the OCR vendor's licence time service (com.kernal.bankcard.lisence.TimeService):
 * a started Service that does nothing and stops itself.
 */
package com.kernal.bankcard.lisence;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class TimeService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        stopSelf(startId);
        return START_NOT_STICKY;
    }
}
