package com.ixneren.glucose.cityselect;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Same as CityListAdapter, except that rows are CityRowView, which also carry the entry's code.
 */
public final class CityAdapter extends BaseAdapter
{
  private Context context;
  private List<CityEntry> items;
  private final int padding = 8;
  private final int textSize = 16;

  public CityAdapter(Context paramContext, List<CityEntry> paramList)
  {
    this.context = paramContext;
    this.items = paramList;
  }

  @Override
  public final int getCount()
  {
    return this.items.size();
  }

  @Override
  public final Object getItem(int paramInt)
  {
    return this.items.get(paramInt);
  }

  @Override
  public final long getItemId(int paramInt)
  {
    // Position serves as the id, so ids change when the list changes.
    return paramInt;
  }

  @Override
  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
	  
    // A new row on every call, with paramView never reused.
    return new CityRowView(this, this.context, (CityEntry)this.items.get(paramInt));
  }
}
