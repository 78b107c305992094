/*
 * Gson type token that captures List<BsRecord>, so getType carries the element type and Gson
 * builds BsRecord objects instead of generic maps.
 */
package com.ixneren.glucose.activity;

import com.google.gson.reflect.TypeToken;
import com.ixneren.bussiness.cloudapi.rspbean.BsRecord;

import java.util.List;

final class BsHistoryIntegerRecordTypeToken extends TypeToken<List<BsRecord>>
{

    BsHistoryIntegerRecordTypeToken(BsHistoryIntegerQueryCallback handler)
    {
        this.handler = handler;
    }

    final BsHistoryIntegerQueryCallback handler;
}
