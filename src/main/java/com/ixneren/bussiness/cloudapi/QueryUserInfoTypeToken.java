/*
 * Gives Gson the PatientBean target type for decoding the user lookup reply.
 */
package com.ixneren.bussiness.cloudapi;

import com.google.gson.reflect.TypeToken;
import com.ixneren.bussiness.cloudapi.rspbean.PatientBean;

final class QueryUserInfoTypeToken extends
        TypeToken<PatientBean> {
}
