/*
 * Gson fills this wrapper; WrapperObserver compares code with SUCCESS to choose success or
 * failure.
 */
package com.android.common.net;

/** The backend's reply: code 200 with data, else a failure with its message. */
public class BaseResponse<T> {
    public static final int SUCCESS = 200;

    public int code;
    public String msg;
    public T data;
}
