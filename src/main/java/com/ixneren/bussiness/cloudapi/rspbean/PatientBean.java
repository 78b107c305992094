/*
 * Collects a patient's account, contact, emergency contact, department, exam category, VIP and
 * illness details as public fields that callers read and write directly. Numeric fields default to
 * 0 and strings to null, except patientSex. toString lists the fields for logging.
 */
package com.ixneren.bussiness.cloudapi.rspbean;

public class PatientBean {
	 /**
	  * The id and name pairs for category and department are set independently, so nothing keeps a
	  * name matching its id.
	  */
	 public int categoryId; // 体检分类id
	 public String categoryName;  // 体检分类名称
	 public String createTime; //创建时间
	 public int departmentId;  // 医院部门id
	 public String departmentName; // 医院部门名称
	 public String loginName; //登陆的用户名
	 public String loginPwd; //登录的密码
	 public String patientBirthday; //出生日期
	 public String patientEmail; //邮箱
	 public String patientFamilyOneName; //用户紧急联系人1
	 public String patientFamilyOnePhone;  // 用户紧急联系人1的电话
	 public String patientFamilyTwoName; // 用户紧急联系人2
	 public String patientFamilyTwoPhone; // 用户紧急联系人2的电话 
	 public String patientGrade; //当前等级
	 public String patientHelpPhone; //紧急救援电话
	 public int patientId; // 用户id 
	 public String patientImage; //头像路径  
	 public String patientImageUploadFilePath; //头像上传后路径 
	 public String patientMedical;
	 public String patientMobile; //手机号码
	 public String patientName; //用户名称
	 public String patientPhone; //电话 
	 public String patientRemark; //备注 
	 /**
	  * Preset to "1", so a new object carries this value until a caller overwrites it; no other
	  * field has a preset.
	  */
	 public String patientSex = "1";     //标识性别  
	 public String patientTestReport;  //体检报告key 
	 public String patientTestReportUploadFilePath; //体检报告上传后路径  
	 /**
	  * Both illness fields are free text; illnessTime is not parsed as a date here.
	  */
	 public String illnessTime; // 疾病发作时间
	 public String illnessStatus; // 疾病情况
	/**
	 * vip and star are plain ints; nothing here limits their range or links star to vip.
	 */
	public int vip; // 是否是贵宾会员
	public int star; //贵宾等级
	public String postAddress; //联系地址
	public String idcard; //身份证号码
	public String lifeAddress; //居住地址
	/**
	 * Left out of toString, unlike createTime.
	 */
	public String reateTime;
	/**
	 * Prints every field except reateTime, in declaration order.
	 */
	@Override
	public String toString() {
		return "PatientBean [categoryId=" + categoryId + ", categoryName="
				+ categoryName + ", createTime=" + createTime
				+ ", departmentId=" + departmentId + ", departmentName="
				+ departmentName + ", loginName=" + loginName + ", loginPwd="
				+ loginPwd + ", patientBirthday=" + patientBirthday
				+ ", patientEmail=" + patientEmail + ", patientFamilyOneName="
				+ patientFamilyOneName + ", patientFamilyOnePhone="
				+ patientFamilyOnePhone + ", patientFamilyTwoName="
				+ patientFamilyTwoName + ", patientFamilyTwoPhone="
				+ patientFamilyTwoPhone + ", patientGrade=" + patientGrade
				+ ", patientHelpPhone=" + patientHelpPhone + ", patientId="
				+ patientId + ", patientImage=" + patientImage
				+ ", patientImageUploadFilePath=" + patientImageUploadFilePath
				+ ", patientMedical=" + patientMedical + ", patientMobile="
				+ patientMobile + ", patientName=" + patientName
				+ ", patientPhone=" + patientPhone + ", patientRemark="
				+ patientRemark + ", patientSex=" + patientSex
				+ ", patientTestReport=" + patientTestReport
				+ ", patientTestReportUploadFilePath="
				+ patientTestReportUploadFilePath + ", illnessTime="
				+ illnessTime + ", illnessStatus=" + illnessStatus + ", vip="
				+ vip + ", star=" + star + ", postAddress=" + postAddress
				+ ", idcard=" + idcard + ", lifeAddress=" + lifeAddress + "]";
	}

	
	 
}
