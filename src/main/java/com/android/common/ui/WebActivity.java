/*
 * Shows a page in a MyWebView, taking its title, URL and product id from the intent extras. When
 * the URL marks a product detail or product data page, it loads product information through
 * ProductDetailPresenter and switches on the purchase, cart and customer-service controls. The
 * presenter reports back through onProductLoaded and onNumberChanged, and onProductLoaded fills
 * ShopCarDetailDialog with one ChooseTabView per spec. The dialog's onBuy either adds to the cart
 * through the presenter, which leads to onCartAdded, or routes to the order page. The share dialog
 * sends the page URL, with the product title and introduction, to WeChat or QQ. The chrome client
 * watches for URL changes on detail pages, then derives a new productId and reloads. These paths
 * share productDetail, productId, pageUrl, pageType and cartCount.
 */
package com.android.common.ui;

import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.common.BaseActivity;
import com.android.common.R2;
import com.android.common.presenter.ProductDetailPresenter;
import com.android.common.bean.ProductDetailBean;
import com.android.common.constant.NetConstant;
import com.android.common.dialog.ShareWebDialog;
import com.android.common.dialog.ShopCarDetailDialog;
import com.android.common.net.BasePresenter;
import com.android.common.utils.DkToastUtils;
import com.android.common.utils.DkUIUtils;
import com.android.common.utils.IntentUtils;
import com.android.common.utils.QQShareAndLoginUtils;
import com.android.common.utils.UserUtils;
import com.android.common.utils.WxShareAndLoginUtils;
import com.android.common.view.ChooseTabView;
import com.android.common.view.MyWebView;
import com.android.common.widget.titlebar.OnBackClickListener;
import com.android.common.widget.titlebar.OnRightClickListener;
import com.android.common.widget.titlebar.TitleBarBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's view, the listener for both dialogs, the WeChat callback target and the
 * web scroll listener, so most methods below are called by those collaborators rather than by the
 * activity lifecycle.
 */
