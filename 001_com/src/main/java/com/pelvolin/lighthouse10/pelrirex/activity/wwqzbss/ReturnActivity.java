/*
 * Collects a return reason for one record and submits it. initView takes the record id from the
 * "id" extra and attaches a text watcher that keeps a length counter beside the input. Tapping
 * save builds the b_2 chain, and its submit() callback sends the reason through
 * PelrirexApiRequests.reviewEvent.
 */
package com.pelvolin.lighthouse10.pelrirex.activity.wwqzbss;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.pelrirex.http.BaseReplyBeanAppoint;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXCommonEvent;
import com.zcolin.gui.b_2;

import pelrirex.api.PelrirexApiRequests;
import com.pelvolin.frame.http.response.ZResponse;
import okhttp3.Response;

public class ReturnActivity extends BaseActivity implements View.OnClickListener {
    private TextView saveView;
    private TextView numView;
    private EditText contentEdit;
    /**
     * Read from the "id" intent extra in initView and passed unchanged to reviewEvent; if the
     * extra is missing, it stays null.
     */
    private String returnId;


    private void initView() {
        returnId = getIntent().getStringExtra("id");
        contentEdit = getView(R.id.edt_content);
        numView = getView(R.id.tv_num);
        saveView = getView(R.id.tv_save);

        saveView.setOnClickListener(this);

        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Shows the current length over 500; for example, 37 characters gives "37/500".
                numView.setText(contentEdit.getText().length() + "/500");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_save) {
            // The text is read and captured as final when save is tapped, so the reason sent is
            // the one present at tap time, even if the field changes before submit() runs.
            final String remark = contentEdit.getText().toString();
            b_2.f(mActivity).i("确认提交吗?").d(new com.zcolin.gui.c_2.a_2() {
                @Override
                public boolean cancel() {
                    return true;
                }
            }).e(new com.zcolin.gui.c_2.c_3() {
                @Override
                public boolean submit() {
                    submitReturn(remark);
                    return true;
                }
            }).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appoint_return);
        setToolbarTitle("退回原因");
        initView();
    }

    //提交退回原因
    private void submitReturn(String reason) {
        // Sends the record id together with the reason; the reason is not checked here, so it may
        // be empty.
        PelrirexApiRequests.reviewEvent(returnId, reason, new ZResponse<BaseReplyBeanAppoint>(BaseReplyBeanAppoint.class, this, "提交中...") {
            @Override
            public void onSuccess(Response call, BaseReplyBeanAppoint bean) {
                // On success an PELRIREXCommonEvent of type RETURN is handed to org.greenrobot.eventbus.EventBus.getDefault().post before
                // the screen closes.
                org.greenrobot.eventbus.EventBus.getDefault().post(new PELRIREXCommonEvent(PELRIREXCommonEvent.RETURN));
                finish();
            }
        });

    }
}
