package com.dd.manyteacherhall.view.myself.bean;

import java.util.List;

/**
 * Order details from api/my/order_detail, with the same fields as a row of the order list.
 */
public class OrderDetailBean {

    private String id;
    private String order_id;
    private String paystatus;
    private String price;
    private String createtime;
    private List<OrderBean.OrderCourseBean> order_list;

    public String getId() {
        return id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getPaystatus() {
        return paystatus;
    }

    public String getPrice() {
        return price;
    }

    public String getCreatetime() {
        return createtime;
    }

    public List<OrderBean.OrderCourseBean> getOrder_list() {
        return order_list;
    }
}
