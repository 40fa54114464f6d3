/*
 * Builds a tabbed course library. It first fetches the resource classification list and keeps the
 * entries whose parentId is "-1" as top-level types, each with its direct children attached. It
 * then turns these into one tab per type, after a leading "全部" tab, and each tab is a
 * DYJYCourseListByIdFragment created with its classification id. The toolbar filter button opens
 * LearnResLibsFilterDialog over the same type tree; the chosen values switch to the matching tab
 * and go to that tab's fragment as request parameters. Tabs are built in the request's onFinished,
 * so the pager stays empty until that callback runs.
 */
package com.pelvolin.lighthouse.dyjy.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.KeyBoardUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.dyjy.adapter.DYJYCourseFilterPagerAdapter;
import com.pelvolin.lighthouse.dyjy.biz.DYJYApiMgr;
import com.pelvolin.lighthouse.dyjy.fragment.DYJYCourseListByIdFragment;
import com.pelvolin.lighthouse10.dyjy.http.entity.CourseResourceTypeReply;
import com.pelvolin.lighthouse.dyjy.widget.LearnResLibsFilterDialog;
import com.google.android.material.tabs.TabLayout;
import com.zcolin.gui.ZDialog;
import com.zcolin.gui.ZEditTextWithClear;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * 学习资源库
 */
