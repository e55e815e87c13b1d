/*
 * Generic envelope of a status code, message and typed payload, all public fields that Gson fills.
 */
package com.welvilia.paigongbao.net;

import java.io.Serializable;

/** 接口返回：code为"0"表示成功 */
public class LzyResponse<T> implements Serializable {
    public String code;
    public String msg;
    public T data;
}
