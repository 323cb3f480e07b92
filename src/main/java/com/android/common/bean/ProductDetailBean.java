/*
 * Gson fills the product detail reply by matching field names to the JSON keys.
 */
package com.android.common.bean;

import java.util.List;

public class ProductDetailBean {
    public String goodsId;
    /**
     * Each entry's id is sent as the sku id and its price is charged when that spec is bought.
     */
    public List<SpecListBean> specList;
    /** 1 sold online, 2 price on request, 3 made to order */
    public int type;
    public String goodsImage;
    /**
     * minPrice and maxPrice are shown as a price range until a spec is chosen.
     */
    public double minPrice;
    public double maxPrice;
    public String unit;
    public String title;
    public int saleCount;
    public String body;
    public String introduction;

    public static class SpecListBean {
        public String id;
        public String name;
        public double price;
    }
}
