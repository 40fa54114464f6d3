/*
 * Full-screen pager of news photos with a counter of the form position/total. onCreate reads a
 * NewsPhotoBean from the intent extra data; when it or its image list is missing or empty it shows
 * a toast and stops there, leaving the header, left button and pager unset. Otherwise it pads the
 * header by the status bar height, wires the left button and fills the pager, and
 * PageChangeListener keeps the counter in step with the selected page.
 */
package com.pelvolin.lighthouse.common.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.core.view.news.adapter.PhotoPagerAdapter;
import com.pelvolin.lighthouse.master.entity.NewsPhotoBean;
import com.zcolin.gui.ZViewPager;

/**
 * 新闻图库详情页面
 */
@ActivityParam(isShowToolBar = false)
public class PhotoDetailActivity extends BaseActivity {
    private NewsPhotoBean photoBean;
    private ZViewPager viewPager;
    private TextView numberText;
    private TextView leftButton;

    private void initViewPager() {
        PhotoPagerAdapter adapter = new PhotoPagerAdapter(photoBean.imgarray);
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(new PageChangeListener());
        int index = photoBean.index;
        viewPager.a(index, false);
        // For a start index of 0 the counter is written here, as 1/N (1/5 for five images); any
        // other start index leaves the text to PageChangeListener.
        if (index == 0) {
            numberText.setText((index + 1) + "/" + photoBean.imgarray.size());
        }
    }

    /**
     * Moves the header's content below the status bar and grows the header by the same amount,
     * keeping its content height; e.g. a 48-pixel header under a 24-pixel status bar becomes 72
     * pixels with 24 pixels of top padding.
     */
    private void initHeaderPadding() {
        RelativeLayout header = (RelativeLayout) findView(R.id.rl_header);
        int paddingTop = ScreenUtil.getStatusBarHeight(activity);
        header.setPadding(0, paddingTop, 0, 0);
        header.getLayoutParams().height += paddingTop;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_newsphoto);
        viewPager = (ZViewPager) findView(R.id.view_pager);
        viewPager.setCatchTouchException(true);
        numberText = (TextView) findView(R.id.tv_num);
        photoBean = getIntent().getParcelableExtra("data");
        leftButton = (TextView) findViewById(R.id.btn_left);
        if (photoBean == null || photoBean.imgarray == null || photoBean.imgarray.size() == 0) {
            ToastUtil.toastShort("数据出错！");
            return;
        }
        initHeaderPadding();
        leftButton.setOnClickListener(new CloseClickListener(this));
        initViewPager();
    }

    class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageSelected(int arg0) {
            // Pages are zero-based and the counter one-based: selecting page 2 of five images
            // shows 3/5.
            numberText.setText((arg0 + 1) + "/" + photoBean.imgarray.size());
        }

    }
}
