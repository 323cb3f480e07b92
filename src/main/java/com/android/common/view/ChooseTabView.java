/*
 * The selected state marks the chosen spec, and ShopCarDetailDialog reads getDataBean from the
 * selected tab.
 */
package com.android.common.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.android.common.R;
import com.android.common.bean.ProductDetailBean;
import com.android.common.utils.DkUIUtils;

/** A tab for one spec of the product; the chosen one is selected. */
public class ChooseTabView extends TextView {

    private ProductDetailBean.SpecListBean dataBean;

    /**
     * Only this code constructor exists, so the tab is made in code; the padding is 16dp at the
     * sides and 8dp at the top and bottom, converted to pixels.
     */
    public ChooseTabView(Context context) {
        super(context);
        setBackgroundResource(R.drawable.bg_choose_tab);
        setTextColor(getResources().getColor(R.color.tv_black_333333));
        setGravity(Gravity.CENTER);
        setPadding(DkUIUtils.dip2px(16), DkUIUtils.dip2px(8), DkUIUtils.dip2px(16), DkUIUtils.dip2px(8));
    }

    /**
     * Null until setDataBean is called; the dialog reads the spec's id and price from it.
     */
    public ProductDetailBean.SpecListBean getDataBean() {
        return dataBean;
    }

    /**
     * The tab's text becomes the spec name, and dataBean must not be null.
     */
    public void setDataBean(ProductDetailBean.SpecListBean dataBean) {
        this.dataBean = dataBean;
        setText(dataBean.name);
    }

    /** the product's only spec: chosen from the start */
    public void setProductDetailBean(ProductDetailBean productDetailBean) {
        setSelected(true);
    }
}
