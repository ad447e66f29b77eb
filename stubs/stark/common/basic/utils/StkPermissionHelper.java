// Stand-in for the stark.common.basic template framework (not served): asks for access to all
// files, after showing why.
package stark.common.basic.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.PermissionUtils;

import java.util.List;

public class StkPermissionHelper {
    private String desc;
    private ACallback callback;

    public static StkPermissionHelper reqManageExternalStoragePermission() {
        return new StkPermissionHelper();
    }

    public StkPermissionHelper reqPermissionDesc(String desc) {
        this.desc = desc;
        return this;
    }

    public StkPermissionHelper callback(ACallback callback) {
        this.callback = callback;
        return this;
    }

    public void request() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            PermissionUtils.permission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .callback(new PermissionUtils.FullCallback() {
                        @Override
                        public void onGranted(List<String> granted) {
                            callback.onGranted();
                        }

                        @Override
                        public void onDenied(List<String> deniedForever, List<String> denied) {
                            callback.onDenied();
                        }
                    })
                    .request();
            return;
        }
        if (Environment.isExternalStorageManager()) {
            callback.onGranted();
            return;
        }
        // Once the user has allowed it in the system screen, the next request goes through.
        Activity activity = ActivityUtils.getTopActivity();
        new AlertDialog.Builder(activity)
                .setMessage(desc)
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> callback.onDenied())
                .setPositiveButton(android.R.string.ok, (dialog, which) -> activity.startActivity(
                        new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                                Uri.parse("package:" + activity.getPackageName()))))
                .show();
    }

    public abstract static class ACallback {
        public abstract void onGranted();

        public void onDenied() {
        }
    }
}
