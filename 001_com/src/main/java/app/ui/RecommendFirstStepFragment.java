/*
 * First step of a recommendation form. It collects a name limited to Han characters, an optional
 * company, and a location picked from a list fetched from the server. createView binds the views,
 * installs the name input filter and sets the click listeners. Tapping the address loads the
 * location tree and shows a picker bound to addressView, and submitForm later reads the location
 * id from that view's tag. On next step, submitForm validates the fields and posts a Bundle tagged
 * "Second" on the default EventBus instead of opening a screen itself.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.master.http.entity.bangyang.AddressBean;
import com.pelvolin.lighthouse.master.http.entity.bangyang.ProvinceBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import address.AddressPickerHelper;

import api.ApiUrls;
import app.util.ActivityHelper;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.qhdj.BuildConfigyewu;
import com.pelvolin.frame.http.response.ZResponse;

import okhttp3.Response;

public class RecommendFirstStepFragment extends BaseFragment {

    private EditText nameInput;
    private EditText companyInput;
    private TextView addressView;
    private TextView nextStepView;

    /**
     * 记录上次点击时间
     */
    private long lastClickTime = 0;

    /**
     * Matches any character outside the basic CJK range U+4E00 to U+9FA5; a single match anywhere
     * is enough to reject a name.
     */
    public String nameRegex = "[^\u4e00-\u9fa5]";
    public final String illegalChars = "[\u72ad\u51f5\u5ddb\u5196\u6c35\u5ef4\u7e9f\u8ba0\u793b\u4ebb\u9485\u5b80\u4ea0\u5fc4\u8fb6\u5f0b\u9963\u5202\u961d\u51ab\u5369\u7592\u8279\u758b\u8c78\u5182\u5338\u624c\u4e2c\u5c6e\u8864\u52f9\u5f73\u5f61]";

    private void initListener() {

        addressView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click within 1000 ms of the last accepted one is ignored, so a double tap does
                // not start two requests and open two pickers. Example: accepted at t, ignored at
                // t+600, accepted again at t+1200. Only accepted clicks move lastClickTime.
                long currentTimeMillis = Calendar.getInstance().getTimeInMillis();
                if (currentTimeMillis - lastClickTime > 1000) {
                    lastClickTime = currentTimeMillis;
                    loadAddressList();
                }
            }
        });
        nextStepView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitForm();
            }
        });
    }

    private void initView() {
        nameInput = getView(R.id.name);
        addressView = getView(R.id.address);
        companyInput = getView(R.id.company);
        nextStepView = getView(R.id.next_step);
        nameInput.setFilters(new InputFilter[]{createNameFilter()});
    }

    private void submitForm() {
        // Checks run in order: empty name, invalid characters, then empty address.
        // containsInvalidName shows its own toast, so that branch needs no message here. Data is
        // posted only when all three pass.
        if (TextUtils.isEmpty(nameInput.getText())) {
            ToastUtil.toastShort("请填写推荐党员的姓名");
        } else if (!containsInvalidName(nameInput.getText().toString())) {
            if (TextUtils.isEmpty(addressView.getText())) {
                ToastUtil.toastShort("请选择推荐党员所在地");
            } else {
                // Hides the keyboard before handing the values on to the next step.
                ActivityHelper.hideSoftInput(mActivity);
                Bundle bundle = new Bundle();
                // The "Bundle" entry set to "Second" tags this event. The other entries carry the
                // form values, and a blank company is sent as an empty string.
                bundle.putString("Bundle", "Second");
                bundle.putString("Name", nameInput.getText().toString());
                bundle.putString("Address", addressView.getText().toString());
                // The location id travels in addressView's tag, so the cast needs that tag to be a
                // String or null.
                bundle.putString("locationId", (String) addressView.getTag());
                bundle.putString("Company", TextUtils.isEmpty(companyInput.getText()) ? "" : companyInput.getText().toString());
                org.greenrobot.eventbus.EventBus.getDefault().post(bundle);
            }
        }
    }

    @Override
    protected void createView(@Nullable Bundle savedInstanceState) {
        super.createView(savedInstanceState);
        initView();
        initListener();
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.activity_fxby_first_step;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    public void loadAddressList() {
        // The release flag selects the ApiUrls constant; otherwise a fixed server address is used.
        String url = BuildConfigyewu.SERVER_IS_RELEASE_URL ? ApiUrls.LOCATION_TREE_LIST : "http://api.appserver.example/wsapi/recommendedlocation/treelist";
        HttpHeaderUtil.get(url, new ZResponse<AddressBean>(AddressBean.class) {
            @Override
            public void onSuccess(Response call, AddressBean addressBean) {
                // A null reply or null datalist opens no picker and shows no message. Otherwise
                // the provinces are copied into a fresh ArrayList that is handed to the picker.
                if (addressBean != null && addressBean.getDatalist() != null) {
                    ArrayList<ProvinceBean> mProvinceBeens = new ArrayList<>();
                    mProvinceBeens.addAll(addressBean.getDatalist());
                    AddressPickerHelper addressPickerHelper = new AddressPickerHelper(mActivity, mProvinceBeens);
                    addressPickerHelper.setTextView(addressView);
                    addressPickerHelper.show();
                }
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                // Appending "" turns a null message into the text "null" instead of passing null
                // to the toast.
                ToastUtil.toastShort(msg + "");
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

    }

    /**
     * Returns true and shows a toast as soon as any character falls outside the allowed range; an
     * empty name finds no match and returns false. Because the input filter calls this once per
     * typed character, each rejected keystroke also toasts.
     */
    public boolean containsInvalidName(CharSequence name) {

        Pattern p = Pattern.compile(nameRegex);
        Matcher m = p.matcher(name);
        if (m.find()) {
            ToastUtil.toastShort("姓名格式不正确");
            return true;
        }
        return false;
    }

    /**
     * Returning "" drops the whole inserted text, and returning null keeps it as typed.
     */
    public InputFilter createNameFilter() {
        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Deletions arrive with an empty source. Returning "" keeps them working, because
                // the replacement is empty either way.
                if (TextUtils.isEmpty(source)) {
                    return "";
                }
                //拒绝非汉字（句号、逗号除外）和偏旁部首
                for (int i = start; i < end; i++) {
                    // Each pass tests character i alone, so any non-Han character other than
                    // 。 or ， rejects the insertion.
                    char c = source.charAt(i);
                    if (containsInvalidName(String.valueOf(c)) && c != '。' && c != '，') {
                        return "";
                    } else if ("[\u72ad\u51f5\u5ddb\u5196\u6c35\u5ef4\u7e9f\u8ba0\u793b\u4ebb\u9485\u5b80\u4ea0\u5fc4\u8fb6\u5f0b\u9963\u5202\u961d\u51ab\u5369\u7592\u8279\u758b\u8c78\u5182\u5338\u624c\u4e2c\u5c6e\u8864\u52f9\u5f73\u5f61]".contains(String.valueOf(c))) {
                        return "";
                    }
                }
                // Every inserted character passed. Example: pasting "张三" reaches here and is kept,
                // while pasting "张a" is dropped whole at 'a'.
                return null;
            }
        };
    }
}
