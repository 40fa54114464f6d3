/*
 * Shows a paged, searchable list of course resources narrowed by a course type and a free/paid
 * mode. On creation it reads the launch extras, wires up the tag, search and keyboard controls,
 * and requests the type list, which it splits into top-level types that hold their children in
 * listType. The selected type and filterMode are shared state. showFilterTags sets them from
 * either the type-list load or the filter dialog, and the tag clicks narrow or clear the type.
 * loadCourses reads them, along with the search text and pageIndex, on each refresh or load-more
 * callback.
 */
package com.pelvolin.lighthouse10.gbxx.amodule.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.gbxx.http.entity.CourseResourceListReply;
import com.pelvolin.lighthouse10.gbxx.http.entity.CourseResourceTypeReply;
import com.zcolin.gui.ZEditTextWithClear;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Response;

import app.adapter4.CourseListAdapter;
import api4.GbxxApi;
import com.pelvolin.frame.http.response.ZResponse;
import app.course.launcher.CourseLauncher;
import app.ui.filter.CourseFilterDialog;
import com.pelvolin.frame.util.KeyBoardUtil;

/**
 * dec:党员教育--微视频列表
 */
public class GBXXCourseFilterActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Top-level types (parentId "-1") with their children attached; it is rebuilt on each
     * type-list reply and handed to the filter dialog.
     */
    private ArrayList<CourseResourceTypeReply.Type> typeList = new ArrayList<>();
    /**
     * Next page to request; it is set back to 1 on refresh and advanced only after a page that
     * still leaves items unloaded.
     */
    private int    pageIndex = 1;

    private ZRecyclerView          recyclerView;
    private CourseListAdapter     adapter;
    private LinearLayout          tagLayout;
    private TextView              tag1View, tag2View;
    private ZEditTextWithClear    searchEdit;
    private TextView              searchView;
    /**
     * Type whose classificationId filters the course query; null means no type filter is sent.
     */
    private CourseResourceTypeReply.Type selectedType;
    private boolean recommend;
    private int     filterMode;//0 全部 ；1免费；2付费

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_tag_1) {
            resetFilter(v);
        } else if (v.getId() == R.id.tv_tag_2) {
            selectFirstTag(v);
        } else if (v.getId() == R.id.tv_search) {
            searchCourses(v);
        }
    }

    /**
     * Clears both tags and the type filter; the search text and filterMode stay as they are.
     */
    private void resetFilter(View v) {
        tagLayout.setVisibility(View.GONE);

        tag1View.setVisibility(View.GONE);
        tag2View.setVisibility(View.GONE);

        tag1View.setTag(null);
        tag2View.setTag(null);

        selectedType = null;
        recyclerView.A();
    }

    /**
     * Drops the second tag and falls back to the type stored on the first tag; nothing else
     * changes when the first tag holds no type.
     */
    private void selectFirstTag(View v) {
        tag2View.setVisibility(View.GONE);

        tag2View.setTag(null);

        CourseResourceTypeReply.Type selectedTag = (CourseResourceTypeReply.Type) tag1View.getTag();
        if (selectedTag != null) {
            selectedType = selectedTag;
            recyclerView.A();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dyjy_main_filter);

        // isRecommend is sent with every course query, queryflag goes only to the type request,
        // and typeId picks the type to preselect once the types arrive.
        recommend = mBundle.getBoolean("isRecommend");
        int queryflag = mBundle.getInt("queryflag");
        String typeId = mBundle.getString("typeId");

        setToolbarTitle(mBundle.getString("title"));
        setToolbarRightBtnCompoundDrawableRight(R.drawable.icon_filter);

        initViews(typeId, queryflag);
    }

    private void initViews(String typeId, int queryflag) {
        tagLayout = (LinearLayout) getView(R.id.ll_tag);

        tag1View = (TextView) getView(R.id.tv_tag_1);
        tag2View = (TextView) getView(R.id.tv_tag_2);

        searchEdit = (ZEditTextWithClear) getView(R.id.et_search);
        searchView = (TextView) getView(R.id.tv_search);
        tag1View.setOnClickListener(this);
        tag2View.setOnClickListener(this);
        searchView.setOnClickListener(this);

        initRecycler();

        // The keyboard search action runs the same path as the search button and returns true to
        // consume it; other actions return false and are left to default handling.
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchCourses(v);
                    return true;
                }
                return false;
            }
        });

        loadTypes(typeId, queryflag);
    }

    private void loadTypes(String keyId, int queryflag) {//微视频课程类型列表
        GbxxApi.requestCourseResourceTypes(false, true, queryflag, new ZResponse<CourseResourceTypeReply>(CourseResourceTypeReply.class) {
            @Override
            public void onSuccess(Response response, CourseResourceTypeReply reply) {
                if (reply.list != null) {
                    typeList.clear();
                    // Moves top-level types out of reply.list; the i-- keeps the element that
                    // shifts into slot i from being skipped. The typeId match is checked before
                    // removal, so either a parent or a child can become the preselected type.
                    for (int i = 0; i < reply.list.size(); i++) {
                        if (keyId != null && keyId.equals(reply.list.get(i).classificationId)) {
                            selectedType = reply.list.get(i);
                        }
                        if ("-1".equals(reply.list.get(i).parentId)) {//将父亲移入到list
                            typeList.add(reply.list.get(i));
                            reply.list.remove(i);
                            i--;//因为移除了所以游标往前一步
                        }
                    }
                    // Each remaining child is appended to the listType of every parent whose
                    // classificationId equals its parentId; a child with no such parent is left
                    // out of typeList.
                    for (CourseResourceTypeReply.Type type : reply.list) {//将孩子移入到对应父亲的listtye
                        for (CourseResourceTypeReply.Type type1 : typeList) {
                            if (type1.classificationId != null && type1.classificationId.equals(type.parentId)) {
                                type1.listType.add(type);
                            }
                        }
                    }
                    // Only key "0" is filled, so showFilterTags shows one tag, hides the second
                    // and resets filterMode to 0.
                    HashMap hashMap=new HashMap();
                    if(selectedType!=null){
                        hashMap.put("0",selectedType);
                    }
                    showFilterTags(hashMap);
                }
            }
        });
    }

    private void initRecycler() {
        recyclerView = (ZRecyclerView) getView(R.id.pullLoadMoreRecyclerView);
        recyclerView.G(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        // Refresh restarts at page 1 and replaces the rows (mode 0), while load-more appends the
        // page at pageIndex (mode 1). No course request is made from onCreate; loadCourses is
        // reached only through these callbacks.
        recyclerView.V(new ZRecyclerView.d_2() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                recyclerView.setNoMore(false);
                loadCourses(0);
            }

            @Override
            public void onLoadMore() {
                loadCourses(1);
            }
        });
    }

    private void loadCourses(int type) {//查询课程
        String keywords = searchEdit.getText().toString().trim();
        // filterMode maps to isFree: 1 sends "0", 2 sends "1", and 0 sends null so no price filter
        // is applied.
        String isFree = null;
        if (filterMode == 1) {
            isFree = "0";
        } else if (filterMode == 2) {
            isFree = "1";
        }
        GbxxApi.requestCourseResourcePage(selectedType != null ? selectedType.classificationId : null, recommend, keywords, pageIndex, isFree, new ZResponse<CourseResourceListReply>(CourseResourceListReply.class) {
            @Override
            public void onSuccess(Response response, CourseResourceListReply reply) {
                showCourses(reply.data, type == 0);//显示
                // Example: with reply.count 25 and 10 rows after the first page, pageIndex becomes
                // 2; once the adapter holds 25 or more rows, pageIndex stays put and S is called
                // instead.
                if (adapter.getItemCount() >= reply.count) {
                    recyclerView.S(true, 10, adapter.getDatas());
                } else {
                    pageIndex++;
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                super.onError(errorCode, errorMsg);
                // Passing null still runs showCourses, so the adapter exists for later replies
                // that read adapter.getItemCount().
                showCourses(null, type == 0);//显示
            }

            @Override
            public void onFinished() {
                super.onFinished();
                recyclerView.W();
            }
        });
    }

    /**
     * The keyword is not passed along here; loadCourses reads and trims the edit text itself each
     * time it builds a request.
     */
    private void searchCourses(View v) {
        recyclerView.A();
        KeyBoardUtil.closeKeybord(v.getContext(), v);
    }

    private void showCourses(List<CourseResourceListReply.DataBean> list, boolean isReset) {
        // The adapter is created once, on the first reply or error, and its click handler opens
        // the course video with courseId turned into a string.
        if (adapter == null) {
            adapter = new CourseListAdapter(mActivity, false);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new com.zcolin.gui.zrecyclerview.a_2.d_2<CourseResourceListReply.DataBean>() {
                @Override
                public void onItemClick(View view, int position, CourseResourceListReply.DataBean datas) {
                    CourseLauncher.launchCourseVideo(mActivity, "", String.valueOf(datas.courseId));
                }
            });
        }
        // isReset is true only for refresh replies, which replace the rows; load-more replies are
        // appended.
        if (isReset) {
            adapter.setDatas(list);
        } else {
            adapter.addDatas(list);
        }
    }

    @Override
    protected void onToolBarRightBtnClick() {
        // The dialog starts from the current type list, selected type id and filterMode, and its
        // submitted map goes through showFilterTags, the same path the type-list load uses.
        CourseFilterDialog.create(mActivity)           //
                .setData(typeList, selectedType == null ? null : selectedType.classificationId, filterMode) //
                .setCallback(new com.zcolin.gui.c_2.b_2<HashMap>() {
                    @Override
                    public boolean submit(HashMap data) {
                        showFilterTags(data);
                        return false;
                    }
                })  //
                .show();
    }

    /**
     * Map keys are "0" for the top-level type, "1" for the child type and "2" for the filterMode
     * Integer; a missing "2" resets filterMode to 0, and a null map changes nothing.
     */
    private void showFilterTags(HashMap data) {
        if (data != null) {
            CourseResourceTypeReply.Type m = (CourseResourceTypeReply.Type) data.get("0"); //专业
            CourseResourceTypeReply.Type t = (CourseResourceTypeReply.Type) data.get("1"); //分类
            Integer f = (Integer) data.get("2"); //免费费
            filterMode = f == null ? 0 : f;

            if (t != null) {//分类存在，一定展示
                tagLayout.setVisibility(View.VISIBLE);

                tag1View.setVisibility(View.VISIBLE);
                tag1View.setTag(m);
                tag1View.setText(m.classificationName);

                // A child id of "-1" means no specific child, so the top-level type becomes the
                // filter and only the first tag shows.
                if ("-1".equals(t.classificationId)) {
                    tag2View.setVisibility(View.GONE);
                    selectedType = m;
                } else {
                    tag2View.setVisibility(View.VISIBLE);
                    tag2View.setTag(t);
                    tag2View.setText(t.classificationName);
                    selectedType = t;
                }

            } else {
                if (m != null) {//分类不存在，展示
                    tagLayout.setVisibility(View.VISIBLE);

                    tag1View.setVisibility(View.VISIBLE);
                    tag1View.setTag(m);
                    tag1View.setText(m.classificationName);

                    tag2View.setVisibility(View.GONE);
                    selectedType = m;

                } else {//分类、专业都不存在，隐藏
                    // With neither type given, selectedType keeps its previous value; only the
                    // tags are hidden.
                    tagLayout.setVisibility(View.GONE);

                    tag1View.setVisibility(View.GONE);
                    tag1View.setTag(null);

                    tag2View.setVisibility(View.GONE);
                    tag2View.setTag(null);

                }
            }

            recyclerView.A();
        }
    }
}
