/*
 * Shows the topic named by the "id" intent extra as a header banner over a tabbed pager of its
 * categories. onCreate checks the id, sizes the banner from the screen width, binds the back
 * button and calls loadSubjectData. A successful reply sets the banner image, fills typeList and
 * sets a SubjectTypePagerAdapter, and only after that calls setupTabs, since the tabs depend on
 * the list. Every returned category is kept.
 */
package com.pelvolin.lighthouse10.master.amodule.specialsubject.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse10.master.entity.SpecialSubjectTypeBean;
import com.pelvolin.lighthouse10.master.http.entity.SpecialSubjectTypeListReply;
import com.google.android.material.tabs.TabLayout;
import com.zcolin.gui.ZViewPager;

import app.analytics.AnalyticsReporter;
import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.frame.http.response.ZResponse;
import api.ApiUrls;
import news.SubjectTypePagerAdapter;

import java.util.ArrayList;

import okhttp3.Response;

@ActivityParam(isImmerse = false, isShowToolBar = false)
public class OtherSpecialSubjectActivity1 extends BaseActivity {
    private ImageView backButton;
    private ImageView titleImage;
    private TabLayout tabLayout;
    private ZViewPager viewPager;
    /**
     * Categories shared by the adapter and setupTabs; changed only in the success callback.
     */
    private ArrayList<SpecialSubjectTypeBean> typeList = new ArrayList<>();

    /**
     * Topic id from the "id" extra, used in the URL, the analytics event and the adapter.
     */
    private String topicId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_specialsubject);

        topicId = getIntent().getStringExtra("id");
        // Without an id there is nothing to load, so the activity shows a short toast and closes
        // before touching any view.
        if (TextUtils.isEmpty(topicId)) {
            ToastUtil.toastShort("数据传递错误");
            finish();
            return;
        }

        tabLayout = (TabLayout) getView(R.id.tabs);
        viewPager = (ZViewPager) getView(R.id.viewpager);
        backButton = (ImageView) getView(R.id.iv_back);
        titleImage = (ImageView) getView(R.id.iv_title);
        // The banner height follows the width ratio, e.g. a 1080 px wide screen gives 1080 / 1.97
        // ≈ 548.2, cast down to 548 px.
        titleImage.getLayoutParams().height = (int) (ScreenUtil.getScreenWidth(mActivity) / 1.97);
        // FIT_XY stretches any image to exactly that box, so the fixed height is never overridden
        // by the image's own proportions.
        titleImage.setScaleType(ImageView.ScaleType.FIT_XY);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        loadSubjectData();
    }

    public void loadSubjectData() {
        // Requests the first page only, with a fixed channelId alongside the topic.
        String url = ApiUrls.specialSubjectListUrl + "?topicId=" + topicId + "&page=1&channelId=1000902";
        HttpHeaderUtil.get(url, new ZResponse<SpecialSubjectTypeListReply>(SpecialSubjectTypeListReply.class, mActivity, "正在获取标题数据……") {
            @Override
            public void onSuccess(Response call, SpecialSubjectTypeListReply response) {
                // Analytics fire only for a reply with a non-empty title.
                if (!TextUtils.isEmpty(response.title)) {
                    AnalyticsReporter.reportSpecialSubjectBrowse(OtherSpecialSubjectActivity1.this.mActivity, response.title, topicId);
                }

                if (!TextUtils.isEmpty(response.img_url)) {
                    ImageLoaderUtils.displayImage(OtherSpecialSubjectActivity1.this.mActivity, ApiUrls.imageBaseUrl + response.img_url, titleImage, R.drawable.list_specialsubject_placeholder);
                } else {
                    // With no img_url in the reply, the "image_url" extra is joined to the same
                    // base URL instead.
                    ImageLoaderUtils.displayImage(OtherSpecialSubjectActivity1.this.mActivity, ApiUrls.imageBaseUrl + getIntent().getStringExtra("image_url"), titleImage, R.drawable.list_specialsubject_placeholder);
                }

                // On a null or empty list nothing is set up, so the pager stays empty and no tabs
                // are added.
                if (response.list_data != null && response.list_data.size() > 0) {
                    // Cleared before copying so another load replaces rather than extends the
                    // categories.
                    typeList.clear();
                    typeList.addAll(response.list_data);
                    SubjectTypePagerAdapter subjectTypePagerAdapter = new SubjectTypePagerAdapter(typeList, topicId, getSupportFragmentManager());
                    viewPager.setAdapter(subjectTypePagerAdapter);
                    setupTabs();
                }
            }
        });
    }

    /**
     * Adds one tab per category, then chooses the layout: 0 or 1 hides the bar, 2 to 4 use fixed
     * tabs that fill the width, and 5 or more scroll.
     */
    private void setupTabs() {
        for (int i = 0; i < typeList.size(); i++) {
            tabLayout.addTab(tabLayout.newTab());
        }

        if (typeList.size() <= 1) {
            tabLayout.setVisibility(View.GONE);
        } else if (typeList.size() > 4) {
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        } else {
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
            tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        }

        // Ties the tab bar to the pager so selecting a tab and swiping pages stay in step.
        tabLayout.setupWithViewPager(viewPager);
    }
}
