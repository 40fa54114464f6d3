/*
 * Shows the user's comments in four tabs. Each tab is a fragment supplied by a tab adapter built
 * from four title strings. A drop-down filter opens from the toolbar's right button, and each tap
 * builds and shows a new popup. The flBg overlay stays visible until that popup is dismissed.
 * Choosing a filter passes its id to every tab's fragment, gives the selected tab one more refresh
 * and closes the popup.
 */
package com.pelvolin.lighthouse.dyjy.activity;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.dyjy.adapter.DYJYTabFragmentAdapter;
import com.pelvolin.lighthouse.dyjy.fragment.DYJYZaoZhuangMyCommentFragment;
import com.google.android.material.tabs.TabLayout;
import com.zcolin.gui.ZViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 枣庄微党校——我的评论
 */

public class DYJYMyCommentActivity extends BaseActivity implements View.OnClickListener{
    private ZViewPager viewPager;
    private TabLayout tabLayout;
    private PopupWindow popWindow;
    private FrameLayout flBg;
    private DYJYTabFragmentAdapter tabFragmentAdapter;
    /**
     * Tab titles, in the order the adapter is given them.
     */
    private List<String> list;//标题
    private String cId="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dyjymy_comment);
        initView();
        setToolbarTitle("我的评论");
        setToolbarRightBtnCompoundDrawableRight(R.drawable.icon_reader_catalogue);

    }

    private void initView() {
        viewPager = (ZViewPager) getView(R.id.viewPager);
        tabLayout = (TabLayout) getView(R.id.tabLayout);
        flBg = (FrameLayout) getView(R.id.fl_bg);
        list=new ArrayList<>();
        list.add("全部");
        list.add("审核中");
        list.add("已发布");
        list.add("未通过");
        initAdapter(list);
    }
    private void initAdapter(List<String> list1){
        tabFragmentAdapter=new DYJYTabFragmentAdapter(getSupportFragmentManager(),list1);
        viewPager.setAdapter(tabFragmentAdapter);
        tabLayout.setTabsFromPagerAdapter(tabFragmentAdapter);//给Tabs设置适配器
        tabLayout.setupWithViewPager(viewPager);////将TabLayout和ViewPager关联起来。

    }
    //PopupWindow实现弹窗
    public void initPopup() {
        //设置contentView
        View contentView = mActivity.getLayoutInflater().inflate(R.layout.pop_zaozhuang_my_comment, null);
        // Width fixed at 160dp converted to pixels; height follows the content.
        popWindow = new PopupWindow(contentView, DisplayUtil.dip2px(mActivity, 160), LinearLayout.LayoutParams.WRAP_CONTENT);
        popWindow.setFocusable(true);
        //给PopupWindow设置一个背景，点击外面，或按返回键消失
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        TextView tvAll = (TextView) contentView.findViewById(R.id.tv_all);
        TextView tv1 = (TextView) contentView.findViewById(R.id.tv_1);
        TextView tv2 = (TextView) contentView.findViewById(R.id.tv_2);
        TextView tv3 = (TextView) contentView.findViewById(R.id.tv_3);
        tvAll.setOnClickListener(this);
        tv1.setOnClickListener(this);
        tv2.setOnClickListener(this);
        tv3.setOnClickListener(this);
        // The overlay is shown before the popup and is hidden only by the dismiss listener below,
        // so any way of closing the popup also clears it.
        flBg.setVisibility(View.VISIBLE);
        TextView mRightBtn = getToolBarRightBtn();
        // Anchored directly below the toolbar's right button with no offset.
        popWindow.showAsDropDown(mRightBtn,0,0);
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                flBg.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each of the four options refreshes with its filter id and then closes the popup; "" is
        // sent for the all option. Any other view id does nothing.
        switch (v.getId()){
            case R.id.tv_all:
                fragmentRefresh("");
                popWindow.dismiss();
                break;
            case R.id.tv_1:
                fragmentRefresh("ct-001");
                popWindow.dismiss();
                break;
            case R.id.tv_2:
                fragmentRefresh("ct-002");
                popWindow.dismiss();
                break;
            case R.id.tv_3:
                fragmentRefresh("ct-003");
                popWindow.dismiss();
                break;
        }
    }

    //刷新全部界面
    public void fragmentRefresh(String cId){
        for(int i=0;i<tabLayout.getTabCount();i++){
            // Every entry in fragmentList up to the tab count must be a
            // DYJYZaoZhuangMyCommentFragment, or the cast throws ClassCastException; null entries
            // are skipped.
            DYJYZaoZhuangMyCommentFragment fragment=(DYJYZaoZhuangMyCommentFragment)tabFragmentAdapter.fragmentList.get(i);
            if(fragment!=null){
                fragment.refresh(cId);
            }
        }
        //加入筛选后重新刷新
        DYJYZaoZhuangMyCommentFragment fragment= (DYJYZaoZhuangMyCommentFragment) tabFragmentAdapter.fragmentList.get(tabLayout.getSelectedTabPosition());
        fragment.refresh();
    }

    //右侧筛选
    @Override
    protected void onToolBarRightBtnClick() {
        // super runs first, then a new popup is built and shown, replacing the object held in
        // popWindow.
        super.onToolBarRightBtnClick();
        initPopup();
    }


}
