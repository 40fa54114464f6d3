/*
 * Lists courses one page at a time, filtered by a course type, an optional keyword and a
 * recommended-only flag read from the bundle. onCreate hands the bundle's type id and query flag
 * to initViews, which wires the search box, the two type tags and the list, and then calls
 * loadTypes. loadTypes splits the fetched types into top-level parents with their children,
 * preselects the type matching the given id, and passes it to applyFilter, which updates the tags
 * and sets off a pull refresh. Refresh resets pageNo to 1 and replaces the list, load-more
 * appends, and both read the shared selectedType, recommendOnly, keyword and pageNo. The toolbar
 * filter button opens FilterDialog, whose result also goes through applyFilter.
 */
package com.pelvolin.lighthouse.amodule.apps.dyjy.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvolin.frame.util.ViewUtil;
import com.pelvolin.frame.http.callback.HttpResponseCallback;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.dyjy.biz.DYJYApiMgr;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.dyjy.adapter.DYJYCourseFilterAdapter;
import com.pelvolin.lighthouse.dyjy.widget.FilterDialog;
import com.pelvolin.lighthouse.dyjy.http.entity.CourseResourceListReply;
import com.pelvolin.lighthouse10.dyjy.http.entity.CourseResourceTypeReply;
import com.zcolin.gui.ZDialog;
import com.zcolin.gui.ZEditTextWithClear;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.launch.AppLauncher;
import app.launch.LoginHelper;
import course.CourseLauncher;
import okhttp3.Response;

/**
 * 党员教育首页查询界面
 */
public class DYJYMainFilterActivity extends BaseActivity {
    private ZRecyclerView     recyclerView;
    private DYJYCourseFilterAdapter adapter;
    private LinearLayout      tagLayout;
    private TextView          tag1View, tag2View;
    private ZEditTextWithClear searchEdit;
    private TextView          searchView;

    /**
     * Only top-level types (parentId "-1"); each one carries its children in listType.
     */
    private ArrayList<CourseResourceTypeReply.Type> typeList = new ArrayList<>();
    private CourseResourceTypeReply.Type selectedType;  //选择的类型
    private boolean recommendOnly;
    /**
     * Position returned by the filter dialog under key "2" and passed back to it on the next open.
     */
    private int     selectedTypeIndex;

    /**
     * Next page to request; it is reset to 1 on refresh and advanced only while more items remain.
     */
    private int    pageNo  = 1;
    private String keyword;

    //查询列表
    private void loadCourses(final int mode, String keyword) {
        // mode 0 replaces the list and mode 1 appends; with no selected type the classification id
        // is sent as null.
        DYJYApiMgr.getCourseResourceList(selectedType == null ? null : selectedType.classificationId, recommendOnly,
                keyword, pageNo, null, new HttpResponseCallback<CourseResourceListReply>(CourseResourceListReply.class) {
                    @Override
                    public void onSuccess(Response response, CourseResourceListReply data) {
                        showCourses(data.data, mode == 0);

                        // With a total of 25 and pages of 10, the count goes 10, 20, then 25,
                        // which marks no more; each earlier page advances pageNo.
                        if (adapter.getItemCount() >= data.count) {
                            recyclerView.setNoMore(true, 10, adapter.getDatas());
                        } else {
                            pageNo++;
                        }
                    }

                    @Override
                    public void onError(int errorCode, String ErrorMsg) {
                        super.onError(errorCode, ErrorMsg);
                        // On error a refresh passes null to setDatas and a load-more passes null
                        // to addDatas.
                        showCourses(null, mode == 0);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        recyclerView.setPullLoadMoreCompleted();
                    }
                });
    }

