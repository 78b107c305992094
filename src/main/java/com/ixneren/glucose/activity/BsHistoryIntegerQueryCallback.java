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

    BsHistoryIntegerQueryCallback(BsHistoryIntegerActivity bshistoryintegeractivity)
    {
        activity = bshistoryintegeractivity;
    }

    @Override
    public final void onResult(int i, Object obj)
    {
        String s = (String)obj;
        // Only status 1 parses the reply; other statuses show the failure toast.
        if(i == 1)
            try
            {
                JSONObject jsonobject = new JSONObject(s);
                String s1 = jsonobject.getString("rows");
                int j = jsonobject.getInt("total");
                Gson gson = new Gson();
                List list = (List)gson.fromJson(s1, (new BsHistoryIntegerRecordTypeToken(this)).getType());
                // Both calls receive the same parsed list, and records are prepared before being
                // shown.
                BsHistoryIntegerActivity.onRecordsLoaded(activity, list);
                BsHistoryIntegerActivity.showGraph(activity, list);
                return;
            }
            catch(JSONException jsonexception)
            {
                // Malformed JSON is only logged; no toast appears and nothing is shown.
                jsonexception.printStackTrace();
                return;
            }
        Toast.makeText(activity, "\u5386\u53F2\u8BB0\u5F55\u67E5\u8BE2\u5931\u8D25", 0).show();
    }

    final BsHistoryIntegerActivity activity;
}
