/*
 * Orders cities by their code string, with "#" codes placed after all others; two "#" codes
 * compare equal.
 */
package com.ixneren.common.utils;

import com.ixneren.glucose.bean.CityBean;

import java.util.Comparator;

/**
 * 按首字母排序，"#" 排在最后
 */
public final class PinyinComparator implements Comparator<CityBean> {

	@Override
	public int compare(CityBean a, CityBean b) {
		boolean aOther = "#".equals(a.getCityCode());
		boolean bOther = "#".equals(b.getCityCode());
		if (aOther != bOther) {
			return aOther ? 1 : -1;
		}
		// String.compareTo goes by char value, so uppercase codes sort before lowercase ones.
		return a.getCityCode().compareTo(b.getCityCode());
	}
}
