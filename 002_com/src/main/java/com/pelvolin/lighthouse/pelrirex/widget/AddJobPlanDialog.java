/*
 * Modal dialog for entering a job plan and the person responsible. Both constructors inflate the
 * same layout, bind the views, attach the watchers and click handlers, then set the title; the
 * full constructor also pre-fills both fields. Text watchers keep a character counter and two
 * empty-field hints in sync, and OK validates both fields before handing them to the Submit
 * callback together with the dialog itself.
 */
package com.pelvolin.lighthouse.pelrirex.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.zcolin.gui.ZDialog;

public class AddJobPlanDialog extends ZDialog implements View.OnClickListener {

    private TextView mTvClose;
    private TextView mTvOk;
    private EditText edtContent;
    private EditText edtName;
    private TextView tv_num,tv_title,tv_tip_jobplan,tv_tip_fzr;
    private Submit submit;
    private String title;
    private String content;
    private String name;

    public AddJobPlanDialog(Context context, String title, String contnet, String name, Submit submit) {
        super(context, R.layout.dialog_appoint_add_jobplan);
        this.title=title;
        this.content=contnet;
        this.name=name;
        this.submit = submit;
        setIsCancelAble(false);
        setDialogBackground(R.drawable.shape_white_co5);
        initView();
        setClick();
        tv_title.setText(title);
        // setText runs after setClick, so the watchers fire and the counter and hints reflect the
        // pre-filled text; moving these calls above setClick would leave them at their layout
        // defaults.
        edtContent.setText(content);
        edtName.setText(name);
    }
    public static AddJobPlanDialog instance(Context context, String title, Submit submit)
    {
        // Shorthand for the blank-form constructor.
        return new AddJobPlanDialog(context,title,submit);
    }



    /**
     * Blank-form variant. Only the title is set.
     */
    public AddJobPlanDialog(Context context, String title, Submit submit) {

        super(context, R.layout.dialog_appoint_add_jobplan);
        this.title=title;
        this.submit = submit;
        setIsCancelAble(false);
        setDialogBackground(R.drawable.shape_white_co5);
        initView();
        setClick();
        // The fields are not set here, so the counter and hints keep whatever the layout defines
        // until the user types.
        tv_title.setText(title);
    }





    private void initView() {
        tv_tip_jobplan=findViewById(R.id.tv_tip_jobplan);
        tv_tip_fzr=findViewById(R.id.tv_tip_fzr);
        tv_title=findViewById(R.id.tv_title);
        tv_num = (TextView) findViewById(R.id.tv_num);
        mTvClose = (TextView) findViewById(R.id.tv_close);
        mTvOk = (TextView) findViewById(R.id.tv_ok);
        edtContent = (EditText) findViewById(R.id.edt_content);
        edtName = (EditText) findViewById(R.id.edt_name);


    }

    private void setClick() {
        edtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts characters of the untrimmed content, spaces included; e.g. 12 typed
                // characters show 12/500.
                tv_num.setText(edtContent.getText().toString().length() + "/500");
                if(edtContent.getText().toString().length()<=0){
                    tv_tip_jobplan.setVisibility(View.VISIBLE);
                }else{
                    tv_tip_jobplan.setVisibility(View.GONE);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        edtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The name hint uses trimmed text, so a name of only spaces still shows the hint,
                // unlike the content hint.
                if(edtName.getText().toString().trim().length()<=0){
                    tv_tip_fzr.setVisibility(View.VISIBLE);
                }else{
                    tv_tip_fzr.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mTvClose.setOnClickListener(this);
        mTvOk.setOnClickListener(this);
    }

    /**
     * Receives the content and trimmed name; the dialog is passed so the implementer decides when
     * to dismiss it, since OK does not dismiss.
     */
    public interface Submit {
        void okClick(String contnt, String name, AddJobPlanDialog dialog);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_close: {
                dismiss();
                break;
            }

            case R.id.tv_ok: {
                String contnt = edtContent.getText().toString();
                String name = edtName.getText().toString().trim();
                // Content is checked untrimmed, so whitespace-only content passes, while a
                // whitespace-only name fails because it was trimmed above; when both are empty,
                // only the content message shows.
                if (TextUtils.isEmpty(contnt))
                {
                    ToastUtil.toastLong("请填写工作计划.");
                    return;
                }else if (TextUtils.isEmpty(name))
                {
                    ToastUtil.toastLong("请填写负责人.");
                    return;
                }
                // submit must be non-null here; neither constructor checks it.
                submit.okClick(contnt, name, this);
                break;
            }

            default:
                break;
        }
    }
}
