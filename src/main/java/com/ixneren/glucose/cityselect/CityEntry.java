/*
 * Plain holder for a region's code and display name, plus a public selected flag that CityChipView
 * reads to pick its colours.
 */
package com.ixneren.glucose.cityselect;

public final class CityEntry
{
  private String code;
  public boolean selected = false;
  private String name;

  public final String getName()
  {
    return this.name;
  }

  public final void setName(String name)
  {
    this.name = name;
  }

  public final String getCode()
  {
    return this.code;
  }

  public final void setCode(String code)
  {
    this.code = code;
  }
}
