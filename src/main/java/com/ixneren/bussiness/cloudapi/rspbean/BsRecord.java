/*
 * Holds one blood glucose reading and makes sorted lists put the newest upload first.
 */
package com.ixneren.bussiness.cloudapi.rspbean;

import com.ixneren.common.utils.DateUtils;

public class BsRecord implements Comparable<BsRecord> {
	public int id; //唯一ID号 
	public String loginName;
	public int type;   // 血糖值类别
	public float val; // 血糖值
	public String createTime;
	public String uploadTime;
	
	@Override
	public int compareTo(BsRecord other) {
		long mill1 = DateUtils.parseTime(this.uploadTime);
		long mill2 = DateUtils.parseTime(other.uploadTime);
	    // Arguments are swapped, so if this parses to 2000 and other to 1000, the result is -1 and
	    // this sorts first.
	    return Long.compare(mill2, mill1);
	} 
}
