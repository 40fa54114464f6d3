/*
 * Shows course lists in tabs, one CourseListFragment per tab, once the course resource types have
 * loaded, and lets a filter dialog re-query the chosen tab. onCreate reads the launch extras and
 * calls initViews, which starts requestTypes. On success that request fills the tab titles and the
 * type list, then calls setupTabs to create the fragments and the pager. onTitleClick opens
 * FilterDialog over the loaded types, and its result map goes to applyFilter, which moves the
 * pager and hands query options to that tab's fragment. The type request is cancelled in
 * onDestroy.
 */
package com.pelvolin.lighthouse.dyjy.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.pelvolin.frame.http.BaseReplyCallback;
import com.pelvolin.frame.http.RequestCanceller;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.frame.util.ViewUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.base.ZClick;
import com.pelvolin.lighthouse.module.adapter.CourseTabPagerAdapter;
import com.pelvolin.lighthouse.module.http.ApiRequests;
import com.pelvolin.lighthouse.module.fragment.CourseListFragment;
import com.pelvolin.lighthouse.dyjy.http.entity.CourseResourceTypeReply;
import com.pelvolin.lighthouse.dyjy.widget.FilterDialog;
import com.zcolin.gui.ZEditTextWithClear;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DYJYLearnResourceLibsActivity extends BaseActivity implements TabLayout.OnTabSelectedListener {


    private ZEditTextWithClear searchEdit;
    private TextView searchView;

    /**
     * Preselected type: the one matching the launch typeId, else the reply item with id "-1",
     * else, outside recommend mode, the synthetic all-types entry. Its id is what the filter
     * dialog opens with.
     */
    CourseResourceTypeReply.Type selectedType;
    /**
     * Chooses between two tabs and three; in recommend mode the types list stays empty.
     */
    private boolean isRecommend;
    /**
     * Tab shown first, read from the "Index" extra; applyFilter overwrites it with the tab chosen
     * in the dialog.
     */
    private int initialIndex;

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private CourseTabPagerAdapter pagerAdapter;

    /**
     * Types offered to the filter dialog: the synthetic all-types entry at index 0, followed by
     * the reply's list.
     */
    ArrayList<CourseResourceTypeReply.Type> types = new ArrayList<>();
    List<String> tabTitles = new ArrayList<>();
    /**
     * Only the part of a tab title before the first separator reaches the fragment, and the same
     * separator goes to the pager adapter. For example, "A&&&B" yields "A", and a title without it
     * is passed whole.
     */
    String separator = "&&&";

    private List<Fragment> fragments = new ArrayList<>();

    private String[] requests = new String[2];


    /**
     * Does nothing until titles exist. Fragment i is created with index i, so fragments and
     * tabTitles stay parallel and applyFilter can pick a fragment by tab position.
     */
    final void setupTabs() {
        if (tabTitles == null || tabTitles.isEmpty()) {
            return;
        }

        for (int i = 0; i < tabTitles.size(); i++) {
            String title = tabTitles.get(i);
            String[] arr = title.split(separator);
            fragments.add(CourseListFragment.newInstance(i, arr[0]));
        }

        // onTabSelected() moves the pager to the selected tab's position.
        tabLayout.addOnTabSelectedListener(this);

        pagerAdapter = new CourseTabPagerAdapter(getSupportFragmentManager(), tabTitles, fragments, separator);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);

        // Runs after setupWithViewPager so the pager opens on the tab from the launch extras.
        viewPager.setCurrentItem(initialIndex);
    }


    /**
     * Only hides the soft keyboard; the typed text is not read here.
     */
    @ZClick(2131297301)
    final void search(View view) {
        ViewUtil.hideSoftInput(view.getContext(), view);

    }


    /**
     * Passes the selected type's id, or null when nothing is selected, plus 0 to the dialog; the
     * dialog's result map is handled by applyFilter.
     */
    @Override
    protected void onTitleClick() {
        FilterDialog dlg = FilterDialog.newInstance(activity);
        dlg.setData(types, selectedType == null ? null : selectedType.classificationId, 0);
        dlg.setOnCallbackListener(new FilterDialog.OnCallbackListener() {
            @Override
            public void onCallback(HashMap obj) {
                applyFilter(obj);
            }
        });
        dlg.show();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dyjy_main_filter_edit_version);
        isRecommend = extras.getBoolean("isRecommend");
        int queryflag = extras.getInt("queryflag");
        String typeId = extras.getString("typeId");
        String title = extras.getString("title");
        initialIndex = extras.getInt("Index");
        setTitleText(title);
        setRightIcon(R.drawable.icon_filter);

        initViews(typeId, queryflag);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RequestCanceller.cancel(requests);
    }

    /**
     * Both request flags are always true. typeId is only used after the reply arrives, to
     * preselect a matching type.
     */
    private void requestTypes(final String typeId, int queryflag) {
        boolean isRefresh = true;
        boolean isLocalData = true;
        requests[0] = ApiRequests.queryCourseResourceTypes(isRefresh, isLocalData, queryflag,
                new BaseReplyCallback<CourseResourceTypeReply>(CourseResourceTypeReply.class) {
                    @Override
                    public void onFailure(String msg) {
                        ToastUtil.showToast(msg);
                    }

                    @Override
                    public void onSuccess(CourseResourceTypeReply response) {
                        // A failed, empty or missing reply builds no tabs, so the screen stays
                        // without fragments.
                        if (response == null || response.list == null || response.list.isEmpty()) {
                            return;
                        }

                        CourseResourceTypeReply.Type preselectItem = null;
                        if (!TextUtils.isEmpty(typeId)) {
                            for (CourseResourceTypeReply.Type item : response.list) {
                                if (typeId.equals(item.classificationId)) {
                                    preselectItem = item;
                                    break;
                                }
                            }
                        }

                        //默认选择“不限”字段
                        if (preselectItem == null) {
                            // Fallback to the item whose id is "-1"; with no break, the last such
                            // item wins.
                            for (CourseResourceTypeReply.Type item : response.list) {
                                if ("-1".equals(item.classificationId)) {
                                    preselectItem = item;
                                }
                            }
                        }
                        selectedType = preselectItem;

                        types.clear();
                        if (isRecommend) {
                            // Recommend mode gets two tab titles and adds nothing to types.
                            Collections.addAll(tabTitles, "全部课程", "专题精选");

                        } else {
                            CourseResourceTypeReply.Type allType = new CourseResourceTypeReply.Type();
                            allType.classificationId = null;//默认选择全部
                            allType.classificationName = "不限";
                            // Outside recommend mode this is used only when no item was
                            // preselected.
                            if (selectedType == null) {
                                selectedType = allType;
                            }

                            // Adding it first keeps the all-types entry at index 0 of types, ahead
                            // of the server's items.
                            types.add(allType);
                            types.addAll(response.list);

                            Collections.addAll(tabTitles, "学习地图", "全部课程", "专题精选");
                        }

                        // setupTabs runs only after the titles are filled, because it returns
                        // early on an empty list.
                        setupTabs();
                    }
                });
    }


    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        viewPager.setCurrentItem(tab.getPosition());
    }


    private void initViews(String typeId, int queryflag) {
        searchEdit = (ZEditTextWithClear) findView(R.id.et_search);
        searchView = (TextView) findView(R.id.tv_search);
        tabLayout = (TabLayout) findView(R.id.tabLayout);
        viewPager = (ViewPager) findView(R.id.viewPager);

        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(v);
                    return true;
                }
                return false;
            }
        });

        requestTypes(typeId, queryflag);
    }

    /**
     * Reads the dialog map: "0" and "1" hold the chosen types, "2" the tab index, and "Search",
     * "Range" and "Type" the keyword, scope and type. The pager moves before the bounds check, but
     * options reach a fragment only when the index names one.
     */
    private void applyFilter(HashMap obj) {
        if (obj == null) {
            return;
        }

        CourseResourceTypeReply.Type item1 = (CourseResourceTypeReply.Type) obj.get("0");
        CourseResourceTypeReply.Type item2 = (CourseResourceTypeReply.Type) obj.get("1");

        Integer currentIndex = (Integer) obj.get("2");
        // A missing tab index falls back to the first tab.
        initialIndex = (currentIndex == null ? 0 : currentIndex);
        viewPager.setCurrentItem(initialIndex);

        if (initialIndex < 0 || initialIndex >= fragments.size()) {
            return;
        }
        CourseListFragment frag = ((CourseListFragment) fragments.get(initialIndex));

        String tag = (String) obj.get("Search");
        // Both values are unboxed by cast, so "Range" and "Type" must be present as Integers, or
        // this throws.
        int scope = (int) (obj.get("Range"));
        int type = (int) (obj.get("Type"));
        // HeadText is the second type's name, unless that name is empty or equal to "不限", in which
        // case it is empty.
        String headword = (item2 != null && !TextUtils.isEmpty(item2.classificationName) && !"不限".equals(item2.classificationName) ? item2.classificationName : "");
        Map<String, String> options = new HashMap<>();

        // Every applied filter sends Clear as "1" along with the other options.
        options.put("Clear", "1");

        // SpecialId prefers the second type's id unless it is empty or "-1", then the first type's
        // non-empty id, else empty. For example, item2 id "-1" with item1 id "12" sends "12".
        if (item2 != null && !TextUtils.isEmpty(item2.classificationId) && !"-1".equals(item2.classificationId)) {
            options.put("SpecialId", item2.classificationId);
        } else if (item1 != null && !TextUtils.isEmpty(item1.classificationId)) {
            options.put("SpecialId", item1.classificationId);
        } else {
            options.put("SpecialId", "");
        }

        // A type of 2 leaves the Type option out; any other value is sent as its decimal string.
        if (type != 2) {
            options.put("Type", String.valueOf(type));
        }
        options.put("Scope", String.valueOf(scope));

        options.put("Search", tag);

        options.put("HeadText", headword);
        frag.setQueryParams(options);
    }
}
