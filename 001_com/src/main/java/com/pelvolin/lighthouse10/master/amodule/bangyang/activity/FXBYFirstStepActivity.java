/*
 * Collects a name, an address chosen from a picker and an optional company, then passes them to
 * FXBYSecondStepActivity. Tapping the address field runs loadAddressList, which fetches the server
 * address list and shows an AddressPickerHelper built from it; submit later reads the address
 * TextView's text and its tag. The name is checked twice: while typing, by an InputFilter built on
 * isNameInvalid, and again on submit. The activity registers itself in ActivityStack on create and
 * removes itself on destroy, and both back paths close every activity still on that stack.
 */
package com.pelvolin.lighthouse10.master.amodule.bangyang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse10.master.http.entity.bangyang.AddressBean;
import com.pelvolin.lighthouse10.master.http.entity.bangyang.ProvinceBean;

import address.ActivityStack;
import address.AddressPickerHelper;
import api.ApiUrls;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.ToastUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Response;

public class FXBYFirstStepActivity extends BaseActivity {
    /**
     * Time of the last address click that was accepted. Ignored clicks do not update it, so the
     * 1000 ms window always counts from the last click that actually started a request.
     */
    private long lastClickTime = 0;
    private EditText name, company;
    private TextView address, nextStep;
    /**
     * isNameInvalid recompiles this pattern on every call, so a new value applies from the next
     * keystroke or submit.
     */
    public String namePattern = "";//姓名中不允许出现的字符
    public final String placeholder = "";
    private ArrayList<String> textList = new ArrayList<>();
    private boolean[] checkStates = new boolean[3];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fxby_first_step);
        setToolbarTitle("");
        initView();
        bindListeners();
        ActivityStack.push(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The default back handling runs first, then every activity still registered on the stack
        // is closed, so back leaves the whole flow, not only this step.
        ActivityStack.finishAll();
    }

    @Override
    protected void onDestroy() {
        ActivityStack.remove(this);
        super.onDestroy();
    }

    @Override
    protected void onToolBarLeftBtnClick() {
        super.onToolBarLeftBtnClick();
        // Same effect as back: the toolbar's left button closes every registered activity.
        ActivityStack.finishAll();
    }

    private void initView() {
        name = (EditText) getView(R.id.name);
        address = (TextView) getView(R.id.address);
        company = (EditText) getView(R.id.company);
        nextStep = (TextView) getView(R.id.next_step);

        // The filter runs on every change to the name field, so typed and pasted text are both
        // checked before they appear.
        name.setFilters(new InputFilter[]{createNameFilter()});
    }

    private void bindListeners() {
        address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long currentTimeMillis = Calendar.getInstance().getTimeInMillis();
                // Example: a click at 5000 ms is accepted and stored; a click at 5600 ms is
                // ignored (600 is not above 1000); a click at 6200 ms is accepted (1200 > 1000).
                if (currentTimeMillis - lastClickTime > 1000) {
                    lastClickTime = currentTimeMillis;
                    loadAddressList();
                }
            }
        });

        nextStep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Uses find, so a match anywhere in the text marks it invalid. The toast is a side effect, so
     * every rejection by the input filter also shows it.
     */
    public boolean isNameInvalid(CharSequence charSequence) {
        Pattern pattern = Pattern.compile(namePattern);
        Matcher matcher = pattern.matcher(charSequence);

        boolean isFind = matcher.find();
        if (isFind) {
            ToastUtil.toastShort("姓名格式不正确");
        }

        return isFind;
    }

    public InputFilter createNameFilter() {
        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Deletions arrive with an empty source; returning an empty replacement still lets
                // the deleted range be removed.
                if (TextUtils.isEmpty(source)) {
                    return "";
                }
                for (int i = start; i < end; i++) {
                    if (isNameInvalid(source) &&
                            !source.toString().contains(placeholder) &&
                            !source.toString().contains(placeholder)) {
                        /* 返回空字符串代表不允许输入 */
                        return "";
                    }
                    if (placeholder.contains(source)) return "";
                }

                /*
                 * 返回null代表不对输入进行过滤
                 */
                return null;
            }
        };
    }

    private void submit() {
        // Checks run in a fixed order: name present, name valid, address chosen. The first failure
        // shows its toast and stops, so later fields are not checked.
        if (TextUtils.isEmpty(name.getText())) {
            ToastUtil.toastShort("");
            return;
        }

        if (isNameInvalid(name.getText().toString())) {
            return;
        }

        if (TextUtils.isEmpty(address.getText())) {
            ToastUtil.toastShort("请选择推荐党员所在地");
            return;
        }

        Intent intent = new Intent(mActivity, FXBYSecondStepActivity.class);
        intent.putExtra("Name", name.getText().toString());
        intent.putExtra("Address", address.getText().toString());
        // The tag is cast to String, so whatever stored it must have stored a String or null, or
        // this line throws ClassCastException.
        intent.putExtra("locationId", (String) address.getTag());

        intent.putExtra("Company", TextUtils.isEmpty(company.getText()) ? "" : company.getText().toString());
        // Request code 1000. onActivityResult in this class only calls the superclass, so this
        // class does nothing with the result.
        startActivityForResult(intent, 1000);
    }

    public void loadAddressList() {
        HttpHeaderUtil.get(ApiUrls.ADDRESS_LIST, new ZResponse<AddressBean>(AddressBean.class) {
            @Override
            public void onSuccess(Response response, AddressBean addressBean) {
                // A null reply or null list leaves the picker closed and shows no message.
                if (addressBean != null && addressBean.getDatalist() != null) {

                    ArrayList<ProvinceBean> provinceBeanList = new ArrayList<>();
                    provinceBeanList.addAll(addressBean.getDatalist());
                    AddressPickerHelper addressPickerHelper = new AddressPickerHelper(mActivity, provinceBeanList);
                    addressPickerHelper.setTextView(address);
                    addressPickerHelper.show();
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
                super.onError(code, errorMsg);
                ToastUtil.toastShort("" + errorMsg);
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });
    }
}
