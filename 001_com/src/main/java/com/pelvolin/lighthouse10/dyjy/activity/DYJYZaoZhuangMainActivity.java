/*
 * Hosts a non-swipeable pager of course-list fragments and a toolbar popup that opens the search
 * or my-comments screens. The intent extras "subjectId" and "name" feed the first page and the
 * title, while pages 1 and 2 use the fixed subject codes ct-002 and ct-003. getFragment builds
 * each page's fragment on first request and keeps it in the fragments array. onPageSelected
 * records currentPage and changes the title, and onClick later reads currentPage to pick the
 * subject code sent to the search screen. onCreate must run initRes before initData, because
 * initData and initTabs use viewPager and tabView.
 */
package com.pelvolin.lighthouse10.dyjy.activity;

import app.zallevio.adapter.ZaoZhuangPagerAdapter;

import android.content.res.ColorStateList;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.util.DisplayUtil;

import com.pelvolin.frame.app.BaseFrameFrag;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.zcolin.gui.ZTabView;
import com.zcolin.gui.ZViewPager;

import dyjy.classes.ZaoZhuangFragment;

@ActivityParam(isShowToolBar = true)
public class DYJYZaoZhuangMainActivity extends BaseActivity implements ViewPager.OnPageChangeListener, ZTabView.b_2, View.OnClickListener {


    /**
     * Last index passed to onPageSelected. It starts at 0, so a search opened before any page
     * change sends ct-001.
     */
    private int        currentPage;
    private ZViewPager viewPager;
    private ZTabView   tabView;
    private PopupWindow     popupWindow;
    /**
     * Shown just before the popup appears and hidden by the popup's dismiss listener.
     */
    private FrameLayout     bgLayout;   //弹窗的背景布局

    private TextView searchView;
    private TextView commentView;

    /**
     * One cached fragment per page index 0 to 2. getFragment indexes the array directly, so any
     * other index throws ArrayIndexOutOfBoundsException.
     */
    private BaseFrameFrag[] fragments = new BaseFrameFrag[3];


    /**
     * Page 0 passes the intent's "subjectId" extra, which can be null if the caller left it out.
     * Pages 1 and 2 pass fixed codes, and every page gets the "name" extra.
     */
    private BaseFrameFrag createFragment(int position) {
        if (position == 0) {
            return ZaoZhuangFragment.newInstance(getIntent().getStringExtra("subjectId"), getIntent().getStringExtra("name"));
        }
        else if (position == 1) {
            //乡村振兴课堂
            return ZaoZhuangFragment.newInstance("ct-002", getIntent().getStringExtra("name"));
        }
        else if (position == 2) {
            //党员学习微课堂
            return ZaoZhuangFragment.newInstance("ct-003", getIntent().getStringExtra("name"));
        }
        else {
            return null;
        }
    }


    private ZTabView.ZTab createTab(String tabName, int normalIconId, int selectedIconId) {
        // getDimension already returns pixels, which is why the size is set with COMPLEX_UNIT_PX
        // below, so it is not scaled a second time.
        float textSize = getResources().getDimension(R.dimen.textsize_small);

        ZTabView.ZTab zTab = tabView.c(normalIconId, selectedIconId, tabName);
        zTab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        // 5 dp converted to pixels for the current screen density. The same value pads all four
        // sides and sets the gap between icon and text.
        int padding = DisplayUtil.dip2px(this, 5.0F);
        zTab.setPadding(padding, padding, padding, padding);
        zTab.setCompoundDrawablePadding(padding);

        // A color state list lets the text color follow the tab's view state instead of being set
        // again on every page change.
        ColorStateList colorStateList = getResources().getColorStateList(R.color.tab_mainfrag_text_selector);
        zTab.setTextColor(colorStateList);
        return zTab;
    }


    private void initData() {
        // The adapter receives this activity, and getFragment is public on it.
        ZaoZhuangPagerAdapter mPagerAadapter = new ZaoZhuangPagerAdapter(this, getSupportFragmentManager());
        viewPager.setCanScroll(false);  //是否可以滑动
        viewPager.setAdapter(mPagerAadapter);
        // Registering this activity keeps currentPage and the toolbar title in step with the
        // visible page.
        viewPager.addOnPageChangeListener(this);
        initTabs();
    }


