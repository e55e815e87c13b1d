/*
 * Adds no behaviour; subclasses inherit ResponseCallback's Gson parsing of the body into their
 * type argument.
 */
package com.welvilia.paigongbao.net;

public abstract class JsonCallback<T> extends ResponseCallback<T> {
}
