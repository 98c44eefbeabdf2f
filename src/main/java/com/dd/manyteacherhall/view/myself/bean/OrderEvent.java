/*
 * Empty EventBus event; OrderFragment refreshes its current tab on receiving one.
 */
package com.dd.manyteacherhall.view.myself.bean;

public class OrderEvent {
}
