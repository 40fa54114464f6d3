/*
 * Shows a recommended book's cover and text. onCreate takes bookId and createTime from the extras,
 * closes the screen when bookId is missing, sizes the cover and requests the book detail. The
 * reply supplies the cover and content, while the date line is formatted from the createTime
 * passed in, not from the reply. The request handle is kept so onDestroy can cancel it.
 */
package com.pelvolin.lighthouse10.newebranch.amodule.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.newebranch.http.entity.OrgStudyBookDetailReply;

import okhttp3.Response;

import com.pelvolin.frame.http.response.ZResponse;
import config.ApiUrls;
import app.http.RequestHelper;
import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import app.branch.http.BranchRequests;
import com.pelvolin.frame.util.DateUtil;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.ToastUtil;

/**
 * 支部-支部学习书籍详情页（org study book detail activity/branch-org studybook information detail page activity）
 */
public class NewBrisaNixOrgStudyBookDetailActivity extends BaseActivity {
    private String bookId;
    /**
     * Bundle.getLong yields 0 when the extra is absent, and that 0 is then formatted as the shown
     * date.
     */
    private long createTime;
    private TextView contentView;
    private TextView timeView;
    private ImageView coverView;
    private String[] requestHandles = new String[1];

    private void initRes() {
        coverView = (ImageView) getView(R.id.iv_book);
        contentView = (TextView) getView(R.id.tv_content);
        timeView = (TextView) getView(R.id.tv_time);

        // The cover is 250 dp tall and 70 percent as wide; at density 3 that is 750 px by 525 px.
        coverView.getLayoutParams().height = DisplayUtil.dip2px(mActivity, 250);
        coverView.getLayoutParams().width = DisplayUtil.dip2px(mActivity, 250) * 70 / 100;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_org_book_detail);
        setToolbarTitle("好书荐读");

        // A null bundle leaves bookId null, which the check below turns into a toast and finish.
        if (mBundle != null) {
            bookId = mBundle.getString("bookId");
            createTime = mBundle.getLong("createTime");
        }
        if (bookId == null) {
            ToastUtil.toastShort("数据传递错误!");
            finish();
            return;
        }
        initRes();
        initData();
    }

    @Override
    protected void onDestroy() {
        RequestHelper.cancelRequests(requestHandles);
        super.onDestroy();
    }

    private void initData() {
        requestHandles[0] = BranchRequests.getOrgStudyBookDetail(bookId, new ZResponse<OrgStudyBookDetailReply>(OrgStudyBookDetailReply.class) {
            @Override
            public void onSuccess(Response response, OrgStudyBookDetailReply reply) {
                // Only the first attachment is used as the cover; with none, the cover view is
                // left as it was.
                if (reply.attemptItemDtos != null && !reply.attemptItemDtos.isEmpty()) {
                    ImageLoaderUtils.displayImage(mActivity, ApiUrls.buildUrl(ApiUrls.imageBaseUrl, reply.attemptItemDtos.get(0).attachmentAddr), coverView, R.drawable.bg_placeholder);
                }

                contentView.setText(reply.bookContent);
                timeView.setText(DateUtil.formatDate(createTime, "yyyy-MM-dd"));
            }
        });
    }
}
