/*
 * Handles the history query reply for BsHistoryIntegerActivity. With status 1 it parses the
 * response string as JSON and turns its rows field into a BsRecord list. It then hands that list
 * to onRecordsLoaded first and showGraph second. Any other status shows a short fixed toast.
 */
package com.ixneren.glucose.activity;

import android.widget.Toast;

import com.google.gson.Gson;
import com.ixneren.net.ResultCallback;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

final class BsHistoryIntegerQueryCallback
    implements ResultCallback
{

    BsHistoryIntegerQueryCallback(BsHistoryIntegerActivity activity)
    {
        this.activity = activity;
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
                List list = gson.fromJson(rows, (new BsHistoryIntegerRecordTypeToken(this)).getType());
                BsHistoryIntegerActivity.onRecordsLoaded(activity, list);
                BsHistoryIntegerActivity.showGraph(activity, list);
                return;
            }
            catch(JSONException e)
            {
                e.printStackTrace();
                return;
            }
        Toast.makeText(activity, "\u5386\u53F2\u8BB0\u5F55\u67E5\u8BE2\u5931\u8D25", Toast.LENGTH_SHORT).show();
    }

    final BsHistoryIntegerActivity activity;
}
