/*
 * Shows a non-cancelable dialog for entering a work plan and a responsible person, optionally
 * pre-filled with a title, content and name. Text watchers keep a character counter and two
 * "required" tips in step with the fields. On OK, both fields are checked, and only valid input is
 * passed to the JobPlanListener. The listener also receives the dialog, because confirming does
 * not close it.
 */
package appoint.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.zcolin.gui.ZDialog;

import com.pelvolin.frame.util.ToastUtil;

/**
 * 添加工作计划
 */
public class AddJobPlanDialog extends ZDialog implements View.OnClickListener {

    private TextView tvJobPlanTip;
    private TextView tvLeaderTip;

    private TextView tvTitle;
    private TextView tvNum;
    private TextView tvClose;
    private TextView tvOk;
    private EditText edtContent;
    private EditText edtName;
    /**
     * The listener is called only from the OK branch of onClick, with the current text and this
     * dialog.
     */
    private JobPlanListener listener;
    private String title ;
    private String content ;
    private String leaderName ;

    /**
     * Pre-fills all three texts. Views are found and watchers attached before setText, so filling
     * the fields also updates the counter and tips through the watchers; reversing that order
     * would hit null fields.
     */
    public AddJobPlanDialog(Context context, String title, String content, String nameLeader, JobPlanListener listener) {
        super(context, R.layout.dialog_appoint_add_jobplan);

        this.title = title;
        this.content = content;
        this.leaderName = nameLeader;
        this.listener = listener;

        // Cancel is turned off, so the close text or the listener's own dismiss is meant to end
        // the dialog.
        setIsCancelAble(false);
        setDialogBackground(R.drawable.shape_white_co5);
        initViews();
        initListeners();

        tvTitle.setText(this.title);
        edtContent.setText(this.content);
        edtName.setText(this.leaderName);

    }

    /**
     * Factory for the title-only form; it simply calls the three-argument constructor.
     */
    public static AddJobPlanDialog newInstance(Context context, String title, JobPlanListener listener ) {

        return new AddJobPlanDialog(context, title, listener);
    }

    /**
     * Only the title is set, so tvNum and both tip views keep their layout state until the first edit.
     */
    public AddJobPlanDialog(Context context, String title, JobPlanListener listener) {
        super(context, R.layout.dialog_appoint_add_jobplan);

        this.title = title;
        this.listener = listener;

        setIsCancelAble(false);
        setDialogBackground(R.drawable.shape_white_co5);
        initViews();
        initListeners();

        tvTitle.setText(this.title);

    }

    /**
     * Each field here is null until this runs, so it must precede initListeners and any setText on
     * the views.
     */
    private void initViews() {
        tvJobPlanTip = (TextView) findViewById(R.id.tv_tip_jobplan);
        tvLeaderTip = (TextView) findViewById(R.id.tv_tip_fzr);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvNum = (TextView) findViewById(R.id.tv_num);
        tvClose = (TextView) findViewById(R.id.tv_close);
        tvOk = (TextView) findViewById(R.id.tv_ok);
        edtContent = (EditText) findViewById(R.id.edt_content);
        edtName = (EditText) findViewById(R.id.edt_name);
    }

    private void initListeners() {
        edtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The counter shows the raw length against 500, for example "12/500" for 12
                // characters; nothing in this code limits the input to 500.
                tvNum.setText(edtContent.getText().toString().length() + "/500");
                // The content tip uses the untrimmed length, so text made only of spaces hides it.
                if (edtContent.getText().toString().length()<=0){
                    tvJobPlanTip.setVisibility(View.VISIBLE);
                }else {
                    tvJobPlanTip.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        edtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The name is trimmed before the test, so a name of only spaces shows the leader
                // tip.
                String leaderNameStr = edtName.getText().toString().trim();
                if (leaderNameStr.length() <=0){
                    tvLeaderTip.setVisibility(View.VISIBLE);
                }else {
                    tvLeaderTip.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });


        tvClose.setOnClickListener(this);

        tvOk.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_close) {
            dismiss();
        } else if (id == R.id.tv_ok) {
            // Content is checked untrimmed but the name is trimmed, so "  " passes as content yet
            // is rejected as a name.
            String contentStr = edtContent.getText().toString();
            String leaderNameStr = edtName.getText().toString().trim();

            // Content is validated before the name, so when both are empty only the work-plan
            // toast appears.
            if (TextUtils.isEmpty(contentStr)) {
                ToastUtil.toastLong("请填写工作计划.");
            } else if (TextUtils.isEmpty(leaderNameStr)) {
                ToastUtil.toastLong("请填写负责人.");
            } else {
                // The dialog stays open after a valid confirm; the listener gets it so it can
                // dismiss it once it has handled the data.
                listener.onConfirm(contentStr, leaderNameStr, this);
            }
        }
    }

    /**
     * Callback for a confirmed entry: non-empty raw content, trimmed non-empty leader name, and
     * the still-open dialog.
     */
    public interface JobPlanListener {
        void onConfirm(String contentStr, String leaderNameStr, AddJobPlanDialog dialog);
    }
}
