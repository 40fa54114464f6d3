/*
 * Shows search results for one id as a paged, pull-to-refresh list, either of courses or of
 * specials, depending on the current scope. The request parameters (scope, type, keyword, optional
 * special id) live in fields. applyFilter and the title-click handler change those fields and then
 * trigger a refresh. Each reply is routed by scope to showCourses or showSpecials, which swap the
 * RecyclerView between two cached adapters. The adapter in use is remembered in the view tag.
 * Tapping a course opens video playback, while tapping a special opens its detail screen, and that
 * screen's OK result reloads this list. The pending request is cancelled in onDestroy.
 */
package dyjy.classes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pelvolin.frame.app.ActivityResultHelper;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.dyjy.activity.DYJYCourseDetailVideoPlayActivity;
import com.pelvolin.lighthouse.dyjy.activity.DYJYSpecialDetailActivity;
import com.pelvolin.lighthouse.dyjy.http.entity.SpecialAndCoursewareSearchListReply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;
import api.StudyApi;
import app.zallevio.adapter.CourseSearchAdapter;
import app.zallevio.adapter.SpecialSearchAdapter;
import app.http.RequestHelper;
import com.pelvolin.frame.http.response.ZResponse;

public class CourseByIdFragment extends BaseFragment {

    /**
     * pageIndex starts at the page given to newInstance, and every refresh resets it to 1. It only
     * advances after a reply shows that more items remain.
     */
    private int pageSize = 10;
    private int pageIndex = 1;
    private String scope = "0"; //查询范围，"1"时查课程
    private String searchType = ""; //分类
    private String keyword = ""; //搜索框关键字
    private String dataId; //id
    /**
     * When non-empty, this overrides dataId as the id sent to the search request.
     */
    private String filterSpecialId; //根据id筛选的专题
    private String extraFilter = "";
    private ZRecyclerView recyclerView;
    private CourseSearchAdapter courseAdapter;
    private SpecialSearchAdapter specialAdapter;
    /**
     * Only slot 0 receives a request handle, and onDestroy cancels the whole array.
     */
    private String[] requestHandle = new String[2];
    private TextView titleView;

    /**
     * The page and data id travel in the arguments and are read back in onCreate, so the fragment
     * must be built through this factory or getArguments() is null there.
     */
    public static CourseByIdFragment newInstance(int page, String dataString) {
        Bundle args   = new Bundle();
        args.putInt("args_page", page);
        args.putString("args_data", dataString);
        CourseByIdFragment fragment = new CourseByIdFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_dyjy_course_by_id;
    }

