/*
 * Presenter for the product screen. Each public method turns an ApiService call into a request
 * that runs on the io thread and is observed on the main thread through WrapperObserver. A
 * CallBack subclass forwards successes to the attached ProductDetailView. Every subscription is
 * registered with BasePresenter, so detachView cancels the pending replies. setView must be called
 * before any load.
 */
package com.android.common.presenter;

import android.content.Context;

import com.android.common.bean.ProductDetailBean;
import com.android.common.net.ApiService;
import com.android.common.net.BasePresenter;
import com.android.common.net.BaseResponse;
import com.android.common.net.RetrofitHelper;
import com.android.common.net.subscriber.WrapperObserver;
import com.android.common.net.subscriber.WrapperObserverCallBack;
import com.android.common.utils.DkLogUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ProductDetailPresenter extends BasePresenter<ProductDetailPresenter.ProductDetailView> {

    private final Context context;
    /**
     * Uses the shared service from the RetrofitHelper singleton.
     */
    private final ApiService apiService = RetrofitHelper.getInstance().getApiService();

    public ProductDetailPresenter(Context context) {
        this.context = context;
    }

    public void loadProductDetail(String productId) {
        // The detail and data endpoints share one success handler that passes the bean to
        // onProductLoaded.
        request(apiService.getProductDetail(productId), productLoaded());
    }

    public void loadProductData(String productId) {
        request(apiService.getProductData(productId), productLoaded());
    }

    public void loadCartCount() {
        request(apiService.getCartCount(), new CallBack() {
            @Override
            public void onSuccess(Object data, String msg) {
                // The reply data is cast to Integer and unboxed for the view.
                mView.onNumberChanged((Integer) data);
            }
        });
    }

    public void addToCart(String skuId, String productId, String goodAmount) {
        request(apiService.addToCart(skuId, productId, goodAmount), new CallBack() {
            @Override
            public void onSuccess(Object data, String msg) {
                mView.onCartAdded();
            }
        });
    }

    private CallBack productLoaded() {
        return new CallBack() {
            @Override
            public void onSuccess(Object data, String msg) {
                mView.onProductLoaded((ProductDetailBean) data);
            }
        };
    }

    /**
     * The shared T makes the observer's type match the reply's. Work runs on an io thread and the
     * result arrives on the main thread, where the view can be touched.
     */
    private <T> void request(Observable<BaseResponse<T>> observable, WrapperObserverCallBack callBack) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WrapperObserver<T>(context, callBack));
    }

    /**
     * The disposable is registered so detachView cancels it. Failures are ignored here because
     * WrapperObserver has already shown them as a toast, and errors are only logged.
     */
    private abstract class CallBack implements WrapperObserverCallBack {
        @Override
        public void onDisposable(Disposable d) {
            addDisposable(d);
        }

        @Override
        public void onFailure(String code, String msg) {
        }

        @Override
        public void onError(String msg) {
            DkLogUtils.i(msg);
        }
    }

    /**
     * Implemented by the screen that uses this presenter and passed in through setView.
     */
    public interface ProductDetailView {

        void onProductLoaded(ProductDetailBean productDetail);

        void onNumberChanged(int quantity);

        void onCartAdded();
    }
}
