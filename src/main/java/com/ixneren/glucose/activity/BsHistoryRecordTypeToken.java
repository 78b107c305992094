/*
 * Gson type token capturing List<BsRecord>, so getType keeps the element type when history rows
 * are deserialized.
 */
package com.ixneren.glucose.activity;

import com.google.gson.reflect.TypeToken;
import com.ixneren.bussiness.cloudapi.rspbean.BsRecord;

import java.util.List;

final class BsHistoryRecordTypeToken extends TypeToken<List<BsRecord>>
{

    BsHistoryRecordTypeToken(BsHistoryQueryCallback handler)
    {
        this.handler = handler;
    }

    final BsHistoryQueryCallback handler;
}
