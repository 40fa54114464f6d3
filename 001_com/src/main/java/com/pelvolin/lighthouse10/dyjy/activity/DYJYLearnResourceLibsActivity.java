/*
 * Builds a tabbed pager of course fragments from a classification list that is fetched when the
 * screen opens. bindViews gets the views and starts loadTypes. Its reply splits top-level types
 * (parentId "-1") from their children, attaches each child to its parent, and records one
 * "id&&&name" title per top type after a leading all tab. onFinished then calls initViews, which
 * creates one CourseByIdFragment per title and binds the pager and tabs at the index from the
 * bundle. The toolbar button opens a filter dialog whose result applyFilter turns into a parameter
 * map for the fragment at the chosen index.
 */
package com.pelvolin.lighthouse10.dyjy.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.dyjy.http.entity.CourseResourceTypeReply;
import com.google.android.material.tabs.TabLayout;
import com.zcolin.gui.ZEditTextWithClear;

import dyjy.classes.CourseByIdFragment;

import app.dialog.FilterLearnResDialog;
import app.zallevio.adapter.CoursePagerAdapter;
import app.http.RequestHelper;
import com.pelvolin.frame.util.KeyBoardUtil;
import api.StudyApi;
import com.pelvolin.frame.http.response.ZResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * 学习资源库
 */
public class DYJYLearnResourceLibsActivity extends BaseActivity implements TabLayout.OnTabSelectedListener, View.OnClickListener {

