/*
 * Shows the user's invite commission: the total, a per-day list, and links to the rules, the
 * wallet and a share dialog. onCreateView binds the views, then setupViews styles the host toolbar
 * and starts one fetch. That fetch's result fills the total, picks between the list and an empty
 * notice, and creates or refreshes the adapter. The adapter reads the commissionDetails field on
 * every call, so swapping the list and notifying it is enough to redraw. onDestroyView clears the
 * bound views and the adapter, so a late result is dropped and a rebuilt view gets a fresh
 * adapter.
 */
package com.zallemex.news.jiecaonews.view.fragment;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.background.api.LotteryApi;
import com.zallemex.news.jiecaonews.pojo.ConsumeReward;
import com.zallemex.news.jiecaonews.util.ToastUtil;
import com.zallemex.news.jiecaonews.view.activity.FragmentContainerActivity;
import com.zallemex.news.jiecaonews.view.activity.LotteryAgreementActivity;
import com.zallemex.news.jiecaonews.view.activity.LotteryInviteDetailActivity;
import com.zallemex.news.jiecaonews.view.activity.MyWalletActivity;

import java.text.DecimalFormat;
import java.util.List;

import rx.functions.Action1;

public class LotteryInviteFragment extends Fragment {

    @InjectView(R.id.tv_lottery_commission)
    TextView tvLotteryCommission;

    @InjectView(R.id.lv_invited_commission)
    ListView lvInvitedCommission;

    @InjectView(R.id.tv_explain)
    TextView tvExplain;

    @InjectView(R.id.tv_record_days)
    TextView tvRecordDays;

    @InjectView(R.id.tv_no_commission_record)
    TextView tvNoRecord;

    /**
     * Latest list from the server, null until the first result arrives; the adapter and the item
     * click handler both read it.
     */
    private List<ConsumeReward.ConsumeRewardDetail> commissionDetails;
    private BaseAdapter adapter;
    /**
     * Total in hundredths, shown divided by 100.
     */
    private long totalCommission;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_lottery_invite, null);
        ButterKnife.inject(this, rootView);
        setupViews();
        return rootView;
    }

    private void setupViews() {
        setHasOptionsMenu(true);
        // Requires the host activity to contain R.id.toolbar and to be a
        // FragmentContainerActivity, or these lookups and casts fail.
        Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        toolbar.setTitle("");
        ((FragmentContainerActivity)getActivity()).setmCustomTitleVisibility(true, "邀请赚钱");
        tvExplain.getPaint().setAntiAlias(true);
        tvExplain.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        loadCommissions();

        lvInvitedCommission.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Ignores taps before data loads; the position indexes the same list the adapter
                // shows, and that row's time string is handed to the detail screen.
                if (commissionDetails != null && commissionDetails.size() > 0) {
                    LotteryInviteDetailActivity.startActivity(getActivity(), commissionDetails.get(position).time);
                }
            }
        });
    }

    private void loadCommissions(){
        LotteryApi.fetchConsumeReward(5).subscribe(new Action1<ConsumeReward>() {
            @Override
            public void call(ConsumeReward consumeReward) {
                // onDestroyView nulls the views, so a response arriving after the view is gone
                // ends here instead of touching them.
                if (tvLotteryCommission == null) {
                    return;
                }
                totalCommission = consumeReward.amount;
                // Hundredths to units with two decimals: 12345 becomes 123.45 and 5 becomes 0.05.
                tvLotteryCommission.setText(new DecimalFormat("######0.00").format(totalCommission*1.0f/100));
                commissionDetails = consumeReward.details;
                // A missing or empty list shows the no-record notice and hides the list; otherwise
                // the header carries the day count, e.g. three entries give "最近3日佣金".
                if (commissionDetails == null || commissionDetails.size() == 0) {
                    tvRecordDays.setText("最近无佣金");
                    tvNoRecord.setVisibility(View.VISIBLE);
                    lvInvitedCommission.setVisibility(View.GONE);
                } else {
                    tvRecordDays.setText("最近" + commissionDetails.size() + "日佣金");
                    tvNoRecord.setVisibility(View.GONE);
                    lvInvitedCommission.setVisibility(View.VISIBLE);
                }
                refreshAdapter();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                ToastUtil.showCroutonText(getContext(), "加载失败，请检查网络连接");
            }
        });
    }

    private void refreshAdapter(){
        // The adapter is built and attached once per view; later results only notify it, since it
        // already reads the current commissionDetails.
        if(adapter == null){
            adapter = new BaseAdapter() {
                @Override
                public int getCount() {
                    // Zero rows while no data has arrived.
                    return commissionDetails == null ? 0 : commissionDetails.size();
                }

                @Override
                public Object getItem(int position) {
                    return commissionDetails.get(position);
                }

                @Override
                public long getItemId(int position) {
                    return position;
                }

                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    // Rows are recycled: a holder with the two text views is made only when
                    // inflating and kept in the tag, then refilled for every position.
                    if(convertView == null){
                        convertView = View.inflate(getActivity(), R.layout.item_lottery_commissions, null);
                        CommissionViewHolder viewHolder = new CommissionViewHolder();

                        viewHolder.commissionDate = (TextView) convertView.findViewById(R.id.tv_commission_date);
                        viewHolder.commissionAmount = (TextView) convertView.findViewById(R.id.tv_commission_amount);

                        convertView.setTag(viewHolder);
                    }
                    CommissionViewHolder viewHolder = (CommissionViewHolder) convertView.getTag();
                    ConsumeReward.ConsumeRewardDetail detail = commissionDetails.get(position);
                    viewHolder.commissionDate.setText(detail.time);
                    // Same hundredths-to-two-decimals formatting as the total.
                    viewHolder.commissionAmount.setText(new DecimalFormat("######0.00").format(detail.reward*1.0f/100));

                    return convertView;
                }

                class CommissionViewHolder{
                    TextView commissionDate;
                    TextView commissionAmount;
                }
            };

            lvInvitedCommission.setAdapter(adapter);
        }else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Only the save item is relabeled and handled; selecting it opens the wallet, and the
        // method returns false for every item.
        inflater.inflate(R.menu.address, menu);
        // 复用了添加地址的菜单布局，侧重修改
        menu.findItem(R.id.save).setTitle("查看钱包");
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.save:
                startActivity(new Intent(getActivity(), MyWalletActivity.class));
        }
        return false;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
        // Cleared so the next onCreateView builds a new adapter for the new ListView rather than
        // notifying one attached to the old one.
        adapter = null;
    }

    @OnClick({R.id.btn_invite, R.id.tv_explain})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.btn_invite:
                // A null goods item makes the dialog share the invite link instead of a product;
                // the listener turns its outcome into a toast.
                LotteryShareDialogFragment shareDialog = LotteryShareDialogFragment.newInstance(null);
                shareDialog.setResultListener(new LotteryShareDialogFragment.ShareResultListener() {
                    @Override
                    public void onShareResult(boolean isSuccess) {
                        if(isSuccess){
                            ToastUtil.showCroutonText(getActivity(), "分享成功");
                        }else {
                            ToastUtil.showCroutonText(getActivity(), "分享失败");
                        }
                    }
                });
                shareDialog.show(getChildFragmentManager(), LotteryShareDialogFragment.class.getSimpleName());
                break;
            case R.id.tv_explain:
                Intent explainIntent = new Intent(getActivity(), LotteryAgreementActivity.class);
                // Opens the agreement screen with the extra "type" set to 2.
                explainIntent.putExtra("type", 2);
                getActivity().startActivity(explainIntent);
                break;
        }
    }
}
