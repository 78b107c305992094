/*
 * Pairs a user id with a stored password and its creation and update times, all exchanged through
 * plain getters and setters with no checks.
 */
package com.ixneren.bussiness.cloudapi.marketbeans;

public class RefundPasswordInfo {

	private static final long serialVersionUID = 7966693343090369428L;

	private int id; // 主键Id
	private int userid; // 用户id
	private String password; // 用户密码
	/**
	 * Both times are plain strings; nothing here parses them or fills them in automatically, so
	 * callers must set them.
	 */
	private String updatetime;
	private String createtime;

	public String getCreatetime() {
		return createtime;
	}

	public int getId() {
		return id;
	}

	public String getPassword() {
		return password;
	}

	public String getUpdatetime() {
		return updatetime;
	}

	public int getUserid() {
		return userid;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setUpdatetime(String updatetime) {
		this.updatetime = updatetime;
	}

	public void setUserid(int userid) {
		this.userid = userid;
	}

	/**
	 * Prints all five fields in declaration order.
	 */
	@Override
	public String toString() {
		return "RefundPasswordInfo [id=" + id + ", userid=" + userid
				+ ", password=" + password + ", updatetime=" + updatetime
				+ ", createtime=" + createtime + "]";
	}

}
