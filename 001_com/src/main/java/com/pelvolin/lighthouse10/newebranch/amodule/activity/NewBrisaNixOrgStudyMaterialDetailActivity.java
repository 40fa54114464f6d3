/*
 * Displays one study material. onCreate reads "id" from the bundle and closes the screen if it is
 * absent; otherwise it sizes the banner area and requests the detail. The success callback fills
 * the title and the HTML body, then lays out the attachments. requestHandles holds the one request
 * handle so onDestroy can cancel it. The banner field is assigned only when there are two or more
 * attachments, and the pause and resume hooks touch it only in that case.
 */
package com.pelvolin.lighthouse10.newebranch.amodule.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.newebranch.http.entity.StudyMaterialDetailReply;
import com.zcolin.gui.ZBanner;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

import com.pelvolin.frame.http.response.ZResponse;
import app.branch.http.BranchRequests;
import app.http.RequestHelper;
import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.frame.util.ToastUtil;
import api.ApiUrls;

/**
 * 支部学习详情
 */
public class NewBrisaNixOrgStudyMaterialDetailActivity extends BaseActivity {

    /**
     * Single slot filled by loadDetail and passed to RequestHelper.cancelRequests in onDestroy.
     */
    private String[] requestHandles = new String[1];
    private TextView contentView;
    private TextView titleView;
    private ZBanner banner;
    private String materialId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brisanix_orglog_detail);
        setToolbarTitle("学习资料");

        materialId = mBundle.getString("id");
        // Returning right after finish keeps initRes and initData from running, so no request is
        // sent without an id.
        if (materialId == null) {
            ToastUtil.toastShort("数据传递错误");
            mActivity.finish();
            return;
        }
        initRes();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RequestHelper.cancelRequests(requestHandles);

    }

    @Override
    public void onPause() {
        super.onPause();
        // banner stays null unless showAttachments took the two-or-more branch.
        if (banner != null) {
            banner.V();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (banner != null && !banner.I()) {
            if (banner.H() && banner.getListUrl().size() > 0) {
                banner.U();
            }
        }
    }

    private void initRes() {
        contentView = (TextView) getView(R.id.tv_content);
        titleView = (TextView) getView(R.id.tv_title);
        RelativeLayout layout = (RelativeLayout) getView(R.id.rl_banner);

        ViewGroup.LayoutParams params = layout.getLayoutParams();
        int margin = DisplayUtil.dip2px(this, 20.0F);

        int width = ScreenUtil.getScreenWidth(mActivity) - margin;
        // Keeps the banner area at a 670:400 width-to-height ratio. For example, a 1080px screen
        // with a 20dp margin at density 3 (60px) gives width 1020 and height 1020*400/670 = 608
        // after integer division.
        params.height = width * 400 / 670;
    }

    private void showAttachments(List<StudyMaterialDetailReply.AttachmentListBean> list) {
        List<String> resourceIds = new ArrayList<>();
        // A null list is treated like an empty one. Each attachment address gets
        // ApiUrls.attachmentBaseUrl prepended.
        if (list != null) {
            for (StudyMaterialDetailReply.AttachmentListBean bean : list) {
                resourceIds.add(ApiUrls.attachmentBaseUrl + bean.attachmentAddr);
            }
        }

        // Zero images hides the whole banner area. One image is drawn into a plain ImageView with
        // img_banner_def as the fallback. Two or more go to the ZBanner.
        if (resourceIds.size() == 0) {
            RelativeLayout layout = (RelativeLayout) getView(R.id.rl_banner);
            layout.setVisibility(View.GONE);
        } else if (resourceIds.size() == 1) {
            ImageView imageView = (ImageView) getView(R.id.view_banner_imageview);
            ImageLoaderUtils.displayImage(this, resourceIds.get(0), imageView, R.drawable.img_banner_def);
        } else if (resourceIds.size() > 0) {
            banner = (ZBanner) getView(R.id.view_banner);
            banner.setVisibility(View.VISIBLE);
            banner.L(1).R(7).O(4000L).T(new ZBanner.c_2() {
                // The click handler is empty, so tapping a slide does nothing.
                @Override
                public void OnBannerClick(View v, int position) {
                }
            }).Q(resourceIds).U();
        }

    }

    private void initData() {
        loadDetail();
    }

    private void loadDetail() {
        // The returned handle is stored so onDestroy can cancel the request.
        requestHandles[0] = BranchRequests.getStudyMaterialDetail(materialId, new ZResponse<StudyMaterialDetailReply>(StudyMaterialDetailReply.class) {
            @Override
            public void onSuccess(Response call, StudyMaterialDetailReply bean) {
                // A null body is passed to setText as null instead of going through Html.fromHtml.
                contentView.setText(bean.studyMaterialContent == null ? null : Html.fromHtml(bean.studyMaterialContent));
                titleView.setText(bean.studyMaterialTitle);
                showAttachments(bean.attachmentList);
            }
        });
    }
}
