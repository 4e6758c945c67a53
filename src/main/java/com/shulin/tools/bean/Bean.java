package com.shulin.tools.bean;

/**
 * A server reply: its code (200 on success), message and data.
 */
public class Bean<T> {
    private final int code;
    private final String msg;
    private final T data;

    public Bean(int code, String msg, T data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
