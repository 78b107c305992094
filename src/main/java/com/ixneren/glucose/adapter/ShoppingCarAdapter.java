/*
 * Binds shopping-cart entries to rows that show a name, an image and a price. A null list counts
 * as empty. Each row is inflated once, with its views cached in a ShoppingCarViewHolder kept in
 * the tag, and every later bind only resets the name, image and price.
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

import com.ixneren.bussiness.cloudapi.marketbeans.GoodsInShoppingCar;
import com.ixneren.common.utils.LogUtils;
import com.ixneren.glucose.R;

import java.util.List;

import loopj.android.image.SmartImageView;

public final class ShoppingCarAdapter extends BaseAdapter {
    Context context;
    List<GoodsInShoppingCar> carList;

    public ShoppingCarAdapter(Context context, List<GoodsInShoppingCar> carList) {
        this.context = context;
        this.carList = carList;
    }

    @Override
    public int getCount() {
        return carList == null ? 0 : carList.size();
    }

    @Override
    public Object getItem(int position) {
        return carList == null ? null : carList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they follow row order rather than cart entries.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ShoppingCarViewHolder holder = null;

        if (convertView == null) {
            holder = new ShoppingCarViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_item_goods_in_shoppingcar, null);
            holder.iconView = (SmartImageView) convertView.findViewById(R.id.siIcon);
            holder.nameView = (TextView) convertView.findViewById(R.id.tvGoodName);
            holder.modelView = (TextView) convertView.findViewById(R.id.tvGoodModel);
            holder.infoView = (TextView) convertView.findViewById(R.id.tvGoodInf);
            holder.priceView = (TextView) convertView.findViewById(R.id.tvGoodPrice);
            holder.buyButton = (Button) convertView.findViewById(R.id.btShopping);
            holder.addCartButton = (Button) convertView.findViewById(R.id.btAddShoppingCar);
            convertView.setTag(holder);
        } else {
            holder = (ShoppingCarViewHolder) convertView.getTag();
        }

        GoodsInShoppingCar item = carList.get(position);

        // An empty or null name leaves only the Goods: prefix, which still clears the name a
        // recycled row may hold.
        if (!TextUtils.isEmpty(item.getGoodsname())) {
            holder.nameView.setText("商品:" + item.getGoodsname());
        } else {
            holder.nameView.setText("商品:");
        }

        // A non-empty image path is joined to the shop host prefix, logged and loaded by URL.
        // Without a path, the bundled sample picture is shown, which also replaces any image a
        // recycled row held.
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

        // The Price: prefix is followed by the entry's price, joined by string concatenation.
        holder.priceView.setText("价格:" + item.getPrice());

        return convertView;
    }

}
