/*
 * Lists courseware page by page with an optional category filter and a keyword search, both shown
 * in one recycler view. The browse path runs loadCourses into showCourses, and a first load
 * rebuilds typeList from the first child of each top-level classification. The search path starts
 * in search, which stores the keyword and sets searching to 1, and runs loadSearchResults into
 * showSearchResults. The two show methods swap their adapters on the recycler and record the
 * attached one in its tag. The toolbar's right button opens CourseTypeDialog with typeList and the
 * current selection; the chosen categories go to showTags, and the two tag chips let the user drop
 * them again.
 */
package com.pelvolin.lighthouse.dyjy.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.frame.util.ViewUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.base.ZClick;
import com.pelvolin.lighthouse.common.http.RHttpCallBack;
import com.pelvolin.lighthouse.dyjy.http.entity.CourseResourceListReply;
import com.pelvolin.lighthouse.dyjy.http.entity.CourseResourceTypeReply;
import com.pelvolin.lighthouse.dyjy.http.entity.SpecialAndCoursewareSearchListReply;
import com.pelvolin.lighthouse.dyjy.widget.CourseTypeDialog;
import com.pelvolin.lighthouse.education.adapter.CourseListAdapter;
import com.pelvolin.lighthouse.education.adapter.SearchCourseAdapter;
import com.pelvolin.lighthouse.education.api.ApiRequests;
import com.zcolin.gui.ZEditTextWithClear;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 精品推荐页面
 */

