/*
 * Public text fields pairing a glucose meter code and a test strip code with a user.
 */
package com.ixneren.bussiness.cloudapi.rspbean;

public class BsMac
{
	  public String collectdate; //采集时间 
	  public String createTime; //创建时间 
	  public String extendfield; //扩展字段 
	  public String id; //关键id  
	  public String sugarcode; // 血糖仪代码编号 
	  public String testpapercode; // 试纸代码编号  
	  public String userid; // 用户id  
}
