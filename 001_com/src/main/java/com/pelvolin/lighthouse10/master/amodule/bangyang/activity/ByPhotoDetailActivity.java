/*
 * Shows full-screen, swipeable images from the NewsPhotoBean passed as "data". The pager opens at
 * photo.index and keeps a 1-based "current/total" counter. The header is padded by the status bar
 * height, since the toolbar is hidden and the layout's own back button closes the screen. While
 * open, the activity is registered in ActivityStack and is removed again in onDestroy.
 */
package com.pelvolin.lighthouse10.master.amodule.bangyang.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.master.entity.NewsPhotoBean;
import com.zcolin.gui.ZViewPager;

import address.ActivityStack;
import app.listing.ImagePagerAdapter;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.frame.util.ToastUtil;

/**
 * The base toolbar is turned off; rl_header with btn_left acts as the header instead.
 */
@ActivityParam(isShowToolBar = false)
public class ByPhotoDetailActivity extends BaseActivity {

    private ZViewPager viewPager;
    private NewsPhotoBean photo;

    private TextView numberText;
    private TextView leftButton;


    private void initStatusBar() {
        RelativeLayout dialogLayout = (RelativeLayout) getView(R.id.rl_header);

        int statusBarHeight2 = ScreenUtil.getStatusBarHeight(mActivity);
        dialogLayout.setPadding(0, statusBarHeight2, 0, 0);
        // The height grows by the same amount as the padding, so the header's visible area under
        // the status bar keeps its original size.
        dialogLayout.getLayoutParams().height += statusBarHeight2;
    }

    private void initData() {
        viewPager.setAdapter(new ImagePagerAdapter(photo.imgarray));
        viewPager.setOnPageChangeListener(new PageChangeListener());
        int index = photo.index;
        // smoothScroll false jumps straight to the tapped image without animating through the
        // earlier ones.
        viewPager.setCurrentItem(index, false);
        // For index 0 the standard ViewPager does not change page, so no onPageSelected call fills
        // the counter and it is set here; with 4 images it reads "1/4".
        if (index == 0) {
            numberText.setText((index + 1) + "/" + photo.imgarray.size());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_newsphoto);
        viewPager = getView(R.id.view_pager);
        viewPager.setCatchTouchException(true);
        numberText = getView(R.id.tv_num);

        photo = getIntent().getParcelableExtra("data");
        leftButton = findViewById(R.id.btn_left);

        // A missing bean or an empty image list shows a toast and returns, which skips header
        // setup, the back button, the pager and the ActivityStack push.
        if (photo == null || photo.imgarray == null || photo.imgarray.size() == 0) {
            ToastUtil.toastShort("数据出错！");
            return;
        }

        initStatusBar();
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        initData();
        ActivityStack.push(this);
    }

    @Override
    protected void onDestroy() {
        ActivityStack.remove(this);
        super.onDestroy();
    }


    class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int index) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // position is 0-based and the counter is 1-based: position 2 of 5 images shows "3/5".
            numberText.setText((position + 1) + "/" + photo.imgarray.size());
        }
    }

}
