/*
 * Shows the signed-in patient's profile for editing and sends changes back to the server. onCreate
 * seeds the two dates from the patient cached in the application and shows a loading dialog. It
 * then logs in again when no user id is stored, or queries the profile by id. Static helpers that
 * take the activity fill its fields and views. Taps on the date, address and illness boxes open a
 * date picker, the city picker or an ill-status dialog. The modify button packs the boxes into a
 * new PatientBean for updatePatient. logout clears the session and saved account and relaunches
 * the app.
 */
package com.ixneren.glucose.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.ixneren.bussiness.cloudapi.CloudApi;
import com.ixneren.bussiness.cloudapi.rspbean.PatientBean;
import com.ixneren.common.PrefsHelper;
import com.ixneren.common.account.AccountInfo;
import com.ixneren.common.customview.dialog.SelectIllDialog;
import com.ixneren.common.utils.DateUtils;
import com.ixneren.common.utils.LoadingDialog;
import com.ixneren.glucose.BloodGuardApplication;
import com.ixneren.glucose.R;

import java.util.Date;

public class UserEditActivity extends Activity implements View.OnClickListener {

	/**
	 * 用户名
	 */
	EditText loginNameEdit;

	/**
	 * 真实姓名
	 */
	EditText nameEdit;
	/**
	 * 性别
	 */
	EditText sexEdit;
	RadioGroup sexGroup;
	RadioButton maleButton;
	RadioButton femaleButton;
	/**
	 * 生日
	 */
	EditText birthdayEdit;
	/**
	 * Date the birthday picker opens on; onCreate never leaves it null, falling back to the
	 * current date.
	 */
	Date birthday;
	/**
	 * 联系人电话
	 */
	EditText familyPhoneEdit;
	/**
	 * 联系人姓名
	 */
	EditText familyNameEdit;
	/**
	 * 身份证
	 */
	EditText idEdit;
	/**
	 * Email
	 */
	EditText emailEdit;

	/**
	 * 居住地址
	 */
	EditText addressEdit;
	// 居住地址(省、市、区)
	String lifeAddress = "";

	/**
	 * 发病时间
	 */
	EditText diseaseStartEdit;
	/**
	 * Illness start date for its picker; like birthday, it defaults to now when the profile has
	 * none.
	 */
	Date illnessDate;
	/**
	 * 病情
	 */
	EditText diseaseEdit;
	/**
	 * Current ill-status text. It is given to SelectIllDialog and is taken from the profile in
	 * showPatientInfo.
	 */
	String illnessStatus = "";
	/**
	 * 用户星级
	 */
	EditText starEdit;

	/**
	 * 提交修改按钮
	 */
	Button modifyButton;

	int modeFlag = 1;

	/**
	 * 用户对象
	 */
	PatientBean patient;

	String unusedTextS = "";

	String unusedTextT = "";

