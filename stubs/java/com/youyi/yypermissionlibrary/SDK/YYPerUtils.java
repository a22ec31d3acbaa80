/*
 * Stand-in for the maker's YYPerUtils (com.youyi.yypermissionlibrary, not served by any registry):
 * the overlay permission, and the image and storage permissions asked with a reason first.
 */
package com.youyi.yypermissionlibrary.SDK;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import com.rensalia.sdautoread.AD.MyApp;
import com.rensalia.sdautoread.Util.LayoutDialogUtil;

public class YYPerUtils {

    public static boolean hasOp() {
        return Settings.canDrawOverlays(MyApp.getContext());
    }

    public static void openOp() {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + MyApp.getContext().getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MyApp.getContext().startActivity(intent);
    }

    public static void image(Activity activity, String reason, OnPerListener listener) {
        ask(activity, reason, listener, Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? new String[]{Manifest.permission.READ_MEDIA_IMAGES}
                : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE});
    }

    /**
     * From Android 13 on, apps hold no storage permission: their own files need none.
     */
    public static void sdThree(Activity activity, String reason, OnPerListener listener) {
        ask(activity, reason, listener, Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? new String[0]
                : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE});
    }

    private static void ask(Activity activity, String reason, OnPerListener listener, String[] permissions) {
        if (granted(activity, permissions)) {
            listener.result(true, "已授权");
            return;
        }
        LayoutDialogUtil.showSureDialog(activity, "权限申请", reason, false, false, "拒绝", "去授权",
                agree -> {
                    if (!agree) {
                        listener.result(false, "用户拒绝");
                        return;
                    }
                    PermissionFragment fragment = new PermissionFragment();
                    fragment.mPermissions = permissions;
                    fragment.mListener = listener;
                    activity.getFragmentManager().beginTransaction().add(fragment, "YYPerUtils").commitAllowingStateLoss();
                });
    }

    private static boolean granted(Activity activity, String[] permissions) {
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Asks the system and hands the user's choice on, since only the activity or a fragment of it
     * receives the answer.
     */
    public static class PermissionFragment extends Fragment {
        private String[] mPermissions;
        private OnPerListener mListener;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (mPermissions != null) {
                requestPermissions(mPermissions, 1);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (mListener != null) {
                boolean agree = granted(getActivity(), permissions);
                mListener.result(agree, agree ? "已授权" : "用户拒绝");
            }
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
