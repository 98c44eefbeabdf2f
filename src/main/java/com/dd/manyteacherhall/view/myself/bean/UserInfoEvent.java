/*
 * Empty event type with no fields; it carries no data beyond its class.
 */
package com.dd.manyteacherhall.view.myself.bean;

public class UserInfoEvent {
}
