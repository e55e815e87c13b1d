// Replacement for ImmersionBar's BarHide (AndroidX build, unusable here): which system bars to hide.
package com.gyf.immersionbar;

public enum BarHide {
    FLAG_HIDE_BAR
}
