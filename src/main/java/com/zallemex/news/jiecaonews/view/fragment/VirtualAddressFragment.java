/*
 * Edits a set of phone, QQ, Alipay and WeChat account numbers, filling the form with saved values
 * and sending the edited ones through LotteryApi. The accountType argument (1 or 2) decides
 * whether the FAQ is shown, plus the save menu title and the toolbar title. When the view is
 * created, saved values are fetched into the form. The save menu item validates the input, shows a
 * progress dialog and sends the form together with the snId argument. On success, an EventMessage
 * of type 13 is posted and the host activity finishes.
 */
package com.zallemex.news.jiecaonews.view.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import cc.cloudist.acplibrary.ACProgressFlower;

import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.background.api.LotteryApi;
import com.zallemex.news.jiecaonews.dto.pb.PBTransfer;
import com.zallemex.news.jiecaonews.pojo.AddressItem;
import com.zallemex.news.jiecaonews.util.EventMessage;
import com.zallemex.news.jiecaonews.util.TimeUtils;
import com.zallemex.news.jiecaonews.util.ToastUtil;
import com.zallemex.news.jiecaonews.view.activity.FragmentContainerActivity;

import de.greenrobot.event.EventBus;
import rx.functions.Action1;

public class VirtualAddressFragment extends Fragment{
    private int accountType;
    private EditText phoneInput;
    private EditText qqInput;
    private EditText alipayInput;
    private EditText wxInput;
    private View faqView;
    private ACProgressFlower progressDialog;
    private String snId;

    /**
     * A null snId is stored as an empty string, so onCreateView reads back a non-null value.
     */
    public static VirtualAddressFragment newInstance(int accountType, String snId){
        VirtualAddressFragment fragment = new VirtualAddressFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", accountType);
        bundle.putString("snId", snId==null?"":snId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        accountType = bundle.getInt("type");
        snId = bundle.getString("snId");
        setHasOptionsMenu(true);
        View view = inflater.inflate(R.layout.fragment_my_virtual_address, null);
        phoneInput = (EditText)view.findViewById(R.id.et_virtual_phone_number);
        qqInput = (EditText)view.findViewById(R.id.et_virtual_qq_number);
        alipayInput = (EditText)view.findViewById(R.id.et_virtual_alipay_number);
        wxInput = (EditText)view.findViewById(R.id.et_virtual_wx_number);
        faqView = view.findViewById(R.id.tv_faq_virtual);
        // Type 1 shows the FAQ and type 2 hides it; any other value leaves the layout's default
        // visibility.
        if(accountType==1){//如果是新保存地址就展现faq
            faqView.setVisibility(View.VISIBLE);
        }else if(accountType==2){//如果是修改地址就隐藏faq
            faqView.setVisibility(View.GONE);
        }
        loadUserInfo();
        return view;
    }

    private void loadUserInfo(){
        // Saved values fill the form when they arrive. A null item leaves the fields as they are,
        // and load errors are ignored.
        LotteryApi.fetchVirtualAddresses().subscribe(new Action1() {
            @Override
            public void call(Object ret) {
                fillForm((AddressItem) ret);
            }
            private void fillForm(AddressItem address){
                if(address!=null){
                    phoneInput.setText(address.phone);
                    qqInput.setText(address.qq);
                    alipayInput.setText(address.alipay);
                    wxInput.setText(address.wxpay);
                }
            }
        }, new Action1() {
            @Override
            public void call(Object o) {
                onLoadError((Throwable)o);
            }

            private void onLoadError(Throwable throwable){
            }
        });
    }
    /**
     * Builds a new dialog on every call; hideProgress dismisses only the one stored last.
     */
    private void showProgress(String message) {
        progressDialog = new ACProgressFlower.Builder(getActivity())
                .direction(100)
                .themeColor(Color.WHITE)
                .text(message)
                .fadeColor(Color.DKGRAY)
                .build();
        progressDialog.show();
    }

    private void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater){
        inflater.inflate(R.menu.address, menu);
        MenuItem item = menu.findItem(R.id.save);
        if(accountType==1){
            item.setTitle("确认");
        }else if(accountType==2){
            item.setTitle("保存");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case R.id.save:
                final String phoneNum = phoneInput.getText().toString().trim();
                String qqNum = qqInput.getText().toString().trim();
                String alipayNum = alipayInput.getText().toString().trim();
                String wxNum = wxInput.getText().toString().trim();
                // The phone number is required and must pass isValidPhone. QQ, WeChat and Alipay
                // are optional, but if given must not start with 0, and QQ needs at least 5
                // characters, so 1234 and 01234 are both rejected. Each failure shows a toast and
                // stops without saving.
                if(TextUtils.isEmpty(phoneNum)){
                    ToastUtil.showToast(getActivity(), "手机号不能为空");
                    return super.onOptionsItemSelected(item);
                }
                if(!TimeUtils.isValidPhone(phoneNum)){
                    ToastUtil.showToast(getActivity(), "请输入正确的手机号码");
                    return super.onOptionsItemSelected(item);
                }
                if(!TextUtils.isEmpty(qqNum)&&(qqNum.startsWith("0")||qqNum.length()<5)){
                    ToastUtil.showToast(getActivity(), "请输入正确QQ账号");
                    return super.onOptionsItemSelected(item);
                }
                if(!TextUtils.isEmpty(wxNum)&&wxNum.startsWith("0")){
                    ToastUtil.showToast(getActivity(), "请输入正确的微信账号");
                    return super.onOptionsItemSelected(item);
                }
                if(!TextUtils.isEmpty(alipayNum)&&alipayNum.startsWith("0")){
                    ToastUtil.showToast(getActivity(), "请输入正确的支付宝账号");
                    return super.onOptionsItemSelected(item);
                }
                showProgress("请稍后");
                // The reply may come after the screen is left; it answers the screen that asked.
                final FragmentActivity activity = getActivity();
                // The save starts after the progress dialog is shown, and both the result handler
                // and the error handler dismiss it.
                LotteryApi.saveVirtualAddress(0,phoneNum,qqNum,alipayNum,wxNum,snId,0).subscribe(new Action1() {
                    @Override
                    public void call(Object ret) {
                        onSaveResult((PBTransfer.UgcStatus) ret);
                    }
                    private void onSaveResult(PBTransfer.UgcStatus st){
                        hideProgress();
                        // Code 0 means success: a toast, a type 13 event that makes
                        // MessageFragment2 reload, and finishing the activity that asked. Any
                        // other code shows the server's msg and keeps the screen open.
                        if(st.code==0){
                            ToastUtil.showToast(activity, "操作成功");
                            EventBus.getDefault().post(new EventMessage().setType(13));
                            activity.finish();
                        }else{
                            ToastUtil.showToast(activity, st.msg);
                        }
                        hideProgress();
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        onSaveError((Throwable)o);
                    }

                    private void onSaveError(Throwable throwable){
                        hideProgress();
                        // Every error from the save call is reported to the user as a network
                        // failure.
                        ToastUtil.showToast(activity, "保存失败，请检查网络");
                    }
                });
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The host is cast to FragmentContainerActivity, so this fragment must run inside one. The
        // toolbar's own title is blanked so only the custom title shows.
        Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        if(accountType==1){
            ((FragmentContainerActivity)getActivity()).setmCustomTitleVisibility(true, "虚拟物品地址确认");
            toolbar.setTitle("");
        }else if(accountType==2){
            ((FragmentContainerActivity)getActivity()).setmCustomTitleVisibility(true, "虚拟物品地址修改");
            toolbar.setTitle("");
        }
    }
}
