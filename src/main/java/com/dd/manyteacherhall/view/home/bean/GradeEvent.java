package com.dd.manyteacherhall.view.home.bean;

/**
 * Empty class with no fields or methods, so an instance carries nothing but its type.
 */
public class GradeEvent {
}