	/**
	 * 进度条对话框
	 */
	LoadingDialog loadingDialog;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any request code is accepted. On RESULT_OK the zone always replaces lifeAddress, while
		// the address box changes only when a non-empty address came back.
		if (resultCode == RESULT_OK) {
			lifeAddress = data.getStringExtra("zone");
			selectedAddress = data.getStringExtra("address");
			if (!TextUtils.isEmpty(selectedAddress)) {
				addressEdit.setText(selectedAddress);
			}
		}
	}

	private void showDatePicker(int flag) {
		Date date = illnessDate;
		// Flag 1 edits the birthday and any other flag the illness date; showDatePicker(2) opens
		// on illnessDate.
		if (flag == 1) {
			date = birthday;
		}
		// Date.getYear counts from 1900 and getMonth from 0, so 1900 is added while the month is
		// passed as is; a March 1985 birthday opens at 1985, month index 2.
		new DatePickerDialog(this, new BirthDateSetListener(this, date, flag), date.getYear()
				+ 1900, date.getMonth(), date.getDate()).show();
	}

	/**
	 * The 注销 choice is wired to the negative button with UserEditConfirmListener, and 不注销 to the
	 * positive button with UserEditCancelListener2.
	 */
	static void showLogoutDialog(UserEditActivity activity) {
		new AlertDialog.Builder(activity)
				.setMessage("你确定需要注销用户吗？")
				.setNegativeButton("注销", new UserEditConfirmListener(activity))
				.setPositiveButton("不注销", new UserEditCancelListener2(activity)).show();
	}

	static void saveAccount(UserEditActivity activity, String userName, String password, String userId) {
		// Stores name, password and user id through PrefsHelper, the same store onCreate reads
		// with loadAccount.
		PrefsHelper.getInstance().saveAccount(activity, userName, password, userId);
	}

	static void setIllnessDateText(UserEditActivity activity, Date date) {
		// Both date setters format through DateUtils.formatDate, the same formatting used when the
		// profile is sent.
		activity.diseaseStartEdit.setText(DateUtils.formatDate(date.getTime()));
	}

	static void dismissLoading(UserEditActivity activity) {
		activity.loadingDialog.hideLoading();
	}

	static void setBirthdayText(UserEditActivity activity, Date date) {
		activity.birthdayEdit.setText(DateUtils.formatDate(date.getTime()));
	}

	/**
	 * 把用户信息显示到界面
	 */
	static void showPatientInfo(UserEditActivity activity) {
		// Nothing changes when no profile is loaded. Missing dates fall back to the current time,
		// and each box is cleared rather than left with old text when its field is empty.
		if (activity.patient != null) {
			if (activity.patient != null && !TextUtils.isEmpty(activity.patient.lifeAddress)) {
				activity.lifeAddress = activity.patient.lifeAddress;
			}
			if (activity.patient != null && !TextUtils.isEmpty(activity.patient.illnessTime)) {
				activity.illnessDate = new Date(DateUtils.parseDate(activity.patient.illnessTime));
			} else {
				activity.illnessDate = new Date();
			}
			if (activity.patient != null && !TextUtils.isEmpty(activity.patient.patientBirthday)) {
				activity.birthday = new Date(DateUtils.parseDate(activity.patient.patientBirthday));
			} else {
				activity.birthday = new Date();
			}
			if (activity.patient != null) {
				activity.illnessStatus = activity.patient.illnessStatus;
			}
			if (!TextUtils.isEmpty(activity.patient.loginName)) {
				activity.loginNameEdit.setText(activity.patient.loginName);
			} else {
				activity.loginNameEdit.setText("");
			}
			String patientSex = activity.patient.patientSex;
			// Sex "1" checks male and any other value checks female, which matches the "1"/"2"
			// that the modify button sends.
			activity.maleButton.setChecked(patientSex.equals("1"));
			activity.femaleButton.setChecked(!patientSex.equals("1"));
			// A star count of 3 shows 3星用户; 0 or less shows 普通用户.
			if (activity.patient.star > 0) {
				activity.starEdit.setText(activity.patient.star + "星用户");
			} else {
				activity.starEdit.setText("普通用户");
			}
			if (!TextUtils.isEmpty(activity.patient.patientEmail)) {
				activity.emailEdit.setText(activity.patient.patientEmail);
			} else {
				activity.emailEdit.setText("");
			}
			if (!TextUtils.isEmpty(activity.patient.patientFamilyOnePhone)) {
				activity.familyPhoneEdit.setText(activity.patient.patientFamilyOnePhone);
			} else {
				activity.familyPhoneEdit.setText("");
			}
			if (!TextUtils.isEmpty(activity.patient.postAddress)) {
				activity.addressEdit.setText(activity.patient.postAddress);
			} else {
				activity.addressEdit.setText("");
			}
			if (!TextUtils.isEmpty(activity.patient.patientFamilyOneName)) {
				activity.familyNameEdit.setText(activity.patient.patientFamilyOneName);
			} else {
				activity.familyNameEdit.setText("");
			}
			if (!TextUtils.isEmpty(activity.patient.illnessTime)) {
				activity.diseaseStartEdit.setText(activity.patient.illnessTime);
			} else {
				activity.diseaseStartEdit.setText("");
			}
			if (!TextUtils.isEmpty(activity.patient.patientBirthday)) {
				activity.birthdayEdit.setText(activity.patient.patientBirthday);
			} else {
				activity.birthdayEdit.setText("");
			}
			if (!TextUtils.isEmpty(activity.patient.illnessStatus)) {
				activity.diseaseEdit.setText(activity.patient.illnessStatus);
			} else {
				activity.diseaseEdit.setText("");
			}
			if (!TextUtils.isEmpty(activity.patient.patientName)) {
				activity.nameEdit.setText(activity.patient.patientName);
			} else {
				activity.nameEdit.setText("");
			}
			if (!TextUtils.isEmpty(activity.patient.idcard)) {
				activity.idEdit.setText(activity.patient.idcard);
			} else {
				activity.idEdit.setText("");
			}
		}
	}

	/**
	 * 清除登录信息并重新启动应用
	 */
	static void logout(UserEditActivity activity) {
		// Both in-memory session fields and the saved account are cleared before the launch
		// activity is started again.
		BloodGuardApplication.getInstance().resultCode = "";
		BloodGuardApplication.getInstance().sessionToken = "";
		PrefsHelper.getInstance().clearAccount(activity);
		Intent launchIntent = activity.getBaseContext().getPackageManager()
				.getLaunchIntentForPackage(activity.getBaseContext().getPackageName());
		// FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing instance of the launch
		// activity in the task.
		launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(launchIntent);
	}

	/**
	 * Last address text returned by the city picker.
	 */
	String selectedAddress = "";

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.etBirthday : {
				showDatePicker(1);
				break;
			}
			case R.id.etAddress : {
				Intent intent = new Intent(this, CitySelectActivity.class);
				// The current zone goes to the city picker, and its reply comes back to
				// onActivityResult under request code 100.
				intent.putExtra("zone", lifeAddress);
				startActivityForResult(intent, 100);
				break;
			}
			case R.id.etDisease : {
				// The dialog opens with the current illnessStatus; UserEditDialogListener receives
				// its button events.
				SelectIllDialog dialog = new SelectIllDialog(this, illnessStatus);
				dialog.setDialogButtonListener(new UserEditDialogListener(this));
				dialog.setButtonTexts("确定", "取消");
				dialog.show();
				break;
			}
			case R.id.etDiseaseStart : {
				showDatePicker(2);
				break;
			}
			case R.id.btModify : {
				// Editing stops with a toast whenever the application's isResultOk reports true.
				if (BloodGuardApplication.getInstance().isResultOk()) {
					Toast.makeText(this, R.string.userinf_free_user_unable_edit,
							Toast.LENGTH_SHORT).show();
					break;
				}
				// With no loaded profile there is no login name or password to carry over.
				if (patient == null) {
					Toast.makeText(this, "获取用户信息失败", Toast.LENGTH_SHORT).show();
					break;
				}

				PatientBean bean = new PatientBean();
				// Department id and name are fixed values, sent on every update.
				bean.departmentId = 12;
				bean.departmentName = "内分泌科";
				bean.patientName = nameEdit.getText().toString();
				bean.patientSex = (maleButton.isChecked() ? "1" : "2");
				bean.patientFamilyOnePhone = familyPhoneEdit.getText().toString();
				bean.patientEmail = emailEdit.getText().toString();
				bean.postAddress = addressEdit.getText().toString();
				bean.lifeAddress = lifeAddress;
				bean.patientFamilyOneName = familyNameEdit.getText().toString();
				// onCreate always sets both dates, so both are sent, formatted by
				// DateUtils.formatDate.
				if (illnessDate != null) {
					bean.illnessTime = DateUtils.formatDate(illnessDate.getTime());
				}

				bean.illnessStatus = illnessStatus;
				if (birthday != null) {
					bean.patientBirthday = DateUtils.formatDate(birthday.getTime());
				}
				// 输入框
				bean.illnessStatus = diseaseEdit.getText().toString();
				bean.idcard = idEdit.getText().toString();

				// The login name and password are carried over unchanged from the loaded profile.
				bean.loginName = patient.loginName;
				bean.loginPwd = patient.loginPwd;

				CloudApi.updatePatient(bean, new UserUpdateCallback(this));
				break;
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_userinf_edit);
		loginNameEdit = (EditText) findViewById(R.id.etUserName);
		starEdit = (EditText) findViewById(R.id.etStar);

		nameEdit = (EditText) findViewById(R.id.etName);
		sexEdit = (EditText) findViewById(R.id.etSex);
		sexGroup = (RadioGroup) findViewById(R.id.rgSex);
		maleButton = (RadioButton) findViewById(R.id.rbMale);
		femaleButton = (RadioButton) findViewById(R.id.rbFemale);
		birthdayEdit = (EditText) findViewById(R.id.etBirthday);
		familyPhoneEdit = (EditText) findViewById(R.id.etContactManMobile);
		familyNameEdit = (EditText) findViewById(R.id.etContactMan);
		idEdit = (EditText) findViewById(R.id.etId);

		emailEdit = (EditText) findViewById(R.id.etEmail);
		addressEdit = (EditText) findViewById(R.id.etAddress);
		diseaseStartEdit = (EditText) findViewById(R.id.etDiseaseStart);
		diseaseEdit = (EditText) findViewById(R.id.etDisease);
		starEdit = (EditText) findViewById(R.id.etStar);
		modifyButton = (Button) findViewById(R.id.btModify);
		sexEdit.setOnClickListener(this);
		familyNameEdit.setOnClickListener(this);
		birthdayEdit.setOnClickListener(this);
		diseaseStartEdit.setOnClickListener(this);
		diseaseEdit.setOnClickListener(this);
		addressEdit.setOnClickListener(this);
		modifyButton.setOnClickListener(this);
		ImageView left = (ImageView) findViewById(R.id.ivLeft);
		TextView title = (TextView) findViewById(R.id.tvTitle);
		left.setVisibility(View.VISIBLE);
		left.setOnClickListener(new UserEditCancelListener(this));

		TextView rightTitle = (TextView) findViewById(R.id.tvRight);
		rightTitle.setText("注销");
		rightTitle.setVisibility(View.VISIBLE);
		// The right-hand title reads 注销 and is handled by UserEditSaveListener.
		rightTitle.setOnClickListener(new UserEditSaveListener(this));
		title.setText("用户信息");

		patient = BloodGuardApplication.getInstance().patient;
		// Until the profile arrives, both dates fall back to the current time, so the pickers
		// always have a date to open on.
		if (patient == null || TextUtils.isEmpty(patient.illnessTime)) {
			illnessDate = new Date();
		} else {
			illnessDate = new Date(DateUtils.parseTime(patient.illnessTime));
		}
		birthday = patient == null || TextUtils.isEmpty(patient.patientBirthday) ? new Date()
				: new Date(DateUtils.parseDate(patient.patientBirthday));

		// The loading dialog stays up until dismissLoading hides it.
		AccountInfo account = PrefsHelper.getInstance().loadAccount(this);
		loadingDialog = new LoadingDialog(this);
		loadingDialog.showLoading("正在加载用户信息");

		// With no stored user id, the saved name and password are used to log in first, and
		// UserLoginCallback also gets the account; otherwise the profile is queried by id.
		if (TextUtils.isEmpty(account.userId)) {
			// 重新登录，并查询信息
			CloudApi.login(account.userName, account.password, new UserLoginCallback(this, account));
		} else {
			CloudApi.queryUserInfo(account.userId, new PatientInfoCallback(this));
		}
	}
}
