/*
 * Gson fills one recommended product, which is shown as a row by RecommendProductAdapter.
 */
package com.android.common.bean;

public class ProductMessageBean {
    public String id;
    public String title;
    public String image;
    public double price;
}
