/*
 * Shows one product as a web page plus a native section with a banner, price, an HTML body and a
 * grid of recommended items, and a bottom bar for cart, purchase, share and customer-service
 * actions. initData reads the launch extras and sets up the title bar, web view, presenter, cart
 * dialog, share dialog and recommend grid. It then uses the URL to decide whether to fetch the
 * product detail and cart count ("pro/detail") or the product data ("pro/data"). The presenter
 * answers through onProductLoaded, which fills the native views and gives spec tabs to
 * ShopCarDetailDialog; that dialog reports back through onBuy and onNumberChanged. Tab clicks and
 * scroll callbacks share ignoreScrollEvents and handler to keep the tab strip in step with the
 * scroll position.
 */
package com.android.common.ui;

import android.annotation.SuppressLint;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.common.BaseActivity;
import com.android.common.R;
import com.android.common.R2;
import com.android.common.bean.ProductDetailBean;
import com.android.common.bean.ProductMessageBean;
import com.android.common.constant.NetConstant;
import com.android.common.dialog.ShareWebDialog;
import com.android.common.dialog.ShopCarDetailDialog;
import com.android.common.net.BasePresenter;
import com.android.common.net.RetrofitHelper;
import com.android.common.net.subscriber.WrapperObserver;
import com.android.common.net.subscriber.WrapperObserverCallBack;
import com.android.common.presenter.ProductDetailPresenter;
import com.android.common.utils.DkLogUtils;
import com.android.common.utils.DkToastUtils;
import com.android.common.utils.DkUIUtils;
import com.android.common.utils.DkWYUtils;
import com.android.common.utils.GlideUtils;
import com.android.common.utils.IntentUtils;
import com.android.common.utils.QQShareAndLoginUtils;
import com.android.common.utils.UserUtils;
import com.android.common.utils.WxShareAndLoginUtils;
import com.android.common.view.ChooseTabView;
import com.android.common.view.MyWebView;
import com.android.common.widget.titlebar.OnBackClickListener;
import com.android.common.widget.titlebar.OnRightClickListener;
import com.android.common.widget.titlebar.TitleBarBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements every listener it registers, so the presenter, both dialogs, the WeChat share result
 * and the web view's scroll all call back into this single instance.
 */