public class WebActivity extends BaseActivity implements ProductDetailPresenter.ProductDetailView, ShareWebDialog.DialogListener,
        ShopCarDetailDialog.DialogListener, WxShareAndLoginUtils.OnWeChartCallBackListener, MyWebView.OnScrollListener {

    /**
     * Filled by ButterKnife from R2 ids. tv_customer and tv_shop_car take part in onViewClicked
     * but have no field here.
     */
    @BindView(R2.id.web_bottom)
    RelativeLayout webBottom;
    @BindView(R2.id.webView)
    MyWebView webView;
    @BindView(R2.id.progressBar)
    ProgressBar progressBar;
    @BindView(R2.id.toolbar)
    Toolbar toolbar;
    @BindView(R2.id.tv_toolbar_center)
    TextView tvToolbarCenter;
    @BindView(R2.id.tv_number)
    TextView tv_number;
    @BindView(R2.id.tv_add_shop)
    TextView tvAddShop;
    @BindView(R2.id.tv_sale)
    TextView tvSale;
    @BindView(R2.id.tv_submit)
    TextView tv_submit;
    @BindView(R2.id.relative_kefu)
    LinearLayout relative_kefu;
    @BindView(R2.id.iv_all_buy)
    ImageView iv_all_buy;
    @BindView(R2.id.tv_kefu)
    TextView tv_kefu;
    @BindView(R2.id.tv_other_buy)
    TextView tv_other_buy;

    /**
     * Created near the end of initData; the title bar's share icon and onResponce both use it.
     */
    private ShareWebDialog shareDialog;

    ShopCarDetailDialog shopCarDialog;
    List<ChooseTabView> chooseTabs;
    ProductDetailPresenter productPresenter;
    ProductDetailBean productDetail;
    /**
     * Copied from productDetail.type. Type 1 shows the bottom bar and iv_all_buy, types 2 and 3
     * show the customer-service row, and only type 3 lets tv_submit contact customer service.
     */
    int productType;
    /**
     * Replaced by the presenter's count in onNumberChanged and raised by one locally in
     * onCartAdded.
     */
    int cartCount;
    /**
     * productId starts from the extras and is rewritten from the URL when a detail page navigates
     * elsewhere; pageUrl follows that URL so each change triggers only one reload.
     */
    String productId, pageTitle, pageUrl;

    private WxShareAndLoginUtils wxShareUtils;

    @Override
    protected int getLayoutId() {
        return com.android.common.R.layout.activity_webview;
    }

    @Override
    public void onNumberChanged(int number) {
        cartCount = number;
        tv_number.setText(String.valueOf(cartCount));
    }

    @Override
    public void onScroll(int l, int t, int oldl, int oldt) {
        if (iv_all_buy.getVisibility() == View.VISIBLE) {
            if (t > DkUIUtils.dip2px(100)) {
                iv_all_buy.setBackgroundResource(com.android.common.R.mipmap.more_close_icon);
            } else {
                iv_all_buy.setBackgroundResource(com.android.common.R.mipmap.more_expland_icon);
            }
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Reads the extras keys tagTitle, tagUrl and productId.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            pageTitle = bundle.getString("tagTitle");
            pageUrl = bundle.getString("tagUrl");
            productId = bundle.getString("productId");
        }
        // The title bar's back action matches onBackPressed, and its right icon opens the share
        // dialog.
        TitleBarBuilder.with(this)
                .setTitle(pageTitle)
                .setOnBackClickListener(new OnBackClickListener() {
                    @Override
                    public void onBackClick() {
                        goBackOrFinish();
                    }
                })
                .setRightIcon(com.android.common.R.mipmap.share, new OnRightClickListener() {
                    @Override
                    public void onRightClick() {
                        shareDialog.show(getSupportFragmentManager());
                    }
                }).build();
        initWebSettings();
        // "pro/detail" is tested first. A URL built by tv_other_buy, ending in
        // "pro/detail/<goodsId>?from=app", gives pageType 1. A URL containing neither marker
        // leaves pageType at 0, and no product data is loaded.
        if (pageUrl.contains("pro/detail")) {
            pageType = 1;
        } else if (pageUrl.contains("pro/data")) {
            pageType = 2;
        }
        webView.loadUrl(pageUrl);
        webView.setOnScrollListener(this);

        productPresenter = new ProductDetailPresenter(this);
        productPresenter.setView(this);

        shopCarDialog = new ShopCarDetailDialog();
        shopCarDialog.setCancelable(true);
        chooseTabs = new ArrayList<>();

        shopCarDialog.setCancelable(true);
        shopCarDialog.setListener(this);
        // With pageType 0 and a product id, nothing is requested, but the share icon stays
        // visible.
        if (!TextUtils.isEmpty(productId)) {
            if (pageType == 1) {
                productPresenter.loadProductDetail(productId);
                productPresenter.loadCartCount();
            } else if (pageType == 2) {
                relative_kefu.setVisibility(View.VISIBLE);
                productPresenter.loadProductData(productId);
            }
        }else {
            // without a product there is nothing to share
            toolbar.findViewById(TitleBarBuilder.rightViewId).setVisibility(View.GONE);
        }

        shareDialog = new ShareWebDialog();
        shareDialog.setListener(this);

        WxShareAndLoginUtils.getWXAPI(this);
        wxShareUtils = new WxShareAndLoginUtils();
    }

    @Override
    public void onProductLoaded(ProductDetailBean productDetail) {
        // Stored so that the share texts and the click guards in onViewClicked can use it.
        this.productDetail = productDetail;
        if (shopCarDialog != null) {
            List<ProductDetailBean.SpecListBean> datas = productDetail.specList;
            // Cleared first because this callback runs again after onCartAdded and after URL
            // changes; without it, tabs would pile up in the dialog.
            chooseTabs.clear();
            if (datas != null && datas.size() > 0) {
                // With several specs, each tab gets only its spec. A single spec's tab also
                // receives the whole product bean. A null or empty spec list hands the dialog an
                // empty tab list.
                if (datas.size() > 1) {
                    for (int i = 0; i < datas.size(); i++) {
                        ChooseTabView tabView = new ChooseTabView(this);
                        tabView.setDataBean(datas.get(i));
                        chooseTabs.add(tabView);
                    }
                } else {
                    ChooseTabView tabView = new ChooseTabView(this);
                    tabView.setDataBean(datas.get(0));
                    tabView.setProductDetailBean(productDetail);
                    chooseTabs.add(tabView);
                }
            }
            shopCarDialog.setData(productDetail, chooseTabs);
        }
        // These branches only switch controls on; nothing here hides them for other type values.
        productType = productDetail.type;
        if (productType == 1) {
            webBottom.setVisibility(View.VISIBLE);
            iv_all_buy.setVisibility(View.VISIBLE);
        } else if (productType == 2 || productType == 3) {
            relative_kefu.setVisibility(View.VISIBLE);
        }

        // The other-buy button appears only when a linked goodsId exists, which is the same
        // condition its click handler checks.
        if (productDetail.goodsId == null) {
            tv_other_buy.setVisibility(View.GONE);
        } else {
            tv_other_buy.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResponce(int tag, String url, String error) {
        DkToastUtils.showToast(error);
        shareDialog.dismiss();
    }

    @Override
    public BasePresenter getPresenter() {
        return productPresenter;
    }

    @Override
    public void onDialogDismissed() {

    }

    @Override
    public void onCartAdded() {
        productPresenter.loadProductDetail(productId);
        cartCount++;
        tv_number.setText(String.valueOf(cartCount));
    }

    @Override
    public void onBuy(boolean shopCar, String sku, String number, double sellPrice, String goodsImages, String productDetailBeanStr) {
        if (shopCar) {
            productPresenter.addToCart(sku, productId, number);
        } else {
            ARouter.getInstance().build("/placetorder/")
                    .withBoolean("isCart", false)
                    .withString("goodsId", productId)
                    .withString("skuId", sku)
                    .withString("goodAmount", number)
                    .withDouble("price", sellPrice)
                    .withString("goodsImage", goodsImages)
                    .withString("productDetailBeanStr", productDetailBeanStr)
                    .navigation();
        }
    }

    /**
     * The default of 0 means the URL matched neither product marker; 1 is a detail page and 2 is a
     * data page.
     */
    private int pageType = 0;

    @Override
    public void shareToWeChatFriend() {
        if (wxShareUtils != null)
            wxShareUtils.shareUrl(WxShareAndLoginUtils.WECHAT_FRIEND,
                    pageUrl,
                    productDetail != null ? productDetail.title : webView.getTitle(),
                    productDetail != null && !TextUtils.isEmpty(productDetail.introduction) ?
                            Html.fromHtml(productDetail.introduction).toString() : "示例商城商品分享", this);
    }

    @Override
    public void shareToWeChatMoment() {
        if (wxShareUtils != null)
            wxShareUtils.shareUrl(WxShareAndLoginUtils.WECHAT_MOMENT,
                    pageUrl,
                    productDetail != null ? productDetail.title : webView.getTitle(),
                    productDetail != null && !TextUtils.isEmpty(productDetail.introduction) ?
                            Html.fromHtml(productDetail.introduction).toString() : "示例商城商品分享", this);
    }

    @Override
    public void shareToQQ() {
        // All three result callbacks are empty, so success, failure and cancel look the same to
        // this screen.
        QQShareAndLoginUtils.shareQQ(this,
                false,
                pageUrl,
                productDetail != null ? productDetail.title : webView.getTitle(),
                productDetail != null && !TextUtils.isEmpty(productDetail.introduction) ?
                        Html.fromHtml(productDetail.introduction).toString() : "示例商城商品分享",
                new QQShareAndLoginUtils.OnQQLoginResult() {
                    @Override
                    public void onResultComplete(String str) {

                    }

                    @Override
                    public void onResultError(String str) {

                    }

                    @Override
                    public void onResultCancel(String str) {

                    }
                });
    }

    private void initWebSettings() {
        //安卓5.0起 https页面不加载http的脚本和资源
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Android 5.0 brought the mixed content setting, so it is applied only from that
            // version on.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        WebSettings settings = webView.getSettings();
        settings.setDomStorageEnabled(true); //设置本地缓存
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAppCachePath(getApplicationContext().getCacheDir().getAbsolutePath());
        // File access is turned off in all three forms, while JavaScript, DOM storage, the
        // database and the app cache stay on.
        settings.setAllowFileAccess(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setAppCacheEnabled(true);
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(false);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setUseWideViewPort(true);
        settings.setJavaScriptEnabled(true);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            // Remote inspection follows the app's debuggable flag, so it is on only in builds
            // marked debuggable.
            WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }
        // Installing any WebViewClient keeps link navigation inside this WebView. The chrome
        // client drives the progress bar, URL tracking and title.
        webView.setWebViewClient(new WebViewClientImpl());
        webView.setWebChromeClient(new WebChromeClientImpl());
    }

    /**
     * Every override only calls super; the class exists so that a client is installed.
     */
    class WebViewClientImpl extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    class WebChromeClientImpl extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // The bar hides at 100 and otherwise shows the current percentage.
            if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);
            } else {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(newProgress);
            }
            String url = view.getUrl();
            // a product detail page navigated to another product: reload its data
            if (pageType == 1 && pageUrl != null && !pageUrl.equals(url)) {
                pageUrl = url;
                // For example, "…/pro/detail/123?from=app" splits to a last segment of
                // "123?from=app", and removing the suffix leaves productId "123".
                String[] strings = url.split("/");
                if (strings != null && strings.length != 0) {
                    productId = strings[strings.length - 1];
                    if (productId.contains("?from=app")) {
                        productId = productId.replace("?from=app", "");
                    }
                    productPresenter.loadProductDetail(productId);
                    productPresenter.loadCartCount();
                }
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // The page title fills the toolbar center only when no tagTitle extra was given.
            if (!TextUtils.isEmpty(title)) {
                if (TextUtils.isEmpty(pageTitle)) {
                    tvToolbarCenter.setText(title);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        goBackOrFinish();
    }

    private void goBackOrFinish() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @OnClick({R2.id.tv_add_shop, R2.id.tv_sale, R2.id.tv_submit, R2.id.tv_kefu, R2.id.tv_customer, R2.id.tv_shop_car, R2.id.iv_all_buy, R2.id.tv_other_buy})
    public void onViewClicked(View view) {
        int id = view.getId();
        // Sale and add-to-cart share one guard sequence. A user who is not logged in is sent to
        // login. If no detail is loaded yet, it is requested and the tap ends, so the user must
        // tap again once it arrives. setIsCart then tells the dialog which action onBuy should
        // report.
        if (id == com.android.common.R.id.tv_sale) {
            if (!UserUtils.isLogin()) {
                ARouter.getInstance().build("/login/LoginActivity").navigation();
                return;
            }
            if (productDetail == null) {
                productPresenter.loadProductDetail(productId);
                return;
            }
            shopCarDialog.setIsCart(false);
            shopCarDialog.show(getSupportFragmentManager());
        } else if (id == com.android.common.R.id.tv_add_shop) {
            if (!UserUtils.isLogin()) {
                ARouter.getInstance().build("/login/LoginActivity").navigation();
                return;
            }
            if (productDetail == null) {
                productPresenter.loadProductDetail(productId);
                return;
            }
            shopCarDialog.setIsCart(true);
            shopCarDialog.show(getSupportFragmentManager());
        } else if (id == com.android.common.R.id.tv_submit || id == com.android.common.R.id.tv_kefu
                || id == com.android.common.R.id.tv_customer) {
            // submit only contacts customer service for type 3 products
            if (id == com.android.common.R.id.tv_submit && productType != 3) {
                return;
            }
            // tv_kefu and tv_customer always reach customer service here; tv_submit does only
            // after passing the type 3 check above.
            IntentUtils.startToCustorme();
        } else if (id == com.android.common.R.id.tv_shop_car) {
            // The cart opens MainActivity on its tab with index 2.
            ARouter.getInstance().build("/app/MainActivity").withInt("tab", 2).navigation();
        } else if (id == com.android.common.R.id.iv_all_buy) {
            ARouter.getInstance().build("/user/InquiryDetailActivity").withBoolean("isAdd", true).navigation();
        } else if (id == com.android.common.R.id.tv_other_buy) {
            if (productDetail != null && productDetail.goodsId != null) {
                // The URL contains "pro/detail/", so the new screen gets pageType 1. The goodsId
                // is also passed as the product id, and the "?from=app" suffix is the one the
                // progress handler strips when it parses ids from URLs.
                DkUIUtils.goToProductDetailActivity(this, NetConstant.PRODUCT_DETAIL_URL + "pro/detail/" + productDetail.goodsId + "?from=app", "商品详情", productDetail.goodsId + "");
            }
        }
    }

}
