/*
 * Lets a screen part report whether it consumed a back press.
 */
package com.welvilia.paigongbao.interceptor;

public interface BackInterceptor {

    /**
     * 是否拦截返回操作
     *
     * @return true:拦截返回操作，false：不拦截返回操作
     */
    boolean isBackIntercepted();
}
