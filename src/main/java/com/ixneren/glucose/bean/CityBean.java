/*
 * Holds a city's name, id and code as plain strings; cityId has a setter but no getter, so it can
 * only be written.
 */
package com.ixneren.glucose.bean;

public final class CityBean {
	private String cityName;
	private String cityId;
	private String cityCode;

	public final String getCityName() {
		return this.cityName;
	}

	public final void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public final String getCityCode() {
		return this.cityCode;
	}

	public final void setCityId(String cityId) {
		this.cityId = cityId;
	}

	public final void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}
}
