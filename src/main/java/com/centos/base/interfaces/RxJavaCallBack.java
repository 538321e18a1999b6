/*
 * Receives a reply body with the endpoint path it answered, or an error message.
 */
package com.centos.base.interfaces;

public interface RxJavaCallBack {
    void response(Object result, String url);

    void error(String error);
}
