package stark.common.basic.utils;

import android.Manifest;
import android.os.Build;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the maker's library: asks through blankj's PermissionUtils, ACCESS_IMAGE_VIDEO as media reads. */
public class StkPermissionHelper {
    private final List<String> mPermissions = new ArrayList<>();
    private String mDesc;
    private ACallback mCallback;

    public static StkPermissionHelper permission(String... permissions) {
        StkPermissionHelper helper = new StkPermissionHelper();
        for (String permission : permissions) {
            if (!permission.equals("stark.permission.ACCESS_IMAGE_VIDEO")) {
                helper.mPermissions.add(permission);
            } else if (Build.VERSION.SDK_INT >= 33) {
                helper.mPermissions.add(Manifest.permission.READ_MEDIA_IMAGES);
                helper.mPermissions.add(Manifest.permission.READ_MEDIA_VIDEO);
            } else {
                helper.mPermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
        }
        return helper;
    }

    public StkPermissionHelper reqPermissionDesc(String desc) {
        mDesc = desc;
        return this;
    }

    public StkPermissionHelper callback(ACallback callback) {
        mCallback = callback;
        return this;
    }

    public void request() {
        if (!PermissionUtils.isGranted(mPermissions.toArray(new String[0]))) ToastUtils.showLong(mDesc);
        PermissionUtils.permission(mPermissions.toArray(new String[0])).callback((allGranted, granted, deniedForever, denied) -> {
            if (allGranted) mCallback.onGranted();
        }).request();
    }

    public abstract static class ACallback {
        public abstract void onGranted();
    }
}
