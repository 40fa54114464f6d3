/*
 * Shows a subject's detail screen: a header image above a tabbed pager of the subject's channels.
 * onCreate checks the intent's subject id, binds the views, sizes the header and, for a few known
 * ids, sets a bundled header image, recording this in isHaveHeaderPic. It then requests the
 * channel list. The reply callback reads that flag to decide whether to load a header image from
 * the server, reports a browse event and, if channels came back, builds the pager adapter before
 * setUpTab attaches the tabs.
 */
package com.pelvolin.lighthouse.master.amodule.specialsubject.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.biz.UmengAnalyzeMrg;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.master.amodule.specialsubject.adapter.SpecialSubjectPagerAdapter;
import com.pelvolin.lighthouse.master.entity.SpecialSubjectTypeBean;
import com.pelvolin.lighthouse.master.http.HttpUrlMaster;
import com.pelvolin.lighthouse10.master.http.entity.SpecialSubjectTypeListReply;
import com.google.android.material.tabs.TabLayout;
import com.zcolin.gui.ZViewPager;

import java.util.ArrayList;

import okhttp3.Response;

/**
 * 专题详情页
 */
@ActivityParam(isShowToolBar = false)
public class SpecialSubjectActivity extends BaseActivity {
    private TabLayout              tabLayout;
    private ZViewPager             viewPager;
    private ArrayList<SpecialSubjectTypeBean> listChannel = new ArrayList<>();
    private String                 specialSubjectId;
    private ImageView              ivTitle;
    private ImageView              ivBack;
    /**
     * Stays true only when onCreate set a bundled header image. The reply callback then leaves the
     * header alone, so the bundled picture is not replaced.
     */
    private boolean                isHaveHeaderPic        = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_specialsubject);

        // A missing or empty id closes the screen. The early return skips view binding and the
        // request.
        specialSubjectId = getIntent().getStringExtra("id");
        if (TextUtils.isEmpty(specialSubjectId)) {
            ToastUtil.toastShort("数据传递错误");
            finish();
            return;
        }

        tabLayout = getView(R.id.tabs);
        viewPager = getView(R.id.viewpager);
        ivBack = getView(R.id.iv_back);
        ivTitle = getView(R.id.iv_title);

        // Header height follows the screen width at a ratio of 1 to 1.97. For example, a 720 px
        // wide screen gives (int)(720 / 1.97) = 365 px.
        ViewGroup.LayoutParams layoutParams = ivTitle.getLayoutParams();
        layoutParams.height = (int) (ScreenUtil.getScreenWidth(mActivity) / 1.97);

        // fixed subjects use a bundled header image; others load it from the server
        if ("1000063".equals(specialSubjectId)) {
            ivTitle.setImageResource(R.drawable.specialsubject_2_detail);
        } else if ("32042".equals(specialSubjectId)) {
            ivTitle.setImageResource(R.drawable.specialsubject_1_detail);
        } else if ("1000070".equals(specialSubjectId)) {
            ivTitle.setImageResource(R.drawable.specialsubject_3_detail);
        } else {
            // Any other id has no bundled picture, so the header is filled from the reply instead.
            isHaveHeaderPic = false;
        }

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        getTitleFromServer();
    }

    public void getTitleFromServer() {
        // The request carries only the subject id. Only the success case is handled here, so any
        // other outcome leaves the pager empty.
        HttpHeaderUtil.get(HttpUrlMaster.SPECIALSUBJECT_CHANNEL + "?topicId=" + specialSubjectId, new ZResponse<SpecialSubjectTypeListReply>(SpecialSubjectTypeListReply.class, mActivity, "正在获取标题数据……") {
            @Override
            public void onSuccess(Response response, SpecialSubjectTypeListReply resObj) {
                // The browse event is sent only when the reply carries a non-empty title.
                if (!TextUtils.isEmpty(resObj.title)) {
                    UmengAnalyzeMrg.analyzeSubjectBrowse(mActivity, resObj.title, specialSubjectId);
                }

                // Loads a header image only when none was bundled. It prefers the reply's image
                // path and falls back to the intent's image_url extra, each appended to the image
                // base URL.
                if (!isHaveHeaderPic) {
                    if (!TextUtils.isEmpty(resObj.img_url)) {
                        ImageLoaderUtils.displayImage(mActivity, HttpUrlMaster.BASE_IMG_URL + resObj.img_url, ivTitle, R.drawable.list_specialsubject_placeholder);
                    } else {
                        ImageLoaderUtils.displayImage(mActivity, HttpUrlMaster.BASE_IMG_URL + getIntent().getStringExtra("image_url"), ivTitle, R.drawable.list_specialsubject_placeholder);
                    }
                }

                // The adapter is built only for a non-empty channel list. An empty or absent list
                // leaves the pager without pages.
                if (resObj.list_data != null && resObj.list_data.size() > 0) {
                    listChannel.clear();
                    listChannel.addAll(resObj.list_data);

                    SpecialSubjectPagerAdapter mainChildPagerAdapter = new SpecialSubjectPagerAdapter(listChannel, specialSubjectId, getSupportFragmentManager());
                    viewPager.setAdapter(mainChildPagerAdapter);
                    setUpTab();
                }
            }
        });
    }

    private void setUpTab() {
        for (int i = 0; i < listChannel.size(); i++) {
            tabLayout.addTab(tabLayout.newTab());
        }
        // Tab style depends on the channel count: 1 hides the strip, 2 or 3 give fixed tabs that
        // fill the width, and 4 or more scroll sideways.
        if (listChannel.size() <= 1) {
            tabLayout.setVisibility(View.GONE);
        } else if (listChannel.size() > 3) {
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        } else {
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
            tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        }
        // Binds the tabs to the pager's pages so that selecting one moves the other.
        tabLayout.setupWithViewPager(viewPager);
    }

}
