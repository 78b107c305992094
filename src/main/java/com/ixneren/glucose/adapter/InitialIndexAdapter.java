/*
 * Lists cities under alphabetical headers. Every row shows a city name, and the first row whose
 * code starts with a given letter also shows that code as a header. getPositionForChar finds that
 * first row by a linear scan, so each bind costs time proportional to the list length. setData
 * swaps in a new list and refreshes.
 */
package com.ixneren.glucose.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixneren.glucose.R;
import com.ixneren.glucose.bean.CityBean;

import java.util.List;

import loopj.android.image.SmartImageView;

public final class InitialIndexAdapter extends BaseAdapter {
    private List<CityBean> items = null;
    private Context context;

    public InitialIndexAdapter(Context context, List<CityBean> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Returns the index of the first item whose uppercased city code starts with ch, or -1 if none
     * does. Every code must be non-empty for charAt(0) to succeed.
     */
    public int getPositionForChar(int ch) {
        for (int i = 0; i < getCount(); i++) {
            if (items.get(i).getCityCode().toUpperCase().charAt(0) == ch) {
                return i;
            }
        }

        return -1;
    }

    public void setData(List<CityBean> list) {
        items = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        CityBean item = items.get(position);

        InitialIndexViewHolder holder = null;
        if (convertView == null) {
            holder = new InitialIndexViewHolder();
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.item, null);
            holder.titleView = (TextView) convertView.findViewById(R.id.title);
            holder.catalogView = (TextView) convertView
                    .findViewById(R.id.catalog);
            holder.iconView = (SmartImageView) convertView
                    .findViewById(R.id.ivcaricon);
            convertView.setTag(holder);
        } else {
            // 取出holder
            holder = (InitialIndexViewHolder) convertView.getTag();
        }
        // The header shows only when this row is the first with its initial. For example, codes A,
        // A, B give headers at positions 0 and 2. If the list is not grouped by initial, a later
        // run of an earlier letter gets no header.
        int section = getPositionForChar(items.get(position).getCityCode()
                .toUpperCase().charAt(0));
        if (position == section) {
            holder.catalogView.setVisibility(View.VISIBLE);
            holder.catalogView.setText(item.getCityCode());
        } else {
            holder.catalogView.setVisibility(View.GONE);
        }
        holder.titleView.setText(items.get(position).getCityName());

        return convertView;
    }

}
