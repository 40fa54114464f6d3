/*
 * First step of the recommendation form: the user types a name, picks a location from a tree
 * fetched from the server, and may enter a unit name. The name field rejects disallowed characters
 * as they are typed. Taps on the location view less than a second apart load the list only once.
 * submitStep validates again before passing the values to FXBYSecondStepActivity. The activity is
 * held in ActivityRegistry from onCreate to onDestroy, and back or releaseResources calls
 * finishAll.
 */
package com.pelvolin.lighthouse.master.amodule.bangyang;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvolin.frame.http.response.JsonResponseHandler;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.master.amodule.bangyang.registry.ActivityRegistry;
import com.pelvolin.lighthouse.master.amodule.bangyang.registry.AddressPickerDialog;
import com.pelvolin.lighthouse.master.http.entity.bangyang.AddressBean;
import com.pelvolin.lighthouse.master.http.entity.bangyang.ProvinceBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.regex.Pattern;

import okhttp3.Response;

/**
 * 发现榜样
 */
public class FXBYFirstStepActivity extends BaseActivity {
    private EditText nameInput;//推荐党员姓名
    private TextView addressText;//推荐党员所在地
    private EditText companyInput;//推荐党员单位
    private TextView nextButton;//下一步

    private long lastClickTime = 0; //上次点击的时间
    /**
     * Matches any single character outside U+4E00 to U+9FA5; a name containing one counts as
     * invalid.
     */
    public String portraitNamePattern = "[^\u4e00-\u9fa5]";
    /**
     * Characters the name filter rejects one by one, checked with indexOf on this string, even
     * when they fall inside the allowed range.
     */
    public final String unfilteredSensitiveChars = "[\u72ad\u51f5\u5ddb\u5196\u6c35\u5ef4\u7e9f\u8ba0\u793b\u4ebb\u9485\u5b80\u4ea0\u5fc4\u8fb6\u5f0b\u9963\u5202\u961d\u51ab\u5369\u7592\u8279\u758b\u8c78\u5182\u5338\u624c\u4e2c\u5c6e\u8864\u52f9\u5f73\u5f61]";
    private ArrayList<String> streetTags = new ArrayList<>();
    private boolean[] isPartialChars = new boolean[3];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fxby_first_step);
        setToolbarTitle("推荐人选");
        bindViews();
        setListeners();
        ActivityRegistry.addActivity(this);
    }

    @Override
    protected void releaseResources() {
        super.releaseResources();

        ActivityRegistry.finishAll();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        ActivityRegistry.finishAll();
    }

    @Override
    protected void onDestroy() {
        ActivityRegistry.removeActivity(this);
        super.onDestroy();
    }

    private void bindViews() {
        nameInput = (EditText) getView(R.id.name);
        addressText = (TextView) getView(R.id.address);
        companyInput = (EditText) getView(R.id.company);
        nextButton = (TextView) getView(R.id.next_step);
        // setFilters replaces any filters already on the field, including any length limit set in
        // the layout.
        nameInput.setFilters(new InputFilter[]{createNameFilter()});
    }

    public InputFilter createNameFilter() {
        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Deletions arrive with an empty source, and returning "" for them simply applies
                // the deletion. Returning null at the end accepts the typed text unchanged.
                if (!TextUtils.isEmpty(source)) {
                    for (int index = start; index < end; index++) {
                        // Each pass tests the whole inserted text, so one disallowed character
                        // drops the entire insertion and shows a toast. Text containing "。" or "，"
                        // skips this test and is checked only against unfilteredSensitiveChars.
                        // For example, pasting "李a" inserts nothing.
                        if (isInvalidName(source) && !source.toString().contains("。") && !source.toString().contains("，")) {
                            return "";
                        } else if (unfilteredSensitiveChars.indexOf(source.charAt(index)) >= 0) {
                            return "";
                        }
                    }
                } else {
                    return "";
                }
                return null;
            }
        };
    }

    /**
     * Returns true and shows a toast when the text has any character matched by
     * portraitNamePattern, such as a digit, a Latin letter or a space; empty text returns false.
     */
    public boolean isInvalidName(CharSequence name) {
        boolean hasPartialMatch = false;
        if (Pattern.compile(portraitNamePattern).matcher(name).find()) {
            ToastUtil.toastShort("姓名格式不正确");
            hasPartialMatch = true;
        }
        return hasPartialMatch;
    }


    private void setListeners() {
        /**
         * 选择推荐人所在地
         */
        addressText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps within 1000 ms of the last accepted tap are ignored, so a quick double tap
                // starts only one request and opens one picker.
                long currentTimeMillis = Calendar.getInstance().getTimeInMillis();
                if (currentTimeMillis - lastClickTime > 1000) {
                    lastClickTime = currentTimeMillis;
                    loadAddresses();
                }
            }
        });
        /**
         * 跳转到下一步
         */
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitStep();
            }
        });
    }

    /**
     * 跳转到下一步
     */
    private void submitStep() {
        if (TextUtils.isEmpty(nameInput.getText())) {
            ToastUtil.toastShort("请填写推荐党员的姓名");
            return;
        }
        // Rechecks the whole name, because the input filter tests only inserted text; text
        // containing "，" can pass the filter but fails here.
        if (isInvalidName(nameInput.getText().toString())) {
            return;
        }
        if (TextUtils.isEmpty(addressText.getText())) {
            ToastUtil.toastShort("请选择推荐党员所在地");
            return;
        }
        Intent intent = new Intent(mActivity, FXBYSecondStepActivity.class);
        intent.putExtra("Name", nameInput.getText().toString());
        intent.putExtra("Address", addressText.getText().toString());
        // The location id comes from the view's tag, not its text, and is cast to String; with no
        // tag the extra is null.
        intent.putExtra("locationId", (String) addressText.getTag());
        // Company is optional and is sent as "" when empty.
        intent.putExtra("Company", TextUtils.isEmpty(companyInput.getText()) ? "" : companyInput.getText().toString());
        // Started for a result with request code 1000; onActivityResult only calls the base
        // method, so no result is read here.
        startActivityForResult(intent, 1000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    public void loadAddresses() {
        HttpHeaderUtil.get("http://s.service.example/wsapi/recommendedlocation/treelist", new JsonResponseHandler<AddressBean>(AddressBean.class) {
            @Override
            public void onSuccess(Response response, AddressBean t) {
                showAddressPicker(response, t);
            }

            public void showAddressPicker(Response response, AddressBean dataObj) {
                // A null reply or null list opens no picker. Otherwise the list is copied into a
                // new ArrayList, and a new dialog is bound to the address view on every successful
                // request.
                if (dataObj != null && dataObj.getDatalist() != null) {
                    ArrayList<ProvinceBean> list = new ArrayList<>();
                    list.addAll(dataObj.getDatalist());
                    AddressPickerDialog provinceDialog = new AddressPickerDialog(mActivity, list);
                    provinceDialog.bindTextView(addressText);
                    provinceDialog.show();
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }

            @Override
            public void onError(int errorNo, String strMsg) {
                super.onError(errorNo, strMsg);
                // The server message is shown as given; a null message appears as "null".
                ToastUtil.toastShort("" + strMsg);
            }
        });
    }
}
