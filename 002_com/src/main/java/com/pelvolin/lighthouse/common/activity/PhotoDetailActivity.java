/*
 * Shows a news item's images full screen, taken from a NewsPhotoBean in the "data" extra, with a
 * "current/total" counter in a custom header. When the bean or its image list is missing or empty,
 * a toast is shown and onCreate returns without finishing, which leaves an empty screen. Otherwise
 * the header is grown by the status-bar height, the adapter is set, and the pager jumps to the
 * bean's index. PagerLinstener keeps the counter up to date after that.
 */
package com.pelvolin.lighthouse.common.activity;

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
import com.pelvolin.lighthouse.master.amodule.main.adapter.NewsPhotoPagerAdapter;
import com.pelvolin.lighthouse.master.entity.NewsPhotoBean;
import com.zcolin.gui.ZViewPager;

/**
 * With the toolbar hidden, the layout's own header and its btn_left provide the back action.
 */
@ActivityParam(isShowToolBar = false)
public class PhotoDetailActivity extends BaseActivity {

    private NewsPhotoBean newsPhotoBeen;
    private ZViewPager viewPager;
    private TextView tvNum;
    private TextView tvLeft;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_newsphoto);

        viewPager = (ZViewPager) getView(R.id.view_pager);
        viewPager.setCatchTouchException(true);
        tvNum = (TextView) getView(R.id.tv_num);
        newsPhotoBeen = getIntent().getParcelableExtra("data");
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
    }

    /**
     * 调整头部布局样式
     */
    private void resizeHeaderLayout() {
        RelativeLayout rl_tab = (RelativeLayout) getView(R.id.rl_header);
        int height = ScreenUtil.getStatusBarHeight(mActivity);
        rl_tab.setPadding(0, height, 0, 0);
        // Top padding and height both grow by the status-bar height, so the header's content keeps
        // its original height below the status bar. For example, a 48 px header with a 24 px
        // status bar becomes 72 px with 24 px of top padding.
        rl_tab.getLayoutParams().height = rl_tab.getLayoutParams().height + height;
    }

    private void initData() {
        viewPager.setAdapter(new NewsPhotoPagerAdapter(newsPhotoBeen.imgarray));
        // The listener is registered before setCurrentItem, so a jump to a nonzero index fires
        // onPageSelected and sets the counter.
        viewPager.setOnPageChangeListener(new PagerLinstener());

        int index = newsPhotoBeen.index;
        viewPager.setCurrentItem(index, false);
        // Page 0 is already current, so setCurrentItem does not select a new page and no callback
        // fires; the counter is set here by hand.
        if (index == 0) {
            tvNum.setText(index + 1 + "/" + newsPhotoBeen.imgarray.size());
        }
    }

    class PagerLinstener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // The position is 0-based and the label is 1-based: position 2 of 5 images shows
            // "3/5".
            tvNum.setText(position + 1 + "/" + newsPhotoBeen.imgarray.size());
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }
}