    private void initRes() {
        viewPager = (ZViewPager) getView(R.id.view_pager);
        tabView = (ZTabView) getView(R.id.view_tabview);
        bgLayout = (FrameLayout) getView(R.id.fl_bg);
    }


    //复用Fragment
    public BaseFrameFrag getFragment(int pos) {
        // A null result from createFragment is stored too, so the same position runs
        // createFragment again on the next call.
        if (fragments[pos] == null) {
            fragments[pos] = createFragment(pos);
        }
        return fragments[pos];
    }


    //显示搜索弹框
    public void showSearchPopup() {
        // A new PopupWindow is built on every toolbar click, and the field keeps the newest one,
        // which onClick later dismisses.
        View popupView = mActivity.getLayoutInflater().inflate(R.layout.pop_zaozhuang, null);
        // Fixed width of 160 dp, converted to pixels; the height wraps the content.
        popupWindow = new PopupWindow(popupView, DisplayUtil.dip2px(mActivity, 160.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        // Android needs a non-null background drawable on a focusable popup before a touch outside
        // it or the back key will close it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        searchView = (TextView) popupView.findViewById(R.id.tv_search);
        commentView = (TextView) popupView.findViewById(R.id.tv_comment);

        searchView.setOnClickListener(this);
        commentView.setOnClickListener(this);

        // The background is shown before the popup opens. The dismiss listener hides it again, so
        // every way of closing the popup restores the screen.
        bgLayout.setVisibility(View.VISIBLE);
        TextView rightBtn = getToolBarRightBtn();
        popupWindow.showAsDropDown(rightBtn, 0, 0);

        //设置pop的隐藏监听
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                bgLayout.setVisibility(View.GONE);
            }
        });
    }


    public void initTabs() {
        tabView.d(viewPager);
        tabView.b(this);
        tabView.a(createTab("党建时空", R.drawable.icon_tab_dyjy_zaozhuang_main, R.drawable.icon_tab_dyjy_zaozhuang_main_s));
    }


    @Override
    public void X(ZTabView.ZTab tab, int index) {
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_search) {
            // Pages 1 and 2 map to the same codes createFragment uses. Page 0, and any other
            // value, sends the fixed ct-001 instead of the intent's subjectId.
            if (currentPage == 1) {
                //乡村振兴课堂
                ActivityUtil.startActivity(mActivity, DYJYZaoZhuangSearchActivity.class, "subjectId", "ct-002");
            }
            else if (currentPage == 2) {
                //党员学习微课堂
                ActivityUtil.startActivity(mActivity, DYJYZaoZhuangSearchActivity.class, "subjectId", "ct-003");
            }
            else {
                ActivityUtil.startActivity(mActivity, DYJYZaoZhuangSearchActivity.class, "subjectId", "ct-001");
            }
            // Dismissing also runs the dismiss listener, which hides bgLayout.
            popupWindow.dismiss();
        }
        else if (id == R.id.tv_comment) {
            ActivityUtil.startActivity(mActivity, DYJYMyCommentActivity.class);
            popupWindow.dismiss();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dyjy_zaozhuang_main);

        String title = getIntent().getStringExtra("name");
        // A missing or empty "name" extra gives a blank title instead of passing null.
        setToolbarTitle(TextUtils.isEmpty(title) ? "" : title);

        // Views must be found before initData wires the pager and the tabs.
        initRes();
        initData();
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }


    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        // Any position other than 0 or 1 gets the third title.
        if (position == 0) {
            setToolbarTitle("党建时空");
        }
        else if (position == 1) {
            setToolbarTitle("乡村振兴课堂");
        }
        else {
            setToolbarTitle("党员学习微课堂");
        }
    }


    @Override
    public void onPageScrollStateChanged(int state) {
    }


    @Override
    protected void onToolBarRightBtnClick() {
        super.onToolBarRightBtnClick();
        // Called after the base handling, so each tap on the right toolbar button opens a new
        // popup.
        showSearchPopup();
    }
}
