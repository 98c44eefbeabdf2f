/*
 * Empty class with no fields or methods, so its instances carry no data.
 */
package com.dd.manyteacherhall.view.login.bean;

public class MainTabEvent {
}
