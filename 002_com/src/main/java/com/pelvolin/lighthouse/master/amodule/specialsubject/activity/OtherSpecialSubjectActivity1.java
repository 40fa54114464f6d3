/*
 * Shows a subject's detail screen: a header image sized to the screen width above a tabbed pager
 * with one page per channel. onCreate checks the intent's subject id, binds the views, sizes the
 * header and requests the channel list. On success the callback reports a browse event, loads the
 * header image and, if channels came back, builds the pager adapter from listChannel before
 * setUpTab links the tab strip to it. No tabs or pages exist until that reply arrives.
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
import com.pelvolin.lighthouse.master.amodule.specialsubject.adapter.OtherSpecialSubjectPagerAdapter;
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
@ActivityParam(isImmerse = false, isShowToolBar = false)
public class OtherSpecialSubjectActivity1 extends BaseActivity {
    private TabLayout                         tabLayout;
    private ZViewPager                        viewPager;
    /**
     * Holds the channels from the latest successful reply. It is cleared and refilled before being
     * handed to the pager adapter.
     */
    private ArrayList<SpecialSubjectTypeBean> listChannel = new ArrayList<>();
    private String                            specialSubjectId;
    private ImageView                         ivTitle;
    private ImageView                         ivBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_specialsubject);

        // A missing or empty id closes the screen. The early return skips view binding and the
        // request, so the view fields stay unset.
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


        // Header height follows the screen width at a ratio of 1 to 1.97. For example, a 1080 px
        // wide screen gives (int)(1080 / 1.97) = 548 px; the cast drops the fraction.
        ViewGroup.LayoutParams layoutParams = ivTitle.getLayoutParams();
        layoutParams.height = (int) (ScreenUtil.getScreenWidth(mActivity) / 1.97);
        // FIT_XY stretches the loaded image to fill that box exactly, whatever its own
        // proportions.
        ivTitle.setScaleType(ImageView.ScaleType.FIT_XY);


        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        getTitleFromServer();
    }

    public void getTitleFromServer() {
        // The query uses the given topic id with fixed page and channel ids.
        HttpHeaderUtil.get(HttpUrlMaster.OTHER_SPECIALSUBJECT_CHANNEL + "?topicId=" + specialSubjectId + "&page=1" + "&channelId=1000902", new ZResponse<SpecialSubjectTypeListReply>(SpecialSubjectTypeListReply.class, mActivity, "正在获取标题数据……") {
            @Override
            public void onSuccess(Response response, SpecialSubjectTypeListReply resObj) {
                // The browse event needs a title, so it is skipped when the reply has none.
                if (!TextUtils.isEmpty(resObj.title)) {
                    UmengAnalyzeMrg.analyzeSubjectBrowse(mActivity, resObj.title, specialSubjectId);
                }

                // Uses the server's image path when present, otherwise the image_url extra from
                // the intent; each is appended to the image base URL with a placeholder shown
                // meanwhile.
                if (!TextUtils.isEmpty(resObj.img_url)) {
                    ImageLoaderUtils.displayImage(mActivity, HttpUrlMaster.BASE_IMG_URL + resObj.img_url, ivTitle, R.drawable.list_specialsubject_placeholder);
                } else {
                    ImageLoaderUtils.displayImage(mActivity, HttpUrlMaster.BASE_IMG_URL + getIntent().getStringExtra("image_url"), ivTitle, R.drawable.list_specialsubject_placeholder);
                }

                // With no channels returned, no adapter is set and the tab strip is left as laid
                // out.
                if (resObj.list_data != null && resObj.list_data.size() > 0) {
                    listChannel.clear();
                    listChannel.addAll(resObj.list_data);

                    OtherSpecialSubjectPagerAdapter mainChildPagerAdapter = new OtherSpecialSubjectPagerAdapter(listChannel, specialSubjectId, getSupportFragmentManager());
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
        // Tab style depends on the channel count: 1 hides the strip, 2 to 4 give fixed tabs that
        // fill the width, and 5 or more scroll sideways.
        if (listChannel.size() <= 1) {
            tabLayout.setVisibility(View.GONE);
        } else if (listChannel.size() > 4) {
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        } else {
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
            tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        }
        // Binds tabs to the pager's pages so that selecting one moves the other.
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Public so code holding this activity can switch to another channel page with an animated
     * scroll; position is a channel index.
     */
    public void scrollPage(int position) {
        viewPager.setCurrentItem(position, true);
    }
}
