package com.stark.screenshot;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import f5.ScreenRecorder;

/** Stand-in for the maker's screen-recording module. */
public class ScreenRecordService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent.getSerializableExtra("action") == RecAction.STOP_REC) {
            ScreenRecorder.getInstance().stop(this);
            stopSelf();
        } else {
            ScreenRecorder.getInstance().start();
        }
        return START_NOT_STICKY;
    }
}
