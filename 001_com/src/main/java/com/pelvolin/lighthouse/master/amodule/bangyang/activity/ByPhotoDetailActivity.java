/*
 * Shows the images of one NewsPhotoBean, received as the "data" extra, in a full-screen pager with
 * a "current/total" counter. onCreate validates the bean before anything else. Only when there is
 * at least one image does it size the header, wire the back button, set up the pager and register
 * with ActivityRegistrar, which onDestroy unregisters. PhotoPageChangeListener keeps the counter
 * in step as pages change.
 */
package com.pelvolin.lighthouse.master.amodule.bangyang.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.feature.modules.example.util.ActivityRegistrar;
import com.pelvolin.lighthouse.feature.modules.photo.adapter.PhotoPagerAdapter;
import com.pelvolin.lighthouse.master.entity.NewsPhotoBean;
import com.zcolin.gui.ZViewPager;

/**
 * The toolbar is hidden, so the layout's own header, sized in initHeader, takes its place.
 */
@ActivityParam(isShowToolBar = false)
public class ByPhotoDetailActivity extends BaseActivity {
    private TextView    backButton;
    private ZViewPager  viewPager;
    private TextView    numberText;
    private NewsPhotoBean newsPhoto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_newsphoto);
        viewPager = getView(R.id.view_pager);
        viewPager.setCatchTouchException(true);
        numberText = getView(R.id.tv_num);
        newsPhoto = getIntent().getParcelableExtra("data");

        backButton = (TextView) findViewById(R.id.btn_left);

        // A null bean, a null list or an empty list all end here with a toast; the activity stays
        // open with no pager adapter and no back listener.
        if (newsPhoto == null || newsPhoto.imgarray == null || newsPhoto.imgarray.size() == 0) {
            ToastUtil.showToast("数据出错！");
        } else {
            initHeader();
            backButton.setOnClickListener(new BackClickListener(this));
            initPager();
            ActivityRegistrar.register(this);
        }
    }

    @Override
    protected void onDestroy() {
        ActivityRegistrar.unregister(this);
        super.onDestroy();
    }

    private void initPager() {
        viewPager.setAdapter(new PhotoPagerAdapter(newsPhoto.imgarray));
        viewPager.setOnPageChangeListener(new PhotoPageChangeListener());
        // The bean's index picks the starting page.
        int index = newsPhoto.index;
        viewPager.a(index, false);
        // The counter is written here only for index 0, e.g. 5 images give "1/5"; for any other
        // start index this method leaves the text unset.
        if (index == 0)
            numberText.setText((index + 1) + "/" + newsPhoto.imgarray.size());
    }

    private void initHeader() {
        RelativeLayout headerLayout = getView(R.id.rl_header);
        int statusbarHeight = ScreenUtil.getStatusBarHeight(mActivity);
        // Pushes the header content below the status bar and enlarges the header by the same
        // amount. For example, a 48 px header with a 24 px status bar becomes 72 px with 24 px top
        // padding, which keeps 48 px for its content.
        headerLayout.setPadding(0, statusbarHeight, 0, 0);
        headerLayout.getLayoutParams().height += statusbarHeight;
    }

    class PhotoPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        /**
         * Shows a 1-based position over the total, e.g. position 2 of 5 images reads "3/5".
         */
        @Override
        public void b(int position) {
            numberText.setText((position + 1) + "/" + newsPhoto.imgarray.size());
        }

        @Override
        public void a(int state) {
        }
    }


}
