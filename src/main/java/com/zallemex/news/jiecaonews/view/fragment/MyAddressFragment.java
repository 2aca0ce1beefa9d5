/*
 * A shipping-address form. It fills itself from the address LotteryApi.fetchAddresses returns for
 * snId and, on the save menu item, checks the input and sends it through saveAddress. addressId
 * links the two calls: it starts empty and takes the loaded address's id, so a save after a
 * successful load carries that id. A successful save posts an EventMessage of type 13 on the
 * default EventBus and finishes the host activity. snId also chooses the save item's label and the
 * toolbar title.
 */
package com.zallemex.news.jiecaonews.view.fragment;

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

import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.background.api.LotteryApi;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutAddress;
import com.zallemex.news.jiecaonews.pojo.AddressItem;
import com.zallemex.news.jiecaonews.util.EventMessage;
import com.zallemex.news.jiecaonews.util.TimeUtils;
import com.zallemex.news.jiecaonews.util.ToastUtil;
import com.zallemex.news.jiecaonews.view.activity.FragmentContainerActivity;

import de.greenrobot.event.EventBus;
import rx.functions.Action1;

/**
 * Form for the physical (shipping) address: name, phone, postcode and address. Loads the stored
 * address and saves the edit; snId, when given, ties the address to a won issue. The type argument is
 * AddressManagerFragment.TYPE_OBJECT.
 */
public class MyAddressFragment extends Fragment {
    /**
     * newInstance stores an empty string for a null snId, so TextUtils.isEmpty is the test for "no
     * issue" throughout.
     */
    private String snId;
    /**
     * Stays empty until a fetch returns a non-null address. saveAddress receives whatever it holds
     * at the moment of the tap.
     */
    private String addressId = "";
    private EditText nameInput;
    private EditText phoneInput;
    private EditText postcodeInput;
    private EditText addressInput;

    public static MyAddressFragment newInstance(int type, String snId) {
        MyAddressFragment fragment = new MyAddressFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("snId", snId == null ? "" : snId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Needs the arguments set by newInstance; a fragment built any other way has no arguments
        // here.
        snId = getArguments().getString("snId");
        // Without this call, onCreateOptionsMenu is never invoked and the save item does not
        // exist.
        setHasOptionsMenu(true);
        View view = inflater.inflate(R.layout.fragment_my_address, container, false);
        nameInput = (EditText) view.findViewById(R.id.et_address_name);
        phoneInput = (EditText) view.findViewById(R.id.et_address_phone);
        postcodeInput = (EditText) view.findViewById(R.id.et_address_postcode);
        addressInput = (EditText) view.findViewById(R.id.et_address_content);
        LotteryApi.fetchAddresses(snId).subscribe(new Action1<AddressItem>() {
            @Override
            public void call(AddressItem address) {
                // A null address or a failed fetch leaves the fields as inflated and addressId
                // empty, so a later save sends an empty addressId.
                if (address != null) {
                    addressId = String.valueOf(address.id);
                    nameInput.setText(address.name);
                    phoneInput.setText(address.phone);
                    postcodeInput.setText(address.postcode);
                    addressInput.setText(address.address);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
            }
        });
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.address, menu);
        // With no snId the item reads as a plain save; with an issue it reads as a confirmation.
        menu.findItem(R.id.save).setTitle(TextUtils.isEmpty(snId) ? "保存" : "确认");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any other item, such as home/up, goes to the default handling.
        if (item.getItemId() != R.id.save) {
            return super.onOptionsItemSelected(item);
        }
        String name = nameInput.getText().toString().trim();
        String phone = phoneInput.getText().toString().trim();
        String postcode = postcodeInput.getText().toString().trim();
        String address = addressInput.getText().toString().trim();
        // The postcode may be empty. The name and address may not, and the phone must pass
        // TimeUtils.isValidPhone. Each failure shows a toast and returns true, so the tap is
        // consumed and no request is sent.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(address)) {
            ToastUtil.showToast(getActivity(), "收货人和地址不能为空");
            return true;
        }
        if (!TimeUtils.isValidPhone(phone)) {
            ToastUtil.showToast(getActivity(), "请输入正确的手机号码");
            return true;
        }
        // The reply may come after the screen is left; it answers the screen that asked.
        final FragmentActivity activity = getActivity();
        LotteryApi.saveAddress(addressId, name, phone, postcode, address, snId).subscribe(new Action1<PBAboutAddress.PBAddressResponse>() {
            @Override
            public void call(PBAboutAddress.PBAddressResponse response) {
                // A status code of 0 is success. Any other code shows the server's own message and
                // leaves the form open for another try.
                if (response.getStatus().getCode() == 0) {
                    ToastUtil.showToast(activity, "操作成功");
                    // Posted before finish, so subscribers elsewhere learn of the save even though
                    // this screen closes.
                    EventBus.getDefault().post(new EventMessage().setType(13));
                    activity.finish();
                } else {
                    ToastUtil.showToast(activity, response.getStatus().getMsg());
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // A network or parse error comes here; the form stays open.
                ToastUtil.showToast(activity, "保存失败，请检查网络");
            }
        });
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((Toolbar) getActivity().findViewById(R.id.toolbar)).setTitle("");
        ((FragmentContainerActivity) getActivity()).setmCustomTitleVisibility(true, TextUtils.isEmpty(snId) ? "收货地址修改" : "收货地址确认");
    }
}
