/*
 * Base for presenters, giving each one the shared RequestManager singleton as a public field.
 */
package com.dd.manyteacherhall.net.base;

public class BasePresenter
{
    public RequestManager requestManager = RequestManager.getInstance();
}
