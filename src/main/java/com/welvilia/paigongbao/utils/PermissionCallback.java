/*
 * Receives the outcome of one runtime permission request: granted or denied.
 */
package com.welvilia.paigongbao.utils;

public interface PermissionCallback {

    void onGranted();

    void onDenied();
}
