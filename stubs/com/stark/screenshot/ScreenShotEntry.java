package com.stark.screenshot;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;

import com.blankj.utilcode.util.Utils;

/** Stand-in for the maker's screen-recording module. */
public class ScreenShotEntry {
    public static Class<? extends Activity> sNotifyEnterActivityClass;

    public static void screenRecStartRecord(Class<? extends Service> serviceClass) {
        Utils.getApp().startService(new Intent(Utils.getApp(), serviceClass));
    }

    public static void screenRecExcCmd(Class<? extends Service> serviceClass, RecAction action) {
        Utils.getApp().startService(new Intent(Utils.getApp(), serviceClass).putExtra("action", action));
    }
}
