/*
 * Lets the user write a comment for the item whose id arrives in the launch bundle, and submits it
 * with DYJYApiMgr.AddComment. Without an id it shows an error toast and closes before any view is
 * wired. With an id, the commit button checks the text and sends it, and the activity closes only
 * when the server reports success. The request tag is kept so onDestroy can cancel a pending
 * submission.
 */
package com.pelvolin.lighthouse.dyjy.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.dyjy.biz.DYJYApiMgr;
import com.pelvolin.lighthouse10.dyjy.http.entity.ZaoZhuangAddCommentReply;

import okhttp3.Response;

/**
 * 评论Activity
 */

public class DYJYZaoZhuangAddCommentActivity extends BaseActivity implements View.OnClickListener {

    private EditText etContent;
    private String   id;
    private TextView tvCommit;
    /**
     * Holds the tag of the last submission; pressing commit again overwrites it.
     */
    private String[] requestTag = new String[1];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dyjy_zaozhuang_add_comment);
        setToolbarTitle("添加评论");
        id = mBundle.getString("id");
        if (id == null) {
            ToastUtil.toastShort("数据传递错误");
            // initRes is skipped here, so no click listener is set on the finishing screen.
            mActivity.finish();
        } else {
            initRes();
        }
    }

    @Override
    protected void onDestroy() {
        ZHttp.cancelRequest(requestTag);
        super.onDestroy();
    }

    private void initRes() {
        etContent = (EditText) getView(R.id.et_content);
        tvCommit = (TextView) getView(R.id.tv_commit);
        tvCommit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_commit) {
            // The text is trimmed, so input made only of spaces counts as empty and is not sent.
            String strContent = etContent.getText().toString().trim();
            if (TextUtils.isEmpty(strContent)) {
                ToastUtil.toastShort("评论内容不能为空");
            } else {
                commitComment(strContent);
            }
        }
    }

    /**
     * 提交评论
     */
    public void commitComment(String strContent) {
        requestTag[0] = DYJYApiMgr.AddComment(id, strContent, new ZResponse<ZaoZhuangAddCommentReply>(ZaoZhuangAddCommentReply.class) {
            @Override
            public void onSuccess(Response response, ZaoZhuangAddCommentReply resObj) {
                try {
                    // On success the screen closes; on failure it stays open with the typed text
                    // so the user can retry.
                    if (resObj.success) {
                        ToastUtil.toastShort("评论成功，提交的评论经过审核后可显示");
                        mActivity.finish();
                    } else {
                        ToastUtil.toastShort("评论失败，请稍后重试");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
