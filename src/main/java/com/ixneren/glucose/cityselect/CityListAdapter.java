package com.ixneren.glucose.cityselect;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Draws each CityEntry as a CityChipView. The list is held, not copied, so later edits to it show
 * through this adapter.
 */
public final class CityListAdapter extends BaseAdapter {
	private final int padding = 8;
	private final int textSize = 16;
	private Context context;
	private List<CityEntry> items;

	public CityListAdapter(Context context, List<CityEntry> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public final int getCount() {
		return this.items.size();
	}

	@Override
	public final Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// Position serves as the id, so ids change when the list order changes.
		return position;
	}

	@Override
	public final View getView(int position, View convertView,
			ViewGroup parent) {
		// A new view on every call, with convertView never reused, so `selected` is read whenever a
		// row is built.
		return new CityChipView(this, this.context, this.items.get(position));
	}
}
