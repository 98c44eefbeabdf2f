/*
 * Adds only the creation time to OrderBean; OrderDetailActivity shows it as the order time.
 */
package com.dd.manyteacherhall.view.myself.bean;

/**
 * Order details from api/my/order_detail, with the same fields as a row of the order list.
 */
public class OrderDetailBean extends OrderBean {

    private String createtime;

    public String getCreatetime() {
        return createtime;
    }
}
