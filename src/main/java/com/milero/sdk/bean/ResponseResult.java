package com.milero.sdk.bean;

/**
 * A result with its code, message and data.
 */
public class ResponseResult<T> {
    private final int code;
    private final String msg;
    private final T data;

    /**
     * All fields are final, so a result never changes once built.
     */
    public ResponseResult(int code, String msg, T data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }
}
