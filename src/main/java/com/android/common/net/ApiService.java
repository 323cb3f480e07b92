/*
 * Retrofit describes the shop's HTTP endpoints here. Each path is relative to
 * NetConstant.BASE_URL, and each reply is parsed by Gson into a BaseResponse around the bean.
 * Through the RxJava2 call adapter, the request is sent only when the returned Observable is
 * subscribed to.
 */
package com.android.common.net;

import com.android.common.bean.ProductDetailBean;
import com.android.common.bean.ProductMessageBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface ApiService {

    @GET("product/detail")
    Observable<BaseResponse<ProductDetailBean>> getProductDetail(@Query("id") String id);

    @GET("product/data")
    Observable<BaseResponse<ProductDetailBean>> getProductData(@Query("id") String id);

    /**
     * Each map entry becomes its own query parameter.
     */
    @GET("product/recommend")
    Observable<BaseResponse<List<ProductMessageBean>>> getRecommendProduct(@QueryMap Map<String, String> params);

    @GET("cart/count")
    Observable<BaseResponse<Integer>> getCartCount();

    /**
     * FormUrlEncoded is needed for the Field parameters, which are sent as a form body; the amount
     * is sent as text.
     */
    @FormUrlEncoded
    @POST("cart/add")
    Observable<BaseResponse<Object>> addToCart(@Field("skuId") String skuId, @Field("goodsId") String goodsId,
                                               @Field("goodAmount") String goodAmount);
}
