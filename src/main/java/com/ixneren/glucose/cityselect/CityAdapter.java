/*
 * Supplies CityEntry items to the province, city and district spinners, building one CityRowView
 * per position from a list held by reference.
 */
package com.ixneren.glucose.cityselect;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public final class CityAdapter extends BaseAdapter
{
  private Context context;
  private List<CityEntry> items;
  private final int padding = 8;
  private final int textSize = 16;

  public CityAdapter(Context context, List<CityEntry> items)
  {
    this.context = context;
    this.items = items;
  }

  @Override
  public final int getCount()
  {
    return this.items.size();
  }

  @Override
  public final Object getItem(int position)
  {
    // Returns the CityEntry itself, which the select listeners cast back to CityEntry to read its
    // name and code.
    return this.items.get(position);
  }

  @Override
  public final long getItemId(int position)
  {
    // The id is just the position, so ids are not stable if the list changes.
    return position;
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent)
  {
	  
    // A new row on every call, with convertView never reused.
    return new CityRowView(this, this.context, this.items.get(position));
  }
}
