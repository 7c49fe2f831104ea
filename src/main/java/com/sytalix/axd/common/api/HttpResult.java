package com.sytalix.axd.common.api;

/**
 * The envelope of every server answer: code "200" carries data, any other code an error whose text
 * is msg.
 */
public class HttpResult<T> {

    public String code;
    public String msg;
    public T data;
}
