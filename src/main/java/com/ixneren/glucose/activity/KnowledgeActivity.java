/*
 * Shows the blood sugar knowledge page from a fixed address in a WebView, under a titled header
 * whose back image is handled by KnowledgeCloseListener.
 */
package com.ixneren.glucose.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixneren.glucose.R;

public class KnowledgeActivity extends Activity {
    private final String knowledgeUrl = "http://yy.sugarcare.example/knowledge_xuetang.html";
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_knowledge);

        webView = (WebView)findViewById(R.id.wbKnowledge);
        // 标题
        ImageView leftImage = (ImageView)findViewById(R.id.ivLeft);
        TextView title = (TextView)findViewById(R.id.tvTitle);
        leftImage.setVisibility(View.VISIBLE);
        leftImage.setOnClickListener(new KnowledgeCloseListener(this));
        title.setText("血糖知识");

        // A load call that throws is printed rather than stopping the screen.
        try {
            webView.loadUrl(knowledgeUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
