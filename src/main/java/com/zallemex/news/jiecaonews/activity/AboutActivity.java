/*
 * Shows an about screen with a date and lunar-date header, the installed version name, and buttons
 * that open either an email draft or a NewsInfoActivity page with a fixed id. One Intent field is
 * shared by the three page buttons, and each button overwrites the same id, type and title extras
 * before starting it. The header's back area finishes the activity. onResume and onPause report
 * the screen to Umeng analytics.
 */
package com.zallemex.news.jiecaonews.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zallemex.news.jiecaonews.BaseActivity;
import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.util.UtilsClass;
import com.umeng.analytics.MobclickAgent;

public class AboutActivity extends BaseActivity {

    private RelativeLayout newsInfoHeadBack;
    private ImageButton welcome, intro, job, followus, ourhomesite,tougao;
    private TextView newsDateWeatherHeadText, newsLunarHeadText;
    Intent i;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // Registers BaseActivity's finishbr receiver for the same "finish_br_name" action that
        // AudioNewsActivity broadcasts on its double-back exit.
        registerReceiver(finishbr, new IntentFilter("finish_br_name"));
        // This screen has no share action, so the shared header's share icon is hidden; INVISIBLE
        // rather than GONE keeps its space in the layout.
        ImageView imageview=(ImageView)findViewById(R.id.back_share);
        imageview.setVisibility(View.INVISIBLE);
        newsInfoHeadBack = (RelativeLayout) findViewById(R.id.news_info_head_left_rl);
        welcome = (ImageButton) findViewById(R.id.welcome);
        intro = (ImageButton) findViewById(R.id.intro);
        job = (ImageButton) findViewById(R.id.job);
        followus = (ImageButton)findViewById(R.id.attention);
        ourhomesite=(ImageButton)findViewById(R.id.ourhomesite);
        tougao=(ImageButton)findViewById(R.id.tougao);
        newsDateWeatherHeadText = (TextView) findViewById(R.id.news_date_weather_head_text);
        newsLunarHeadText = (TextView) findViewById(R.id.news_lunar_head_text);

        newsDateWeatherHeadText.setText(UtilsClass.getNowDate());
        newsLunarHeadText.setText(UtilsClass.getLunar());

        // Flags value 0 asks PackageManager for the basic PackageInfo of this package; its
        // versionName is shown after the fixed label prefix and a space.
        PackageManager manager = this.getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(this.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String version = info.versionName;
        TextView verson = (TextView) findViewById(R.id.verson);
        verson.setText("节操精选V" + " " + version);


        // Created once and shared by the intro, job and follow-us handlers; putExtra on the same
        // keys replaces the previous click's values, so no stale id or title carries over.
        i = new Intent();
        welcome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_SEND with the message/rfc822 type and an EXTRA_EMAIL recipient array
                // targets mail apps; createChooser shows the picker, titled with the send label,
                // on every tap instead of using a remembered default.
                Intent testintent=new Intent(Intent.ACTION_SEND);
                String[] tos={"feedback@mail.example"};
                testintent.putExtra(Intent.EXTRA_EMAIL, tos);
                testintent.setType("message/rfc822");
                startActivity(Intent.createChooser(testintent, "发送"));
            }
        });
        intro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each page button sends its own fixed long id, type 2 and its own title string to
                // NewsInfoActivity.
                i.setClass(AboutActivity.this, NewsInfoActivity.class);
                i.putExtra("id", 21L);
                i.putExtra("type", 2);
                i.putExtra("title", getString(R.string.intro));
                startActivity(i);
            }
        });
        job.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                i.setClass(AboutActivity.this, NewsInfoActivity.class);
                i.putExtra("id", 22L);
                i.putExtra("type", 2);
                i.putExtra("title", getString(R.string.job));
                startActivity(i);
            }
        });
        followus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                i.setClass(AboutActivity.this,NewsInfoActivity.class);
                i.putExtra("id",142l);
                i.putExtra("type",2);
                i.putExtra("title",getString(R.string.followus));
                startActivity(i);
            }
        });
        ourhomesite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        // The header's left area acts as the back button.
        newsInfoHeadBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tougao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent testintent=new Intent(Intent.ACTION_SEND);
                String[] tos={"tougao@mail.example"};
                testintent.putExtra(Intent.EXTRA_EMAIL, tos);
                testintent.setType("message/rfc822");
                startActivity(Intent.createChooser(testintent, "发送"));
            }
        });
    }

    private void toNewsInfo(long id) {
        Intent i = new Intent();
        i.setClass(this, NewsInfoActivity.class);
        i.putExtra("id", id);
        startActivity(i);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause so the analytics library can time this screen.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
