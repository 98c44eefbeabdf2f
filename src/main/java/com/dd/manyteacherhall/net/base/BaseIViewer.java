/*
 * Callback contract through which a view receives an error code and message.
 */
package com.dd.manyteacherhall.net.base;

public interface BaseIViewer {

    void onError(int code, String msg);
}
