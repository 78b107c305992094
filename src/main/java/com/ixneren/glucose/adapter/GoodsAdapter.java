/*
 * Binds mall goods to list rows that show a name, an image and a price, with buy and add-to-cart
 * buttons. A host registers one OnGoodsActionListener. Each bind attaches fresh click listeners
 * that carry the row position and read the adapter's listener only at click time, so a listener
 * set after the list appears still takes effect. Rows are recycled through a GoodsViewHolder
 * stored in the view tag.
 */
package com.ixneren.glucose.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.ixneren.bussiness.cloudapi.marketbeans.MallGoodsInfoApp;
import com.ixneren.common.utils.LogUtils;
import com.ixneren.glucose.R;

import java.util.List;

import loopj.android.image.SmartImageView;

public final class GoodsAdapter extends BaseAdapter {
    Context context;
    List<MallGoodsInfoApp> goodsList;
    /**
     * Read by the row click listeners when a button is tapped. It stays null until
     * setOnGoodsActionListener runs, and until then ShoppingClickListener ignores taps.
     */
    OnGoodsActionListener listener;

    public GoodsAdapter(Context context, List<MallGoodsInfoApp> goodsList) {
        this.context = context;
        this.goodsList = goodsList;
    }

    public void setOnGoodsActionListener(OnGoodsActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return goodsList == null ? 0 : goodsList.size();
    }

    @Override
    public Object getItem(int position) {
        return goodsList == null ? null : goodsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GoodsViewHolder holder = null;

        if (convertView == null) {
            holder = new GoodsViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_item_goods, null);
            holder.iconView = (SmartImageView) convertView.findViewById(R.id.siIcon);
            holder.nameView = (TextView) convertView.findViewById(R.id.tvGoodName);
            holder.modelView = (TextView) convertView.findViewById(R.id.tvGoodModel);
            holder.infoView = (TextView) convertView.findViewById(R.id.tvGoodInf);
            holder.priceView = (TextView) convertView.findViewById(R.id.tvGoodPrice);
            holder.buyButton = (Button) convertView.findViewById(R.id.btShopping);
            holder.addCartButton = (Button) convertView.findViewById(R.id.btAddShoppingCar);
            convertView.setTag(holder);
        } else {
            holder = (GoodsViewHolder) convertView.getTag();
        }

        MallGoodsInfoApp item = goodsList.get(position);

        // Both branches set the text, so a recycled row never keeps the previous item's name. An
        // empty or null name shows a dash after the Goods: prefix.
        if (!TextUtils.isEmpty(item.getGoodsname())) {
            holder.nameView.setText("商品:" + item.getGoodsname());
        } else {
            holder.nameView.setText("商品:-");
        }

        // A non-empty image path is appended to the fixed shop host prefix, logged and loaded by
        // URL. Without a path, the bundled sample picture replaces whatever image a recycled row
        // held.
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

        // The Price: prefix is followed by the item's price, joined by string concatenation.
        holder.priceView.setText("价格:" + item.getPrice());

        // New listeners are made on every bind, so a recycled row's buttons report its current
        // position rather than the one it was first built for.
        holder.addCartButton.setOnClickListener(new AddShoppingCarClickListener(this, position));

        holder.buyButton.setOnClickListener(new ShoppingClickListener(this, position));

        return convertView;
    }

}
