/*
 * Shows a recommended book. onCreate reads "bookId" and "createTime" from the extras and closes
 * with a toast if the id is missing. Otherwise it sizes the cover and requests the book detail.
 * The callback loads the first attachment as the cover, sets the text, and formats the createTime
 * passed in by the caller rather than a value from the reply. onDestroy cancels the request
 * handle.
 */
package com.pelvolin.lighthouse10.beijing.amodule.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse10.beijing.http.BJHttpUrl;
import com.pelvolin.lighthouse10.beijing.http.entity.OrgStudyBookDetailReply;
import com.pelvolin.lighthouse.common.base.BaseActivity;

import app.brisanix.api.BrisaNixApi;
import app.http.RequestHelper;
import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.DateUtil;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.frame.http.response.ZResponse;
import okhttp3.Response;

/**
 * Description:好书荐读详情界面
 */
public class BJEBranchOrgStudyBookDetailActivity extends BaseActivity {
    private   String   bookId;
    /**
     * Filled from the launching extras. If that extra is absent, Bundle.getLong yields 0, and 0 is
     * the value that gets formatted.
     */
    private   long     createTime;
    private   ImageView        coverImage;
    private   TextView         contentView;
    private   TextView         timeView;
    private   String[] requestHandles = new String[1];

    private void initRes() {
        coverImage = getView(R.id.iv_book);
        contentView = getView(R.id.tv_content);
        timeView = getView(R.id.tv_time);
        coverImage.getLayoutParams().height = DisplayUtil.dip2px(mActivity, 250);
        // Width is 70% of the 250dp height. At density 3 that is 750px tall and 750 * 70 / 100 =
        // 525px wide.
        coverImage.getLayoutParams().width = DisplayUtil.dip2px(mActivity, 250) * 70 / 100;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_org_book_detail);
        setToolbarTitle("好书荐读");
        // A null bundle leaves bookId null, so the check below finishes the screen.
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

    @Override protected void onDestroy() {
        RequestHelper.cancelRequests(requestHandles);
        super.onDestroy();
    }

    private void initData() {
        requestHandles[0] = BrisaNixApi.getStudyBookDetail(bookId, new ZResponse<OrgStudyBookDetailReply>(OrgStudyBookDetailReply.class) {
            @Override public void onSuccess(Response call, OrgStudyBookDetailReply orgStudyBookDetailReply) {
                // Only the first attachment is used. With a null or empty list, no image load is
                // started.
                if (orgStudyBookDetailReply.attemptItemDtos != null && !orgStudyBookDetailReply.attemptItemDtos.isEmpty()) {
                    ImageLoaderUtils.displayImage(mActivity, BJHttpUrl.getNewURL(BJHttpUrl.BASE_BRISANIX_ATTACHMENT_IMG_DETAIL_URL,  orgStudyBookDetailReply.attemptItemDtos.get(0).attachmentAddr), coverImage, R.drawable.bg_placeholder);
                }
                contentView.setText(orgStudyBookDetailReply.bookContent);
                timeView.setText(DateUtil.formatTime(createTime, "yyyy-MM-dd"));
            }
        });
    }
}
