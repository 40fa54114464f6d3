/*
 * Shows one branch log entry: its title, its HTML content and a picture area whose height follows
 * the screen width. The entry id comes from the launch bundle; without it the screen toasts and
 * closes before any view or request is set up. A single request fills the text and passes the
 * picture paths to initBanner, which picks a default image, one loaded image or an auto-playing
 * ZBanner by how many paths there are. The banner field is set only in the last case, which is why
 * the lifecycle methods check it for null before starting or stopping playback.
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
import com.pelvolin.lighthouse.beijing.http.entity.OrgLogDetailReply;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.zcolin.gui.ZBanner;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

/**
 * 支部日志详情
 */

public class BJEBranchOrgLogDetailActivity extends BaseActivity {
    private TextView tvContent, tvTitle;
    private ZBanner banner;
    private String orgLogId;
    /**
     * Holds the tag of the one detail request so onDestroy can pass it to ZHttp.cancelRequest.
     */
    private String[] requestTag = new String[1];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bjebranch_orglog_detail);
        setToolbarTitle("支部日志");
        orgLogId = mBundle.getString("id");
        if (orgLogId == null) {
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
        // Restarts playback on return only if the banner exists, is not already playing, is
        // initialized and has URLs.
        if (banner != null && !banner.isStart() && banner.isInit() && banner.getListUrl().size() > 0) {
            banner.startAutoPlay();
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
        ZHttp.cancelRequest(requestTag);
    }

    private void initRes() {
        tvContent = (TextView) getView(R.id.tv_content);
        tvTitle = (TextView) getView(R.id.tv_title);
        RelativeLayout relativeLayout = (RelativeLayout) getView(R.id.rl_banner);
        // Keeps a 670:400 width-to-height ratio on the screen width minus 20 dp; e.g. 1080 px wide
        // with 20 dp at 60 px gives (1020 * 400) / 670 = 608 px.
        relativeLayout.getLayoutParams().height = (ScreenUtil.getScreenWidth(mActivity) - DisplayUtil.dip2px(Utils.getApp(), 20)) * 400 / 670; //400*670
    }

    private void initData() {
        requestOrgLogDetail();
    }

    private void requestOrgLogDetail() {
        requestTag[0] = BJEBranchApiMgr.getOrgLogDetail(orgLogId, new ZResponse<OrgLogDetailReply>(OrgLogDetailReply.class) {
            @Override
            public void onSuccess(Response response, OrgLogDetailReply resObj) {
                // HTML content is rendered as styled text; a null content clears the view.
                tvContent.setText(resObj.announcementContent == null ? null : Html.fromHtml(resObj.announcementContent));
                tvTitle.setText(resObj.announcementTitle);
                initBanner(resObj.addrList);
            }
        });
    }

    private void initBanner(List<String> listPicData) {
        ArrayList<String> listUrl = new ArrayList<>();
        if (listPicData != null) {
            for (String picPath : listPicData) {
                // Each path is appended to the attachment base URL; a null list leaves listUrl
                // empty.
                listUrl.add(BJHttpUrl.BASE_BRISANIX_ATTACHMENT_IMG_DETAIL_URL + picPath);
            }
        }
        // With no pictures the fixed image view shows the default banner drawable.
        if (listUrl.size() == 0) {
            ImageView iv = (ImageView) getView(R.id.view_banner_imageview);
            iv.setBackgroundResource(R.drawable.img_banner_def);
        } else if (listUrl.size() == 1) {
            // One picture goes into the fixed image view, with the default drawable as
            // placeholder, so no carousel is shown.
            ImageView iv = (ImageView) getView(R.id.view_banner_imageview);
            ImageLoaderUtils.displayImage(this, listUrl.get(0), iv, R.drawable.img_banner_def);//设置图片加载与缓存
        } else if (listUrl.size() > 0) {
            banner = (ZBanner) getView(R.id.view_banner);
            banner.setVisibility(View.VISIBLE);
            // Shows the carousel with auto-play every 4000 ms; taps are accepted but do nothing.
            banner.setBannerStyle(1)
                    .setIndicatorGravity(7)
                    .setDelayTime(4000)
                    .setOnBannerClickListener(new ZBanner.OnBannerClickListener() {
                        @Override
                        public void OnBannerClick(View view, int position) {

                        }
                    })
                    .setImages(listUrl)
                    .startAutoPlay();
        }
    }
}
