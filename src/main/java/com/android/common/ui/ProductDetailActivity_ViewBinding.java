/*
 * Finds every view the product detail screen needs under a root view, stores each one in a field
 * of the target activity, and connects eleven clickable views to the activity's single
 * onViewClicked(View) method. The constructor does all lookups and wiring at once, and unbind
 * undoes them. Each clickable view is also kept in a private field of this binder, so unbind can
 * detach its listener later. Two of those views, tv_customer and tv_shop_car, have no field on the
 * target at all. Calls must go in order: construct, then unbind exactly once.
 */
package com.android.common.ui;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.common.R;
import com.android.common.view.MyWebView;

public class ProductDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind; a null value is how unbind detects that it
   * has already run.
   */
  private ProductDetailActivity target;

  /**
   * The clickable views are held untyped, only so unbind can remove their listeners without
   * reading the target's fields.
   */
  private View viewTvAddShop;

  private View viewTvSale;

  private View viewTvSubmit;

  private View viewIvAllBuy;

  private View viewTvKefu;

  private View viewTvOtherBuy;

  private View viewTvTab1;

  private View viewTvTab2;

  private View viewTvTab3;

  /**
   * The only references kept for tv_customer and tv_shop_car, because they are bound for clicks
   * alone and the target has no field for them.
   */
  private View viewTvCustomer;

  private View viewTvShopCar;

  /**
   * All lookups run in sequence against source. If an id is missing or has the wrong type, the
   * library throws and names the field from the description string. Fields assigned before that
   * point stay set, and no binder is returned, so there is nothing to unbind.
   */
  public ProductDetailActivity_ViewBinding(final ProductDetailActivity target, View source) {
    this.target = target;

    View view;
    // Lookup and cast happen in one call here because this view only needs a field and no
    // listener.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", MyWebView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvToolbarCenter = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_center, "field 'tvToolbarCenter'", TextView.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
    // Clickable views are looked up and cast in two steps. The description names both the field
    // and the method, and the untyped view can be saved for unbind.
    view = Utils.findRequiredView(source, R.id.tv_add_shop, "field 'tvAddShop' and method 'onViewClicked'");
    target.tvAddShop = Utils.castView(view, R.id.tv_add_shop, "field 'tvAddShop'", TextView.class);
    viewTvAddShop = view;
    // Every listener forwards to the same target method, which must tell views apart by their id.
    // The debouncing base class drops a click that arrives while an earlier click is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sale, "field 'tvSale' and method 'onViewClicked'");
    target.tvSale = Utils.castView(view, R.id.tv_sale, "field 'tvSale'", TextView.class);
    viewTvSale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.webBottom = Utils.findRequiredViewAsType(source, R.id.web_bottom, "field 'webBottom'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onViewClicked'");
    target.tv_submit = Utils.castView(view, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    viewTvSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.relative_kefu = Utils.findRequiredViewAsType(source, R.id.relative_kefu, "field 'relative_kefu'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_all_buy, "field 'iv_all_buy' and method 'onViewClicked'");
    target.iv_all_buy = Utils.castView(view, R.id.iv_all_buy, "field 'iv_all_buy'", ImageView.class);
    viewIvAllBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_kefu, "field 'tv_kefu' and method 'onViewClicked'");
    target.tv_kefu = Utils.castView(view, R.id.tv_kefu, "field 'tv_kefu'", TextView.class);
    viewTvKefu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_other_buy, "field 'tv_other_buy' and method 'onViewClicked'");
    target.tv_other_buy = Utils.castView(view, R.id.tv_other_buy, "field 'tv_other_buy'", TextView.class);
    viewTvOtherBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIvBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'mIvBanner'", ImageView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvKuaidi = Utils.findRequiredViewAsType(source, R.id.tv_kuaidi, "field 'mTvKuaidi'", TextView.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
    target.mWebProduct = Utils.findRequiredViewAsType(source, R.id.web_product, "field 'mWebProduct'", WebView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    target.mLlTab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'mLlTab'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_tab1, "field 'mTvTab1' and method 'onViewClicked'");
    target.mTvTab1 = Utils.castView(view, R.id.tv_tab1, "field 'mTvTab1'", TextView.class);
    viewTvTab1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab2, "field 'mTvTab2' and method 'onViewClicked'");
    target.mTvTab2 = Utils.castView(view, R.id.tv_tab2, "field 'mTvTab2'", TextView.class);
    viewTvTab2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab3, "field 'mTvTab3' and method 'onViewClicked'");
    target.mTvTab3 = Utils.castView(view, R.id.tv_tab3, "field 'mTvTab3'", TextView.class);
    viewTvTab3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These three are stored as plain View, so no cast is applied and any view type with these ids
    // is accepted.
    target.mView1 = Utils.findRequiredView(source, R.id.view1, "field 'mView1'");
    target.mView2 = Utils.findRequiredView(source, R.id.view2, "field 'mView2'");
    target.mView3 = Utils.findRequiredView(source, R.id.view3, "field 'mView3'");
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", NestedScrollView.class);
    target.mLlProduct = Utils.findRequiredViewAsType(source, R.id.ll_product, "field 'mLlProduct'", LinearLayout.class);
    target.mLlRecommend = Utils.findRequiredViewAsType(source, R.id.ll_recommend, "field 'mLlRecommend'", LinearLayout.class);
    // Bound only for its click; nothing on the target receives this view.
    view = Utils.findRequiredView(source, R.id.tv_customer, "method 'onViewClicked'");
    viewTvCustomer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shop_car, "method 'onViewClicked'");
    viewTvShopCar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Reading the target into a local and clearing the field before anything else means a second
    // unbind call fails at the check instead of clearing the fields again.
    ProductDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the target's fields drops the activity's references to the view tree.
    target.progressBar = null;
    target.webView = null;
    target.toolbar = null;
    target.tvToolbarCenter = null;
    target.tv_number = null;
    target.tvAddShop = null;
    target.tvSale = null;
    target.webBottom = null;
    target.tv_submit = null;
    target.relative_kefu = null;
    target.iv_all_buy = null;
    target.tv_kefu = null;
    target.tv_other_buy = null;
    target.mIvBanner = null;
    target.mTvPrice = null;
    target.mTvName = null;
    target.mTvKuaidi = null;
    target.mTvNum = null;
    target.mWebProduct = null;
    target.mRecycler = null;
    target.mLlTab = null;
    target.mTvTab1 = null;
    target.mTvTab2 = null;
    target.mTvTab3 = null;
    target.mView1 = null;
    target.mView2 = null;
    target.mView3 = null;
    target.mScrollView = null;
    target.mLlProduct = null;
    target.mLlRecommend = null;

    // Each anonymous listener captures the final target parameter, so removing it here breaks the
    // link from the views back to the activity.
    viewTvAddShop.setOnClickListener(null);
    viewTvAddShop = null;
    viewTvSale.setOnClickListener(null);
    viewTvSale = null;
    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;
    viewIvAllBuy.setOnClickListener(null);
    viewIvAllBuy = null;
    viewTvKefu.setOnClickListener(null);
    viewTvKefu = null;
    viewTvOtherBuy.setOnClickListener(null);
    viewTvOtherBuy = null;
    viewTvTab1.setOnClickListener(null);
    viewTvTab1 = null;
    viewTvTab2.setOnClickListener(null);
    viewTvTab2 = null;
    viewTvTab3.setOnClickListener(null);
    viewTvTab3 = null;
    viewTvCustomer.setOnClickListener(null);
    viewTvCustomer = null;
    viewTvShopCar.setOnClickListener(null);
    viewTvShopCar = null;
  }
}
