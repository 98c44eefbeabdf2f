/*
 * Read-only order row with its id, order number, pay status, total price and course list.
 * OrderDetailActivity tests paystatus against "1" and joins the nested course names and prices for
 * display.
 */
package com.dd.manyteacherhall.view.myself.bean;

import java.util.List;

/**
 * One order from api/my/my_order. paystatus "1" is unpaid, "2" completed.
 */
public class OrderBean {

    private String id;
    private String order_id;
    private String paystatus;
    private String price;
    /**
     * May be null; OrderDetailActivity checks it before looping.
     */
    private List<OrderCourseBean> order_list;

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

    public List<OrderCourseBean> getOrder_list() {
        return order_list;
    }

    /**
     * One course of an order.
     */
    public static class OrderCourseBean {
        private String name;
        private String price;

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }
    }
}
