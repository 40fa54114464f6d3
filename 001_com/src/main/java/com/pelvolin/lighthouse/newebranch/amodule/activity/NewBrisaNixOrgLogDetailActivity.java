/*
 * Shows one branch log chosen by the "id" in the bundle: a title, its text and an image area.
 * onCreate closes if the id is missing; otherwise bindViews sizes the image area and loadLogDetail
 * fetches the log. The fetched image names go to showBanner, which picks a default picture, a
 * single image or an auto-playing ZBanner. onPause and onResume stop and restart that banner once
 * it exists.
 */
package com.pelvolin.lighthouse.newebranch.amodule.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvolin.frame.app.AppContext;
import com.pelvolin.frame.http.RequestCanceller;
import com.pelvolin.frame.http.ZHttpRequestCallback;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.brisanix.http.BrisaNixApi;
import com.pelvolin.lighthouse10.newebranch.http.entity.OrgLogDetailReply;
import com.zcolin.gui.ZBanner;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述 : 支部日志详情
 */
public class NewBrisaNixOrgLogDetailActivity extends BaseActivity {

    private ZBanner banner;
    TextView contentText;
    TextView titleText;
    private String logId;

    private void initData() {
        loadLogDetail();
    }


    private void bindViews() {
        contentText = findView(R.id.tv_content);
        titleText = findView(R.id.tv_title);
        RelativeLayout relativeLayout = findView(R.id.rl_banner);
        int width = ScreenUtil.getScreenWidth(mActivity) - DisplayUtil.dip2px(AppContext.context, 20);
        // The image area keeps a 400:670 height-to-width ratio over the screen width less 20 dp.
        // For example, 1080 px at 3x density gives 1020 px wide and 608 px high, after integer
        // division.
        relativeLayout.getLayoutParams().height = width * 400 / 670;
    }

    private void loadLogDetail() {
        // The handle is stored at index 0 so that onDestroy can cancel this request.
        requestHandles[0] = BrisaNixApi.getOrgLogDetail(logId, new ZHttpRequestCallback<OrgLogDetailReply>(OrgLogDetailReply.class) {

            @Override
            public void onSuccess(ZResponse<OrgLogDetailReply> response) {
                if (response.isOk()) {
                    OrgLogDetailReply data = response.getContent();
                    // An OK response with a null body leaves the title, text and images empty.
                    if (data != null) {
                        contentText.setText(data.announcementContent);
                        showBanner(data.addrList);
                        titleText.setText(data.announcementTitle);
                    }
                } else {
                    ToastUtil.toastShort(response.reason);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brisanix_orglog_detail);
        setTitleText("支部日志");
        logId = mBundle.getString("id");
        if (logId == null) {
            ToastUtil.toastShort("数据传递错误");
            mActivity.finish();
            return;
        }
        bindViews();
        initData();
    }


    private String[] requestHandles = new String[1];

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RequestCanceller.cancel(requestHandles);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (banner != null) {
            // banner stays null unless showBanner takes the path for two or more images.
            banner.stopAutoPlay();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (banner != null) {
            // Play restarts only when the banner is not already playing, has been set up and holds
            // at least one image address.
            if (!banner.isStart() && banner.isInit()) {
                if (banner.getListUrl().size() > 0) {
                    banner.startAutoPlay();
                }
            }
        }
    }

    private void showBanner(List<String> data) {
        List<String> imgs = new ArrayList<>();
        if (data != null) {
            for (String img : data) {
                // Each name is appended to a fixed base path. A null list counts as no images.
                imgs.add("https://branch.example/img1024/images/" + img);
            }
        }
        // No images puts the default drawable on the single image view, and one image is loaded
        // into that same view without the banner. Two or more show the ZBanner, which advances
        // every 4000 ms starting from the call chain below.
        if (imgs.size() == 0) {
            ImageView imgView = (ImageView) findView(R.id.view_banner_imageview);
            imgView.setBackgroundResource(R.drawable.img_banner_def);
        } else if (imgs.size() == 1) {
            ImageView imgView = (ImageView) findView(R.id.view_banner_imageview);
            ImageLoaderUtils.displayImage(this, imgs.get(0), imgView, R.drawable.img_banner_def);
        } else if (imgs.size() > 0) {
            banner = (ZBanner) findView(R.id.view_banner);
            banner.setVisibility(View.VISIBLE);
            banner.setBannerStyle(1)
                    .setIndicatorGravity(7)
                    .setDelayTime(4000L)
                    .setOnBannerClickListener(new BannerListener(this))
                    .setImages(imgs)
                    .startAutoPlay();
        }
    }
}
