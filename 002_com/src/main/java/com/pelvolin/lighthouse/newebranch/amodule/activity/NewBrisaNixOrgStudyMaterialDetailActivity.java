/*
 * Shows one study material: the id from the launching bundle drives a single detail request whose
 * reply fills the title, the HTML-rendered body and an image area built from the attachment list.
 * The image area has three outcomes by attachment count: hidden for none, a single static image
 * for one, and an auto-playing banner for two or more. The banner field is set only in that last
 * case, which is why the lifecycle methods check it for null before resuming or stopping playback.
 * onDestroy cancels the request by its stored tag.
 */
package com.pelvolin.lighthouse.newebranch.amodule.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.newebranch.biz.NewBrisaNixApiMgr;
import com.pelvolin.lighthouse.newebranch.http.NewBrisaNixHttpUrl;
import com.pelvolin.lighthouse10.newebranch.http.entity.StudyMaterialDetailReply;
import com.zcolin.gui.ZBanner;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

public class NewBrisaNixOrgStudyMaterialDetailActivity extends BaseActivity {
    /**
     * One-slot holder for the tag returned by the detail request, read by onDestroy to cancel the
     * request if the screen closes first.
     */
    private String[] requestTag = new String[1];
    private String studyMaterialId;

    private TextView tvContent;
    private TextView tvTitle;
    private ZBanner  banner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brisanix_orglog_detail);
        setToolbarTitle("学习资料");
        studyMaterialId = mBundle.getString("id");

        // Without an id there is nothing to load, so the screen closes before any view lookup or
        // request.
        if (studyMaterialId == null) {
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
            // Restarts playback only for a banner that has been set up, has at least one URL and
            // is not already running.
            if (!banner.isStart() && banner.isInit() && banner.getListUrl().size() > 0)
                banner.startAutoPlay();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        if (banner != null)
            banner.stopAutoPlay();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ZHttp.cancelRequest(requestTag);
    }

    private void initRes() {
        tvContent = getView(R.id.tv_content);
        tvTitle = getView(R.id.tv_title);
        RelativeLayout rlBanner = getView(R.id.rl_banner);
        // The height keeps a 670:400 width-to-height ratio based on the screen width minus 20dp;
        // multiplying before dividing limits integer truncation. Example: a 1080px width with 60px
        // for 20dp gives 1020 * 400 / 670 = 608.
        rlBanner.getLayoutParams().height = (ScreenUtil.getScreenWidth(mActivity) - DisplayUtil.dip2px(this, 20)) * 400 / 670;
    }

    private void initData() {
        requestOrgLogDetail();
    }

    private void requestOrgLogDetail() {
        requestTag[0] = NewBrisaNixApiMgr.getStudyMaterialDetail(studyMaterialId, new ZResponse<StudyMaterialDetailReply>(StudyMaterialDetailReply.class) {
            @Override
            public void onSuccess(Response response, StudyMaterialDetailReply resObj) {
                // Html.fromHtml is called only on a non-null body; a null body clears the text.
                tvContent.setText(resObj.studyMaterialContent == null?null:Html.fromHtml(resObj.studyMaterialContent));
                tvTitle.setText(resObj.studyMaterialTitle);
                initBanner(resObj.attachmentList);
            }
        });
    }


    private void initBanner(List<StudyMaterialDetailReply.AttachmentListBean> listPicData) {
        ArrayList<String> listUrl = new ArrayList<String>();
        if (listPicData != null) {
            for (StudyMaterialDetailReply.AttachmentListBean bean : listPicData) {
                // Each image URL is the attachment base URL followed by the attachment's address.
                listUrl.add(NewBrisaNixHttpUrl.BASE_BRISANIX_ATTACHMENT_IMG_DETAIL_URL + bean.attachmentAddr);
            }
        }

        if (listUrl.size() == 0) {
            RelativeLayout rlBanner = getView(R.id.rl_banner);
            rlBanner.setVisibility(View.GONE);
        } else if (listUrl.size() == 1) {
            ImageView iv = getView(R.id.view_banner_imageview);
            ImageLoaderUtils.displayImage(this, listUrl.get(0), iv, R.drawable.img_banner_def);
        } else if (listUrl.size() > 0) {
            banner = getView(R.id.view_banner);
            banner.setVisibility(View.VISIBLE);
            banner.setBannerStyle(1);
            banner.setIndicatorGravity(7);
            banner.setDelayTime(4000);
            banner.setOnBannerClickListener(new ZBanner.OnBannerClickListener() {
                @Override
                public void OnBannerClick(View view, int position) {
                }
            })
                    .setImages(listUrl)
                    .startAutoPlay();
        }
    }
}
