/*
 * BaseQuickAdapter row binder for recommended products. It takes the item layout in its
 * constructor and fills one row per bean in convert.
 */
package com.android.common.ui;

import android.widget.ImageView;

import com.android.common.R;
import com.android.common.bean.ProductMessageBean;
import com.android.common.utils.DkWYUtils;
import com.android.common.utils.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/** The recommended goods: picture, title and price. */
public class RecommendProductAdapter extends BaseQuickAdapter<ProductMessageBean, BaseViewHolder> {

    public RecommendProductAdapter(List<ProductMessageBean> data) {
        super(R.layout.item_recommend_product, data);
    }

    /**
     * Called for each visible row. A price of 9.9 shows as ￥9.90, and Glide loads the image into
     * the row with the row's own context.
     */
    @Override
    protected void convert(BaseViewHolder helper, ProductMessageBean item) {
        helper.setText(R.id.tv_title, item.title)
                .setText(R.id.tv_price, "￥" + DkWYUtils.getTwoNumStr(item.price));
        GlideUtils.loadImage(helper.itemView.getContext(), item.image, (ImageView) helper.getView(R.id.iv_image));
    }
}
