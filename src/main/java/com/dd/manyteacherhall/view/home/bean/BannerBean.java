/*
 * Read-only banner value: with no setter or constructor, image is filled only by reflective
 * parsing.
 */
package com.dd.manyteacherhall.view.home.bean;

/**
 * One banner of the recommend page; only the image is shown.
 */
public class BannerBean {

    private String image;

    public String getImage() {
        return image;
    }
}
