/*
 * Lets the user type a comment on one course and post it. onCreate takes the course id from the
 * "id" extra and closes the screen if it is absent. Otherwise the commit button is wired so that
 * non-blank, trimmed text goes to submitComment, which posts it together with that id. The request
 * handle is kept so that onDestroy can cancel it.
 */
package com.pelvolin.lighthouse.dyjy.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvolin.frame.http.RequestCanceller;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.module.http.ApiRequests;
import com.pelvolin.lighthouse.dyjy.http.entity.ZaoZhuangAddCommentReply;

public class DYJYZaoZhuangAddCommentActivity extends BaseActivity implements View.OnClickListener
{

    private EditText    contentEditText;
    private TextView    commitTextView;
    /**
     * One slot, holding the handle of the latest post. Each submit overwrites it.
     */
    private String[]    requestHandles = new String[1];
    private String      courseId;

    private void initViews()
    {
        contentEditText = findView(R.id.et_content);
        commitTextView = findView(R.id.tv_commit);
        commitTextView.setOnClickListener(this);
    }

    public void submitComment(String comment)
    {
        requestHandles[0] = ApiRequests.postComment(courseId, comment, new AddCommentCallback(this, ZaoZhuangAddCommentReply.class));
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.tv_commit:
                // Trimming comes first, so input made only of spaces becomes empty and is rejected
                // below.
                String content = contentEditText.getText().toString().trim();
                if (TextUtils.isEmpty(content))
                {
                    ToastUtil.toastShort("评论内容不能为空");
                    return;
                }
                submitComment(content);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dyjy_zaozhuang_add_comment);

        setToolbarTitle("添加评论");
        // Must run before initViews. Without an id the screen finishes here and the button is
        // never wired.
        courseId = extras.getString("id");
        if (courseId == null)
        {
            ToastUtil.toastShort("数据传递错误");
            activity.finish();
            return;
        }
        initViews();
    }

    @Override
    protected void onDestroy()
    {
        // Cancels whatever handle is stored before the base class tears the activity down.
        RequestCanceller.cancel(requestHandles);
        super.onDestroy();
    }
}
