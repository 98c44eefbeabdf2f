package com.dd.manyteacherhall.wxapi;

/**
 *  微信支付结果的事件
 * */
public class PayEvent {
}
