/*
 * Hosts three subject tabs in a pager. Each tab is backed by a fragment that is created on first
 * request and cached in fragments. Position 0 uses the home fragment with "ct-001", and positions
 * 1 and 2 use the subject fragment with "ct-002" and "ct-003". Selecting a page stores its
 * position in currentTab and sets the toolbar title. The toolbar's right icon opens a popup: its
 * search entry opens the search screen for currentTab's subject id, and its other entry opens
 * DYJYMyCommentActivity.
 */
package com.pelvolin.lighthouse.dyjy.activity;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelvolin.frame.app.BaseFrameFrag;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.module.adapter.ZaoZhuangPagerAdapter;
import com.pelvolin.lighthouse.module.fragment.ZaoZhuangHomeFragment;
import com.pelvolin.lighthouse.module.fragment.ZaoZhuangSubjectFragment;
import com.zcolin.gui.ZTabView;
import com.zcolin.gui.ZViewPager;

@ActivityParam(isShowToolBar = true)
public class DYJYZaoZhuangMainActivity extends BaseActivity implements ViewPager.OnPageChangeListener, ZTabView.b_2, View.OnClickListener
{
    /**
     * Position of the selected page, 0 at start. It is set only in onPageSelected and read by the
     * popup's search action.
     */
    private int currentTab;
    private ZViewPager  viewPager;
    private ZTabView    tabView;
    private PopupWindow popupWindow;
    /**
     * Background layer shown while the popup is open and hidden by the popup's dismiss listener.
     */
    FrameLayout         bgLayout;
    private TextView searchView, commentView;
    // 首页items
    private BaseFrameFrag[] fragments = new BaseFrameFrag[3];

    private void initViewPager()
    {
        ZaoZhuangPagerAdapter adapter = new ZaoZhuangPagerAdapter(this, getSupportFragmentManager());
        viewPager.setCanScroll(false);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(this);
        initTabs();
    }

    private void initViews()
    {
        viewPager = findView(R.id.view_pager);
        tabView = findView(R.id.view_tabview);
        bgLayout = findView(R.id.fl_bg);
    }

    /**
     * Positions outside 0 to 2 give null.
     */
    private BaseFrameFrag createFragment(int position)
    {
        if (position == 0)
        {
            return ZaoZhuangHomeFragment.newInstance("ct-001");
        }
        else if (position == 1)
        {
            return ZaoZhuangSubjectFragment.newInstance("ct-002");
        }
        else if (position == 2)
        {
            return ZaoZhuangSubjectFragment.newInstance("ct-003");
        }
        return null;
    }

    @Override
    protected void onRightIconClick()
    {
        super.onRightIconClick();
        showPopup();
    }


    public void showPopup()
    {
        View inflate = activity.getLayoutInflater().inflate(R.layout.pop_zaozhuang, null);
        // Each call builds a new popup, 160 dp wide and as tall as its content, anchored below the
        // toolbar title.
        popupWindow = new PopupWindow(inflate, DisplayUtil.dip2px(activity, 160), ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        searchView = (TextView) inflate.findViewById(R.id.tv_search);
        commentView = (TextView) inflate.findViewById(R.id.tv_comment);
        searchView.setOnClickListener(this);
        commentView.setOnClickListener(this);


        // The background layer is shown before the popup appears and is hidden again only when the
        // popup is dismissed.
        bgLayout.setVisibility(View.VISIBLE);
        TextView titleView = getTitleView();
        popupWindow.showAsDropDown(titleView, 0, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener()
        {
            @Override
            public void onDismiss()
            {
                bgLayout.setVisibility(View.GONE);
            }
        });
    }

    public void initTabs()
    {
        // The tab view is tied to the pager first. The three tabs are then added in page order,
        // matching the positions used by createFragment and onPageSelected.
        tabView.a(viewPager);
        tabView.a(this);

        tabView.a(createTab("党建时空", R.drawable.icon_tab_dyjy_zaozhuang_main, R.drawable.icon_tab_dyjy_zaozhuang_main_s));
        tabView.a(createTab("乡村振兴课堂", R.drawable.icon_tab_dyjy_zaozhuang_second, R.drawable.icon_tab_dyjy_zaozhuang_second_s));
        tabView.a(createTab("党员学习微课堂", R.drawable.icon_tab_dyjy_zaozhuang_third, R.drawable.icon_tab_dyjy_zaozhuang_third_s));
    }

    @Override
    public void onPageScrollStateChanged(int position)
    {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {

    }

    @Override
    public void a(ZTabView.a_2 tab, int position)
    {

    }

    @Override
    public void onPageSelected(int position)
    {
        currentTab = position;
        // Any position other than 0 and 1 takes the third title.
        if (currentTab == 0)
        {
            setToolbarTitle("党建时空");
        }
        else if (currentTab == 1)
        {
            setToolbarTitle("乡村振兴课堂");
        }
        else
        {
            setToolbarTitle("党员学习微课堂");
        }
    }

    /**
     * Lazily creates and caches the fragment for a position, so later calls return the same
     * instance. The position must be 0 to 2, because the array has three slots and larger indices
     * throw.
     */
    public BaseFrameFrag getFragment(int position)
    {
        if (fragments[position] == null)
        {
            fragments[position] = createFragment(position);
        }
        return fragments[position];
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.tv_search:
                // The subject id follows the current page: 1 gives "ct-002", 2 gives "ct-003", and
                // anything else gives "ct-001".
                if (currentTab == 1)
                {
                    ActivityUtil.startActivity(activity, DYJYZaoZhuangSearchActivity.class, "subjectId", "ct-002");
                }
                else if (currentTab == 2)
                {
                    ActivityUtil.startActivity(activity, DYJYZaoZhuangSearchActivity.class, "subjectId", "ct-003");
                }
                else
                {
                    ActivityUtil.startActivity(activity, DYJYZaoZhuangSearchActivity.class, "subjectId", "ct-001");
                }
                // Dismissing also fires the listener that hides bgLayout.
                popupWindow.dismiss();
                break;
            case R.id.tv_comment:
                ActivityUtil.startActivity(activity, DYJYMyCommentActivity.class);
                popupWindow.dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dyjy_zaozhuang_main);
        // Matches the title onPageSelected sets for page 0, since the pager fires no selection
        // event for the initial page.
        setToolbarTitle("党建时空");

        setRightIcon(R.drawable.icon_zaozhuang_btn);
        initViews();
        initViewPager();
    }

    private ZTabView.a_2 createTab(String text, int icon, int iconSelect)
    {
        // getDimension already returns pixels, so the size is set with COMPLEX_UNIT_PX to avoid
        // scaling it twice.
        float textSize = getResources().getDimension(R.dimen.textsize_small);
        ZTabView.a_2 tab = tabView.a(icon, iconSelect, text);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        // 5 dp converted for the screen, for example about 15 px at density 3. It is used for all
        // four sides and for the gap between icon and text.
        int padding = DisplayUtil.dip2px(this, 5);
        tab.setPadding(padding, padding, padding, padding);
        tab.setCompoundDrawablePadding(padding);
        tab.setTextColor(getResources().getColorStateList(R.color.tab_mainfrag_text_selector));
        return tab;
    }
}
