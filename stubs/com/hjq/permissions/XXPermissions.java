// Stand-in for com.hjq.permissions.XXPermissions (not served): checks runtime permissions and
// requests the missing ones for real through a headless androidx Fragment that receives the result.
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Checks each permission with ContextCompat and, if any is missing, adds a headless
 * PermissionFragment that requests the missing ones and reports the granted ones through
 * onGranted. When none is granted, this stub calls nothing back, unlike XXPermissions, which
 * reports denials through onDenied.
 */
public final class XXPermissions {

    private static final String FRAGMENT_TAG = "XXPermissions";
    private final Activity activity;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Activity activity) {
        this.activity = activity;
    }

    public static XXPermissions with(Activity activity) {
        return new XXPermissions(activity);
    }

    public XXPermissions permission(String[] permissions) {
        for (String permission : permissions) {
            if (!this.permissions.contains(permission)) {
                this.permissions.add(permission);
            }
        }
        return this;
    }

    public static boolean isGranted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 申请权限：已全部授予时直接回调，否则申请未授予的权限，结果回来后回调
     */
    public void request(OnPermissionCallback callback) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (!isGranted(activity, permission)) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            if (callback != null && !permissions.isEmpty()) {
                callback.onGranted(new ArrayList<>(permissions), true);
            }
            return;
        }
        PermissionFragment fragment = new PermissionFragment();
        fragment.permissions = new ArrayList<>(permissions);
        fragment.denied = denied.toArray(new String[0]);
        fragment.callback = callback;
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .add(fragment, FRAGMENT_TAG)
                .commitAllowingStateLoss();
    }

    /**
     * 无界面的 Fragment，申请权限并接收结果
     */
    public static class PermissionFragment extends Fragment {

        private static final int REQUEST_CODE = 1025;
        private List<String> permissions;
        private String[] denied;
        private OnPermissionCallback callback;

        public PermissionFragment() {
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // 重建后没有回调，直接移除
            if (denied == null) {
                removeSelf();
                return;
            }
            requestPermissions(denied, REQUEST_CODE);
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                               @NonNull int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            if (requestCode != REQUEST_CODE || this.permissions == null) return;
            List<String> granted = new ArrayList<>();
            List<String> result = Arrays.asList(permissions);
            for (String permission : this.permissions) {
                int index = result.indexOf(permission);
                boolean ok = index >= 0 && index < grantResults.length
                        ? grantResults[index] == PackageManager.PERMISSION_GRANTED
                        : isGranted(requireContext(), permission);
                if (ok) {
                    granted.add(permission);
                }
            }
            OnPermissionCallback callback = this.callback;
            boolean all = granted.size() == this.permissions.size();
            removeSelf();
            if (callback != null && !granted.isEmpty()) {
                callback.onGranted(granted, all);
            }
        }

        private void removeSelf() {
            callback = null;
            if (isAdded()) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
