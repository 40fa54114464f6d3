/*
 * Shows one recommended book. It reads bookId and createTime from mBundle and closes when bookId
 * is missing. It then sizes the cover view, requests the detail, and fills the cover image and
 * text from the reply. The request key is kept in requestRefs so onDestroy can cancel a reply
 * still pending.
 */
package com.pelvolin.lighthouse.newebranch.amodule.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.frame.http.RequestCanceller;
import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.http.BaseCallback;
import com.pelvolin.lighthouse.brisanix.api.BrisaNixApi;
import com.pelvolin.lighthouse10.newebranch.http.entity.OrgStudyBookDetailReply;

public class NewBrisaNixOrgStudyBookDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_org_book_detail);
        setToolbarTitle("好书荐读");
        if (mBundle != null) {
            bookId = mBundle.getString("bookId");
            createTime = mBundle.getLong("createTime");
        }
        // bookId is null here either when mBundle is null or when it lacks the key; the screen
        // toasts and closes before any view or request is set up.
        if (bookId == null) {
            ToastUtil.toastShort("数据传递错误!");
            finish();
            return;
        }
        initViews();
        loadDetail();

    }

    /**
     * One slot, holding the key returned by getBookDetail; RequestCanceller.cancel takes the whole
     * array.
     */
    private String[] requestRefs = new String[1];

    @Override
    protected void onDestroy() {
        RequestCanceller.cancel(requestRefs);
        super.onDestroy();
    }

    private String bookId;
    ImageView bookImageView;
    TextView contentTextView, timeTextView;

    private void loadDetail() {
        requestRefs[0] = BrisaNixApi.getBookDetail(bookId, new BaseCallback<OrgStudyBookDetailReply>(OrgStudyBookDetailReply.class) {
            @Override
            public void onTaskSuccessInBackground(OrgStudyBookDetailReply reply) {
                // Any failure here is caught and shown as an error view instead of content, for
                // example an empty attemptItemDtos list making get(0) throw.
                try {
                    ImageLoaderUtils.displayImage(NewBrisaNixOrgStudyBookDetailActivity.this, com.pelvolin.lighthouse.brisanix.util.ImageUrlUtil.buildUrl(com.pelvolin.lighthouse.newebranch.http.NewBrisaNixHttpUrl.BASE_BRISANIX_ATTACHMENT_IMG_DETAIL_URL, reply.attemptItemDtos.get(0).attachmentAddr), bookImageView, R.drawable.ic_new_brisanix_org_study_book_default);
                    contentTextView.setText(reply.bookContent);
                    //隐藏时间
                    timeTextView.setVisibility(View.GONE);
                    showContentView();
                } catch (Exception e) {
                    e.printStackTrace();
                    showError("数据展示出错");
                }
            }
        });
    }

    private void initViews() {
        bookImageView = getView(R.id.iv_book);
        contentTextView = getView(R.id.tv_content);
        timeTextView = getView(R.id.tv_time);
        bookImageView.getLayoutParams().height = DisplayUtil.dip2px(mActivity, 250);
        // The width is 70% of the 250dp height in pixels; for example, if dip2px returns 750, the
        // width is 750 * 70 / 100 = 525.
        bookImageView.getLayoutParams().width = DisplayUtil.dip2px(mActivity, 250) * 70 / 100;//宽高比例为0.7
    }

    long createTime;
}
