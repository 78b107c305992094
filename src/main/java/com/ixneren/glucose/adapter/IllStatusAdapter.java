/*
 * Presents a fixed grid of twelve illness-status choices and tracks which ones are selected. The
 * constructor turns a saved comma-separated list of labels into per-position flags. toggleItem
 * changes the flags on each tap and redraws. getSelectedText turns the flags back into the same
 * comma-separated form, so feeding its output back into the constructor restores the selection.
 * The label array resource must hold at least twelve entries.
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

import com.ixneren.glucose.R;

public final class IllStatusAdapter extends BaseAdapter {
    Context context;

    /**
     * Icons match positions by array order, so positions 9, 10 and 11 use the drawables suffixed
     * 12, 11 and 10.
     */
    int[] iconResIds = new int[]{
            R.drawable.user_ill_status_1,
            R.drawable.user_ill_status_2,
            R.drawable.user_ill_status_3,
            R.drawable.user_ill_status_4,
            R.drawable.user_ill_status_5,
            R.drawable.user_ill_status_6,
            R.drawable.user_ill_status_7,
            R.drawable.user_ill_status_8,
            R.drawable.user_ill_status_9,
            R.drawable.user_ill_status_12,
            R.drawable.user_ill_status_11,
            R.drawable.user_ill_status_10
    };

    String[] labels = new String[12];
    boolean[] selectedFlags = new boolean[12];
    String[] selectedNames;
    String selectedText = "";

    public IllStatusAdapter(Context context, String selectedText) {
        this.context = context;

        if (TextUtils.isEmpty(selectedText)) {
            this.selectedText = "";
        } else {
            this.selectedText = selectedText.trim();
        }

        labels = this.context.getResources().getStringArray(R.array.userinf_ill_status);

        parseSelected(this.selectedText);
    }

    /**
     * Each label is compared exactly against every comma-split piece, with no per-piece trimming.
     * So "A,B" selects A and B, but "A, B" misses B because that piece is " B". Empty input splits
     * into one empty piece, which matches no non-empty label, so every flag ends up false.
     */
    private void parseSelected(String selectedText) {
        selectedNames = selectedText.split(",");
        boolean hasName = false;
        for (int i = 0; i < 12; i++) {
            String name = labels[i];

            if (TextUtils.isEmpty(name) || selectedNames == null) {
                hasName = false;
            } else {
                for (String selectName : selectedNames) {
                    if (name.equals(selectName)) {
                        hasName = true;
                        break;
                    } else {
                        hasName = false;
                    }
                }
            }

            if (hasName) {
                selectedFlags[i] = true;
            } else {
                selectedFlags[i] = false;
            }
        }
    }

    public String getSelectedText() {
        String str = "";
        for (int i = 0; i < 12; i++) {
            if (selectedFlags[i]) {
                str += labels[i];
                str += ",";
            }
        }

        // Labels are joined with a trailing comma, then the last comma is cut off, so flags at 0
        // and 2 give those two labels separated by one comma. With nothing selected, the string
        // stays empty, lastIndexOf returns -1 and "" is returned.
        int index = str.lastIndexOf(",");

        return index > 0 ? str.substring(0, index) : str;
    }

    public void toggleItem(int position) {
        // For example, with 2 and 5 selected, toggling 11 leaves only 11 set. Toggling 3 next sets
        // 3 and clears 11. Toggling 11 while it is set clears everything.
        selectedFlags[position] = !selectedFlags[position];

        // the last item excludes all others
        if (position == 11) {
            for (int i = 0; i < 11; i++) {
                selectedFlags[i] = false;
            }
        } else {
            selectedFlags[11] = false;
        }

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return 12;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IllStatusViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_ill_status, null);
            holder = new IllStatusViewHolder(this);
            holder.iconView = (ImageView) convertView.findViewById(R.id.ivIllStatus);
            holder.labelView = (TextView) convertView.findViewById(R.id.tvIllStatus);
            convertView.setTag(holder);
        } else {
            holder = (IllStatusViewHolder) convertView.getTag();
        }

        holder.iconView.setImageResource(iconResIds[position]);
        holder.labelView.setText(labels[position]);

        // The selected state lets state-dependent drawables and colours show the choice. It is set
        // on every bind, so a recycled cell never keeps a stale state.
        holder.iconView.setSelected(selectedFlags[position]);
        holder.labelView.setSelected(selectedFlags[position]);

        return convertView;
    }
}
