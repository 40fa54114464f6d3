/*
 * Shows the detail of one study material. It reads an "id" from the launch bundle and closes with
 * a toast if the id is missing; otherwise it sizes the banner area and requests the detail. The
 * success callback fills in the title and the HTML-rendered content, then turns the attachment
 * list into image URLs. The banner's auto-play follows resume and pause, and the request tag kept
 * at creation is used to cancel on destroy.
 */
package com.pelvolin.lighthouse.beijing.amodule.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.beijing.biz.BJEBranchApiMgr;
import com.pelvolin.lighthouse.beijing.http.BJHttpUrl;
import com.pelvolin.lighthouse.beijing.http.entity.StudyMaterialDetailReply;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.zcolin.gui.ZBanner;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

/**
 * 学习资料详情页面
 */
public class BJEBranchOrgStudyMaterialDetailActivity extends BaseActivity {
    /**
     * One-slot holder for the tag returned by the detail request, kept so onDestroy can cancel
     * that request by tag.
     */
    private String[] requestTag = new String[1];
    private TextView tvContent;
    private TextView tvTitle;
    private ZBanner  banner;
    /**
     * Material id read from the launch bundle and sent with the detail request.
     */
    private        String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bjebranch_orglog_detail);
        setToolbarTitle("学习资料");
        id = mBundle.getString("id");
        // Returns before initRes, so no views are bound and no request is sent when the id is
        // absent.
        if (id == null) {
            ToastUtil.toastShort("数据传递错误");
            mActivity.finish();
            return;
        }
        initRes();
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (banner != null) {
            // banner is only assigned when there are two or more images. Auto-play restarts only
            // if it is stopped, already initialized and has at least one URL.
            if (!banner.isStart() && banner.isInit() && banner.getListUrl().size() > 0) {
                banner.startAutoPlay();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (banner != null) {
            banner.stopAutoPlay();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the pending detail request by its stored tag.
        ZHttp.cancelRequest(requestTag);
    }

    private void initRes() {
        tvContent = getView(R.id.tv_content);
        tvTitle = getView(R.id.tv_title);
        RelativeLayout rlBanner = getView(R.id.rl_banner);
        // Keeps a 670:400 ratio for the banner over the screen width minus 20dp. For example, a
        // 1080px screen at density 3 gives (1080 - 60) * 400 / 670 = 408000 / 670, which truncates
        // to 608px. Multiplying before dividing avoids losing precision in the integer math.
        rlBanner.getLayoutParams().height = (ScreenUtil.getScreenWidth(mActivity) - DisplayUtil.dip2px(Utils.getApp(), 20)) * 400 / 670;
    }

    private void initData() {
        requestOrgLogDetail();
    }

    private void requestOrgLogDetail() {
        requestTag[0] = BJEBranchApiMgr.getStudyMaterialDetail(id, new ZResponse<StudyMaterialDetailReply>(StudyMaterialDetailReply.class) {
            @Override
            public void onSuccess(Response response, StudyMaterialDetailReply resObj) {
                // A null body sets null text instead of passing null to Html.fromHtml.
                tvContent.setText(resObj.studyMaterialContent == null ? null : Html.fromHtml(resObj.studyMaterialContent));
                tvTitle.setText(resObj.studyMaterialTitle);
                initBanner(resObj.attachmentList);
            }
        });
    }

    private void initBanner(List<StudyMaterialDetailReply.AttachmentListBean> listPicData) {
        ArrayList<String> listUrl = new ArrayList<>();
        if (listPicData != null) {
            for (StudyMaterialDetailReply.AttachmentListBean data : listPicData) {
                // Each attachment address is appended to the attachment base URL. A null list
                // leaves listUrl empty.
                listUrl.add(BJHttpUrl.BASE_BRISANIX_ATTACHMENT_IMG_DETAIL_URL + data.attachmentAddr);
            }
        }
        // No URLs hides the whole banner container, and one URL loads into the static image view.
        // The last branch is reached only for two or more URLs, so only then is the rotating
        // banner shown and assigned.
        if (listUrl.size() == 0) {
            RelativeLayout rlBanner = getView(R.id.rl_banner);
            rlBanner.setVisibility(View.GONE);
        } else if (listUrl.size() == 1) {
            ImageView ivBanner = getView(R.id.view_banner_imageview);
            ImageLoaderUtils.displayImage(this, listUrl.get(0), ivBanner, R.drawable.img_banner_def);
        } else if (listUrl.size() > 0) {
            banner = getView(R.id.view_banner);
            banner.setVisibility(View.VISIBLE);
            // Slides advance every 4000 ms, and auto-play starts as soon as the images are set.
            banner.setBannerStyle(1)
                  .setIndicatorGravity(7)
                  .setDelayTime(4000)
                  .setOnBannerClickListener(new ZBanner.OnBannerClickListener() {
                      @Override
                      public void OnBannerClick(View view, int position) {
                      }
                  })
                  .setImages(listUrl).startAutoPlay();
        }
    }

}
