/*
 * Builds and sends requests for the account and patient endpoints of the cloud service. Each
 * public method fills a string map with form-style keys. It then lets UrlBuilder.buildUrl join the
 * fixed base address, one path field and the map into a URL, and posts that URL with a new
 * FinalHttp. A dedicated AjaxCallBack subclass parses the JSON reply and reports to the caller's
 * callback. These callbacks use the package-private helpers here to turn a resultCode string into
 * display text.
 */
package com.ixneren.bussiness.cloudapi;

import com.ixneren.bussiness.cloudapi.rspbean.PatientBean;
import com.ixneren.net.ResultCallback;
import com.ixneren.net.ResultMessageCallback;
import com.ixneren.net.UrlBuilder;

import java.util.HashMap;
import java.util.Map;

import net.tsz.afinal.FinalHttp;

public final class CloudApi {

    /**
     * Path suffixes joined to the base address; each request method picks exactly one, so changing
     * a value here redirects every call that uses it.
     */
    private static String loginPath = "/authpro/doPtLogin.action";
    private static String registerPath = "/authpro/register.action";
    private static String regCodePath = "/authpro/getregcode.action";
    private static String isCodeAuthPath = "/authpro/isCodeAuth.action";
    private static String verCodePath = "/authpro/getvercode.action";
    private static String updatePasswordPath = "/authpro/doupdatepassword.action";
    private static String updatePatientDetailsPath = "/authpro/updatePatientDetails.action";
    private static String findUserPath = "/authpro/findUserByUserId.action";
    private static String insertSugarCodePath = "/authpro/insertSugarCode.action";
    private static String listSugarCodePath = "/patient/listSugarCode.action";

    /**
     * Sends every profile field of the bean under a "patientBean." key and reports through
     * SimpleResultCallBack; the fields are read directly, so a null bean throws
     * NullPointerException before any request is made.
     */
    public static void updatePatient(PatientBean bean,
            final ResultCallback callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("patientBean.loginName", bean.loginName);
        params.put("patientBean.loginPwd", bean.loginPwd);
        params.put("patientBean.patientName", bean.patientName);
        params.put("patientBean.patientSex", bean.patientSex);
        params.put("patientBean.patientMobile", bean.patientMobile);
        params.put("patientBean.patientEmail", bean.patientEmail);
        params.put("patientBean.postAddress", bean.postAddress);
        params.put("patientBean.lifeAddress", bean.lifeAddress);
        params.put("patientBean.illnessTime", bean.illnessTime);
        params.put("patientBean.patientBirthday", bean.patientBirthday);
        params.put("patientBean.illnessStatus", bean.illnessStatus);
        params.put("patientBean.idcard", bean.idcard);
        params.put("patientBean.patientFamilyOneName", bean.patientFamilyOneName);
        params.put("patientBean.patientFamilyOnePhone", bean.patientFamilyOnePhone);
        // The map holds only strings, so departmentId is turned into text by concatenation with an
        // empty string.
        params.put("patientBean.departmentId", bean.departmentId + "");
        params.put("patientBean.departmentName", bean.departmentName);
        // All parameters travel in the URL built here; the post call itself is given no separate
        // body or parameter object.
        String url = UrlBuilder.buildUrl("http://api.example", updatePatientDetailsPath, params);
        FinalHttp http = new FinalHttp();
        http.post(url, new SimpleResultCallBack(callback));
    }

    /**
     * Looks up one user by id; QueryUserInfoCallback decodes the returned patientBean object and
     * hands the caller a PatientBean.
     */
    public static void queryUserInfo(String userInfoId, final ResultCallback<PatientBean> callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userInfo.userInfoId", userInfoId);
        String url = UrlBuilder.buildUrl("http://api.example", findUserPath, params);
        FinalHttp http = new FinalHttp();
        http.post(url, new QueryUserInfoCallback(callback));
    }

    /**
     * Sends the id and new password; UpdatePasswordCallback passes the raw response text back
     * whether the server accepts or rejects it.
     */
    public static void updatePassword(String userInfoId, String password,
            final ResultCallback callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userInfo.userInfoId", userInfoId);
        params.put("userInfo.password", password);
        String url = UrlBuilder.buildUrl("http://api.example", updatePasswordPath, params);
        FinalHttp http = new FinalHttp();
        http.post(url, new UpdatePasswordCallback(callback));
    }

