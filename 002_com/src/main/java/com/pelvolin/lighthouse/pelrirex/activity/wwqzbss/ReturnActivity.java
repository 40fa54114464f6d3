/*
 * Collects a return reason for the item whose id arrives in the "id" extra, and shows a live
 * character count against 500. After the user confirms, it sends the text with
 * PELRIREXApiMgr.back. On success it posts PELRIREXCommonEvent.RETURN on the default EventBus so
 * subscribers elsewhere can react, then closes; this screen sets no result code.
 */
package com.pelvolin.lighthouse.pelrirex.activity.wwqzbss;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.pelrirex.biz.PELRIREXApiMgr;
import com.pelvolin.lighthouse.pelrirex.http.BaseReplyBeanAppoint;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXCommonEvent;
import com.zcolin.gui.ZConfirm;
import com.zcolin.gui.ZDialog;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

//退回原因
public class ReturnActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_num, tv_save;
    private EditText edtContnet;
    private String   id_2;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appoint_return);
        setToolbarTitle("退回原因");
        initView();
    }

    private void initView() {
        id_2 = getIntent().getStringExtra("id");
        edtContnet = getView(R.id.edt_content);
        tv_num = getView(R.id.tv_num);
        tv_save = getView(R.id.tv_save);
        tv_save.setOnClickListener(this);

        edtContnet.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter is rebuilt on every change from the field's full length, so 12
                // characters show as "12/500"; the 500 is only displayed here.
                tv_num.setText(edtContnet.getText().length() + "/500");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_save) {
            // The text is read when the button is tapped, so anything typed while the dialog is
            // open is not sent; an empty reason is not blocked.
            final String contnet = edtContnet.getText().toString();
            ZConfirm.instance(mActivity)
                    .setMessage("确认提交吗?")
                    .addCancelListener(new ZDialog.ZDialogCancelInterface() {
                        @Override
                        public boolean cancel() {
                            return true;
                        }
                    }).addSubmitListener(new ZDialog.ZDialogSubmitInterface() {
                @Override
                public boolean submit() {
                    save(contnet);
                    return true;
                }
            }).show();

        }
    }



    /**
     * finish runs only in onSuccess, so a failed request leaves the screen open with the typed
     * text still in place.
     */
    private void save(String content) {
        PELRIREXApiMgr.back(id_2, content, new ZResponse<BaseReplyBeanAppoint>(BaseReplyBeanAppoint.class, this, "提交中...") {
            @Override
            public void onSuccess(Response response, BaseReplyBeanAppoint resObj) {
                EventBus.getDefault().post(new PELRIREXCommonEvent(PELRIREXCommonEvent.RETURN));
                finish();
            }
        });
    }
}
