/*
 * Generic reply envelope: code and msg as strings, plus a typed result that Gson fills by field
 * name.
 */
package com.pelsarix.allhs.bean;

public class ResBean<T> {
    private String code;
    private String msg;
    private T result;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getResult() {
        return result;
    }
}
