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

    BsHistoryQueryCallback(BsHistoryActivity bshistoryactivity, BsHistoryQueryBean bshistoryquerybean)
    {
        activity = bshistoryactivity;
        queryBean = bshistoryquerybean;
    }

    @Override
    public final void onResult(int i, Object obj)
    {
        String s = (String)obj;
        // Only status 1 parses the reply; any other status shows the failure toast.
        if(i == 1)
            try
            {
                JSONObject jsonobject = new JSONObject(s);
                // The rows text is handed to Gson, which turns it into a list of BsRecord objects.
                String s1 = jsonobject.getString("rows");
                int j = jsonobject.getInt("total");
                Gson gson = new Gson();
                List list = (List)gson.fromJson(s1, (new BsHistoryRecordTypeToken(this)).getType());
                // The summary is updated first; the total is then stored on the query before the
                // records are shown.
                BsHistoryActivity.showAverages(activity, jsonobject);
                queryBean.total = j;
                BsHistoryActivity.onRecordsLoaded(activity, queryBean, list);
                return;
            }
            catch(JSONException jsonexception)
            {
                // Malformed JSON is only logged; no toast is shown and the screen keeps its state.
                jsonexception.printStackTrace();
                return;
            }
        Toast.makeText(activity, "\u5386\u53F2\u8BB0\u5F55\u67E5\u8BE2\u5931\u8D25", 0).show();
    }

    final BsHistoryActivity activity;
    private final BsHistoryQueryBean queryBean;
}
