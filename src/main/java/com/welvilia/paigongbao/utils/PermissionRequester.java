/*
 * Wraps AndPermission runtime requests. requestPermissions asks for the given permissions and
 * routes the result to a callback set beforehand with setCallback. On denial the callback is told
 * first. If any requested permission is permanently denied, a non-cancelable dialog lists the
 * denied permissions and offers to open the app's settings page, or to cancel with a toast.
 * setCallback must come before requestPermissions, because both handlers call the callback without
 * a null check.
 */
package com.welvilia.paigongbao.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.welvilia.paigongbao.R;
import com.xuexiang.xui.widget.toast.XToast;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

import java.util.List;

public class PermissionRequester {
    private PermissionCallback callback;

    public static PermissionRequester newInstance() {
        return new PermissionRequester();
    }

    /**
     * 请求权限
     *
     * @param context
     * @param permissions
     */
    public void requestPermissions(final Context context, final String... permissions) {
        // Results arrive asynchronously. The granted branch gets the granted list, and the denied
        // branch gets both the requested array and the denied list.
        AndPermission.with(context)
                .runtime()
                .permission(permissions)
                .onGranted(list -> handleGranted(list))
                .onDenied(list -> handleDenied(context, permissions, list))
                .start();
    }

    /**
     * 未授权，检查是否需要引导用户手动授权
     *
     * @param context
     * @param permissions
     */
    private void handleDenied(Context context, String[] permissions, List list) {
        // onDenied is called for every denial; the settings dialog only when this check passes.
        callback.onDenied();
        // The check covers the whole requested set, but the dialog lists only the denied ones. For
        // example, asking for camera and location with location permanently denied shows just
        // location.
        if (AndPermission.hasAlwaysDeniedPermission(context, permissions)) {
            //部分权限需要再次和用户确认并指导如何操作才能获取
            showSettingsDialog(context, list);
        }
    }

    /**
     * 已授权
     *
     * @param list
     */
    private void handleGranted(List list) {
        callback.onGranted();
    }

    /**
     * Returns this so the call can be chained with requestPermissions.
     */
    public PermissionRequester setCallback(PermissionCallback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * 显示提示请手动赋予相关权限的对话框
     *
     * @param permissions 请求的权限
     */
    private void showSettingsDialog(final Context context, List<String> permissions) {
        // Turns the permission names into readable labels, one per line, and places them into the
        // string resource's format.
        String message = context.getString(R.string.message_permission_always_failed, TextUtils.join("\n", Permission.transformText(context, permissions)));
        new AlertDialog.Builder(context)
                .setCancelable(false)
                .setTitle("提示")
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("去设置", (dialog, which) -> onSettingsClicked(context, dialog, which))
                .setNegativeButton("取消", (dialog, which) -> onCancelClicked(context, dialog, which))
                .show();
    }

    /**
     * Only shows a toast; the callback has already been told of the denial.
     */
    private static void onCancelClicked(Context context, DialogInterface dialog, int which) {
        XToast.warning(context, "权限已被取消!").show();
    }

    private void onSettingsClicked(Context context, DialogInterface dialog, int which) {

        openAppSettings(context);
    }


    /**
     * 启动应用的设置
     */
    private void openAppSettings(Context context) {
        // Opens the app's settings screen with request code 1. Nothing here checks the permissions
        // again on return.
        AndPermission.with(context)
                .runtime()
                .setting()
                .start(1);
    }
}
