/*
 * Shows delivery addresses as rows with the recipient name, phone, address and a marker that is
 * checked or unchecked according to each item's isCheck flag. A null list counts as empty. Rows
 * are inflated once, and their views are cached in a ReceiveAddressViewHolder kept in the row tag.
 * The adapter only reads isCheck and never sets it.
 */
package com.ixneren.glucose.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixneren.bussiness.cloudapi.marketbeans.ReceiveAddressInfoApp;
import com.ixneren.glucose.R;

import java.util.List;

public final class ReceiveAddressAdapter extends BaseAdapter {
    Context context;
    List<ReceiveAddressInfoApp> addresses;

    public ReceiveAddressAdapter(Context context, List<ReceiveAddressInfoApp> addresses) {
        this.context = context;
        this.addresses = addresses;
    }

    @Override
    public int getCount() {
        return addresses == null ? 0 : addresses.size();
    }

    @Override
    public Object getItem(int position) {
        return addresses == null ? null : addresses.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they follow row order rather than address identity.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ReceiveAddressViewHolder holder = null;

        if (convertView == null) {
            holder = new ReceiveAddressViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_buyer, null);
            holder.nameText = (TextView) convertView.findViewById(R.id.tvBuyerName);
            holder.phoneText = (TextView) convertView.findViewById(R.id.tvBuyerPhone);
            holder.addressText = (TextView) convertView.findViewById(R.id.tvBuyerAddress);
            holder.checkedIcon = (ImageView) convertView.findViewById(R.id.ivChecked);
            convertView.setTag(holder);
        } else {
            holder = (ReceiveAddressViewHolder) convertView.getTag();
        }

        ReceiveAddressInfoApp item = addresses.get(position);

        // Each field is set in both branches, blank when empty or null, so a recycled row never
        // shows the previous address's text.
        if (!TextUtils.isEmpty(item.getReceivename())) {
            holder.nameText.setText(item.getReceivename());
        } else {
            holder.nameText.setText("");
        }

        if (!TextUtils.isEmpty(item.getMobile())) {
            holder.phoneText.setText(item.getMobile());
        } else {
            holder.phoneText.setText("");
        }

        if (!TextUtils.isEmpty(item.getAddress())) {
            holder.addressText.setText(item.getAddress());
        } else {
            holder.addressText.setText("");
        }

        // The marker image is set either way, so each row reflects its own item's flag instead of
        // the one from the row it was recycled from.
        if (item.isCheck) {
            holder.checkedIcon.setImageResource(R.drawable.rb_checked);
        } else {
            holder.checkedIcon.setImageResource(R.drawable.rb_check_un);
        }

        return convertView;
    }

}
