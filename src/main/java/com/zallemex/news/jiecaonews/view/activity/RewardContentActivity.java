/*
 * Shows one reward: the rewarder's avatar, and a tip naming the target user with the bracketed
 * nickname in red. The item is handed over through a static field that toActivity sets before
 * starting the screen. A host config cached in Hawk decides whether the invite-more button, which
 * opens InviteFriendsActivity, stays visible.
 */
package com.zallemex.news.jiecaonews.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.orhanobut.hawk.Hawk;
import com.zallemex.news.jiecaonews.BaseActivity;
import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.pojo.RewardItem;
import com.zallemex.news.jiecaonews.pojo.HostConfig;
import com.zallemex.news.jiecaonews.util.ImageLoader;

public class RewardContentActivity extends BaseActivity {

    /**
     * Static handoff. toActivity must set it before the activity starts; onCreate finishes the
     * screen when it is missing.
     */
    private static RewardItem rewardItem;

    TextView tvAmount;
    TextView tvTip;
    ImageView tvAvatar;
    TextView tvMore;

    public static void toActivity(Context context, RewardItem item) {
        // The field is never cleared, so a later start that bypasses toActivity shows the last
        // item passed.
        rewardItem = item;
        context.startActivity(new Intent(context, RewardContentActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (rewardItem == null) {
            finish();
            return;
        }

        tvAmount = (TextView) findViewById(R.id.amount);
        tvTip = (TextView) findViewById(R.id.tip);

        // tvMore and the view hidden at the end of onCreate are the same invite_more view.
        tvMore = (TextView) findViewById(R.id.invite_more);
        tvAvatar = (ImageView) findViewById(R.id.avatar);

        tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InviteFriendsActivity.toActivity(RewardContentActivity.this);
            }
        });


        // The avatar shown belongs to the rewarder, while the nickname in the tip belongs to the
        // target.
        ImageLoader.loadCircleAvatar(rewardItem.rewarder.avatar, tvAvatar);

        SpannableStringBuilder spannableStringBuilder;

        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.RED);

        // 高亮【】及其中的昵称
        if (rewardItem.kind == 3) {
            // The 【 sits at index 6 in this text, so the exclusive span runs from 6 to 8 plus the
            // nickname length. With a two-letter nickname it covers indices 6 to 9: the bracket,
            // both letters and 】.
            spannableStringBuilder = new SpannableStringBuilder("祝贺你在邀请【" + rewardItem.target.nickname + "】事件中的出色表现，以资鼓励，么么哒～");
            spannableStringBuilder.setSpan(colorSpan, 6, 8 + rewardItem.target.nickname.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            // Any kind other than 3 uses this text, where 【 sits at index 7, so the span runs from
            // 7 to 9 plus the nickname length. Both offsets must change whenever the prefix text
            // changes.
            spannableStringBuilder = new SpannableStringBuilder("祝贺你成功使用【" + rewardItem.target.nickname + "】的邀请码，以资鼓励，么么哒~");
            spannableStringBuilder.setSpan(colorSpan, 7, 9 + rewardItem.target.nickname.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        tvTip.setText(spannableStringBuilder);


        // The invite button stays visible only when the cached springboard answer's invite status is
        // exactly 1. Any other value hides it, though its click listener is already attached.
        HostConfig siteConfig = (HostConfig) Hawk.get("springboardsite_store");
        if (siteConfig.getInviteStatus() != 1) {
            findViewById(R.id.invite_more).setVisibility(View.GONE);
        }
    }

    @Override
    protected String setActivityEventName() {
        return RewardContentActivity.class.getSimpleName();
    }

    @Override
    protected int getContentViewLayout() {
        return R.layout.activity_reward_content;
    }

    @Override
    protected void onResume() {
        super.onResume();
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Clears the toolbar's own title so that only the custom title set through the base class
        // shows.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setmCustomTitleVisibility(true, "赏金");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up navigation closes the screen, and the item still goes to the base class.
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
