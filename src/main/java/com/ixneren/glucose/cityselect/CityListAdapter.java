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

	public CityListAdapter(Context paramContext, List<CityEntry> paramList) {
		this.context = paramContext;
		this.items = paramList;
	}

	@Override
	public final int getCount() {
		return this.items.size();
	}

	@Override
	public final Object getItem(int paramInt) {
		return this.items.get(paramInt);
	}

	@Override
	public final long getItemId(int paramInt) {
		// Position serves as the id, so ids change when the list order changes.
		return paramInt;
	}

	@Override
	public final View getView(int paramInt, View paramView,
			ViewGroup paramViewGroup) {
		// A new view on every call, with paramView never reused, so `selected` is read whenever a
		// row is built.
		return new CityChipView(this, this.context, this.items.get(paramInt));
	}
}
