/*
 * View binding for WebActivity, which ButterKnife.bind finds by the target's class name plus
 * _ViewBinding. The constructor finds each required view, stores it in the activity's fields and
 * wires click views to onViewClicked. unbind undoes all of this so the activity holds no view
 * references.
 */
package com.android.common.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;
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

/**
 * The view fields below are kept only so unbind can remove their click listeners.
 */
public class WebActivity_ViewBinding implements Unbinder {
  private WebActivity target;

  private View viewTvAddShop;

  private View viewTvSale;

  private View viewTvSubmit;

  private View viewIvAllBuy;

  private View viewTvKefu;

  private View viewTvOtherBuy;

  private View viewTvCustomer;

  private View viewTvShopCar;

  /**
   * Runs once per bind, and needs the layout to be set on source first.
   */
  public WebActivity_ViewBinding(final WebActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type throws, and the quoted text names the field in the
    // message.
    target.webBottom = Utils.findRequiredViewAsType(source, R.id.web_bottom, "field 'webBottom'", RelativeLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", MyWebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvToolbarCenter = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_center, "field 'tvToolbarCenter'", TextView.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
    // This and the other click views go through findRequiredView first, so the same view both
    // fills the field and gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_add_shop, "field 'tvAddShop' and method 'onViewClicked'");
    target.tvAddShop = Utils.castView(view, R.id.tv_add_shop, "field 'tvAddShop'", TextView.class);
    viewTvAddShop = view;
    // DebouncingOnClickListener lets only one click through until the next main-thread frame, so
    // double taps do not open things twice.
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
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onViewClicked'");
    target.tv_submit = Utils.castView(view, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    viewTvSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // relative_kefu is bound but gets no click listener.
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
    // tv_customer and tv_shop_car have no field in the activity; they are looked up only to attach
    // the click method.
    view = Utils.findRequiredView(source, R.id.tv_customer, "method 'onViewClicked'");
    viewTvCustomer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Every click view calls the same onViewClicked, which has to tell them apart by view id.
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
    WebActivity target = this.target;
    // A second unbind is refused instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the check above catches repeat calls.
    this.target = null;

    // Nulling the fields lets the activity release its views.
    target.webBottom = null;
    target.webView = null;
    target.progressBar = null;
    target.toolbar = null;
    target.tvToolbarCenter = null;
    target.tv_number = null;
    target.tvAddShop = null;
    target.tvSale = null;
    target.tv_submit = null;
    target.relative_kefu = null;
    target.iv_all_buy = null;
    target.tv_kefu = null;
    target.tv_other_buy = null;

    // Removing the listeners drops their references to target.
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
    viewTvCustomer.setOnClickListener(null);
    viewTvCustomer = null;
    viewTvShopCar.setOnClickListener(null);
    viewTvShopCar = null;
  }
}
