/*
 * Base addresses for the shop's API and its web pages.
 */
package com.android.common.constant;

public class NetConstant {
    /** the shop backend's API (the stand-in in stubs/ serves it on this machine) */
    public static final String BASE_URL = "http://localhost:18089/api/";
    /** the shop's web pages */
    public static final String PRODUCT_DETAIL_URL = "http://localhost:18089/";
}
