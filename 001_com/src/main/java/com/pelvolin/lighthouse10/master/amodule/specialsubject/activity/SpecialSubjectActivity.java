/*
 * Shows the topic named by the "id" intent extra as a header image over a tabbed pager of
 * categories. onCreate checks the id, sizes the header and uses a bundled drawable for three known
 * topic ids, recording in hasLocalImage whether it did. It then calls loadSubjectData, whose
 * success callback loads a server image only when no bundled one was set. That callback also fills
 * typeList, sets a SubjectTypeSimplePagerAdapter and then calls setupTabs, which depends on the
 * filled list.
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
import news.SubjectTypeSimplePagerAdapter;

import java.util.ArrayList;

import okhttp3.Response;

@ActivityParam(isShowToolBar = false)
public class SpecialSubjectActivity extends BaseActivity {
    private ImageView backButton;
    private ImageView titleImage;
    private TabLayout tabLayout;
    private ZViewPager viewPager;
    /**
     * Categories shared by the adapter and setupTabs, filled only from a successful reply.
     */
    private ArrayList<SpecialSubjectTypeBean> typeList = new ArrayList<>();
    /**
     * Starts true and is cleared in onCreate for any topic without a bundled header, before the
     * request is sent, so the callback always sees the final value.
     */
    private boolean hasLocalImage = true;

    /**
     * Topic id from the "id" extra; it keys the request, analytics and the adapter.
     */
    private String topicId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_specialsubject);

        topicId = getIntent().getStringExtra("id");
        // A null or empty id shows a short toast and closes at once, so no request is made with a
        // missing topic.
        if (TextUtils.isEmpty(topicId)) {
            ToastUtil.toastShort("数据传递错误");
            finish();
            return;
        }

        tabLayout = (TabLayout) getView(R.id.tabs);
        viewPager = (ZViewPager) getView(R.id.viewpager);
        backButton = (ImageView) getView(R.id.iv_back);
        titleImage = (ImageView) getView(R.id.iv_title);
        // Height keeps the header at width / 1.97, e.g. 720 px wide gives 365.4, cast to 365 px.
        titleImage.getLayoutParams().height = (int) (ScreenUtil.getScreenWidth(mActivity) / 1.97);
        // equals is called on the literal, so the comparison stays null-safe even though topicId
        // is already checked.
        if ("1000063".equals(topicId)) {
            titleImage.setImageResource(R.drawable.specialsubject_2_detail);
        } else if ("32042".equals(topicId)) {
            titleImage.setImageResource(R.drawable.specialsubject_1_detail);
        } else if ("1000070".equals(topicId)) {
            titleImage.setImageResource(R.drawable.specialsubject_3_detail);
        } else {
            hasLocalImage = false;
        }

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        loadSubjectData();
    }

    public void loadSubjectData() {
        // Unlike the list endpoint, this asks the type endpoint with only topicId.
        String url = ApiUrls.specialSubjectTypeUrl + "?topicId=" + topicId;
        HttpHeaderUtil.get(url, new ZResponse<SpecialSubjectTypeListReply>(SpecialSubjectTypeListReply.class, mActivity, "正在获取标题数据……") {
            @Override
            public void onSuccess(Response call, SpecialSubjectTypeListReply response) {
                // Analytics are reported only when the reply has a title.
                if (!TextUtils.isEmpty(response.title)) {
                    AnalyticsReporter.reportSpecialSubjectBrowse(SpecialSubjectActivity.this.mActivity, response.title, topicId);
                }

                // A bundled header is never replaced by the server image.
                if (!hasLocalImage) {
                    if (!TextUtils.isEmpty(response.img_url)) {
                        ImageLoaderUtils.displayImage(SpecialSubjectActivity.this.mActivity, ApiUrls.imageBaseUrl + response.img_url, titleImage, R.drawable.list_specialsubject_placeholder);
                    } else {
                        // When the reply has no img_url, the "image_url" extra is joined to the
                        // same base URL.
                        ImageLoaderUtils.displayImage(SpecialSubjectActivity.this.mActivity, ApiUrls.imageBaseUrl + getIntent().getStringExtra("image_url"), titleImage, R.drawable.list_specialsubject_placeholder);
                    }
                }

                // With a null or empty list, the pager gets no adapter and no tabs are created.
                if (response.list_data != null && response.list_data.size() > 0) {
                    // Cleared first so a reload replaces the earlier categories.
                    typeList.clear();
                    typeList.addAll(response.list_data);
                    SubjectTypeSimplePagerAdapter subjectTypePagerAdapter = new SubjectTypeSimplePagerAdapter(typeList, topicId, getSupportFragmentManager());
                    viewPager.setAdapter(subjectTypePagerAdapter);
                    setupTabs();
                }
            }
        });
    }

    /**
     * Adds one tab per category, then picks the layout: 0 or 1 hides the bar, 2 or 3 use fixed
     * tabs that fill the width, and 4 or more scroll.
     */
    private void setupTabs() {
        for (int i = 0; i < typeList.size(); i++) {
            tabLayout.addTab(tabLayout.newTab());
        }

        if (typeList.size() <= 1) {
            tabLayout.setVisibility(View.GONE);
        } else if (typeList.size() > 3) {
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        } else {
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
            tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        }

        // Binding tabs to the pager keeps the selected tab and the current page in step.
        tabLayout.setupWithViewPager(viewPager);
    }
}
