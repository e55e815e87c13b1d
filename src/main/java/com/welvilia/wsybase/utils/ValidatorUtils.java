/*
 * Delegates to RegexUtils.isMobile, so null numbers are rejected.
 */
package com.welvilia.wsybase.utils;

public class ValidatorUtils {

    public static boolean isPhoneNumber(String phone) {
        return RegexUtils.isMobile(phone);
    }
}
