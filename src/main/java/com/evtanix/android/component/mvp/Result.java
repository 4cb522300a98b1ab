package com.evtanix.android.component.mvp;

/**
 * A server reply: r is 1 on success, data the payload, msg the server's message.
 */
public class Result<T> {
    public int r;
    public T data;
    public String msg;
}