public class ProductDetailActivity extends BaseActivity implements ProductDetailPresenter.ProductDetailView,
        ShareWebDialog.DialogListener, ShopCarDetailDialog.DialogListener,
        WxShareAndLoginUtils.OnWeChartCallBackListener, MyWebView.OnScrollListener {

    /**
     * The main page; its back history drives back handling, and its title is the share title when
     * no product detail is loaded.
     */
    @BindView(R2.id.webView)
    MyWebView webView;
    @BindView(R2.id.toolbar)
    Toolbar toolbar;
    @BindView(R2.id.tv_add_shop)
    TextView tvAddShop;
    @BindView(R2.id.tv_sale)
    TextView tvSale;
    @BindView(R2.id.tv_submit)
    TextView tv_submit;
    @BindView(R2.id.tv_toolbar_center)
    TextView tvToolbarCenter;
    @BindView(R2.id.progressBar)
    ProgressBar progressBar;
    /**
     * Customer-service bar, made visible for data pages and for product types 2 and 3; nothing
     * here hides it again.
     */
    @BindView(R2.id.relative_kefu)
    LinearLayout relative_kefu;

    /**
     * Visible only for product type 1; onScroll swaps its background image only while it is
     * visible.
     */
    @BindView(R2.id.iv_all_buy)
    ImageView iv_all_buy;

    @BindView(R2.id.tv_kefu)
    TextView tv_kefu;
    @BindView(R2.id.tv_other_buy)
    TextView tv_other_buy;
    @BindView(R2.id.tv_number)
    TextView tv_number;

    /**
     * Cart and buy bar, shown only when the loaded product has type 1.
     */
    @BindView(R2.id.web_bottom)
    RelativeLayout webBottom;
    //商品类型
    int productType;
    /**
     * Launch title; while it is non-empty, the title reported by the page never replaces the
     * toolbar text.
     */
    String title;
    /**
     * Current page URL, used as the shared link; the chrome client overwrites it when a detail
     * page navigates elsewhere.
     */
    String url;
    /**
     * Starts from the extras and is later replaced by the last path segment of a newly navigated
     * detail URL; detail, cart, recommend and order requests all use it.
     */
    String productId;
    /**
     * One ChooseTabView per spec, rebuilt on every product load and handed to the cart dialog.
     */
    List<ChooseTabView> chooseTabViews;
    ShopCarDetailDialog shopCarDetailDialog;
    ProductDetailPresenter presenter;
    /**
     * Null until the first onProductLoaded; while it is null, the cart and buy buttons request a
     * load instead of opening the dialog.
     */
    ProductDetailBean productDetail;


    @BindView(R2.id.iv_banner)
    ImageView mIvBanner;
    @BindView(R2.id.tv_name)
    TextView mTvName;
    @BindView(R2.id.tv_kuaidi)
    TextView mTvKuaidi;
    @BindView(R2.id.tv_num)
    TextView mTvNum;
    @BindView(R2.id.tv_tab1)
    TextView mTvTab1;
    @BindView(R2.id.tv_tab2)
    TextView mTvTab2;
    @BindView(R2.id.tv_tab3)
    TextView mTvTab3;

    @BindView(R2.id.ll_tab)
    LinearLayout mLlTab;

    @BindView(R2.id.tv_price)
    TextView mTvPrice;
    @BindView(R2.id.ll_product)
    LinearLayout mLlProduct;
    /**
     * 推荐商品
     */
    @BindView(R2.id.ll_recommend)
    LinearLayout mLlRecommend;
    @BindView(R2.id.view1)
    View mView1;
    @BindView(R2.id.view2)
    View mView2;
    @BindView(R2.id.view3)
    View mView3;
    @BindView(R2.id.recycler)
    RecyclerView mRecycler;
    @BindView(R2.id.scroll_view)
    NestedScrollView mScrollView;
    /**
     * Renders only the product body HTML, separate from the main webView.
     */
    @BindView(R2.id.web_product)
    WebView mWebProduct;


    /**
     * Bound to recommendList, which is refilled in place so the adapter sees each new result after
     * notifyDataSetChanged.
     */
    RecommendProductAdapter adapter;
    /**
     * Last count reported by the cart dialog, raised by one locally after each successful add to
     * the cart.
     */
    int quantity;

    /// 1表示 商品详情页(pro/detail) 2表示 资料页(pro/data) 0表示其他
    private int pageType = 0;

    /**
     * 分享dialog
     */
    private ShareWebDialog shareWebDialog;

    private WxShareAndLoginUtils wxShareUtils;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_product_detail;
    }

    /**
     * The system back key first walks back through the web history and closes the screen only when
     * there is no history left.
     */
    @Override
    public void onBackPressed() {
        goBackOrFinish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Called by the cart dialog; stores the count and shows it in the badge.
     */
    @Override
    public void onNumberChanged(int quantity) {
        this.quantity = quantity;
        tv_number.setText(String.valueOf(quantity));
    }

    /**
     * The annotation lists R2 ids, but the body compares against R.id values.
     */
    @OnClick({R2.id.tv_add_shop, R2.id.tv_sale, R2.id.tv_submit, R2.id.tv_kefu, R2.id.tv_shop_car, R2.id.tv_customer,
            R2.id.tv_other_buy, R2.id.tv_tab1, R2.id.tv_tab2, R2.id.tv_tab3, R2.id.iv_all_buy})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tv_add_shop) {
            // Guests are sent to the login screen, and the tap does nothing else.
            if (!UserUtils.isLogin()) {
                ARouter.getInstance().build("/login/LoginActivity").navigation();
                return;
            }
            // Until the detail has arrived, a tap only starts the request, and the user has to tap
            // again once it is loaded.
            if (productDetail == null) {
                presenter.loadProductDetail(productId);
                return;
            }
            // The same dialog serves both buttons; the cart flag set here is what onBuy later
            // receives as isCart.
            shopCarDetailDialog.setIsCart(true);
            shopCarDetailDialog.show(getSupportFragmentManager());
        } else if (id == R.id.tv_sale) {
            if (!UserUtils.isLogin()) {
                ARouter.getInstance().build("/login/LoginActivity").navigation();
                return;
            }
            if (productDetail == null) {
                presenter.loadProductDetail(productId);
                return;
            }
            shopCarDetailDialog.setIsCart(false);
            shopCarDetailDialog.show(getSupportFragmentManager());
        } else if (id == R.id.tv_submit || id == R.id.tv_kefu || id == R.id.tv_customer) {
            // The customer-service buttons always open the service screen; the submit button does
            // so only for product type 3.
            if (R.id.tv_kefu == id || R.id.tv_customer == id) {
                IntentUtils.startToCustorme();
            } else if (productType == 3) {
                IntentUtils.startToCustorme();
            }
        } else if (id == R.id.tv_shop_car) {
            // Opens the main screen with the tab extra set to 2.
            ARouter.getInstance().build("/app/MainActivity").withInt("tab", 2).navigation();
        } else if (id == R.id.iv_all_buy) {
            ARouter.getInstance().build("/user/InquiryDetailActivity")
                    .withBoolean("isAdd", true)
                    .navigation();
        } else if (id == R.id.tv_other_buy) {
            if (productDetail != null && productDetail.goodsId != null) {
                // For example, goodsId 42 gives PRODUCT_DETAIL_URL + "pro/detail/42?from=app",
                // opened in a new instance of this activity.
                String url = NetConstant.PRODUCT_DETAIL_URL + "pro/detail/" + productDetail.goodsId + "?from=app";
                DkUIUtils.goToProductDetailActivity(ProductDetailActivity.this, url, "商品详情", "" + productDetail.goodsId);
            }
        } else if (id == R.id.tv_tab1) {
            selectTab(0);
            // Scrolling to the top also shows the tab strip again, which the scroll listener hides
            // at any other position.
            mScrollView.scrollTo(0, 0);
            mLlTab.setVisibility(View.VISIBLE);
        } else if (id == R.id.tv_tab2) {
            selectTab(1);
            // Blocks the scroll listener during this jump so it neither hides the strip nor resets
            // the selection to tab 0; the flag clears 500 ms later.
            ignoreScrollEvents = true;
            // Leaves 45dp above the section's top; for example, a section at y=1200px on a
            // density-3 screen gives a scroll target of 1200 - 135 = 1065.
            mScrollView.scrollTo(0, (int) mLlProduct.getY() - DkUIUtils.dip2px(45));
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ignoreScrollEvents = false;
                }
            }, 500);
        } else if (id == R.id.tv_tab3) {
            selectTab(2);
            // Same suppression and 45dp offset as the second tab, aimed at the recommend section.
            ignoreScrollEvents = true;
            mScrollView.scrollTo(0, (int) mLlRecommend.getY() - DkUIUtils.dip2px(45));
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ignoreScrollEvents = false;
                }
            }, 500);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Each value stays null when the launch intent has no extras or lacks that key.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            title = extras.getString("tagTitle");
            url = extras.getString("tagUrl");
            productId = extras.getString("productId");
        }
        TitleBarBuilder.with(this).setTitle(title).setOnBackClickListener(new OnBackClickListener() {
            @Override
            public void onBackClick() {
                goBackOrFinish();
            }
        }).setRightIcon(R.mipmap.share, new OnRightClickListener() {
            @Override
            public void onRightClick() {
                // shareWebDialog is created further down in this method, before the user can tap
                // the icon.
                shareWebDialog.show(ProductDetailActivity.this.getSupportFragmentManager());
            }
        }).build();
        initWebView();
        // "pro/detail" is checked first, so a URL that contains both markers counts as a detail
        // page; any other URL leaves pageType at 0.
        if (url.contains("pro/detail")) {
            pageType = 1;
        } else if (url.contains("pro/data")) {
            pageType = 2;
        }
        webView.loadUrl(url);
        // Lets onScroll swap the all-buy icon as the web page scrolls.
        webView.setOnScrollListener(this);

        presenter = new ProductDetailPresenter(this);
        presenter.setView(this);
        shopCarDetailDialog = new ShopCarDetailDialog();
        shopCarDetailDialog.setCancelable(true);
        chooseTabViews = new ArrayList<>();
        shopCarDetailDialog.setCancelable(true);
        shopCarDetailDialog.setListener(this);
        // With no product id, nothing is requested from the presenter and the share icon is
        // hidden; with an id but pageType 0, nothing is requested either.
        if (!TextUtils.isEmpty(productId)) {
            if (pageType == 1) {
                presenter.loadProductDetail(productId);
                presenter.loadCartCount();
            } else if (pageType == 2) {
                // Data pages show the customer-service bar at once, without waiting for a
                // response.
                relative_kefu.setVisibility(View.VISIBLE);
                presenter.loadProductData(productId);
            }
        } else {
            toolbar.findViewById(TitleBarBuilder.rightViewId).setVisibility(View.GONE);
        }
        //分享初始化
        shareWebDialog = new ShareWebDialog();
        shareWebDialog.setListener(this);
        WxShareAndLoginUtils.getWXAPI(this);
        wxShareUtils = new WxShareAndLoginUtils();

        adapter = new RecommendProductAdapter(recommendList);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
                // Each recommended item opens another instance of this activity built from its id
                // in the same URL form as the other-buy link.
                ProductMessageBean item = adapter.getItem(position);
                String url = NetConstant.PRODUCT_DETAIL_URL + "pro/detail/" + item.id + "?from=app";
                DkUIUtils.goToProductDetailActivity(mContext, url, "商品详情", "" + item.id);
            }
        });
        mRecycler.setLayoutManager(new GridLayoutManager(mContext, 3));
        mRecycler.setAdapter(adapter);
        // Without this, the grid would scroll on its own instead of moving with the
        // NestedScrollView.
        mRecycler.setNestedScrollingEnabled(false);
        // Runs for every page type, sending productId as the "id" parameter even when it is null.
        loadRecommendProducts();

        mScrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                DkLogUtils.i("--------scrollY-----" + scrollY);
                // Programmatic jumps from the tab clicks are skipped so the selected tab stays as
                // clicked.
                if (ignoreScrollEvents) {
                    return;
                }
                // The strip is shown only at the very top; reaching the top also selects the first
                // tab, and any other offset hides the strip but keeps the selection.
                if (scrollY == 0) {
                    mLlTab.setVisibility(View.VISIBLE);
                    selectTab(0);
                } else {
                    mLlTab.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * t is the web page's vertical scroll offset; beyond 100dp the icon shows its close image,
     * otherwise its expand image.
     */
    @Override
    public void onScroll(int l, int t, int oldl, int oldt) {
        if (iv_all_buy.getVisibility() == View.VISIBLE) {
            if (t > DkUIUtils.dip2px(100)) {
                iv_all_buy.setBackgroundResource(R.mipmap.more_close_icon);
            } else {
                iv_all_buy.setBackgroundResource(R.mipmap.more_expland_icon);
            }
        }
    }

    /**
     * Every override defers to WebViewClient, so link taps load inside this web view.
     */
    class ProductWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }
    }

    class ProductWebChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // The page title fills the toolbar only when no launch title was given.
            if (!TextUtils.isEmpty(title) && TextUtils.isEmpty(ProductDetailActivity.this.title)) {
                tvToolbarCenter.setText(title);
            }
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // The bar hides at 100 and reappears with the new value on any lower progress.
            if (newProgress == 100) {
                progressBar.setVisibility(View.INVISIBLE);
            } else {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(newProgress);
            }
            String nurl = view.getUrl();
            // Only detail pages react, and only when the web view's URL differs from the stored
            // one; the new URL is stored first so later progress calls for the same page do
            // nothing.
            if (pageType == 1 && url != null && !url.equals(nurl)) {
                url = nurl;
                String[] split = nurl.split("/");
                if (split == null || split.length == 0) return;
                // For example, ".../pro/detail/23?from=app" splits to a last segment of
                // "23?from=app", which becomes "23"; only that exact suffix is removed.
                productId = split[split.length - 1];
                if (productId.contains("?from=app"))
                    productId = productId.replace("?from=app", "");
                // Refreshes the native section and the cart count for the new product.
                presenter.loadProductDetail(productId);
                presenter.loadCartCount();
            }
        }
    }

    @Override
    public void onDialogDismissed() {
    }

    /**
     * Runs on each detail response, including the reloads after navigation and after adding to the
     * cart.
     */
    @Override
    @SuppressLint("SetTextI18n")
    public void onProductLoaded(ProductDetailBean productDetail) {
        this.productDetail = productDetail;
        if (shopCarDetailDialog != null) {
            List<ProductDetailBean.SpecListBean> specList = productDetail.specList;
            // Cleared first so repeated loads do not stack tabs from earlier responses.
            chooseTabViews.clear();
            if (specList != null && specList.size() > 0) {
                // With several specs each tab gets only its spec; a single spec's tab also
                // receives the whole detail bean.
                if (specList.size() > 1) {
                    for (int i = 0; i < specList.size(); i++) {
                        ChooseTabView chooseTabView = new ChooseTabView(this);
                        chooseTabView.setDataBean(specList.get(i));
                        chooseTabViews.add(chooseTabView);
                    }
                } else {
                    ChooseTabView chooseTabView = new ChooseTabView(this);
                    chooseTabView.setDataBean(specList.get(0));
                    chooseTabView.setProductDetailBean(productDetail);
                    chooseTabViews.add(chooseTabView);
                }
            }
            shopCarDetailDialog.setData(productDetail, chooseTabViews);
        }
        // Type 1 shows the cart bar and the all-buy icon, types 2 and 3 show the customer-service
        // bar, and any other type changes neither.
        productType = productDetail.type;
        if (productType == 1) {
            webBottom.setVisibility(View.VISIBLE);
            iv_all_buy.setVisibility(View.VISIBLE);
        } else if (productType == 2 || productType == 3) {
            relative_kefu.setVisibility(View.VISIBLE);
        }

        // The other-buy link appears only when the response carries a goodsId.
        if (productDetail.goodsId == null) {
            tv_other_buy.setVisibility(View.GONE);
        } else {
            tv_other_buy.setVisibility(View.VISIBLE);
        }
        GlideUtils.loadImage(mContext, productDetail.goodsImage, mIvBanner);
        // Type 2 shows fixed text instead of a price; other types show "￥min/unit-max/unit", with
        // both prices formatted by DkWYUtils.getTwoNumStr.
        if (productDetail.type == 2) {
            mTvPrice.setText("面议");
        } else {
            mTvPrice.setText("￥" + DkWYUtils.getTwoNumStr(productDetail.minPrice) + "/" + productDetail.unit
                    + "-" + DkWYUtils.getTwoNumStr(productDetail.maxPrice) + "/" + productDetail.unit);
        }
        mTvName.setText(productDetail.title);
        mTvKuaidi.setText("快递：免运费");
        mTvNum.setText("销量：" + productDetail.saleCount);

        // The body HTML goes into the separate product web view, wrapped by buildHtmlPage.
        loadHtmlContent(mWebProduct, productDetail.body);
    }

    /**
     * Called by the cart dialog with the flag set when it was opened; the cart path posts the add
     * through the presenter, and the buy path passes every value to the order screen.
     */
    @Override
    public void onBuy(boolean isCart, String skuId, String goodAmount, double price, String goodsImage, String productDetailBeanStr) {
        if (isCart) {
            presenter.addToCart(skuId, productId, goodAmount);
        } else {
            ARouter.getInstance().build("/placetorder/").withBoolean("isCart", isCart)
                    .withString("goodsId", productId).withString("skuId", skuId)
                    .withString("goodAmount", goodAmount).withDouble("price", price)
                    .withString("goodsImage", goodsImage)
                    .withString("productDetailBeanStr", productDetailBeanStr)
                    .navigation();
        }

    }

    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

    /**
     * WeChat share result: shows the message as a toast and closes the share dialog.
     */
    @Override
    public void onResponce(int tag, String url, String error) {
        DkToastUtils.showToast(error);
        shareWebDialog.dismiss();
    }

    @Override
    public void shareToWeChatFriend() {
        if (wxShareUtils != null) {
            // The title falls back to the page title when no detail is loaded; the description is
            // the introduction with its HTML stripped, or a fixed default text when there is none.
            wxShareUtils.shareUrl(WxShareAndLoginUtils.WECHAT_FRIEND, url, productDetail != null ? productDetail.title : webView.getTitle(), productDetail != null && !TextUtils.isEmpty(productDetail.introduction) ? Html.fromHtml(productDetail.introduction).toString() : "示例商城商品分享", this);
        }
    }

    @Override
    public void shareToWeChatMoment() {
        if (wxShareUtils != null) {
            wxShareUtils.shareUrl(WxShareAndLoginUtils.WECHAT_MOMENT, url, productDetail != null ? productDetail.title : webView.getTitle(), productDetail != null && !TextUtils.isEmpty(productDetail.introduction) ? Html.fromHtml(productDetail.introduction).toString() : "示例商城商品分享", this);
        }
    }

    @Override
    public void shareToQQ() {
        // Same title and description rules as the WeChat shares; every QQ result callback is left
        // empty.
        QQShareAndLoginUtils.shareQQ(this, false, url, productDetail != null ? productDetail.title : webView.getTitle(), productDetail != null && !TextUtils.isEmpty(productDetail.introduction) ? Html.fromHtml(productDetail.introduction).toString() : "示例商城商品分享", new QQShareAndLoginUtils.OnQQLoginResult() {
            @Override
            public void onResultComplete(String response) {

            }

            @Override
            public void onResultError(String msg) {

            }

            @Override
            public void onResultCancel(String msg) {

            }
        });
    }

    /**
     * Reloads the detail and raises the badge by one locally instead of fetching the cart count
     * again.
     */
    @Override
    public void onCartAdded() {
        //更新购物车数量
        presenter.loadProductDetail(productId);
        quantity++;
        tv_number.setText(String.valueOf(quantity));
    }

    private void initWebView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and above, the page may not load HTTP resources into an HTTPS page.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        WebSettings webSettings = webView.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAppCachePath(getApplicationContext().getCacheDir().getAbsolutePath());
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setUseWideViewPort(true);
        // JavaScript is required by the loaded pages' scripts; DOM storage and the app cache under
        // the cache directory let them keep state.
        webSettings.setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Remote debugging is on only when the app's manifest flag marks it debuggable.
            WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }

        webView.setWebViewClient(new ProductWebViewClient());
        webView.setWebChromeClient(new ProductWebChromeClient());
    }

    /**
     * Shared by the system back key and the title bar's back button.
     */
    private void goBackOrFinish() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }


    List<ProductMessageBean> recommendList = new ArrayList<>();

    /**
     * Fetches on the io scheduler and delivers on the main thread; failures and errors are
     * ignored, so the grid keeps whatever it held before.
     */
    public void loadRecommendProducts() {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", productId);
        RetrofitHelper.getInstance().getApiService().getRecommendProduct(params)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WrapperObserver(mContext, new WrapperObserverCallBack() {
                    public void onRecommendLoaded(List<ProductMessageBean> t, String msg) {
                        recommendList.clear();
                        // Replaces the contents rather than the list object, because the adapter
                        // holds this same list.
                        recommendList.addAll(t);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onDisposable(Disposable d) {

                    }

                    @Override
                    public void onSuccess(Object t, String msg) {
                        // The response body is cast unchecked to the list type.
                        onRecommendLoaded((List<ProductMessageBean>) t, msg);
                    }

                    @Override
                    public void onFailure(String t, String msg) {

                    }

                    @Override
                    public void onError(String t) {

                    }
                }));
    }

    /**
     * Created on the main thread with the activity, so delayed runnables that clear
     * ignoreScrollEvents run on the UI thread.
     */
    private Handler handler = new Handler();
    /**
     * True from a tab-driven scroll until 500 ms after it, while the scroll listener returns
     * early.
     */
    private boolean ignoreScrollEvents = false;

    /**
     * Highlights the chosen tab's text and shows its underline; indexes outside 0 to 2 change
     * nothing.
     */
    private void selectTab(int index) {
        if (index == 0) {
            mTvTab1.setTextColor(getResources().getColor(R.color.main_clolor));
            mTvTab2.setTextColor(getResources().getColor(R.color.tv_black_333333));
            mTvTab3.setTextColor(getResources().getColor(R.color.tv_black_333333));
            mView1.setVisibility(View.VISIBLE);
            mView2.setVisibility(View.INVISIBLE);
        } else if (index == 1) {
            mTvTab1.setTextColor(getResources().getColor(R.color.tv_black_333333));
            mTvTab2.setTextColor(getResources().getColor(R.color.main_clolor));
            mTvTab3.setTextColor(getResources().getColor(R.color.tv_black_333333));
            mView1.setVisibility(View.INVISIBLE);
            mView2.setVisibility(View.VISIBLE);
        } else if (index == 2) {
            mTvTab1.setTextColor(getResources().getColor(R.color.tv_black_333333));
            mTvTab2.setTextColor(getResources().getColor(R.color.tv_black_333333));
            mTvTab3.setTextColor(getResources().getColor(R.color.main_clolor));
            mView1.setVisibility(View.INVISIBLE);
            mView2.setVisibility(View.INVISIBLE);
            mView3.setVisibility(View.VISIBLE);
            return;
        } else {
            return;
        }
        // Reached only for indexes 0 and 1, so the third underline is hidden in both cases.
        mView3.setVisibility(View.INVISIBLE);

    }

    /**
     * 使用WebView加载显示图片
     *
     * @param mWebView
     * @param detailContent
     */
    private void loadHtmlContent(final WebView mWebView, final String detailContent) {
        // Posted to the view's queue so the load runs on its thread after work already queued
        // there.
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                // With a null base URL, relative links in the body have no base to resolve
                // against.
                mWebView.loadDataWithBaseURL(null, buildHtmlPage(detailContent), "text/html", "utf-8", null);
            }
        });
    }

    /**
     * 图片自适应
     *
     * @param content
     * @return
     */
    private String buildHtmlPage(String content) {
        // The viewport meta fits the page to the device width and disables zoom, and the img rule
        // caps images at the screen width; content is inserted without escaping.
        return "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, " +
                "user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto;}</style></head><body>"
                + content + "</body></html>";
    }
}
