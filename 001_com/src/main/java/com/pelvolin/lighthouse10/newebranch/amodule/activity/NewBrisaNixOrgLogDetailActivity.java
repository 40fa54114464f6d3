/*
 * Detail page for one branch log entry. onCreate reads the id extra and closes at once when it is
 * missing; otherwise it sizes the banner area and loads the entry. On success the reply's HTML
 * content and title fill the text views, and its image paths go to updateBanner, which picks a
 * default picture, a single image or a scrolling banner. Request handles are kept so onDestroy can
 * cancel them, and the pause and resume hooks act on the banner only once it exists.
 */
package com.pelvolin.lighthouse10.newebranch.amodule.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.newebranch.http.entity.OrgLogDetailReply;
import com.zcolin.gui.ZBanner;

import java.util.ArrayList;
import java.util.List;

import com.pelvolin.frame.http.response.ZResponse;
import config.ApiUrls;
import app.http.RequestHelper;
import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import app.branch.http.BranchRequests;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.frame.util.ToastUtil;

import okhttp3.Response;

/**
 * 组织日志 (NewBrisaNix org-branch log detail activity / branch information detail page activity)
 */

public class NewBrisaNixOrgLogDetailActivity extends BaseActivity {
    private TextView contentView;
    private TextView titleView;
    private String id;
    private ZBanner banner;
    private String[] requestHandles = new String[1];

    /**
     * Each path gets the image base URL in front. No URLs (a null list included) shows the default
     * drawable, one URL loads into the plain image view, and the last branch, reached only with
     * two or more URLs, reveals and starts the banner.
     */
    private void updateBanner(List<String> strings) {
        ArrayList<String> listUrl = new ArrayList<>();
        if (strings != null) {
            for (String photo : strings) {
                String url = ApiUrls.imageBaseUrl + photo;
                listUrl.add(url);
            }
        }
        if (listUrl.size() == 0) {
            ImageView imageView = (ImageView) getView(R.id.view_banner_imageview);
            imageView.setBackgroundResource(R.drawable.img_banner_def);
        } else if (listUrl.size() == 1) {
            ImageView imageView = (ImageView) getView(R.id.view_banner_imageview);
            ImageLoaderUtils.displayImage(this,listUrl.get(0),imageView,R.drawable.img_banner_def);
        } else if (listUrl.size() > 0) {
            banner = (ZBanner) getView(R.id.view_banner);
            banner.setVisibility(View.VISIBLE);

            banner.L(1).R(7)
                    .O(4000)
                    .T(new ZBanner.c_2() {
                        @Override
                        public void OnBannerClick(View view, int position) {

                        }
                    })
                    .Q(listUrl).U();
        }
    }

    private void initRes() {
        contentView = (TextView) getView(R.id.tv_content);
        titleView = (TextView) getView(R.id.tv_title);
        RelativeLayout bannerRl = (RelativeLayout) getView(R.id.rl_banner);
        // The banner box keeps a 670:400 ratio over the screen width minus 20 dp; e.g. 1080 px at
        // density 3 gives (1080 - 60) * 400 / 670 = 608 px after integer division.
        int mHeight = (ScreenUtil.getScreenWidth(mActivity) - DisplayUtil.dip2px(this,20)) * 400 / 670;
        bannerRl.getLayoutParams().height = mHeight;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brisanix_orglog_detail);
        setToolbarTitle("支部日志");

        id = mBundle.getString("id");
        // Without an id there is nothing to request, so the screen closes before any view setup or
        // load.
        if (id == null) {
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
        // banner is set only when there are two or more images, so this check covers entries with
        // fewer pictures and pauses that come before the reply.
        if (banner != null)
            banner.V();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (banner != null && !banner.I()
                && banner.H() && banner.getListUrl().size() > 0)
            banner.U();
    }

    private void loadDetail() {
        requestHandles[0] = BranchRequests.getSimpleRequest(id, new ZResponse<OrgLogDetailReply>(OrgLogDetailReply.class) {
            @Override
            public void onSuccess(Response response, OrgLogDetailReply reply) {
                // The announcement content is HTML and is shown as styled text; a null content
                // clears the view.
                contentView.setText(reply.announcementContent == null ? null : Html.fromHtml(reply.announcementContent));
                titleView.setText(reply.announcementTitle);

                updateBanner(reply.addrList);
            }
        });
    }

    private void initData() {
        loadDetail();
    }
}
