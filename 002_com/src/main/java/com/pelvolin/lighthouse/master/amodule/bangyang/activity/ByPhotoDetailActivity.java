/*
 * Shows a full-screen, swipeable gallery of the images in the "data" NewsPhotoBean extra, starting
 * at its index, with a "current/total" counter and a back button. The header is drawn under the
 * status bar. When the bean is missing or has no images, onCreate shows a toast and stops before
 * any setup. After setup the activity is added to the shared BangYangActivityUtil list, and
 * onDestroy removes it.
 */
package com.pelvolin.lighthouse.master.amodule.bangyang.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.master.amodule.bangyang.util.BangYangActivityUtil;
import com.pelvolin.lighthouse.master.amodule.main.adapter.NewsPhotoPagerAdapter;
import com.pelvolin.lighthouse.master.entity.NewsPhotoBean;
import com.zcolin.gui.ZViewPager;

@ActivityParam(isShowToolBar = false)
public class ByPhotoDetailActivity extends BaseActivity {

    private ZViewPager  viewPager;
    private TextView    tvNum;
    private TextView    tvLeft;
    private NewsPhotoBean newsPhotoBeen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_newsphoto);
        viewPager = (ZViewPager) getView(R.id.view_pager);
        viewPager.setCatchTouchException(true);
        tvNum = (TextView) getView(R.id.tv_num);
        newsPhotoBeen = (NewsPhotoBean) getIntent().getParcelableExtra("data");
        tvLeft = (TextView) findViewById(R.id.btn_left);
        if (newsPhotoBeen == null || newsPhotoBeen.imgarray == null || newsPhotoBeen.imgarray.size() == 0) {
            ToastUtil.toastShort("数据出错！");
            return;
        }
        resizeHeaderLayout();
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initData();
        BangYangActivityUtil.addActivityToList(this);
    }

    @Override
    protected void onDestroy() {
        BangYangActivityUtil.removeActivityFromList(this);
        super.onDestroy();
    }

    private void resizeHeaderLayout() {
        RelativeLayout rlTab = (RelativeLayout) getView(R.id.rl_header);
        int statusHight = ScreenUtil.getStatusBarHeight(mActivity);
        // Adds the status bar height as top padding and grows the header by the same amount, so
        // its content keeps its height. For example, a 48-pixel header under a 24-pixel bar
        // becomes 72 pixels with 24 pixels of padding.
        rlTab.setPadding(0, statusHight, 0, 0);
        rlTab.getLayoutParams().height = rlTab.getLayoutParams().height + statusHight;
    }

    private void initData() {
        viewPager.setAdapter(new NewsPhotoPagerAdapter(newsPhotoBeen.imgarray));
        // The listener is attached before the jump to the start page, so a non-zero index updates
        // the counter through onPageSelected.
        viewPager.setOnPageChangeListener(new PagerLinstener());

        int position = newsPhotoBeen.index;
        viewPager.setCurrentItem(position, false);
        // Index 0 is already the current page, so no page-selected event fires and the counter is
        // written here; with 5 images it shows "1/5".
        if (position == 0) {
            tvNum.setText((position + 1) + "/" + newsPhotoBeen.imgarray.size());
        }
    }

    class PagerLinstener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Positions are zero-based: page 2 of 5 images shows "3/5".
            tvNum.setText((position + 1) + "/" + newsPhotoBeen.imgarray.size());
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }
}
