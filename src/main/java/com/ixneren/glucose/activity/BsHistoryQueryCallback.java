/*
 * Handles the BsHistoryActivity query reply. With status 1 it parses the JSON string, turns rows
 * into a BsRecord list, passes the whole JSON object to showAverages, writes total into the shared
 * query bean, then calls onRecordsLoaded with bean and list. Other statuses show a fixed short
 * toast, while JSON errors only print a trace.
 */
package com.ixneren.glucose.activity;

import android.widget.Toast;

import com.google.gson.Gson;
import com.ixneren.net.ResultCallback;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

final class BsHistoryQueryCallback
    implements ResultCallback
{

    BsHistoryQueryCallback(BsHistoryActivity activity, BsHistoryQueryBean queryBean)
    {
        this.activity = activity;
        this.queryBean = queryBean;
    }

    @Override
    public final void onResult(int code, Object result)
    {
        String response = (String)result;
        if(code == 1)
            try
            {
                JSONObject json = new JSONObject(response);
                String rows = json.getString("rows");
                int total = json.getInt("total");
                Gson gson = new Gson();
                List list = gson.fromJson(rows, (new BsHistoryRecordTypeToken(this)).getType());
                BsHistoryActivity.showAverages(activity, json);
                // Set before onRecordsLoaded runs, so that call already sees the reply's total in
                // the bean it receives.
                queryBean.total = total;
                BsHistoryActivity.onRecordsLoaded(activity, queryBean, list);
                return;
            }
            catch(JSONException e)
            {
                e.printStackTrace();
                return;
            }
        Toast.makeText(activity, "\u5386\u53F2\u8BB0\u5F55\u67E5\u8BE2\u5931\u8D25", Toast.LENGTH_SHORT).show();
    }

    final BsHistoryActivity activity;
    private final BsHistoryQueryBean queryBean;
}
