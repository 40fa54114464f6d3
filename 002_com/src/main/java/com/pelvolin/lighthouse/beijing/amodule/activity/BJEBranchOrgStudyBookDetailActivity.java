/*
 * Shows a recommended book's cover, content text and creation date. The book id and creation time
 * come from the launch bundle, and a missing id toasts and closes the screen before any request.
 * One detail request fills the cover and content. The date text comes from the passed-in creation
 * time, not from the reply.
 */
package com.pelvolin.lighthouse.beijing.amodule.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.CalendarUtil;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.beijing.biz.BJEBranchApiMgr;
import com.pelvolin.lighthouse.beijing.http.BJHttpUrl;
import com.pelvolin.lighthouse.beijing.http.entity.OrgStudyBookDetailReply;
import com.pelvolin.lighthouse.common.base.BaseActivity;

import okhttp3.Response;

/**
 * 支部学习书籍详情
 */
public class BJEBranchOrgStudyBookDetailActivity extends BaseActivity {

    private String[] requestTag = new String[1];
    private ImageView ivBook;
    private TextView tvContent, tvTime;

    private String bookId;
    /**
     * Read from the bundle; Bundle.getLong returns 0 when the key is absent, which then formats as
     * the epoch date.
     */
    private long createTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_org_book_detail);
        setToolbarTitle("好书荐读");

        // A null bundle leaves bookId null, so the check below also covers it.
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
        // Cancels the tagged request before the base class teardown, so its callback does not fill
        // views of a closed screen.
        ZHttp.cancelRequest(requestTag);
        super.onDestroy();
    }

    private void initRes() {
        ivBook = (ImageView) getView(R.id.iv_book);
        tvContent = (TextView) getView(R.id.tv_content);
        tvTime = (TextView) getView(R.id.tv_time);

        // Cover is 250 dp tall and 70% of that wide; if dip2px gives 750 px, width is 750 * 70 /
        // 100 = 525 px.
        ivBook.getLayoutParams().height = DisplayUtil.dip2px(mActivity, 250);//长宽比为70:100
        ivBook.getLayoutParams().width = DisplayUtil.dip2px(mActivity, 250) * 70 / 100;
    }

    private void initData() {
        requestTag[0] = BJEBranchApiMgr.getStudyBookDetail(bookId, new ZResponse<OrgStudyBookDetailReply>(OrgStudyBookDetailReply.class) {
            @Override
            public void onSuccess(Response response, OrgStudyBookDetailReply resObj) {

                // Only the first attachment is used as the cover; with none, the image view keeps
                // its layout content.
                if(resObj.attemptItemDtos != null && !resObj.attemptItemDtos.isEmpty()){
                    ImageLoaderUtils.displayImage(mActivity, BJHttpUrl.getNewURL(BJHttpUrl.BASE_BRISANIX_ATTACHMENT_IMG_DETAIL_URL, resObj.attemptItemDtos.get(0).attachmentAddr),
                            ivBook, R.drawable.bg_placeholder);
                }

                tvContent.setText(resObj.bookContent);
                // Formats the time passed in when the screen was opened, as yyyy-MM-dd.
                tvTime.setText(CalendarUtil.getDateTime(createTime, "yyyy-MM-dd"));
            }
        });
    }
}
