/*
 * Full-screen photo viewer: it reads a NewsPhotoBean from the "data" extra and pages through its
 * imgarray in a ZViewPager, starting at its index. A "current/total" counter follows the selected
 * page. The header is pushed below the status bar, and the back button finishes the activity.
 * After a successful onCreate the activity stays in ActivityRegistry until onDestroy.
 */
package com.pelvolin.lighthouse.master.amodule.bangyang;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.master.amodule.bangyang.registry.ActivityRegistry;
import com.pelvolin.lighthouse.master.amodule.main.adapter.PhotoPagerAdapter;
import com.pelvolin.lighthouse.master.entity.NewsPhotoBean;
import com.zcolin.gui.ZViewPager;

/**
 * 图片详情 类似于新闻详情里的图片详情
 */
@ActivityParam(isShowToolBar = false)
public class ByPhotoDetailActivity extends BaseActivity {

    private ZViewPager      viewPager;
    private TextView        pageCounter;
    private NewsPhotoBean   newsPhotoBean;
    private TextView backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_common_newsphoto);
        viewPager = (ZViewPager) getView(R.id.view_pager);
        viewPager.setCatchTouchException(true);
        pageCounter = (TextView) getView(R.id.tv_num);
        newsPhotoBean = getIntent().getParcelableExtra("data");
        //返回
        backButton = (TextView) findViewById(R.id.btn_left);

        // A null bean, null list or empty list shows a toast and stops setup here. In that case
        // the pager gets no adapter, the back button gets no listener and the activity is not
        // added to ActivityRegistry.
        if (newsPhotoBean == null || newsPhotoBean.imgarray == null || newsPhotoBean.imgarray.size() == 0) {
            ToastUtil.toastShort("数据出错！");
            return;
        }
        setupHeader();

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            finish();
            }
        });
        setupPager();
        ActivityRegistry.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        ActivityRegistry.removeActivity(this);
        super.onDestroy();
    }

    /**
     * 顶部布局加上状态栏的高度
     */
    private void setupHeader() {
        RelativeLayout mLayout = (RelativeLayout) getView(R.id.rl_header);
        // The status bar height is added both as top padding and to the layout height, so the
        // header's content keeps its own height below the bar. The params object is changed in
        // place while still inside onCreate.
        int statusbarHeight = ScreenUtil.getStatusBarHeight(mActivity);
        mLayout.setPadding(0, statusbarHeight, 0, 0);
        ViewGroup.LayoutParams params = mLayout.getLayoutParams();
        params.height += statusbarHeight;
    }

    private void setupPager() {
        viewPager.setAdapter(new PhotoPagerAdapter(newsPhotoBean.imgarray));
        viewPager.setOnPageChangeListener(new PageChangeListener());
        int curPos = newsPhotoBean.index;
        viewPager.setCurrentItem(curPos, false);
        // For any other index, setCurrentItem moves the page and the listener set just above
        // reports it through onPageSelected, which writes the counter. At index 0 no page change
        // happens, so the text is set here; for example, 5 images gives "1/5".
        if (curPos == 0) {
            pageCounter.setText(curPos + 1 + "/" + newsPhotoBean.imgarray.size());
        }
    }

    class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int position) {}

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

        @Override
        public void onPageSelected(int position) {
            // Positions are zero-based, so selecting position 4 of 5 images shows "5/5".
            pageCounter.setText((position + 1) + "/" + newsPhotoBean.imgarray.size());
        }
    }
}
