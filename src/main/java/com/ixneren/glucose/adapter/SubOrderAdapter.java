/*
 * Shows the goods lines of a sub-order as rows with a name, an image and an amount, using the cart
 * row layout. A null list counts as empty. Rows are inflated once, and their views are cached in a
 * SubOrderViewHolder kept in the view tag, so later binds only reset the text and image.
 */
package com.ixneren.glucose.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixneren.bussiness.cloudapi.marketbeans.MallSubOrderInfoApp;
import com.ixneren.common.utils.LogUtils;
import com.ixneren.glucose.R;

import java.util.List;

import loopj.android.image.SmartImageView;

public final class SubOrderAdapter extends BaseAdapter {
    Context context;
    List<MallSubOrderInfoApp> orderList;

    public SubOrderAdapter(Context context, List<MallSubOrderInfoApp> orderList) {
        this.context = context;
        this.orderList = orderList;
    }

    @Override
    public int getCount() {
        return orderList == null ? 0 : orderList.size();
    }

    @Override
    public Object getItem(int position) {
        return orderList == null ? null : orderList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SubOrderViewHolder holder = null;

        if (convertView == null) {
            holder = new SubOrderViewHolder(this);
            // The same layout as the cart, but only the image and text views are looked up, so the
            // holder has no button fields.
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_item_goods_in_shoppingcar, null);
            holder.iconView = (SmartImageView) convertView.findViewById(R.id.siIcon);
            holder.nameView = (TextView) convertView.findViewById(R.id.tvGoodName);
            holder.modelView = (TextView) convertView.findViewById(R.id.tvGoodModel);
            holder.infoView = (TextView) convertView.findViewById(R.id.tvGoodInf);
            holder.priceView = (TextView) convertView.findViewById(R.id.tvGoodPrice);
            convertView.setTag(holder);
        } else {
            holder = (SubOrderViewHolder) convertView.getTag();
        }

        MallSubOrderInfoApp item = orderList.get(position);

        // An empty or null name leaves only the Goods: prefix, which still clears text a recycled
        // row may hold.
        if (!TextUtils.isEmpty(item.getGoodsname())) {
            holder.nameView.setText("商品:" + item.getGoodsname());
        } else {
            holder.nameView.setText("商品:");
        }

        // A non-empty image path gets the shop host prefix, is logged and is loaded by URL.
        // Otherwise the sample drawable is set.
        if (!TextUtils.isEmpty(item.getGoodsimg())) {
            SmartImageView iconView = holder.iconView;
            String goodsimg = item.getGoodsimg();
            String iconUrl;
            // image paths are relative to the shop host
            if (TextUtils.isEmpty(goodsimg)) {
                iconUrl = "";
            } else {
                iconUrl = "http://shop.example" + goodsimg;
                LogUtils.log("getIconUrl", iconUrl);
            }
            iconView.setImageUrl(iconUrl);
        } else {
            holder.iconView.setImageResource(R.drawable.sample_device);
        }

        // The Price: slot shows getProd_total_amt, whereas the cart and goods rows show getPrice.
        holder.priceView.setText("价格:" + item.getProd_total_amt());

        return convertView;
    }

}
