package com.zallemex.news.jiecaonews.view.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cc.cloudist.acplibrary.ACProgressFlower;

import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.background.api.LotteryApi;
import com.zallemex.news.jiecaonews.pojo.AddressItem;
import com.zallemex.news.jiecaonews.util.NetworkUtils;
import com.zallemex.news.jiecaonews.util.ToastUtil;
import com.zallemex.news.jiecaonews.view.activity.FragmentContainerActivity;

import rx.functions.Action1;

/**
 * Shows the user's physical and virtual addresses. Each section shows either the filled-in details
 * or a hint that opens the matching edit screen.
 */
public class AddressManagerFragment extends Fragment implements View.OnClickListener {
    /**
     * Address types passed to the address edit screens.
     */
    public static final int TYPE_OBJECT = 1;
    public static final int TYPE_VIRTUAL = 2;
    private View hintAddress;
    private View virtualHintAddress;
    private View objectAddressContainer;
    private View virtualAddressContainer;
    private Button objectEditButton;
    private Button virtualEditButton;
    private TextView addressName;
    private TextView addressPhone;
    private TextView addressContent;
    private TextView phoneNumber;
    private TextView qqNumber;
    private TextView wxNumber;
    private TextView aliNumber;
    private ACProgressFlower progressDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragments_address_manager, null);

        hintAddress = view.findViewById(R.id.tv_hint_address);
        hintAddress.setOnClickListener(this);

        objectAddressContainer = view.findViewById(R.id.rl_object_address_container);
        addressName = (TextView) view.findViewById(R.id.tv_address_name);
        addressPhone = (TextView) view.findViewById(R.id.tv_address_phone);
        addressContent = (TextView) view.findViewById(R.id.tv_address_content);

        objectEditButton = (Button) view.findViewById(R.id.btn_object_address_edit);
        objectEditButton.setOnClickListener(this);

        virtualHintAddress = view.findViewById(R.id.tv_virtual_hint__address);
        virtualHintAddress.setOnClickListener(this);
        virtualAddressContainer = view.findViewById(R.id.rl_virtual_address_container);
        phoneNumber = (TextView) view.findViewById(R.id.tv_phone_number);
        qqNumber = (TextView) view.findViewById(R.id.tv_qq_number);
        wxNumber = (TextView) view.findViewById(R.id.tv_wx_number);
        aliNumber = (TextView) view.findViewById(R.id.tv_ali_number);
        virtualEditButton = (Button) view.findViewById(R.id.btn_virtual_address_edit);
        virtualEditButton.setOnClickListener(this);
        loadAddresses();
        return view;
    }

    private void loadAddresses() {
        // When offline, nothing is fetched and both sections keep the visibility they already had.
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            ToastUtil.showCroutonRes(getActivity(), R.string.network_ng);
            return;
        }
        // Success fills in the physical address and hides its hint. Any error hides the details
        // and shows the hint instead.
        LotteryApi.fetchAddresses("").subscribe(new Action1<AddressItem>() {
            @Override
            public void call(AddressItem addressItem) {
                hintAddress.setVisibility(View.GONE);
                objectAddressContainer.setVisibility(View.VISIBLE);
                addressName.setText(addressItem.name);
                addressPhone.setText(addressItem.phone);
                addressContent.setText(addressItem.address);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                hintAddress.setVisibility(View.VISIBLE);
                objectAddressContainer.setVisibility(View.GONE);
            }
        });

        // The virtual address loads on its own, so one request failing does not affect the other
        // section.
        LotteryApi.fetchVirtualAddresses().subscribe(new Action1<AddressItem>() {
            @Override
            public void call(AddressItem addressItem) {
                virtualHintAddress.setVisibility(View.GONE);
                virtualAddressContainer.setVisibility(View.VISIBLE);
                phoneNumber.setText(addressItem.phone);
                // Empty contact fields show a placeholder, but the phone is shown exactly as
                // received.
                qqNumber.setText(TextUtils.isEmpty(addressItem.qq) ? "(暂无)" : addressItem.qq);
                wxNumber.setText(TextUtils.isEmpty(addressItem.wxpay) ? "(暂无)" : addressItem.wxpay);
                aliNumber.setText(TextUtils.isEmpty(addressItem.alipay) ? "(暂无)" : addressItem.alipay);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                virtualHintAddress.setVisibility(View.VISIBLE);
                virtualAddressContainer.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // This also reloads when the tab becomes visible, on top of the loads in onCreateView
            // and onResume, so a single appearance can fetch more than once.
            loadAddresses();
        }
    }

    private void showProgress(String message) {
        // Each call builds a new dialog and replaces the field, so dismissProgress only reaches
        // the latest one.
        progressDialog = new ACProgressFlower.Builder(getActivity())
                .direction(100)
                .themeColor(Color.WHITE)
                .text(message)
                .fadeColor(Color.DKGRAY)
                .build();
        progressDialog.show();
    }

    private void dismissProgress() {
        // progressDialog stays null until showProgress has run.
        if (null != progressDialog && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches again on every resume, so returning from an edit screen shows the updated
        // addresses.
        loadAddresses();
        // The host must be a FragmentContainerActivity whose layout has R.id.toolbar. The toolbar
        // title is blanked so the custom title shows instead.
        Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        toolbar.setTitle("");
        ((FragmentContainerActivity)getActivity()).setmCustomTitleVisibility(true,"地址管理");
    }

    @Override
    public void onClick(View v) {
        // In each section, the edit button and the hint open the same screen.
        switch (v.getId()) {
            case R.id.btn_object_address_edit:
            case R.id.tv_hint_address:
                FragmentContainerActivity.toFragmentContainerActivity(getActivity(), MyAddressFragment.newInstance(TYPE_VIRTUAL, ""));
                break;
            case R.id.btn_virtual_address_edit:
            case R.id.tv_virtual_hint__address:
                FragmentContainerActivity.toFragmentContainerActivity(getActivity(), VirtualAddressFragment.newInstance(TYPE_VIRTUAL, ""));
                break;
        }
    }
}
