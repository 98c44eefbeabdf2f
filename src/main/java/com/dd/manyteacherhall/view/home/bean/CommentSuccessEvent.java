/*
 * Empty class with no fields or methods, so an instance carries nothing but its type.
 */
package com.dd.manyteacherhall.view.home.bean;

public class CommentSuccessEvent {
}
