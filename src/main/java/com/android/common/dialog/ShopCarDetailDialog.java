/*
 * Spec and amount picker for a product. The caller first passes the product and one ChooseTabView
 * per spec through setData, sets isCart and the listener, then calls show. onCreateView moves the
 * tabs into the dialog and makes them behave as a single choice. Confirm hands the chosen spec,
 * the amount and the product as JSON to the listener. Both confirm and dismiss call the listener,
 * so it must be set before the dialog is shown.
 */
package com.android.common.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.common.R;
import com.android.common.bean.ProductDetailBean;
import com.android.common.utils.DkToastUtils;
import com.android.common.utils.DkWYUtils;
import com.android.common.view.ChooseTabView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/** Chooses a spec and an amount of the product, then adds it to the cart or buys it. */
public class ShopCarDetailDialog extends DialogFragment implements View.OnClickListener {

    private DialogListener listener;
    private boolean isCart;
    private ProductDetailBean productDetail;
    /**
     * Starts empty, so the view builds with no tabs if setData is never called; setData replaces
     * the list with the caller's tabs.
     */
    private List<ChooseTabView> chooseTabViews = new ArrayList<>();
    /**
     * Kept at 1 or more by the minus button.
     */
    private int goodAmount;
    private TextView tvPrice;
    private TextView tvAmount;

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    public void setIsCart(boolean isCart) {
        this.isCart = isCart;
    }

    /**
     * Must be called before show, because showPrice reads productDetail's price range whenever no
     * tab is selected.
     */
    public void setData(ProductDetailBean productDetail, List<ChooseTabView> chooseTabViews) {
        this.productDetail = productDetail;
        this.chooseTabViews = chooseTabViews;
    }

    public void show(FragmentManager manager) {
        show(manager, "ShopCarDetailDialog");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_shop_car_detail, container, false);
        tvPrice = view.findViewById(R.id.tv_dialog_price);
        tvAmount = view.findViewById(R.id.tv_amount);
        LinearLayout llSpecs = view.findViewById(R.id.ll_specs);
        for (final ChooseTabView tab : chooseTabViews) {
            // A view can have only one parent, and the same tabs are reused each time the dialog
            // opens, so a tab is first taken out of its old layout; addView would throw otherwise.
            if (tab.getParent() != null) {
                ((ViewGroup) tab.getParent()).removeView(tab);
            }
            llSpecs.addView(tab);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Makes the tabs one choice: the tapped tab is selected and every other tab is
                    // cleared.
                    for (ChooseTabView other : chooseTabViews) {
                        other.setSelected(other == tab);
                    }
                    showPrice();
                }
            });
        }
        view.findViewById(R.id.tv_minus).setOnClickListener(this);
        view.findViewById(R.id.tv_plus).setOnClickListener(this);
        TextView tvConfirm = view.findViewById(R.id.tv_confirm);
        // The confirm label depends on whether this is an add-to-cart or a buy-now dialog.
        tvConfirm.setText(isCart ? "加入购物车" : "立即购买");
        tvConfirm.setOnClickListener(this);
        // Each new view starts at one unit.
        goodAmount = 1;
        tvAmount.setText(String.valueOf(goodAmount));
        showPrice();
        return view;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_minus) {
            // Floors at 1: from 3 it goes to 2, from 1 it stays at 1.
            goodAmount = Math.max(1, goodAmount - 1);
            tvAmount.setText(String.valueOf(goodAmount));
        } else if (id == R.id.tv_plus) {
            goodAmount++;
            tvAmount.setText(String.valueOf(goodAmount));
        } else if (id == R.id.tv_confirm) {
            ChooseTabView chosen = getChosenTab();
            // Without a selected spec, a toast is shown and the dialog stays open.
            if (chosen == null) {
                DkToastUtils.showToast("请选择规格");
                return;
            }
            // The amount goes out as text and the price is the chosen spec's unit price; the whole
            // product is also serialised with Gson.
            listener.onBuy(isCart, chosen.getDataBean().id, String.valueOf(goodAmount), chosen.getDataBean().price,
                    productDetail.goodsImage, new Gson().toJson(productDetail));
            dismiss();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        listener.onDialogDismissed();
    }

    /**
     * Returns the first selected tab, or null when none is selected.
     */
    private ChooseTabView getChosenTab() {
        for (ChooseTabView tab : chooseTabViews) {
            if (tab.isSelected()) {
                return tab;
            }
        }
        return null;
    }

    /**
     * With a selected spec priced 12.5, this shows ￥12.50. With none, it shows the product range,
     * for example ￥10.00-20.00 for min 10 and max 20.
     */
    private void showPrice() {
        ChooseTabView chosen = getChosenTab();
        tvPrice.setText("￥" + (chosen != null ? DkWYUtils.getTwoNumStr(chosen.getDataBean().price)
                : DkWYUtils.getTwoNumStr(productDetail.minPrice) + "-" + DkWYUtils.getTwoNumStr(productDetail.maxPrice)));
    }

    public interface DialogListener {
        void onBuy(boolean isCart, String skuId, String goodAmount, double price, String goodsImage,
                   String productDetailBeanStr);

        void onDialogDismissed();
    }
}