    private         TabLayout                                   tabLayout;
    private         ViewPager                                   viewPager;
    /**
     * Top-level types, each given its child types in loadTypes; the filter dialog also receives
     * this list.
     */
    private         ArrayList<CourseResourceTypeReply.Type>     topTypes      = new ArrayList<>();
    /**
     * Each entry is "classificationId&&&name"; index 0 is the all tab with a blank id, and the
     * order matches fragments and tabs.
     */
    private         List<String>                                titles        = new ArrayList<>();
    /**
     * Starts from the bundle's Index key and is replaced by the index chosen in the filter dialog.
     */
    private         int                                         selectedIndex;
    private         boolean                                     isRecommend;
    private         String                                      separator     = "&&&";
    /**
     * The type whose id equals the incoming typeId, found at any level; its id preselects the
     * filter dialog.
     */
    private         CourseResourceTypeReply.Type                selectedType;
    private         List<Fragment>                              fragments     = new ArrayList<>();
    private         CoursePagerAdapter                          pagerAdapter;
    private         ZEditTextWithClear                          searchEdit;//搜索框
    private         TextView                                    searchButton;//搜索按钮
    /**
     * Only slot 0 is filled, by loadTypes.
     */
    private         String[]                                    requestHandles = new String[2];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dyjy_main_filter_edit_version);
        isRecommend = mBundle.getBoolean("isRecommend");
        int    queryflag = mBundle.getInt("queryflag");//查询标志
        String typeId    = mBundle.getString("typeId");//课程分类id
        String title     = mBundle.getString("title");//头部标题
        selectedIndex = mBundle.getInt("Index");//默认选中的页签
        setToolbarTitle(title);
        setToolbarRightBtnCompoundDrawableRight(R.drawable.icon_filter);
        bindViews(typeId, queryflag);
        getView(R.id.tv_search).setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Any request whose handle is still stored is passed to RequestHelper.cancelRequests when
        // the screen goes away.
        RequestHelper.cancelRequests(requestHandles);
    }

    @Override
    protected void onToolBarRightBtnClick() {
        FilterLearnResDialog.create(mActivity)
                .setData(topTypes, selectedType == null ? null : selectedType.classificationId, 0)
                .o(new com.zcolin.gui.c_2.b_2<HashMap>() {
                    @Override
                    public boolean submit(HashMap result) {
                        applyFilter(result);
                        return false;
                    }
                }).show();
    }

    private void loadTypes(final String typeId, final int queryflag) {
        requestHandles[0] = StudyApi.getCourseResourceTypes(true, true, queryflag, new ZResponse<CourseResourceTypeReply>(CourseResourceTypeReply.class) {
            @Override
            public void onSuccess(Response response, CourseResourceTypeReply data) {
                try {
                    // A null list leaves titles empty, so the initViews call in onFinished builds
                    // no tabs.
                    if (data.list == null) {
                        return;
                    }
                    topTypes.clear();
                    // Removing item i and then decrementing i keeps the next item from being
                    // skipped: for [A(-1), B(-1), C(parent A)], A is removed at i=0, i becomes -1
                    // and then 0, so B is checked next. Afterwards data.list holds only non-top
                    // types.
                    for (int i = 0; i < data.list.size(); i++) {
                        //得到选中标签按钮
                        if (typeId != null && typeId.equals(data.list.get(i).classificationId)) {
                            selectedType = data.list.get(i);
                        }

                        //一级分类
                        if ("-1".equals(data.list.get(i).parentId)) {
                            topTypes.add(data.list.get(i));
                            data.list.remove(i);
                            i--;
                        }
                    }

                    // Titles are appended without clearing, which relies on loadTypes running only
                    // once, from bindViews.
                    titles.add(" " + separator + "全部");
                    for (CourseResourceTypeReply.Type cl : data.list) {
                        for (CourseResourceTypeReply.Type handletop : topTypes) {
                            // A child is attached to each top type whose id equals its parentId;
                            // children whose parent is not top-level end up under no tab.
                            if (handletop.classificationId == null || !handletop.classificationId.equals(cl.parentId)) {
                                continue;
                            }
                            handletop.listType.add(cl);
                        }
                    }
                    for (CourseResourceTypeReply.Type type : topTypes) {
                        titles.add(type.classificationId + separator + type.classificationName);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // initViews runs here so the tabs are built after either outcome; an empty titles
                // list builds nothing.
                initViews();
            }
        });
    }

    private void initViews() {
        if (titles != null && !titles.isEmpty()) {
            for (int i = 0; i < titles.size(); i++) {
                // Splitting " &&&全部" gives res[0] as " ", so the all tab's fragment gets a blank
                // id while the other tabs get their classificationId.
                String[] res = titles.get(i).split(separator);
                fragments.add(CourseByIdFragment.newInstance(i, res[0]));
            }
            tabLayout.addOnTabSelectedListener(this);

            pagerAdapter = new CoursePagerAdapter(getSupportFragmentManager(), titles, fragments, separator);
            viewPager.setAdapter(pagerAdapter);
            tabLayout.setupWithViewPager(viewPager);
            viewPager.setCurrentItem(selectedIndex);
        }
    }

    private void bindViews(final String typeId, final int queryflag) {
        searchEdit = getView(R.id.et_search);
        searchButton = getView(R.id.tv_search);
        tabLayout = getView(R.id.tabLayout);
        viewPager = getView(R.id.viewPager);
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyBoardUtil.closeKeybord(v.getContext(), v);
                    return true;
                }
                return false;
            }
        });
        // Started only after tabLayout and viewPager are assigned, because the reply leads to
        // initViews, which uses both.
        loadTypes(typeId, queryflag);
    }

    private void applyFilter(HashMap result) {
        if (result == null) {
            return;
        }
        CourseResourceTypeReply.Type topType   = (CourseResourceTypeReply.Type) result.get("0");
        CourseResourceTypeReply.Type classType = (CourseResourceTypeReply.Type) result.get("1");
        Object                       indexObj  = result.get("2");
        // A result without key "2" falls back to the first tab; the pager moves first and the
        // fragment at that index then receives the filter, so the index must fall inside
        // fragments.
        selectedIndex = indexObj == null ? 0 : (int) indexObj;
        viewPager.setCurrentItem(selectedIndex);
        CourseByIdFragment fragment = (CourseByIdFragment) fragments.get(selectedIndex);

        String search = (String) result.get("Search");//搜索内容
        // Range and Type must be present in the result because both are unboxed to int.
        int    scope  = (int) result.get("Range");
        int    type   = (int) result.get("Type");//类型
        String headText;
        // The chosen second-level name becomes HeadText unless it is empty or "不限", in which case
        // HeadText is empty.
        if (classType != null && !TextUtils.isEmpty(classType.classificationName) && !"不限".equals(classType.classificationName)) {
            headText = classType.classificationName;
        } else {
            headText = "";
        }

        Map params = new HashMap<>();
        params.put("Clear", "1");
        // SpecialId uses the second-level id when it is set and is not "-1", otherwise the
        // top-level id, otherwise an empty string; for example, a second-level id of "-1" with a
        // top-level id of "12" sends "12".
        if (classType != null && !TextUtils.isEmpty(classType.classificationId) && !"-1".equals(classType.classificationId)) {
            params.put("SpecialId", classType.classificationId);
        } else if (topType != null && !TextUtils.isEmpty(topType.classificationId)) {
            params.put("SpecialId", topType.classificationId);
        } else {
            params.put("SpecialId", "");
        }
        // Type 2 sends no Type key; any other value is sent as text.
        if (type != 2) {
            params.put("Type", String.valueOf(type));
        }
        params.put("Scope", String.valueOf(scope));
        params.put("Search", search);
        params.put("HeadText", headText);
        fragment.applyFilter(params);
    }

    @Override
    public void onClick(View v) {
        // The search button only closes the keyboard.
        KeyBoardUtil.closeKeybord(v.getContext(), v);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Selecting a tab moves the pager to the same position.
        viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
