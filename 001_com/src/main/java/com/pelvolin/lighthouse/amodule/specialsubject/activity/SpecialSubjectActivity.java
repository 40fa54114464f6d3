/*
 * Shows a topic page: a header image plus tabs paging through the topic's channel types. onCreate
 * reads the topic id from the "id" extra and sizes the header to the screen width divided by 1.97.
 * It picks a bundled image for three known ids, loads the "image_url" extra from the server
 * otherwise, and then calls loadTypes. loadTypes fetches the types for the topic; when the list is
 * non-empty it fills typeList, sets the pager adapter and only then calls setupTabs, which binds
 * the tab bar to the pager.
 */
package com.pelvolin.lighthouse.amodule.specialsubject.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.pelvolin.frame.http.callback.HttpResponseCallback;
import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.amodule.base.ActivityConfig;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.amodule.specialsubject.adapter.SpecialSubjectPagerAdapter;
import com.pelvolin.lighthouse.entity.SpecialSubjectTypeBean;
import com.pelvolin.lighthouse.http.master.MasterHttpClient;
import com.pelvolin.lighthouse.http.master.entity.SpecialSubjectTypeListReply;
import com.zcolin.gui.ZViewPager;

import java.util.ArrayList;

import okhttp3.Response;

@ActivityConfig(showToolbar = false)
public class SpecialSubjectActivity extends BaseActivity {

    /**
     * The same list instance is handed to the pager adapter; it is cleared and refilled on each
     * non-empty reply.
     */
    private ArrayList<SpecialSubjectTypeBean> typeList = new ArrayList<>();

    private TabLayout tabLayout;
    private ZViewPager viewPager;
    private ImageView backView;
    private ImageView titleImage;

    private String topicId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_specialsubject);
        topicId = getIntent().getStringExtra("id");
        // Without a topic id nothing can be loaded, so the screen closes.
        if (TextUtils.isEmpty(topicId)) {
            ToastUtil.toastShort("数据传递错误");
            finish();
        } else {
            // 顶部布局初始化
            tabLayout = getView(R.id.tabs);
            viewPager = getView(R.id.viewpager);
            backView = getView(R.id.iv_back);
            titleImage = getView(R.id.iv_title);
            // Height is the screen width / 1.97, truncated: a 1080 px wide screen gives 548 px
            // (1080 / 1.97 ≈ 548.2).
            titleImage.getLayoutParams().height = (int) (ScreenUtil.getScreenWidth((Context) activity) / 1.97);
            // 标题图片开始设置资源
            if ("1000063".equals(topicId)) {
                titleImage.setImageResource(R.drawable.specialsubject_2_detail);
            } else if ("32042".equals(topicId)) {
                titleImage.setImageResource(R.drawable.specialsubject_1_detail);
            } else if ("1000070".equals(topicId)) {
                titleImage.setImageResource(R.drawable.specialsubject_3_detail);
            } else {
                // Any other topic appends the relative image_url extra to the server host and
                // shows a placeholder drawable.
                ImageLoaderUtils.displayImage(this, "https://app.news-portal.example" + getIntent().getStringExtra("image_url"), titleImage, R.drawable.list_specialsubject_placeholder);
            }
            backView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });

            loadTypes();
        }
    }

    /**
     * 设置标签
     */
    private void setupTabs() {
        // Adds one tab per type before the tab mode is chosen.
        for (int i = 0; i < typeList.size(); i++) {
            tabLayout.addTab(tabLayout.newTab());
        }
        // Zero or one type hides the tab bar, more than three makes it scroll, and two or three
        // share the full width; e.g. 4 types give scrollable tabs.
        if (typeList.size() <= 1) {
            tabLayout.setVisibility(View.GONE);
        } else if (typeList.size() > 3) {
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        } else {
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
            tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        }

        tabLayout.setupWithViewPager(viewPager);
    }

    // 获取频道列表
    public void loadTypes() {
        MasterHttpClient.request("https://app.news-portal.example/app/channelbytopic.jspx?topicId=" + topicId, new HttpResponseCallback<SpecialSubjectTypeListReply>(SpecialSubjectTypeListReply.class, activity, "正在获取标题数据……") {
            @Override
            public void onSuccess(Response call, SpecialSubjectTypeListReply typeListReply) {
                // A missing or empty list leaves the pager without an adapter and sets up no tabs.
                if (typeListReply.list_data != null && typeListReply.list_data.size() > 0) {
                    typeList.clear();
                    typeList.addAll(typeListReply.list_data);
                    // The adapter is set before setupTabs, which binds the tab bar to this pager.
                    SpecialSubjectPagerAdapter pagerAdapter = new SpecialSubjectPagerAdapter(typeList, topicId, getSupportFragmentManager());
                    viewPager.setAdapter(pagerAdapter);
                    setupTabs();
                }
            }
        });
    }
}
