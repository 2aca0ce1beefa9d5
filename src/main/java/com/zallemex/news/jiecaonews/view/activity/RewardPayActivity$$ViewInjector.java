/*
 * Binds the views of the reward-payment screen into the fields of a RewardPayActivity, and unbinds
 * them later. inject looks up each view by its resource id, casts it to the type of its field and
 * stores it. reset sets those same fields back to null, so the two methods must always list the
 * same thirteen fields.
 */
package com.zallemex.news.jiecaonews.view.activity;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallemex.news.jiecaonews.R;

public class RewardPayActivity$$ViewInjector
{
    /**
     * The finder resolves each id against paramObject, the source that holds the inflated views.
     * ButterKnife's findRequiredView throws when an id is absent, and the quoted field name goes
     * into that error message. As a result, a layout missing any of these ids fails at inject time
     * rather than later with a null field.
     */
    public static void inject(ButterKnife.Finder localFinder, final RewardPayActivity paramActivity, Object paramObject)
    {
        paramActivity.tvReward1 = ((TextView)localFinder.findRequiredView(paramObject, R.id.tv_reward_1, "field 'tvReward1'"));
        paramActivity.tvReward2 = ((TextView)localFinder.findRequiredView(paramObject, R.id.tv_reward_2, "field 'tvReward2'"));
        paramActivity.tvReward3 = ((TextView)localFinder.findRequiredView(paramObject, R.id.tv_reward_3, "field 'tvReward3'"));
        paramActivity.tvReward4 = ((TextView)localFinder.findRequiredView(paramObject, R.id.tv_reward_4, "field 'tvReward4'"));
        paramActivity.tvReward5 = ((TextView)localFinder.findRequiredView(paramObject, R.id.tv_reward_5, "field 'tvReward5'"));
        // The sixth amount slot is cast to EditText because the user types into it; the five above
        // are plain TextViews.
        paramActivity.tvReward6 = ((EditText)localFinder.findRequiredView(paramObject, R.id.tv_reward_6, "field 'tvReward6'"));
        paramActivity.cbWxReward = ((CheckBox)localFinder.findRequiredView(paramObject, R.id.cb_wx_reward, "field 'cbWxReward'"));
        paramActivity.rlRewardWithWx = ((RelativeLayout)localFinder.findRequiredView(paramObject, R.id.rl_reward_with_wx, "field 'rlRewardWithWx'"));
        paramActivity.cbAlipayReward = ((CheckBox)localFinder.findRequiredView(paramObject, R.id.cb_alipay_reward, "field 'cbAlipayReward'"));
        paramActivity.rlRewardWithAlipay = ((RelativeLayout)localFinder.findRequiredView(paramObject, R.id.rl_reward_with_alipay, "field 'rlRewardWithAlipay'"));
        paramActivity.cbBalanceReward = ((CheckBox)localFinder.findRequiredView(paramObject, R.id.cb_balance_reward, "field 'cbBalanceReward'"));
        paramActivity.rlRewardWithBalance = ((RelativeLayout)localFinder.findRequiredView(paramObject, R.id.rl_reward_with_balance, "field 'rlRewardWithBalance'"));
        paramActivity.tvBalance = ((TextView)localFinder.findRequiredView(paramObject, R.id.tv_balance, "field 'tvBalance'"));
    }
    
    /**
     * Clearing every injected field drops the activity's references to its views. Any field added
     * to inject must be added here too.
     */
    public static void reset(RewardPayActivity paramActivity)
    {
        paramActivity.tvReward1 = null;
        paramActivity.tvReward2 = null;
        paramActivity.tvReward3 = null;
        paramActivity.tvReward4 = null;
        paramActivity.tvReward5 = null;
        paramActivity.tvReward6 = null;
        paramActivity.cbWxReward = null;
        paramActivity.rlRewardWithWx = null;
        paramActivity.cbAlipayReward = null;
        paramActivity.rlRewardWithAlipay = null;
        paramActivity.cbBalanceReward = null;
        paramActivity.rlRewardWithBalance = null;
        paramActivity.tvBalance = null;
    }
}
