/*
 * Feeds a list view with blood-sugar records, one row each showing the upload date, the upload
 * time, a meal-section label and the reading. A null list counts as empty. Each row is inflated
 * once, with a BsRecordViewHolder kept in its tag, and later binds only reset the text.
 */
package com.ixneren.glucose.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixneren.bussiness.cloudapi.rspbean.BsRecord;
import com.ixneren.common.utils.DateUtils;
import com.ixneren.glucose.R;

import java.text.DecimalFormat;
import java.util.Date;
import java.util.List;

public final class BsRecordAdapter extends BaseAdapter {
    Context context;
    List<BsRecord> records;

    public BsRecordAdapter(Context context, List<BsRecord> records) {
        this.context = context;
        this.records = records;
    }

    @Override
    public int getCount() {
        return records == null ? 0 : records.size();
    }

    @Override
    public Object getItem(int position) {
        return records == null ? null : records.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids follow row order rather than record identity.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BsRecordViewHolder holder = null;

        // Only a new row is inflated and wired. A recycled convertView already carries its holder
        // in the tag, so the view lookups are skipped.
        if (convertView == null) {
            holder = new BsRecordViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.item_bs_history_n, null);
            holder.dateView = (TextView) convertView.findViewById(R.id.tvDate);
            holder.timeView = (TextView) convertView.findViewById(R.id.tvTime);
            holder.sectionView = (TextView) convertView.findViewById(R.id.tvSection);
            holder.valueView = (TextView) convertView.findViewById(R.id.tvValue);
            convertView.setTag(holder);
        } else {
            holder = (BsRecordViewHolder) convertView.getTag();
        }

        BsRecord item = records.get(position);

        // The upload time is parsed once into a Date, then formatted twice into separate date and
        // time-of-day strings.
        Date time = DateUtils.toDate(item.uploadTime);
        holder.dateView.setText(DateUtils.formatDate(time));
        holder.timeView.setText(DateUtils.formatTime(time));

        // Type codes map to labels as follows: 1 is before meal, 2 is after meal and 3 is bedtime.
        // Any other value, such as 0, shows control solution.
        if (item.type == 1) {
            holder.sectionView.setText("餐前");
        } else if (item.type == 2) {
            holder.sectionView.setText("餐后");
        } else if (item.type == 3) {
            holder.sectionView.setText("睡前");
        } else {
            holder.sectionView.setText("质控液");
        }

        float val = item.val;
        // One decimal place is always shown, so 5.66 becomes 5.7 and 7 becomes 7.0.
        holder.valueView.setText(new DecimalFormat("0.0").format(val));

        return convertView;
    }

}
