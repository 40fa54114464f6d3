/*
 * Shows two tabs of honor rank lists for the month passed as the "currentDate" extra, opening on
 * the "curPage" tab. getFragByPosition creates each tab's fragment on first request, built with
 * the current month, and caches it in arrTabFrag; getTabTitle supplies each tab's title by
 * position. The toolbar button opens a calendar picker. A RESULT_OK result replaces the month and
 * asks both fragments to refresh with it.
 */
package com.pelvolin.lighthouse.dtdkt.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.pelvolin.frame.app.BaseFrameFrag;
import com.pelvolin.frame.app.ActivityResultHelper;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.dtdkt.adapter.DtdktHonorRankPagerAdapter;
import com.pelvolin.lighthouse.dtdkt.fragment.DtdktHonorRankListOneFragment;
import com.pelvolin.lighthouse.dtdkt.fragment.DtdktHonorRankListTwoFragment;
import com.google.android.material.tabs.TabLayout;
import com.zcolin.gui.ZViewPager;

public class DtdktHonorRankActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    public static final int TAB_SIZE = 2;

    private TabLayout                    tabLayout;
    private ZViewPager                   viewPager;
    /**
     * Fragment cache indexed by tab; a position outside 0 to 1 throws
     * ArrayIndexOutOfBoundsException.
     */
    private BaseFrameFrag[]              arrTabFrag = new BaseFrameFrag[TAB_SIZE];
    private String currentDate;
    private BaseFrameFrag frag;
    private int curPage;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dtdkt_honor_rank);
        setToolbarTitle("荣誉榜");
        setToolbarRightBtnCompoundDrawableRight(R.drawable.icon_dtadk_calendar);
        currentDate = getIntent().getStringExtra("currentDate");
        curPage = getIntent().getIntExtra("curPage",0);
        // Without the month extra the activity closes, and the return keeps initRes from running.
        if(currentDate==null){
            ToastUtil.toastShort("数据传递错误");
            mActivity.finish();
            return;
        }
        initRes();
    }

    private void initRes() {
        tabLayout = getView(R.id.tabs);
        viewPager = getView(R.id.viewpager);

        DtdktHonorRankPagerAdapter mDYJYClassPagerAdapter = new DtdktHonorRankPagerAdapter(this,
                getSupportFragmentManager());

        viewPager.setAdapter(mDYJYClassPagerAdapter);
        setUpTab();
        viewPager.addOnPageChangeListener(this);
        // curPage defaults to 0 when the extra is absent; the switch to it is animated.
        viewPager.setCurrentItem(curPage, true);
    }

    private void setUpTab() {
        for (int i = 0; i < TAB_SIZE; i++) {
            tabLayout.addTab(tabLayout.newTab());
        }
        tabLayout.setupWithViewPager(viewPager);
    }

    public BaseFrameFrag getFragByPosition(int pos) {
        // Creates the fragment only on first request, so later calls return the same instance.
        if (arrTabFrag[pos] == null){

            arrTabFrag[pos] = getNewFragByPos(pos);
        }
        return arrTabFrag[pos];

    }

    /**
     * Position 0 gives the first list type and any other position gives the second; the frag field
     * is overwritten on each call.
     */
    private BaseFrameFrag getNewFragByPos(int position) {
        if(position ==0){
            frag = DtdktHonorRankListOneFragment.newInstance(currentDate);
        }else{
            frag = DtdktHonorRankListTwoFragment.newInstance(currentDate);
        }

        return frag;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Position 0 gets the first title and any other position gets the second.
     */
    public String getTabTitle(int position) {
        if (position == 0) {
            return "学习先锋";
        } else {
            return "学习型党支部";
        }

    }

    @Override
    protected void onToolBarRightBtnClick() {
        super.onToolBarRightBtnClick();
        Intent intent = new Intent(mActivity,DtdktClassHoursRecordFilterByCalendarActivity.class);
        startActivityWithCallback(intent, new ActivityResultHelper.ResultCallback() {
            @Override
            public void onResult(int resultCode, Intent data) {
                //修改日期后，在重新请求网络
                if(resultCode==RESULT_OK){
                    // Reads the picked month from the "Month" extra. The casts hold because
                    // getNewFragByPos puts the first list type at slot 0 and the second at slot 1.
                    // A fragment created here already has the new month, and it still receives
                    // refreshPage.
                    currentDate = data.getStringExtra("Month");
                    DtdktHonorRankListOneFragment fragOne = (DtdktHonorRankListOneFragment) getFragByPosition(0);

                    fragOne.refreshPage(currentDate);

                    DtdktHonorRankListTwoFragment fragTwo = (DtdktHonorRankListTwoFragment) getFragByPosition(1);

                    fragTwo.refreshPage(currentDate);
                }

            }
        });
    }
}