    //查询课程或专题
    private void requestData(int pageType) {
        ZResponse<SpecialAndCoursewareSearchListReply> callback = new ZResponse<SpecialAndCoursewareSearchListReply>(SpecialAndCoursewareSearchListReply.class) {
            @Override
            public void onSuccess(Response response, SpecialAndCoursewareSearchListReply reply) {
                // A null reply changes nothing. Exceptions while showing data are caught and
                // printed, so a malformed reply leaves the list as it was.
                if(reply != null) {
                    try {
                        //scope为"1"时显示课程，否则显示专题
                        if ("1".equals(scope)) {
                            // pageType 0 replaces the adapter data (refresh), and any other value
                            // appends to it (load more).
                            showCourses(reply.courseList, pageType == 0 ? true : false);
                            // Paging stops once the adapter holds the reply's total count. For
                            // example, with count 25, pages of 10 give 10 and then 20 items, so
                            // pageIndex goes 1→2→3, and the third page reaching 25 switches to
                            // no-more.
                            if (courseAdapter.getItemCount() >= reply.count) {
                                recyclerView.setNoMore(true, 10, courseAdapter.getDatas());
                            } else {
                                pageIndex++;
                            }
                        } else{
                            showSpecials(reply.specialList, pageType == 0 ? true : false);

                            if (specialAdapter.getItemCount() >= reply.count) {
                                recyclerView.setNoMore(true, 10, specialAdapter.getDatas());
                            } else {
                                pageIndex++;
                            }
                        }
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(int errCode, String errMsg) {
                // On error, the same scope routing runs with null data, so the matching adapter is
                // still attached.
                if ("1".equals(scope)) {
                    showCourses(null, pageType == 0 ? true : false);
                } else {
                    showSpecials(null, pageType == 0 ? true : false);
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Always ends the pull or load-more indicator, whether the request succeeded or
                // failed.
                recyclerView.setPullLoadMoreCompleted();
            }
        };

        // A filtered special id takes precedence over the fragment's own id.
        String id = dataId;
        if(!TextUtils.isEmpty(filterSpecialId)){
            id = filterSpecialId;
        }
        requestHandle[0] = StudyApi.searchSpecialAndCourseware(id, searchType, scope, extraFilter, keyword, pageIndex, pageSize, callback);
    }

    /**
     * Creates the course adapter once. The view tag then tells whether the special adapter was
     * attached since; if so, the course adapter is reattached with its data intact.
     */
    private void showCourses(List<SpecialAndCoursewareSearchListReply.OutCourse> data, boolean isRefresh) {
        if (courseAdapter == null) {
            courseAdapter = new CourseSearchAdapter(false);
            courseAdapter.setDatas(null);
            recyclerView.setTag(courseAdapter);
            recyclerView.setAdapter(courseAdapter);
        }
        if(!(recyclerView.getTag() instanceof CourseSearchAdapter)) {
            recyclerView.setAdapter(courseAdapter);
            recyclerView.setTag(courseAdapter);
        }
        if (isRefresh) {
            courseAdapter.setDatas(data);
        } else {
            courseAdapter.addDatas(data);
        }
    }

    /**
     * Mirror of showCourses for specials. Each adapter keeps its own items while the other is
     * displayed.
     */
    private void showSpecials(List<SpecialAndCoursewareSearchListReply.OutPageCourseSpecial> data, boolean isRefresh) {
        if (specialAdapter == null) {
            specialAdapter = new SpecialSearchAdapter(false);
            specialAdapter.setDatas(null);
            recyclerView.setAdapter(specialAdapter);
            recyclerView.setTag(specialAdapter);
        }
        if(!(recyclerView.getTag() instanceof SpecialSearchAdapter)) {
            recyclerView.setAdapter(specialAdapter);
            recyclerView.setTag(specialAdapter);
        }
        if (isRefresh) {
            specialAdapter.setDatas(data);
        } else {
            specialAdapter.addDatas(data);
        }
    }

    private void initViews() {
        titleView = getView(R.id.search_title);
        recyclerView = getView(R.id.pullLoadMoreRecyclerView);
        // The empty view is inflated without a parent because the recycler view takes ownership of
        // it.
        View emptyView = LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null);
        recyclerView.setEmptyView(emptyView);

        recyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts from page 1 and clears the no-more state before requesting,
                // so paging can resume after a new filter.
                pageIndex = 1;
                recyclerView.setNoMore(false);
                requestData(0);
            }

            @Override
            public void onLoadMore() {
                requestData(1);

            }
        });

        recyclerView.setOnItemClickListener(new com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter.OnItemClickListener<Object>() {
            @Override
            public void onItemClick(View view, int position,  Object item) {
                // The item type decides the target screen: courses open video playback, specials
                // open their detail page.
                if(item instanceof SpecialAndCoursewareSearchListReply.OutCourse){
                    SpecialAndCoursewareSearchListReply.OutCourse course = (SpecialAndCoursewareSearchListReply.OutCourse)item;
                    try {
                        Intent intent = new Intent();
                        intent.setClass(mActivity, DYJYCourseDetailVideoPlayActivity.class);
                        // courseId is passed as a String whatever its field type.
                        intent.putExtra("courseId", String.valueOf(course.courseId));
                        mActivity.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else if(item instanceof SpecialAndCoursewareSearchListReply.OutPageCourseSpecial){
                    SpecialAndCoursewareSearchListReply.OutPageCourseSpecial special = (SpecialAndCoursewareSearchListReply.OutPageCourseSpecial)item;
                    try {
                        Intent intent = new Intent();
                        intent.putExtra("ID", special.specialId);
                        intent.setClass(mActivity, DYJYSpecialDetailActivity.class);

                        // The detail screen reports back through a result callback, and only
                        // RESULT_OK reloads this list.
                        startActivityWithCallback(intent, new ActivityResultHelper.ResultCallback() {
                            @Override
                            public void onResult(int resultCode, Intent data) {
                                if (resultCode == Activity.RESULT_OK) {
                                    recyclerView.refreshWithPull();
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, String> map = new HashMap<>();
                // Tapping the filter title clears the filter. It sends Clear "0" with this
                // fragment's own id, so requests fall back to dataId and the default scope.
                filterSpecialId = "";
                map.put("Clear", "0"); //Clear为"1"时应用筛选项，否则清除筛选项
                map.put("SpecialId", dataId);
                applyFilter(map); //处理来自筛选的数据
                // Hidden after clearing, because no filter header remains to show.
                v.setVisibility(View.GONE);
            }
        });
    }

    /*
    * 处理来自筛选的数据
    * */
    public void applyFilter(Map data) {
        // A null map is ignored. Values are cast to String, so a non-String value throws and is
        // caught below, leaving the fields partly updated.
        if (data == null) {
            return;
        }
        try {
            String clear = (String) data.get("Clear");

            // SpecialId is taken whether the filter is applied or cleared; a missing key sets it
            // to null, which requests treat as no override.
            filterSpecialId = (String) data.get("SpecialId");
            // Clear "1" applies Type, Scope and Search from the map, while any other value resets
            // to scope "0" with an empty type and keyword.
            if ("1".equals(clear)){
                searchType = (String) data.get("Type");
                scope = (String) data.get("Scope");
                keyword = (String) data.get("Search");
                String headText = (String) data.get("HeadText");
                extraFilter = "";
                // An empty header, or the literal 不限, hides the title; any other text is shown as
                // the active filter.
                if(TextUtils.isEmpty(headText) || "不限".equals(headText)) {
                    titleView.setVisibility(View.GONE);
                } else {
                    titleView.setText(headText);
                    titleView.setVisibility(View.VISIBLE);
                }
            } else {
                searchType = "";
                scope = "0";
                keyword = "";
                titleView.setVisibility(View.GONE);
                titleView.setText("");
            }
            // Every filter change reloads the list through a pull refresh.
            recyclerView.refreshWithPull();
        } catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    protected void createView(@Nullable Bundle savedInstanceState) {
        // Views and listeners are set up before the base class finishes creating the view, so
        // later lifecycle steps find recyclerView ready.
        initViews();
        super.createView(savedInstanceState);
    }


    @Override
    protected void lazyLoad(@Nullable Bundle savedInstanceState) {
        super.lazyLoad(savedInstanceState);
        // The first load happens when the page is lazily shown.
        recyclerView.refreshWithPull();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageIndex = getArguments().getInt("args_page");
        dataId = getArguments().getString("args_data");
    }

    @Override
    public void onDestroy() {
        // Cancels any pending search so its callback cannot touch views after destruction.
        RequestHelper.cancelRequests(requestHandle);
        super.onDestroy();
    }


}
