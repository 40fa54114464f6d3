/*
 * Shows a paged list of courses in one ZRecyclerView that switches between a plain course listing
 * and keyword search results. The searchMode field decides which fetch runs on refresh and
 * load-more, and each mode keeps its own page index and adapter. The list's view tag records which
 * adapter is attached, so switching modes re-attaches the right one. The toolbar filter dialog
 * returns a map that applyFilterResult turns into one or two tag chips and a selectedType, and
 * tapping a chip steps that choice back. Tapping a course in either list opens the video play
 * screen with its courseId and an empty specialId.
 */
package com.pelvolin.lighthouse10.dyjy.activity;

import app.zallevio.adapter.CourseResourceAdapter2;
import app.zallevio.adapter.CourseSearchAdapter;
import app.dialog.CourseFilterDialog;
import com.pelvolin.frame.util.KeyBoardUtil;
import com.pelvolin.frame.util.ToastUtil;
import api.StudyApi;
import com.pelvolin.frame.http.response.ZResponse;

import android.content.Intent;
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

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.dyjy.http.entity.CourseResourceListReply;
import com.pelvolin.lighthouse10.dyjy.http.entity.CourseResourceTypeReply;
import com.pelvolin.lighthouse10.dyjy.http.entity.SpecialAndCoursewareSearchListReply;
import com.zcolin.gui.ZEditTextWithClear;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Response;

/**
 * 党员教育-重点推荐课程
 */
public class DYJYKeyRecommendationCourseActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout                       tagLayout;          //标签区域
    private TextView                           firstTagView;       //一级标签
    private TextView                           secondTagView;      //二级标签
    private ZEditTextWithClear                 searchEditText;     //搜索输入框
    private TextView                           searchButton;       //搜索按钮
    private ZRecyclerView                      recyclerView;
    private CourseSearchAdapter                searchAdapter;
    private CourseResourceAdapter2             courseAdapter;
    /**
     * Set by applyFilterResult and by the chip clicks in onClick; its classificationId, or null,
     * is handed back to the filter dialog when it is next opened.
     */
    private CourseResourceTypeReply.Type       selectedType;//主题分类
    /**
     * Filter value read from key "2" of the dialog result, 0 when that key is absent, and passed
     * back to the dialog on its next opening.
     */
    private int                                selectedFilter;
    /**
     * List handed to the filter dialog's setData each time the toolbar button is pressed.
     */
    private ArrayList<CourseResourceTypeReply.Type> selectedTypes = new ArrayList<>();

    /**
     * Page numbers of the next request for each mode: reset to 1 on refresh, advanced by one after
     * each success that still leaves items to load. With count 25 and pageSize 10: page 1 gives 10
     * < 25 so the index becomes 2, page 2 gives 20 so it becomes 3, page 3 gives 25 >= 25 so it
     * stays at 3 and S(true, ...) is called instead.
     */
    private int    coursePageIndex = 1;
    private int    searchPageIndex = 1;
    private int    pageSize        = 10;
    /**
     * 0 selects the course listing and 1 the keyword search; a search action sets 1 and clearing
     * the input sets 0 again.
     */
    private int    searchMode      = 0;
    private String keyword         = "";
    /**
     * Slot 0 keeps the return value of the search request and slot 1 that of the listing request.
     */
    private String[] requests = new String[2];

    /**
     * Creates the listing adapter on first use; clear true replaces the shown items (first page),
     * false appends them (load more).
     */
    private void updateCourseList(List<CourseResourceListReply.DataBean> courseList, boolean clear) {

        if (courseAdapter == null) {
            courseAdapter = new CourseResourceAdapter2(false);
            courseAdapter.setOnItemClickListener(new com.zcolin.gui.zrecyclerview.a_2.d_2<CourseResourceListReply.DataBean>() {
                @Override
                public void onItemClick(View itemView, int position, CourseResourceListReply.DataBean course) {
                    Intent intent = new Intent();
                    intent.setClass(DYJYKeyRecommendationCourseActivity.this, DYJYCourseDetailVideoPlayActivity.class);
                    intent.putExtra("specialId", "");
                    intent.putExtra("courseId", String.valueOf(course.courseId));
                    startActivity(intent);
                }
            });
            // The tag marks which adapter is attached; it is checked below and in updateSearchList
            // to decide whether to swap adapters.
            recyclerView.setTag(courseAdapter);
            recyclerView.setAdapter(courseAdapter);
        }
        // Re-attaches the listing adapter when the search adapter was attached last, so switching
        // back from search shows listing rows.
        if (!(recyclerView.getTag() instanceof CourseResourceAdapter2)) {
            recyclerView.setAdapter(courseAdapter);
            recyclerView.setTag(courseAdapter);
        }
        if (clear) {
            courseAdapter.setDatas(courseList);
        } else {
            courseAdapter.addDatas(courseList);
        }
    }

    /**
     * Reads the dialog result under keys "0" (first type), "1" (second type) and "2" (filter int);
     * a null map leaves the chips and selectedType unchanged.
     */
    private void applyFilterResult(HashMap data) {
        if (data != null) {
            CourseResourceTypeReply.Type firstType = (CourseResourceTypeReply.Type) data.get("0");
            CourseResourceTypeReply.Type secondType = (CourseResourceTypeReply.Type) data.get("1");
            Integer filterType = (Integer) data.get("2");
            selectedFilter = filterType == null ? 0 : filterType;

            // When a second type is present the first type is expected too, because its name is
            // read without a null check.
            if (secondType != null) {
                tagLayout.setVisibility(View.VISIBLE);
                firstTagView.setVisibility(View.VISIBLE);
                firstTagView.setTag(firstType);
                firstTagView.setText(firstType.classificationName);
                // A second type whose classificationId is "-1" shows only the first chip and
                // selects the first type.
                if ("-1".equals(secondType.classificationId)) {
                    secondTagView.setVisibility(View.GONE);
                    selectedType = firstType;
                } else {
                    secondTagView.setVisibility(View.VISIBLE);
                    secondTagView.setTag(secondType);
                    secondTagView.setText(secondType.classificationName);
                    selectedType = secondType;
                }
            } else if (firstType != null) {
                tagLayout.setVisibility(View.VISIBLE);
                firstTagView.setVisibility(View.VISIBLE);
                firstTagView.setTag(firstType);
                firstTagView.setText(firstType.classificationName);

                secondTagView.setVisibility(View.GONE);
                selectedType = firstType;
            } else {
                tagLayout.setVisibility(View.GONE);
                firstTagView.setVisibility(View.GONE);
                firstTagView.setTag(null);
                secondTagView.setVisibility(View.GONE);
                secondTagView.setTag(null);
                selectedType = null;
            }
        }
    }

    /**
     * Binds the views, wires search input, recycler callbacks and item clicks, then calls A() on
     * the list once.
     */
    private void initViews(String params, int queryFlag) {
        tagLayout = getView(R.id.ll_tag);
        firstTagView = getView(R.id.tv_tag_1);
        secondTagView = getView(R.id.tv_tag_2);
        searchEditText = getView(R.id.et_search);
        searchButton = getView(R.id.tv_search);
        getView(R.id.tv_search).setOnClickListener(this);
        getView(R.id.tv_tag_2).setOnClickListener(this);
        getView(R.id.tv_tag_1).setOnClickListener(this);
        initRecyclerView();
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the IME search action is handled and consumed (returns true); other editor
                // actions return false so default handling continues.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    // An empty input shows a toast and keeps the current mode.
                    if (TextUtils.isEmpty(searchEditText.getText().toString())) {
                        ToastUtil.toastShort("请输入搜索关键字");
                    } else {
                        searchMode = 1;
                        keyword = searchEditText.getText().toString();
                        recyclerView.A();
                        KeyBoardUtil.closeKeybord(textView.getContext(), textView);
                    }
                    return true;
                }
                return false;
            }
        });
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Clearing the input switches back to listing mode and blanks the keyword but does
                // not reload the list; the next refresh or load-more uses the listing. Both
                // callbacks apply the same rule.
                if (charSequence.length() == 0) {
                    DYJYKeyRecommendationCourseActivity.this.keyword = "";
                    DYJYKeyRecommendationCourseActivity.this.searchMode = 0;
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() == 0) {
                    DYJYKeyRecommendationCourseActivity.this.keyword = "";
                    DYJYKeyRecommendationCourseActivity.this.searchMode = 0;
                }
            }
        });
        recyclerView.A();
        // Listener for items of either row type, distinguished with instanceof; both open the
        // video play screen with the item's courseId.
        recyclerView.T(new com.zcolin.gui.zrecyclerview.a_2.d_2<Object>() {
            @Override
            public void onItemClick(View itemView, int position, Object course) {
                if (course instanceof SpecialAndCoursewareSearchListReply.OutCourse) {
                    SpecialAndCoursewareSearchListReply.OutCourse item = (SpecialAndCoursewareSearchListReply.OutCourse) course;
                    Intent intent = new Intent();
                    intent.setClass(DYJYKeyRecommendationCourseActivity.this, DYJYCourseDetailVideoPlayActivity.class);
                    intent.putExtra("specialId", "");
                    intent.putExtra("courseId", String.valueOf(item.courseId));
                    startActivity(intent);
                } else if (course instanceof CourseResourceListReply.DataBean) {
                    CourseResourceListReply.DataBean item = (CourseResourceListReply.DataBean) course;
                    Intent intent = new Intent();
                    intent.setClass(DYJYKeyRecommendationCourseActivity.this, DYJYCourseDetailVideoPlayActivity.class);
                    intent.putExtra("specialId", "");
                    intent.putExtra("courseId", String.valueOf(item.courseId));
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Must run before the adapters are used, since updateCourseList and updateSearchList use the
     * recyclerView field it sets.
     */
    private void initRecyclerView() {
        recyclerView = getView(R.id.pullLoadMoreRecyclerView);
        // Inflated with a null parent and handed to G on the list.
        View emptyView = LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null);
        recyclerView.G(emptyView);
        recyclerView.V(new ZRecyclerView.d_2() {
            @Override
            public void onLoadMore() {
                // Load-more passes flag 1 so the results are appended at the current page index of
                // the active mode.
                if (searchMode == 1) {
                    fetchSearchCourses(1);
                } else {
                    fetchCourses(1);
                }

            }

            @Override
            public void onRefresh() {
                // Refresh resets the active mode's page index to 1, calls setNoMore(false) and
                // passes flag 0 so the first page replaces the list.
                if (searchMode == 1) {
                    searchPageIndex = 1;
                    recyclerView.setNoMore(false);
                    fetchSearchCourses(0);
                } else {
                    coursePageIndex = 1;
                    recyclerView.setNoMore(false);
                    fetchCourses(0);
                }
            }
        });
    }

    /**
     * Same as updateCourseList for search results: lazily builds the search adapter, attaches it
     * when the tag shows another adapter, then replaces or appends.
     */
    private void updateSearchList(List<SpecialAndCoursewareSearchListReply.OutCourse> searchList, boolean clear) {
        if (searchAdapter == null) {
            searchAdapter = new CourseSearchAdapter(false);
            searchAdapter.setOnItemClickListener(new com.zcolin.gui.zrecyclerview.a_2.d_2<SpecialAndCoursewareSearchListReply.OutCourse>() {
                @Override
                public void onItemClick(View itemView, int position, SpecialAndCoursewareSearchListReply.OutCourse course) {
                    Intent intent = new Intent();
                    intent.setClass(DYJYKeyRecommendationCourseActivity.this, DYJYCourseDetailVideoPlayActivity.class);
                    intent.putExtra("specialId", "");
                    intent.putExtra("courseId", String.valueOf(course.courseId));
                    startActivity(intent);
                }
            });
            recyclerView.setAdapter(searchAdapter);
            recyclerView.setTag(searchAdapter);
        }
        if (!(recyclerView.getTag() instanceof CourseSearchAdapter)) {
            recyclerView.setAdapter(searchAdapter);
            recyclerView.setTag(searchAdapter);
        }
        if (clear) {
            searchAdapter.setDatas(searchList);

        } else {
            searchAdapter.addDatas(searchList);
        }
    }

    /**
     * Handles the second chip, the first chip and, for any other view, the search button, which
     * acts like the IME search action.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_tag_2) {
            // Removing the second chip falls back to the type stored on the first chip; with no
            // such type nothing is reloaded.
            secondTagView.setVisibility(View.GONE);
            secondTagView.setTag(null);
            CourseResourceTypeReply.Type type = (CourseResourceTypeReply.Type) firstTagView.getTag();
            if (type != null) {
                selectedType = type;
                recyclerView.A();
            }
        } else if (v.getId() == R.id.tv_tag_1) {
            // Removing the first chip clears both chips and the selection.
            tagLayout.setVisibility(View.GONE);
            firstTagView.setVisibility(View.GONE);
            secondTagView.setVisibility(View.GONE);
            firstTagView.setTag(null);
            secondTagView.setTag(null);
            selectedType = null;
            recyclerView.A();
        } else {
            if (TextUtils.isEmpty(searchEditText.getText().toString())) {
                ToastUtil.toastShort("请输入搜索关键字");
            } else {
                searchMode = 1;
                keyword = searchEditText.getText().toString();
                recyclerView.A();
                KeyBoardUtil.closeKeybord(v.getContext(), v);
            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, because its getView lookups read from it.
        setContentView(R.layout.activity_dyjy_main_filter);
        // Reads "queryflag", "typeId" and "title" from mBundle; the title goes to the toolbar and
        // the other two are passed to initViews.
        int queryFlag = mBundle.getInt("queryflag");
        String typeId = mBundle.getString("typeId");
        String title = mBundle.getString("title");
        setToolbarTitle(title);
        initViews(typeId, queryFlag);
    }

    @Override
    protected void onToolBarRightBtnClick() {
        CourseFilterDialog dialog = CourseFilterDialog.create(mActivity);
        // The dialog starts from the current type list, selected classificationId (null when none)
        // and filter; its submit result goes to applyFilterResult.
        dialog.setData(selectedTypes, selectedType == null ? null : selectedType.classificationId, selectedFilter).setCallback(new com.zcolin.gui.c_2.b_2<HashMap>() {
            @Override
            public boolean submit(HashMap data) {
                applyFilterResult(data);
                return false;
            }
        }).show();
    }

    /**
     * Loads one page of the course listing at coursePageIndex; flag 0 replaces the shown items and
     * any other value appends them.
     */
    private void fetchCourses(final int flag) {
        requests[1] = StudyApi.getCourseResourceList(coursePageIndex, pageSize, new ZResponse<CourseResourceListReply>(CourseResourceListReply.class) {

            @Override
            public void onSuccess(Response call, CourseResourceListReply response) {
                updateCourseList(response.data, flag == 0);
                // All items loaded once the adapter holds at least the server's count; otherwise
                // the index moves on so the next load-more asks for the following page.
                if (courseAdapter.getItemCount() >= response.count) {
                    recyclerView.S(true, pageSize, courseAdapter.getDatas());
                } else {
                    coursePageIndex++;
                }
            }

            @Override
            public void onError(int errcode, String msg) {
                super.onError(errcode, msg);
                // On failure the list is still updated, with null, using the same replace or
                // append choice.
                updateCourseList(null, flag == 0);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // onFinished runs after success or failure alike, so W is called on the list in
                // both cases.
                recyclerView.W();
            }
        });
    }

    /**
     * Loads one page of search results for the current keyword at searchPageIndex with fixed
     * leading arguments; paging, error and finish handling mirror fetchCourses, using
     * searchAdapter and searchPageIndex.
     */
    private void fetchSearchCourses(final int flag) {
        requests[0] = StudyApi.searchSpecialAndCourseware("", "", String.valueOf(1), String.valueOf(1), keyword, searchPageIndex, pageSize,
                new ZResponse<SpecialAndCoursewareSearchListReply>(SpecialAndCoursewareSearchListReply.class) {

                    @Override
                    public void onSuccess(Response call, SpecialAndCoursewareSearchListReply response) {
                        updateSearchList(response.courseList, flag == 0);
                        // Uses the same end test as the listing: adapter item count at or above
                        // the reply's count.
                        if (searchAdapter.getItemCount() >= response.count) {
                            recyclerView.S(true, pageSize, searchAdapter.getDatas());
                        } else {
                            searchPageIndex++;
                        }
                    }

                    @Override
                    public void onError(int errcode, String msg) {
                        super.onError(errcode, msg);
                        updateSearchList(null, flag == 0);
                    }

                    @Override
                    public void onFinished() {
                        super.onFinished();
                        recyclerView.W();
                    }
                });
    }
}