public class DYJYLearnResourceLibsActivity extends BaseActivity implements TabLayout.OnTabSelectedListener, View.OnClickListener {
    /**
     * Top-level classifications (parentId "-1"), each holding its children in its own listType;
     * this tree is handed to the filter dialog.
     */
    private ArrayList<CourseResourceTypeReply.Type> listType      = new ArrayList<>();
    /**
     * Tab entries in the form id + stringFlat + name. The first entry's id is a single space, and
     * entry i pairs with fragment i.
     */
    private List<String>                            datas         = new ArrayList<>();
    /**
     * The classification whose id equals the typeId extra, at any level; its id preselects the
     * filter dialog.
     */
    private CourseResourceTypeReply.Type            mType;
    /**
     * Separator inside each datas entry. String.split treats it as a regex, which works here
     * because & has no special meaning in one.
     */
    private String                                  stringFlat    = "&&&";
    private List<Fragment>                          fragments     = new ArrayList<>();
    private TextView                                tvSearch;
    private TabLayout                               tabLayout;
    private ViewPager                               viewPager;
    private DYJYCourseFilterPagerAdapter            adapter;
    private ZEditTextWithClear                      etSearch;
    private String[]                                requestTag    = new String[2];
    /**
     * Tab to show, taken first from the Index extra and later from the filter dialog's choice.
     */
    private int                                     index;
    private boolean                                 isRecommend;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dyjy_main_filter_edit_version);
        isRecommend = mBundle.getBoolean("isRecommend");
        int queryflag = mBundle.getInt("queryflag");
        String typeId = mBundle.getString("typeId");
        String title = mBundle.getString("title");
        index = mBundle.getInt("Index");
        setToolbarTitle(title);
        setToolbarRightBtnCompoundDrawableRight(R.drawable.icon_filter);

        initData(typeId, queryflag);
        getView(R.id.tv_search).setOnClickListener(this);
    }

    @Override
    protected void onToolBarRightBtnClick() {
        // Opens the dialog with the current tree and the preselected id; on submit, the returned
        // map drives setDataToTag.
        LearnResLibsFilterDialog.instance(mActivity).init(listType,
                mType == null ? null : mType.classificationId,
                0).addSubmitListener(new ZDialog.ZDialogParamSubmitInterface<HashMap>() {
            @Override
            public boolean submit(HashMap map) {
                setDataToTag(map);

                return false;
            }
        }).show();
    }

    private void initData(String typeId, int queryflag) {
        etSearch = (ZEditTextWithClear) getView(R.id.et_search);
        tvSearch = (TextView) getView(R.id.tv_search);
        tabLayout = (TabLayout) getView(R.id.tabLayout);
        viewPager = (ViewPager) getView(R.id.viewPager);

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyBoardUtil.closeKeybord(v.getContext(), v);
                    return true;
                }
                return false;
            }
        });
        requestTypeListData(typeId, queryflag);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hands the stored request tags to ZHttp.cancelRequest when the screen is destroyed.
        ZHttp.cancelRequest(requestTag);
    }

    private void requestTypeListData(String typeId, int queryflag) {
        requestTag[0] = DYJYApiMgr.getCourseResourceTypeList(true, true, queryflag, new ZResponse<CourseResourceTypeReply>(CourseResourceTypeReply.class) {
            @Override
            public void onSuccess(Response response, CourseResourceTypeReply resObj) {
                try {
                    if (resObj.list != null) {
                        listType.clear();
                        for (int i = 0; i < resObj.list.size(); i++) {
                            if (typeId != null) {
                                if (typeId.equals(resObj.list.get(i).classificationId)) {
                                    mType = resObj.list.get(i);
                                }
                            }

                            // Top-level entries are moved out of resObj.list, and stepping i back
                            // keeps the element that shifts into slot i from being skipped. The
                            // typeId check runs first, so mType can be a top-level or a child
                            // entry. Example: for [A(-1), B(A)], A is moved at i=0, i becomes -1,
                            // and the next pass checks B at 0.
                            if ("-1".equals(resObj.list.get(i).parentId)) {
                                listType.add(resObj.list.get(i));
                                resObj.list.remove(i);
                                i = i - 1;
                            }
                        }

                        //通过最后一层(子层)的parentId 找到第一层的classificationId以分组
                        datas.add(" " + stringFlat + "全部");
                        // Only children whose parentId equals a top-level id get attached; entries
                        // nested any deeper stay out of the tree.
                        for (CourseResourceTypeReply.Type childrenType : resObj.list) {
                            for (CourseResourceTypeReply.Type parentType : listType) {
                                if (parentType.classificationId != null && parentType.classificationId.equals(childrenType.parentId)) {
                                    parentType.listType.add(childrenType);
                                }
                            }
                        }

                        for (CourseResourceTypeReply.Type type : listType) {
                            datas.add(type.classificationId + stringFlat + type.classificationName);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Runs once the request ends, so tabs are built from whatever datas holds; if
                // datas is still empty, initViews returns without creating tabs.
                initViews();
            }
        });
    }

    /**
     * Reads the dialog's result. Keys "0" and "1" hold the first- and second-level types, "2"
     * holds the tab position (null means 0), and "Search", "Range" and "Type" hold the other
     * filters. Range and Type must be present, because unboxing null throws NullPointerException.
     */
    private void setDataToTag(HashMap map) {
        if (map != null) {
            CourseResourceTypeReply.Type frontType = (CourseResourceTypeReply.Type) map.get("0");
            CourseResourceTypeReply.Type backType = (CourseResourceTypeReply.Type) map.get("1");
            Integer positon = (Integer) map.get("2");
            index = positon == null ? 0 : positon;
            viewPager.setCurrentItem(index);
            // An out-of-range position returns here, before any fragment is fetched, so no
            // fragment's filter changes.
            if (index < 0 || index >= fragments.size()) {
                return;
            }
            DYJYCourseListByIdFragment f = (DYJYCourseListByIdFragment) fragments.get(index);
            String search = (String) map.get("Search");
            int range = (Integer) map.get("Range");
            int queryType = (Integer) map.get("Type");
            String headText = "";
            // The second-level name becomes HeadText unless it is empty or "不限".
            if (backType != null && !TextUtils.isEmpty(backType.classificationName) && !"不限".equals(backType.classificationName)) {
                headText = backType.classificationName;
            }

            Map<String, String> mapParams = new HashMap<>();
            mapParams.put("Clear", "1");
            // SpecialId prefers the second-level id unless it is empty or "-1", then falls back to
            // the first-level id, then to empty. Example: back id "-1" and front id "A" give
            // SpecialId "A".
            if (backType != null && !TextUtils.isEmpty(backType.classificationId) && !"-1".equals(backType.classificationId)) {
                mapParams.put("SpecialId", backType.classificationId);
            } else if (frontType != null && !TextUtils.isEmpty(frontType.classificationId)) {
                mapParams.put("SpecialId", frontType.classificationId);
            } else {
                mapParams.put("SpecialId", "");
            }

            // A queryType of 2 sends no Type key at all.
            if (queryType != 2) {
                mapParams.put("Type", String.valueOf(queryType));
            }

            mapParams.put("Scope", String.valueOf(range));
            mapParams.put("Search", search);
            mapParams.put("HeadText", headText);
            f.requestFilterData(mapParams);
        }
    }

    @Override
    public void onClick(View v) {
        // The search button only closes the keyboard; no request is made here.
        KeyBoardUtil.closeKeybord(v.getContext(), v);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    private void initViews() {
        if (datas == null || datas.isEmpty()) {
            return;
        }
        for (int i = 0; i < datas.size(); i++) {
            // Example: " &&&全部" splits into " " and "全部", so tab 0's fragment gets a single-space
            // id, and each later tab gets its type's classificationId.
            String[] texts = datas.get(i).split(stringFlat);
            fragments.add(DYJYCourseListByIdFragment.newInstance(i, texts[0]));
        }

        tabLayout.addOnTabSelectedListener(this);

        adapter = new DYJYCourseFilterPagerAdapter(getSupportFragmentManager(), datas, fragments, stringFlat);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        // Set after setupWithViewPager, so the tab from the Index extra is the one shown first.
        viewPager.setCurrentItem(index);
    }
}
