/*
 * Carries one delivery address for a buyer as a serializable bean: the recipient and phone, the
 * province, city and district both as ids and as names, the street address and postcode, plus the
 * owning account. Ids and names are set independently, so nothing here keeps a name in step with
 * its id. Getters and setters copy values straight through without checks, and isCheck is a public
 * field with no accessor.
 */
package com.ixneren.bussiness.cloudapi.marketbeans;

import java.io.Serializable;

public class ReceiveAddressInfoApp implements Serializable {
	/**
	 * Read by Java serialization when an instance is loaded back; a changed value rejects data
	 * that was written with the old one.
	 */
	private static final long serialVersionUID = 7966693343090369428L;
	private String receivename; // 收货人名称
	private int provinceid; // 省份id
	private int cityid; // 城市id
	private int areaid; // 区县id
	private String provincename; // 省份名称
	private String cityname; // 城市名称
	private String areaname; // 区县名称
	private String address; // 详细地址
	private String zipcode; // 邮编
	private String mobile; // 手机号码
	private String createtime; // 创建时间
	private String loginname; // 账号
	private int id; // 收货地址id
	private int userid; // 购买人id
	private String username; // 用户名
	/**
	 * An int rather than a boolean; this class gives its values no meaning, so callers decide
	 * which number marks the default address.
	 */
	private int setdefault; // 设为默认

	/**
	 * Starts as false and, being neither transient nor static, is serialized together with the
	 * private fields.
	 */
	public boolean isCheck;

	public String getAddress() {
		return address;
	}

	public int getAreaid() {
		return areaid;
	}

	public String getAreaname() {
		return areaname;
	}

	public int getCityid() {
		return cityid;
	}

	public String getCityname() {
		return cityname;
	}

	public String getCreatetime() {
		return createtime;
	}

	public int getId() {
		return id;
	}

	public String getLoginname() {
		return loginname;
	}

	public String getMobile() {
		return mobile;
	}

	public int getProvinceid() {
		return provinceid;
	}

	public String getProvincename() {
		return provincename;
	}

	public String getReceivename() {
		return receivename;
	}

	public int getSetdefault() {
		return setdefault;
	}

	public int getUserid() {
		return userid;
	}

	public String getUsername() {
		return username;
	}

	public String getZipcode() {
		return zipcode;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setAreaid(int areaid) {
		this.areaid = areaid;
	}

	public void setAreaname(String areaname) {
		this.areaname = areaname;
	}

	public void setCityid(int cityid) {
		this.cityid = cityid;
	}

	public void setCityname(String cityname) {
		this.cityname = cityname;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setLoginname(String loginname) {
		this.loginname = loginname;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setProvinceid(int provinceid) {
		this.provinceid = provinceid;
	}

	public void setProvincename(String provincename) {
		this.provincename = provincename;
	}

	public void setReceivename(String receivename) {
		this.receivename = receivename;
	}

	public void setSetdefault(int setdefault) {
		this.setdefault = setdefault;
	}

	public void setUserid(int userid) {
		this.userid = userid;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public void setZipcode(String zipcode) {
		this.zipcode = zipcode;
	}

	/**
	 * Lists every field except loginname, id and isCheck, under the label ReceiveAddressInfo.
	 */
	@Override
	public String toString() {
		return "ReceiveAddressInfo [receivename=" + receivename
				+ ", provinceid=" + provinceid + ", cityid=" + cityid
				+ ", areaid=" + areaid + ", provincename=" + provincename
				+ ", cityname=" + cityname + ", areaname=" + areaname
				+ ", address=" + address + ", zipcode=" + zipcode + ", mobile="
				+ mobile + ", createtime=" + createtime + ", userid=" + userid
				+ ", username=" + username + ", setdefault=" + setdefault + "]";
	}

}