    private void initViews(String typeId, int queryFlag) {
        tagLayout = (LinearLayout) findView(R.id.ll_tag);
        tag1View = (TextView) findView(R.id.tv_tag_1);
        tag2View = (TextView) findView(R.id.tv_tag_2);
        searchEdit = (ZEditTextWithClear) findView(R.id.et_search);

        searchView = (TextView) findView(R.id.tv_search);
        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSearch(v);
            }
        });

        initRecycler();

        // Removing the first tag drops both tags and the type filter, then reloads every type.
        tag1View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tagLayout.setVisibility(View.GONE);
                tag1View.setVisibility(View.GONE);
                tag2View.setVisibility(View.GONE);
                tag1View.setTag(null);
                tag2View.setTag(null);

                selectedType = null;
                recyclerView.refreshWithPull();
            }
        });
        // Removing the second tag falls back to the parent type stored on the first tag, and
        // reloads only when that tag holds one.
        tag2View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tag2View.setVisibility(View.GONE);
                tag2View.setTag(null);

                Object obj = tag1View.getTag();
                if (obj != null) {
                    selectedType = (CourseResourceTypeReply.Type) obj;
                    recyclerView.refreshWithPull();
                }
            }
        });

        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a search; other actions are left to the
                // default handling.
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    onSearch(v);
                    return true;
                }
                return false;
            }
        });

        // The types are loaded last because their callback calls applyFilter, which refreshes
        // recyclerView, and that is only set up inside initRecycler.
        loadTypes(typeId, queryFlag);
    }

    /**
     * Keys "0", "1" and "2" hold the parent type, the child type and the dialog position.
     */
    private void applyFilter(HashMap filterData) {
        if (filterData == null) {
            return;
        }

        CourseResourceTypeReply.Type type1 = (CourseResourceTypeReply.Type) filterData.get("0");
        CourseResourceTypeReply.Type type2 = (CourseResourceTypeReply.Type) filterData.get("1");
        Integer position = (Integer) filterData.get("2");
        selectedTypeIndex = position == null ? 0 : position;

        if (type2 != null) {
            tagLayout.setVisibility(View.VISIBLE);

            tag1View.setVisibility(View.VISIBLE);
            tag1View.setTag(type1);
            tag1View.setText(type1.classificationName);

            // A child whose id is "-1" selects the parent itself, so only the parent tag is shown.
            if ("-1".equals(type2.classificationId)) {
                tag2View.setVisibility(View.GONE);
                selectedType = type1;
            } else {
                tag2View.setVisibility(View.VISIBLE);
                tag2View.setTag(type2);
                tag2View.setText(type2.classificationName);

                selectedType = type2;
            }
        } else if (type1 != null) {
            tagLayout.setVisibility(View.VISIBLE);

            tag1View.setVisibility(View.VISIBLE);
            tag1View.setTag(type1);
            tag1View.setText(type1.classificationName);
            tag2View.setVisibility(View.GONE);

            selectedType = type1;
        } else {
            tagLayout.setVisibility(View.GONE);

            tag1View.setVisibility(View.GONE);
            tag1View.setTag(null);

            tag2View.setVisibility(View.GONE);
            tag2View.setTag(null);
        }

        // Every non-null filter ends in a refresh, which restarts from page 1.
        recyclerView.refreshWithPull();
    }

    private void showCourses(List<CourseResourceListReply.DataBean> infos, boolean isRefresh) {
        if (adapter == null) {
            // The adapter is built on the first result; tapping a course first requires login,
            // then opens it by its course id as a string.
            adapter = new DYJYCourseFilterAdapter(false);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<CourseResourceListReply.DataBean>() {
                @Override
                public void onItemClick(View v, int position, final CourseResourceListReply.DataBean item) {
                    LoginHelper.requireLoginAndRun(mActivity, new AppLauncher.LoginCallback() {
                        @Override
                        public void onLogin() {
                            CourseLauncher.launchCourse(mActivity, "党员教育", String.valueOf(item.courseId));
                        }
                    });
                }
            });
        }

        if (isRefresh) {
            adapter.setDatas(infos);
        } else {
            adapter.addDatas(infos);
        }
    }

    private void onSearch(View view) {
        // The trimmed text becomes the keyword for this refresh and for every later page.
        keyword = searchEdit.getText().toString().trim();
        recyclerView.refreshWithPull();
        ViewUtil.hideKeyboard(view.getContext(), view);
    }

    private void loadTypes(final String typeId, int queryFlag) {
        DYJYApiMgr.getCourseResourceTypeList(false, true, queryFlag, new HttpResponseCallback<CourseResourceTypeReply>(CourseResourceTypeReply.class) {
            @Override
            public void onSuccess(Response response, CourseResourceTypeReply data) {
                // With a null list nothing is shown and no refresh starts.
                if (data.list != null) {
                    typeList.clear();
                    for (int i = 0; i < data.list.size(); i++) {
                        // Every entry, parent or child, is checked against the given typeId before
                        // parents are taken out of the list.
                        if (typeId != null && typeId.equals(data.list.get(i).classificationId)) {
                            selectedType = data.list.get(i);
                        }
                        if ("-1".equals(data.list.get(i).parentId)) {
                            typeList.add(data.list.get(i));
                            // Removing while indexing forward needs i-- so the element that shifts
                            // into slot i is not skipped: with [A (parent), B (child)], A is moved
                            // out and B is read next at index 0.
                            data.list.remove(i);
                            i--;
                        }
                    }

                    // After the loop data.list holds only children; each one is attached to every
                    // parent whose id equals its parentId, and a child with no matching parent is
                    // left out.
                    for (CourseResourceTypeReply.Type subType : data.list) {
                        for (CourseResourceTypeReply.Type parentType : typeList) {
                            if (parentType.classificationId != null && parentType.classificationId.equals(subType.parentId)) {
                                parentType.listType.add(subType);
                            }
                        }
                    }

                    //选择的类型
                    HashMap<String, CourseResourceTypeReply.Type> filter = new HashMap<>();
                    if (selectedType != null) {
                        filter.put("0", selectedType);
                    }
                    applyFilter(filter);
                }
            }
        });
    }

    private void initRecycler() {
        recyclerView = (ZRecyclerView) findView(R.id.pullLoadMoreRecyclerView);
        recyclerView.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        recyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 1 and clears the no-more state before loading with
                // mode 0.
                pageNo = 1;
                recyclerView.setNoMore(false);
                loadCourses(0, keyword);
            }

            @Override
            public void onLoadMore() {
                loadCourses(1, keyword);
            }
        });
    }

    @Override
    protected void onToolBarRightBtnClick() {
        FilterDialog dialog = FilterDialog.instance(mActivity);

        dialog
                .init(typeList, selectedType == null ? null : selectedType.classificationId, selectedTypeIndex)
                .addSubmitListener(new ZDialog.ZDialogParamSubmitInterface<HashMap>() {
                    @Override
                    public boolean submit(HashMap result) {
                        applyFilter(result);
                        return false;
                    }
                }).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dyjy_main_filter);

        // The list starts out from bundle values: the recommended flag, the query flag sent with
        // the type request, the type to preselect and the title.
        recommendOnly = mBundle.getBoolean("isRecommend");
        int queryFlag = mBundle.getInt("queryflag");
        String typeId = mBundle.getString("typeId");

        setTitleText(mBundle.getString("title"));
        setRightIcon(R.drawable.icon_filter);

        initViews(typeId, queryFlag);
    }
}
