/*
 * Shows the draw details of one GoodsItem sent in the launching Intent. The issue number is always
 * filled in; the draw time and lucky number are filled in only when openTime is above zero.
 */
package com.zallemex.news.jiecaonews.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.zallemex.news.jiecaonews.BaseActivity;
import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.pojo.GoodsItem;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The draw result of one issue: issue number, draw time and lucky number.
 */
public class LotteryResultActivity extends BaseActivity {

    private static final String GOODS_ITEM = "goods_item";

    /**
     * The item travels as a Parcelable extra under GOODS_ITEM, and onCreate reads it back with the
     * same key.
     */
    public static void startActivity(Context context, GoodsItem goodsItem) {
        context.startActivity(new Intent(context, LotteryResultActivity.class).putExtra(GOODS_ITEM, goodsItem));
    }

    @Override
    protected int getContentViewLayout() {
        return R.layout.activity_lottery_result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setmCustomTitleVisibility(true, "计算详情");
        GoodsItem item = getIntent().getParcelableExtra(GOODS_ITEM);
        ((TextView) findViewById(R.id.id_)).setText("期号:" + item.snNo);
        // openTime goes straight into Date, so it is taken as milliseconds since the epoch. With
        // openTime 0, only the issue number is set and the other two views keep their layout text.
        if (item.openTime > 0) {
            ((TextView) findViewById(R.id.open_time)).setText("揭晓时间: " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(item.openTime)));
            ((TextView) findViewById(R.id.lucky_number)).setText("幸运号码: " + item.luckyNo);
        }
    }
}
