// Replacement for AndPermission's Action (AndroidX build, unusable here): receives a permission result.
package com.yanzhenjie.permission;

public interface Action<T> {
    void onAction(T data);
}