public class DYJYKeyRecommendationCourseActivity extends BaseActivity {
    ZRecyclerView       recyclerView;
    CourseListAdapter   courseAdapter;
    SearchCourseAdapter searchAdapter;
    /**
     * Filled only by loadCourses on a first load; it is the list the category dialog offers.
     */
    private ArrayList<CourseResourceTypeReply.Type> typeList       = new ArrayList<>();
    private LinearLayout                            alertLayout;
    private TextView                                tvTag1;
    private TextView                                tvTag2;
    private ZEditTextWithClear                      etSearch;
    private TextView                                tvSearch;
    int                                  page        = 1;
    /**
     * Sent as is with each search request; nothing in this activity changes it.
     */
    int                                  queryFlag   = 1;
    int                                  pageSize    = 10;
    /**
     * 0 while browsing and 1 after a search; emptying the search field sets it back to 0.
     */
    int                                  searching   = 0;
    /**
     * Holds the last searched text; clearing the field does not reset it.
     */
    String                               keyword     = "";
    private CourseResourceTypeReply.Type selectedType;
    /**
     * Index from the dialog's last choice, handed back to the dialog when it reopens; defaults to
     * 0 when the choice carries none.
     */
    private int                          selectedIndex;
    /**
     * Slot 0 holds the search request and slot 1 the course list request.
     */
    private String[] requests = new String[2];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dyjy_main_filter);
        // The extras give a query flag, a type id and the screen title; the first two are passed
        // to initViews.
        int type = extras.getInt("queryflag");
        String typeId = extras.getString("typeId");
        setToolbarTitle(extras.getString("title"));
        initViews(typeId, type);
    }

    private void initViews(String typeId, int type) {
        alertLayout = getView(R.id.ll_tag);
        tvTag1 = getView(R.id.tv_tag_1);
        tvTag2 = getView(R.id.tv_tag_2);
        etSearch = getView(R.id.et_search);
        tvSearch = getView(R.id.tv_search);
        initRecycler();

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(v);
                }
                // Returning false leaves the event unconsumed, so the input method's default
                // handling still runs.
                return false;
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 0) {
                    searching = 0;
                }
            }
        });

        recyclerView.h();

        recyclerView.a(new KeyRecommendationRefreshListener(this));
    }

    private void showTags(HashMap map) {
        if (map == null) { return; }

        // The dialog's map uses the string keys "0" for the parent category, "1" for the child and
        // "2" for the selected index.
        CourseResourceTypeReply.Type p = (CourseResourceTypeReply.Type) map.get("0");
        CourseResourceTypeReply.Type c = (CourseResourceTypeReply.Type) map.get("1");
        Integer selectedIndex = (Integer) map.get("2");
        this.selectedIndex = selectedIndex == null ? 0 : selectedIndex;

        //父分类是否存在
        if (c == null && p == null) {//都不存在 没有查询条件过滤
            alertLayout.setVisibility(View.GONE);
            tvTag1.setVisibility(View.GONE);
            tvTag1.setTag(null);
            tvTag2.setVisibility(View.GONE);
            tvTag2.setTag(null);
        } else if (c != null) {//两个都存在
            alertLayout.setVisibility(View.VISIBLE);
            tvTag1.setVisibility(View.VISIBLE);
            tvTag1.setTag(p);
            tvTag1.setText(p.classificationName);
            // A child id of "-1" hides the second chip and makes the parent the active filter; any
            // other child gets its own chip and becomes the filter.
            if ("-1".equals(c.classificationId)) {
                tvTag2.setVisibility(View.GONE);
                selectedType = p;
            } else {
                tvTag2.setVisibility(View.VISIBLE);
                tvTag2.setTag(c);
                tvTag2.setText(c.classificationName);
                selectedType = c;
            }
        } else if (p != null) {//只有父分类存在
            alertLayout.setVisibility(View.VISIBLE);
            tvTag1.setVisibility(View.VISIBLE);
            tvTag1.setTag(p);
            tvTag1.setText(p.classificationName);
            tvTag2.setVisibility(View.GONE);
            selectedType = p;
        }
    }

    @ZClick(R.id.tv_tag_1)
    private void clickTvTag1(View v) {
        // Removing the first chip drops the whole filter, child included: both chips and their
        // tags are cleared along with selectedType.
        alertLayout.setVisibility(View.GONE);
        tvTag1.setVisibility(View.GONE);
        tvTag2.setVisibility(View.GONE);
        tvTag1.setTag(null);
        tvTag2.setTag(null);
        selectedType = null;
        recyclerView.h();
    }

    @ZClick(R.id.tv_tag_2)
    private void clickTvTag2(View v) {
        tvTag2.setVisibility(View.GONE);
        tvTag2.setTag(null);
        // Falls back to the parent kept in the first chip's tag; without a parent tag,
        // selectedType keeps its old value and the recycler call is skipped.
        Object tag = tvTag1.getTag();
        if (tag != null) {
            selectedType = (CourseResourceTypeReply.Type) tag;
            recyclerView.h();
        }
    }


    @Override
    protected void onToolbarRightClick() {
        CourseTypeDialog dlg = CourseTypeDialog.newInstance(activity);
        // Passes the current filter's id, or null with no filter, plus the last index, so the
        // dialog starts from the current choice.
        dlg.setData(typeList, selectedType == null ? null : selectedType.classificationId, selectedIndex);
        dlg.setOnClickListener(new CourseTypeDialog.OnClickListener() {
            @Override
            public void onCellClick(int index, HashMap map) {
                showTags(map);
                recyclerView.h();
            }
        });
        dlg.show();
    }


    private void initRecycler() {
        recyclerView = getView(R.id.pullLoadMoreRecyclerView);
        recyclerView.c(LayoutInflater.from(activity).inflate(R.layout.view_pullrecycler_empty, null));
        recyclerView.a(new KeyRecommendationPullListener(this));
    }

    @ZClick(R.id.tv_search)
    final void search(View view) {
        // An empty field shows a toast and leaves the mode and keyword unchanged.
        if (TextUtils.isEmpty(etSearch.getText().toString())) {
            ToastUtil.toastShort("请输入搜索关键字");
            return;
        }
        searching = 1;
        keyword = etSearch.getText().toString();
        recyclerView.h();
        ViewUtil.hideKeyboard(view.getContext(), view);
    }

    final void loadCourses(final int refresh) {
        requests[1] = ApiRequests.requestCourseResourceList(page, pageSize, new RHttpCallBack<CourseResourceListReply>(CourseResourceListReply.class) {
            @Override
            public void callBack(CourseResourceListReply data, String arg) {
                if (isFinishing() || data == null) { return; }
                if (data.validate()) {
                    // A refresh value of 1 or below counts as a first load: typeList is rebuilt
                    // and the rows replace the list; e.g. refresh 2 keeps typeList and appends.
                    if (refresh <= 1) {
                        typeList.clear();
                        //取每个一级分类下的首个二级分类
                        List<CourseResourceTypeReply.Type> classificationTypeAssnList = data.data.getClassificationTypeAssnList();
                        if (classificationTypeAssnList != null) {
                            for (CourseResourceTypeReply.Type type : classificationTypeAssnList) {
                                // A top-level entry with a null or empty child list adds nothing.
                                List<CourseResourceTypeReply.Type> childes = type.getClassificationTypeList();
                                if (childes != null && !childes.isEmpty()) {
                                    typeList.add(childes.get(0));
                                }
                            }
                        }
                    }
                    showCourses(data.data.tableData, refresh > 1);

                } else {
                    ToastUtil.toastShort(data.msg);
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                recyclerView.k();
            }
        });
    }

    /**
     * 加载搜索结果
     */
    final void loadSearchResults(final int refresh) {
        // Fixed values fill the first four arguments and no page number is sent; only keyword,
        // queryFlag and pageSize come from fields.
        requests[0] = ApiRequests.searchSpecialAndCourseware("", "", String.valueOf(1), String.valueOf(1),
                keyword, queryFlag, pageSize,
                new RHttpCallBack<SpecialAndCoursewareSearchListReply>(SpecialAndCoursewareSearchListReply.class) {
                    @Override
                    public void callBack(SpecialAndCoursewareSearchListReply data, String arg) {
                        // && binds tighter than ||, so the callback stops on a null reply, or when
                        // refresh is 1 and the activity is finishing.
                        if (data == null || refresh == 1 && activity.isFinishing()) { return; }
                        if (data.validate()) {
                            showSearchResults(data.data.outCourseList, refresh > 1);
                        } else {
                            ToastUtil.toastShort(data.msg);
                        }
                    }

                    @Override
                    public void onFinished() {
                        recyclerView.k();
                    }
                });
    }

    /**
     * 显示课件列表
     *
     * @param lists  课件列表数据
     * @param append 是否追加
     */
    final void showCourses(List<CourseResourceListReply.DataBean> lists, boolean append) {
        // Created once and reused; the tag is set before the adapter is attached.
        if (courseAdapter == null) {
            courseAdapter = new CourseListAdapter(false);
            courseAdapter.setOnItemClickListener(new KeyRecommendationCourseClickListener(this));
            // The tag records which adapter is attached. The two show methods
            // compare it to decide whether to call setAdapter again.
            recyclerView.setTag(courseAdapter);
            recyclerView.setAdapter(courseAdapter);
        }
        // The tag is written whenever an adapter is attached. This check resets the
        // adapter and updates the tag.
        if (recyclerView.getTag() instanceof CourseListAdapter) {
        } else {
            recyclerView.setAdapter(courseAdapter);
            recyclerView.setTag(courseAdapter);
        }
        // Append adds a further page; otherwise the rows replace everything shown.
        if (append) {
            courseAdapter.addData(lists);
        } else {
            courseAdapter.setData(lists);
        }
    }

    /**
     * 显示搜索结果
     *
     * @param lists  课件数据
     * @param append 是否追加
     */
    private void showSearchResults(List<SpecialAndCoursewareSearchListReply.OutCourse> lists, boolean append) {
        // Created on the first search result and reused for later searches.
        if (searchAdapter == null) {
            searchAdapter = new SearchCourseAdapter(false);
            searchAdapter.setOnItemClickListener(new KeyRecommendationSearchClickListener(this));
            recyclerView.setAdapter(searchAdapter);
            recyclerView.setTag(searchAdapter);
        }

        // As in showCourses, the adapter is reset when the tag is not a SearchCourseAdapter, and
        // the tag is updated.
        if (recyclerView.getTag() instanceof SearchCourseAdapter) {
        } else {
            recyclerView.setAdapter(searchAdapter);
            recyclerView.setTag(searchAdapter);
        }
        if (append) {
            searchAdapter.addData(lists);
        } else {
            searchAdapter.setData(lists);
        }
    }
}
