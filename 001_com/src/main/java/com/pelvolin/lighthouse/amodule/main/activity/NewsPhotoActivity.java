/*
 * Full-screen pager over the images of a NewsPhotoBean passed under data. It opens at the bean's
 * index and shows a position counter such as 3/10. With a missing bean or an empty list, only a
 * toast appears and neither the pager nor the back button is set up. The header is moved below the
 * status bar by padding it by the bar height.
 */
package com.pelvolin.lighthouse.amodule.main.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.amodule.base.ActivityConfig;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.amodule.main.adapter.PhotoPagerAdapter;
import com.pelvolin.lighthouse.entity.NewsPhotoBean;

@ActivityConfig(showToolbar = false)
public class NewsPhotoActivity extends BaseActivity {

    private ViewPager viewPager;
    private TextView pageIndicator;
    private TextView backButton;

    private NewsPhotoBean photoBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newsphoto);

        viewPager = (ViewPager) findView(R.id.view_pager);
        pageIndicator = (TextView) findView(R.id.tv_num);

        photoBean = getIntent().getParcelableExtra("data");

        backButton = (TextView) findViewById(R.id.btn_left);

        if (photoBean == null || photoBean.imgarray == null || photoBean.imgarray.size() == 0) {

            ToastUtil.toastShort("数据出错！");
        } else {
            applyStatusBarPadding();

            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });

            initPager();
        }
    }

    /**
     * Adds the status bar height both as top padding and to the header's layout height, so the
     * content inside the padding keeps its original height.
     */
    private void applyStatusBarPadding() {
        RelativeLayout header = (RelativeLayout) findView(R.id.rl_header);
        int statusBarHeight = ScreenUtil.getStatusBarHeight(activity);
        header.setPadding(0, statusBarHeight, 0, 0);
        ViewGroup.LayoutParams params = header.getLayoutParams();
        params.height += statusBarHeight;
    }

    private void initPager() {
        viewPager.setAdapter(new PhotoPagerAdapter(photoBean.imgarray));
        viewPager.setOnPageChangeListener(new PhotoPageChangeListener());
        // With index 0, the pager's initial item, setCurrentItem does not fire onPageSelected, so
        // the counter is set by hand. For any other index the listener sets it.
        int index = photoBean.index;
        viewPager.setCurrentItem(index, false);
        if (index == 0) {
            pageIndicator.setText((index + 1) + "/" + photoBean.imgarray.size());
        }
    }

    class PhotoPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int postion) {
            // Positions are zero-based, so the first image reads 1/n.
            pageIndicator.setText((postion + 1) + "/" + photoBean.imgarray.size());
        }
    }
}
