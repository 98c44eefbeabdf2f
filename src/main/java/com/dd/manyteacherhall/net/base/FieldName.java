/*
 * Runtime-retained marker, so reflection sees it, giving BaseRequest a field's parameter name.
 */
package com.dd.manyteacherhall.net.base;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface FieldName {
    String value();
}