    /**
     * Takes a ResultMessageCallback because PatientLoginCallback reports a status, a PatientBean
     * and a message together.
     */
    public static void login(String account, String password, ResultMessageCallback callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userInfo.loginName", account);
        params.put("userInfo.password", password);
        String url = UrlBuilder.buildUrl("http://api.example", loginPath, params);
        FinalHttp http = new FinalHttp();
        http.post(url, new PatientLoginCallback(callback));
    }

    /**
     * The mobile number doubles as the login name. authCode is not sent to the server;
     * RegisterCallback only returns it to the caller when the server reports resultCode "0".
     */
    public static void register(String mobile, String password, String authCode,
            final ResultCallback callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("patientBean.loginName", mobile);
        params.put("patientBean.loginPwd", password);
        final String url = UrlBuilder.buildUrl("http://api.example", registerPath, params);
        FinalHttp http = new FinalHttp();
        http.post(url, new RegisterCallback(callback, authCode));
    }

    public static void getRegisterCode(String mobile, final ResultCallback callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userInfo.mobile", mobile);
        String url = UrlBuilder.buildUrl("http://api.example", regCodePath, params);
        FinalHttp http = new FinalHttp();
        http.post(url, new ResultCodeCallBack(callback));
    }

    /**
     * Unlike the other requests, these two keys carry no "userInfo." prefix; GetUserIdCallback
     * turns an accepted reply into the user id as a string.
     */
    public static void checkCode(String mobile, String code, final ResultCallback callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("mobile", mobile);
        params.put("code", code);
        String url = UrlBuilder.buildUrl("http://api.example", isCodeAuthPath, params);
        FinalHttp http = new FinalHttp();
        http.post(url, new GetUserIdCallback(callback));
    }

    /**
     * Requests a verification code with a fixed typeId value; SendCodeCallback reports the raw
     * resultCode on rejection rather than a mapped message.
     */
    public static void getVerificationCode(String mobile, final ResultCallback callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userInfo.mobile", mobile);
        params.put("typeId", "true");
        String url = UrlBuilder.buildUrl("http://api.example", verCodePath, params);
        FinalHttp http = new FinalHttp();
        http.post(url, new SendCodeCallback(callback));
    }

    /**
     * Maps a login resultCode to display text; codes other than 1 to 3, and text that is not a
     * number, yield an empty string.
     */
    static String getLoginErrorMessage(String errorCode) {
        String result = "";
        switch (getErrorCode(errorCode)) {
            case 1:
                result = "key错误";
                break;
            case 2:
                result = "用户名或密码错误,请重新输入 ";
                break;
            case 3:
                result = "登录异常";
                break;
        }
        return result;
    }

    /**
     * Code 2 maps to an empty string, the same as an unknown code, while 3 and 5 share one
     * message, so these cases cannot be told apart from the text alone.
     */
    static String getRegisterErrorMessage(String errorCode) {
        String result = "";
        switch (getErrorCode(errorCode)) {
            case 1:
                result = "key错误";
                break;
            case 2:
                result = "";
                break;
            case 3:
                result = "注册失败异常";
                break;
            case 4:
                result = "此号码已注册，请直接登录";
                break;
            case 5:
                result = "注册失败异常";
                break;
        }
        return result;
    }

    /**
     * Codes 4 and 5 share one message; anything outside 1 to 5 gives an empty string.
     */
    static String getVerCodeErrorMessage(String errorCode) {
        String result = "";
        switch (getErrorCode(errorCode)) {
            case 1:
                result = "key错误";
                break;
            case 2:
                result = "此号码已注册，请直接登录";
                break;
            case 3:
                result = "接口获取异常";
                break;
            case 4:
                result = "不能频繁获取验证码";
                break;
            case 5:
                result = "不能频繁获取验证码";
                break;
        }
        return result;
    }

    /**
     * Used by GetUserIdCallback when the code check is rejected; codes outside 1 to 4 give an
     * empty string.
     */
    static String getCodeAuthErrorMessage(String errorCode) {
        String result = "";
        switch (getErrorCode(errorCode)) {
            case 1:
                result = "key错误";
                break;
            case 2:
                result = "手机号码错误";
                break;
            case 3:
                result = "异常修改失败";
                break;
            case 4:
                result = "验证码错误";
                break;
        }
        return result;
    }

    /**
     * Parses the code as a decimal int and falls back to 0 on any failure, including null; since
     * no helper has a case 0, "abc" or null ends as an empty message while "2" selects case 2.
     */
    private static int getErrorCode(String errorCode) {
        int code = 0;
        try {
            code = Integer.parseInt(errorCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return code;
    }

}
