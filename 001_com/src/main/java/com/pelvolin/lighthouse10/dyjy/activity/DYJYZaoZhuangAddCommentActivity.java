/*
 * Lets the user post a comment on the item whose id arrives in the launching bundle under "id". If
 * that id is missing, the screen closes at once. Tapping the commit view trims the typed text,
 * rejects it if empty, and sends it through StudyApi.addZaoZhuangComment. The request handle is
 * kept in requests so onDestroy can pass it to RequestHelper. A successful reply closes the
 * screen; a failed one keeps it open.
 */
package com.pelvolin.lighthouse10.dyjy.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.dyjy.http.entity.ZaoZhuangAddCommentReply;

import api.StudyApi;
import app.http.RequestHelper;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.frame.http.response.ZResponse;

import okhttp3.Response;

/**
 * 枣庄的"发表评论"界面
 */
public class DYJYZaoZhuangAddCommentActivity extends BaseActivity implements View.OnClickListener {

    private EditText etContent;
    private TextView commitView;
    private String   targetId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dyjy_zaozhuang_add_comment);
        setToolbarTitle("添加评论");

        targetId = mBundle.getString("id");
        // The early return skips initRes, so no views are bound or listeners set when the id is
        // missing.
        if (targetId == null) {
            ToastUtil.toastShort("数据传递错误");
            mActivity.finish();
            return;
        }

        initRes();
    }

    private void initRes() {
        etContent = getView(R.id.et_content);
        commitView = getView(R.id.tv_commit);
        commitView.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_commit) {
            // Trimming makes whitespace-only input count as empty: "   " becomes "" and is
            // rejected before any request is sent.
            String content = etContent.getText()
                                    .toString()
                                    .trim();
            if (TextUtils.isEmpty(content)) {
                ToastUtil.toastShort("评论内容不能为空");
                return;
            }
            submitComment(content);
        }
    }

    @Override
    protected void onDestroy() {
        // This runs before super.onDestroy so the pending submission handle is handed over while
        // the activity still exists.
        RequestHelper.cancelRequests(requests);
        super.onDestroy();
    }

    /**
     * There is a single slot, so each submit overwrites slot 0 and only the latest request handle
     * is kept for cancelling.
     */
    private String[] requests = new String[1];//请求队列

    public void submitComment(String content) {
        requests[0] = StudyApi.addZaoZhuangComment(targetId, content, new ZResponse<ZaoZhuangAddCommentReply>(ZaoZhuangAddCommentReply.class) {
            @Override
            public void onSuccess(Response call, ZaoZhuangAddCommentReply reply) {
                try {
                    if (reply.success) {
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
