/*
 * Home screen that routes taps on its tiles and images to the test, history, market, knowledge,
 * about and user screens, and shows a toast for the doctor tile. On creation it fills the target
 * range text, asks HomeDataManager for the title icon, and has it show the day count since the
 * stored registration time. On every resume it shows the last test value, colored by range.
 */
package com.ixneren.glucose.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixneren.common.PrefsHelper;
import com.ixneren.common.utils.DateUtils;
import com.ixneren.glucose.R;
import com.ixneren.glucose.manager.HomeDataManager;

public class HomeActivity extends Activity implements View.OnClickListener {
    LinearLayout testLayout; //仪器测试与血糖记录
    LinearLayout knowledgeLayout; //血糖知识
    LinearLayout dataLayout; //数据管理
    LinearLayout aboutLayout;
    LinearLayout doctorLayout; //医生咨询
    LinearLayout marketLayout; //血糖市场

    ImageView userImage, titleIcon,testImage; //用户信息图片
    TextView targetText, testValueText,guardDayText; //测试目标值, 测试结果值

    private final String projectName = "sugarcare2016";
    int defaultCount = 10;
   
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_n);

        testLayout = (LinearLayout)findViewById(R.id.llTest);
        knowledgeLayout = (LinearLayout)findViewById(R.id.llKnowledge);
        dataLayout = (LinearLayout)findViewById(R.id.llDataManage);
        aboutLayout = (LinearLayout)findViewById(R.id.llAbout);
        marketLayout = (LinearLayout)findViewById(R.id.llMarket);
        doctorLayout = (LinearLayout)findViewById(R.id.llDoctor);

        testLayout.setOnClickListener(this);
        dataLayout.setOnClickListener(this);
        knowledgeLayout.setOnClickListener(this);
        aboutLayout.setOnClickListener(this);
        marketLayout.setOnClickListener(this);
        doctorLayout.setOnClickListener(this);

        userImage = (ImageView)findViewById(R.id.ivUser);
        userImage.setOnClickListener(this);
        titleIcon = (ImageView)findViewById(R.id.ivTitleIcon);
        testImage = (ImageView)findViewById(R.id.ivTest);
        testImage.setOnClickListener(this);
        targetText = (TextView)findViewById(R.id.tvTarget);
        testValueText = (TextView)findViewById(R.id.tvTestValue);
        guardDayText = (TextView)findViewById(R.id.tvGuardDay);
        // 标题
        ImageView leftImage = (ImageView)findViewById(R.id.ivLeft);
        findViewById(R.id.tvTitle);
        leftImage.setVisibility(View.GONE);
        leftImage.setOnClickListener(new HomeCloseListener(this));

        CharSequence str = getResources().getString(R.string.home_tip_target);
        // The resource string is a format pattern, and the fixed range 4.0-6.9 fills its
        // placeholder.
        str = String.format(str.toString(), "4.0-6.9");
        targetText.setText(str);
        
        HomeDataManager.getInstance().loadTitleIcon(titleIcon);
        
        //估计天数
        int guardDays = 1;
        PrefsHelper.getInstance();
        // The registration time is read in milliseconds from the "test" preferences, where 0 means
        // none is stored.
        long registDay = getSharedPreferences("test",MODE_PRIVATE).getLong("registDay", 0);
        if(registDay > 0){
            // This is whole days elapsed plus one, so the first day counts as day 1. For example,
            // 36 hours after registration gives 129600000 / 86400000 = 1, plus 1 is 2.
            guardDays =(int) ((System.currentTimeMillis()-registDay)/(24*60*60*1000)) + 1;
        }else{
            // With no stored time the count stays 1, and PrefsHelper records a registration day.
            PrefsHelper.getInstance().saveRegistDay(this);
        }
        
        HomeDataManager.getInstance().showGuardDays(this, guardDayText, guardDays);
    }

    private void startTestActivity() {
        startActivity(new Intent(HomeActivity.this, TestBsActivityTemp.class));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivUser:
                startActivity(new Intent(HomeActivity.this, UserEditActivity.class));
                break;
            // The test image and the test tile both open the same test screen.
            case R.id.ivTest:
                startTestActivity();
                break;
            case R.id.llTest:
                startTestActivity();
                break;
            case R.id.llDataManage:
                startActivity(new Intent(HomeActivity.this, BsHistoryActivity.class));
                break;
            case R.id.llMarket:
                startActivity(new Intent(HomeActivity.this, MarketActivity.class));
                break;
            case R.id.llKnowledge:
                startActivity(new Intent(HomeActivity.this, KnowledgeActivity.class));
                break;
            case R.id.llDoctor:
                // The doctor tile only shows a toast and opens no screen.
                Toast.makeText(HomeActivity.this, R.string.home_tip_building, Toast.LENGTH_SHORT).show();
                break;
            case R.id.llAbout:
                startActivity(new Intent(HomeActivity.this, AboutActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Running in onResume refreshes the value each time this screen returns to the foreground,
        // such as after another activity closes.
        int drawId = R.color.yellow;
        float lastValue = PrefsHelper.getInstance().getLastTestValue(this);
        // Values below 4.0 show yellow, 4.0 to below 8.0 white, and 8.0 and up gold; for example,
        // 6.2 shows white and 9.1 gold. A value of 0 or less leaves the text and color unchanged.
        if (lastValue > 0) {
            if (lastValue < 4.0f) {
                drawId = R.color.yellow;
            } else if (lastValue < 8.0f) {
                drawId = R.color.white;
            } else {
                drawId = R.color.gold;
            }
            CharSequence cs = DateUtils.formatDecimal(lastValue);
            testValueText.setText(cs);
            testValueText.setTextColor(getResources().getColor(drawId));
        }
    }
}
