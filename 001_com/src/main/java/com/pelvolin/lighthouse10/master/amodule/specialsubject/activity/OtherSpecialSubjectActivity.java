/*
 * Shows one topic, named by the "id" intent extra, as a header image above a tabbed pager with one
 * page per category. onCreate checks the id, binds the views and calls loadSubjectData. Its
 * success callback fills typeList, drops the single 1001916 category, sets a
 * SubjectTypePagerAdapter and only then calls setupTabs, because the tab count and mode depend on
 * the loaded list. The header image comes from the reply's img_url, or else from the "image_url"
 * extra, appended to ApiUrls.imageBaseUrl.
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
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.frame.http.response.ZResponse;
import api.ApiUrls;
import news.SubjectTypePagerAdapter;

import java.util.ArrayList;

import okhttp3.Response;

@ActivityParam(isShowToolBar = false, isFullScreen = true, isImmerse = false)
public class OtherSpecialSubjectActivity extends BaseActivity {
    private ImageView backButton;
    private ImageView titleImage;
    private TabLayout tabLayout;
    private ZViewPager viewPager;
    /**
     * Categories backing the pager, filled only by a successful reply and shared by the adapter
     * and setupTabs.
     */
    private ArrayList<SpecialSubjectTypeBean> typeList = new ArrayList<>();

    /**
     * Topic id from the "id" extra; it keys the request, the analytics event and the adapter.
     */
    private String topicId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_specialsubject);

        topicId = getIntent().getStringExtra("id");
        // A null or empty id ends the activity before any view is bound or request sent, so later
        // code can rely on a non-empty topicId.
        if (TextUtils.isEmpty(topicId)) {
            ToastUtil.toastShort("数据传递错误");
            finish();
            return;
        }

        tabLayout = (TabLayout) getView(R.id.tabs);
        viewPager = (ZViewPager) getView(R.id.viewpager);
        backButton = (ImageView) getView(R.id.iv_back);
        titleImage = (ImageView) getView(R.id.iv_title);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        loadSubjectData();
    }

    public void loadSubjectData() {
        // Only the topic is sent, e.g. id 42 gives specialSubjectListUrl + "?topicId=42".
        String url = ApiUrls.specialSubjectListUrl + "?topicId=" + topicId;
        HttpHeaderUtil.get(url, new ZResponse<SpecialSubjectTypeListReply>(SpecialSubjectTypeListReply.class, mActivity, "正在获取专题数据……") {
            @Override
            public void onSuccess(Response call, SpecialSubjectTypeListReply response) {
                // The browse event is reported only when the reply carries a title.
                if (!TextUtils.isEmpty(response.title)) {
                    AnalyticsReporter.reportSpecialSubjectBrowse(OtherSpecialSubjectActivity.this.mActivity, response.title, topicId);
                }

                if (!TextUtils.isEmpty(response.img_url)) {
                    ImageLoaderUtils.displayImage(OtherSpecialSubjectActivity.this.mActivity, ApiUrls.imageBaseUrl + response.img_url, titleImage, R.drawable.list_specialsubject_placeholder);
                } else {
                    // Fallback when the reply has no image: the path passed in the "image_url"
                    // extra is used with the same base URL and placeholder.
                    ImageLoaderUtils.displayImage(OtherSpecialSubjectActivity.this.mActivity, ApiUrls.imageBaseUrl + getIntent().getStringExtra("image_url"), titleImage, R.drawable.list_specialsubject_placeholder);
                }

                // A null or empty list leaves the pager without an adapter and the tabs untouched.
                if (response.list_data != null && response.list_data.size() > 0) {
                    //过滤掉 id 为 1001916 的分类
                    for (SpecialSubjectTypeBean bean : response.list_data) {
                        if (bean.id.equals("1001916")) {
                            response.list_data.remove(bean);
                            // Only the first match is removed. Leaving the loop right after the
                            // removal keeps the for-each iterator from advancing over a changed
                            // list, which would throw ConcurrentModificationException.
                            break;
                        }
                    }
                    // Clearing first means a repeated load replaces the categories instead of
                    // appending to them.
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
     * Adds one tab per category, then picks the layout by count: 0 or 1 hides the bar, 2 or 3 use
     * fixed tabs that fill the width, and 4 or more scroll.
     */
    private void setupTabs() {
        for (int i = 0; i < typeList.size(); i++) {
            tabLayout.addTab(tabLayout.newTab());
        }

        if (typeList.size() <= 1) {
            tabLayout.setVisibility(View.GONE);
        } else if (typeList.size() >= 4) {
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        } else {
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
            tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        }

        // Binding to the pager makes tab selection and page swipes follow each other.
        tabLayout.setupWithViewPager(viewPager);
    }
}
