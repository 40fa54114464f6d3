/*
 * Shows a paged list of recommended courses that can switch to a paged keyword search, along with
 * a one- or two-level classification choice shown as removable tags. The launch extras give the
 * toolbar title, a query flag for loading the classification tree and an initial classification
 * id; the flat type reply is rebuilt into top-level types with nested children, and the matching
 * type becomes the first tag. Pull-to-refresh and load-more go to the recommendation request or
 * the search request depending on isSearch, and each mode has its own page counter. Each mode also
 * installs its own adapter on the shared recycler view, tracked through the view's tag. Tapping a
 * course opens the video play activity with that course id.
 */
package com.pelvolin.lighthouse.dyjy.activity;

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

import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.KeyBoardUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.dyjy.adapter.DYJYCourseListFilterAdapter;
import com.pelvolin.lighthouse.dyjy.adapter.DYJYKeyRecommendationCourseAdapter;
import com.pelvolin.lighthouse.dyjy.biz.DYJYApiMgr;
import com.pelvolin.lighthouse.dyjy.http.entity.CourseResourceListReply;
import com.pelvolin.lighthouse10.dyjy.http.entity.CourseResourceTypeReply;
import com.pelvolin.lighthouse.dyjy.http.entity.SpecialAndCoursewareSearchListReply;
import com.pelvolin.lighthouse.dyjy.widget.FilterDialog;
import com.zcolin.gui.ZDialog;
import com.zcolin.gui.ZEditTextWithClear;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Response;

/**
 * 精品推荐 课件
 */
public class DYJYKeyRecommendationCourseActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Shared list view for both modes; its view tag records which adapter is installed, so the two
     * result modes can swap adapters.
     */
    private ZRecyclerView zRecyclerView;
    private DYJYKeyRecommendationCourseAdapter mRecyclerViewAdapter;
    private DYJYCourseListFilterAdapter dyjyCourseListFilterAdapter;

    //二级 标签
    private LinearLayout llTag;
    private TextView tvTag1;
    private TextView tvTag2;

    private ArrayList<CourseResourceTypeReply.Type> listType = new ArrayList<>();
    /**
     * Next page for the recommendation request; reset to 1 on refresh and advanced only after a
     * page arrives while more items remain.
     */
    private int mPage = 1;
    /**
     * Next page for the keyword search request, kept apart from mPage so the two modes page on
     * their own.
     */
    private int page=1;
    private int mPageSize = 10;

    /**
     * Currently selected classification: the deepest type shown as a tag, or null when no tag is
     * shown.
     */
    private CourseResourceTypeReply.Type mType;
    private ZEditTextWithClear etSearch;
    private TextView tvSearch;
    /**
     * 1 while the list shows keyword search results, 0 for recommendations; set by a search action
     * and reset when the search box is emptied.
     */
    private int isSearch=0;
    /**
     * Search keyword sent with the search request; separate from the toolbar title read in
     * onCreate.
     */
    private String title="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dyjy_main_filter);
        // mBundle comes from BaseActivity; the three extras set up the toolbar, the classification
        // query and the preselected type.
        int queryflag = mBundle.getInt("queryflag");
        String typeId = mBundle.getString("typeId");
        // This local title only sets the toolbar and shadows the search keyword field, which stays
        // empty here.
        String title = mBundle.getString("title");
        setToolbarTitle(title);
        initData(typeId, queryflag);
    }

    @Override
    protected void onToolBarRightBtnClick() {
        // The dialog receives the top-level type tree, the current classification id (null when
        // none) and the current position, and returns its choice as a map.
        FilterDialog.instance(mActivity).init(listType, mType == null ? null : mType.classificationId, isRequiredPosition)
                .addSubmitListener(new ZDialog.ZDialogParamSubmitInterface<HashMap>() {
                    @Override
                    public boolean submit(HashMap map) {
                        // The chosen map is applied to the tags and mType only; no refresh is
                        // started here.
                        setDataToTag(map);
                        return false;
                    }
                }).show();

    }

    private int isRequiredPosition;//0 table上的必修 1table上的选修

    /**
     * Binds the views and click handlers, sets up the list, starts the asynchronous type request
     * and then triggers the first load.
     */
    private void initData(String typeId, int queryflag) {
        llTag = getView(R.id.ll_tag);
        tvTag1 = getView(R.id.tv_tag_1);
        tvTag2 = getView(R.id.tv_tag_2);
        etSearch = (ZEditTextWithClear) getView(R.id.et_search);
        tvSearch = (TextView) getView(R.id.tv_search);
        getView(R.id.tv_search).setOnClickListener(this);
        getView(R.id.tv_tag_2).setOnClickListener(this);
        getView(R.id.tv_tag_1).setOnClickListener(this);

        // The pull listener is attached here, before the refreshWithPull calls below rely on it;
        // the type list arrives asynchronously, so the first load can run before any tag is set.
        initRecyclerView();
        requestTypeListData(typeId, queryflag);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // An empty box only shows a prompt; otherwise the keyword switches to search
                    // mode and a refresh reloads from the first search page. Returning true
                    // consumes the search action, and other actions are passed on.
                    if(TextUtils.isEmpty(etSearch.getText().toString())) {
                        ToastUtil.toastShort("请输入搜索关键字");
                    }else{
                        isSearch=1;
                        title=etSearch.getText().toString();
                        zRecyclerView.refreshWithPull();
                        KeyBoardUtil.closeKeybord(v.getContext(),v);
                    }
                    return true;
                }
                return false;
            }
        });

        // Emptying the box leaves search mode without refreshing, so the next pull or load goes
        // back to the recommendation list; both callbacks apply the same reset.
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.length()==0) {
                    title = "";
                    isSearch=0;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if(s.length()==0) {
                    title = "";
                    isSearch=0;
                }
            }
        });

        //开始刷新
        zRecyclerView.refreshWithPull();

        // This listener on the recycler view checks the runtime class of the item, since the
        // installed adapter may hold either recommendation entries or search entries.
        zRecyclerView.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<Object>() {
            @Override
            public void onItemClick(View covertView, int position, Object data) {
                if(data instanceof SpecialAndCoursewareSearchListReply.OutCourse){
                    SpecialAndCoursewareSearchListReply.OutCourse course = (SpecialAndCoursewareSearchListReply.OutCourse) data;
                    Intent intent = new Intent();
                    intent.setClass(DYJYKeyRecommendationCourseActivity.this, DYJYCourseDetailVideoPlayActivity.class);
                    intent.putExtra("specialId", "");
                    intent.putExtra("courseId", String.valueOf(course.courseId));
                    startActivity(intent);
                }else if(data instanceof CourseResourceListReply.DataBean) {
                    CourseResourceListReply.DataBean course = (CourseResourceListReply.DataBean) data;
                    Intent intent = new Intent();
                    intent.setClass(DYJYKeyRecommendationCourseActivity.this, DYJYCourseDetailVideoPlayActivity.class);
                    intent.putExtra("specialId", "");
                    intent.putExtra("courseId", String.valueOf(course.courseId));
                    startActivity(intent);
                }
            }
        });

    }

    /**
     * Sets the empty view and sends pull and load-more events to the request of the current mode.
     */
    private void initRecyclerView() {
        zRecyclerView = (ZRecyclerView) getView(R.id.pullLoadMoreRecyclerView);
        zRecyclerView.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));

        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Refresh resets the active mode's page counter and clears the no-more flag before
                // asking for the first page, which replaces the rows.
                if(isSearch==1){
                    page=1;
                    zRecyclerView.setNoMore(false);
                    requestSearchCourseList(REFRESH);
                }else {
                    mPage = 1;
                    zRecyclerView.setNoMore(false);
                    requestCourseList(REFRESH);
                }
            }

            // Load more continues from the active mode's current page, and the results are
            // appended.
            @Override
            public void onLoadMore() {
                if(isSearch==1) {
                    requestSearchCourseList(LOAD_MORE);
                }else{
                    requestCourseList(LOAD_MORE);
                }
            }
        });

    }

    /**
     * Fetches the flat classification list and turns it into a two-level tree: entries with
     * parentId "-1" become top-level types in listType, and the rest are attached to the listType
     * of their parent.
     */
    private void requestTypeListData(String typeId, int queryflag) {
        DYJYApiMgr.getCourseResourceTypeList(false, true, queryflag, new ZResponse<CourseResourceTypeReply>(CourseResourceTypeReply.class) {
            @Override
            public void onSuccess(Response response, CourseResourceTypeReply resObj) {
                try {
                    if (resObj.list != null) {
                        listType.clear();
                        for (int i = 0; i < resObj.list.size(); i++) {
                            // The preselected type is matched before any entry is removed, so
                            // typeId may name either a top-level type or a child type.
                            if (typeId != null && typeId.equals(resObj.list.get(i).classificationId)) {
                                mType = resObj.list.get(i);
                            }
                            if ("-1".equals(resObj.list.get(i).parentId)) {
                                listType.add(resObj.list.get(i));
                                // Removing an entry shifts the next one into index i, so i is
                                // stepped back to visit it; e.g. with A(-1), B(-1), C(A), A is
                                // moved out, B slides to index 0 and is checked next, and only C
                                // is left in resObj.list.
                                resObj.list.remove(i);
                                i--;
                            }
                        }
                        // Only child entries are left here; a child whose parent is not a
                        // top-level type is not attached anywhere.
                        for (CourseResourceTypeReply.Type typeReply : resObj.list) {
                            for (CourseResourceTypeReply.Type type : listType) {
                                if (type.classificationId != null && type.classificationId.equals(typeReply.parentId)) {
                                    type.listType.add(typeReply);
                                }
                            }
                        }
                        // Only key "0" is set, so a preselected type shows as a single first tag;
                        // with no match, the tag row is hidden and mType stays null.
                        HashMap hashMap = new HashMap();
                        if (mType != null) {
                            hashMap.put("0", mType);
                        }
                        setDataToTag(hashMap);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Applies a selection map: "0" is the first-level type, "1" the second-level type and "2" the
     * Integer position, which defaults to 0. mType ends as the deepest selected type. Whenever "1"
     * is present, "0" must be too, because type1 is then read without a null check.
     */
    private void setDataToTag(HashMap map) {
        if (map != null) {
            CourseResourceTypeReply.Type type1 = (CourseResourceTypeReply.Type) map.get("0");
            CourseResourceTypeReply.Type type2 = (CourseResourceTypeReply.Type) map.get("1");

            Integer integer = (Integer) map.get("2");
            isRequiredPosition = integer == null ? 0 : integer;//0 table上的必修 1table上的选修

            if (type2 != null) {
                llTag.setVisibility(View.VISIBLE);
                tvTag1.setVisibility(View.VISIBLE);
                tvTag1.setTag(type1);
                tvTag1.setText(type1.classificationName);
                // A second-level id of "-1" keeps only the first tag visible and selects the
                // first-level type.
                if ("-1".equals(type2.classificationId)) {//选中的是"全部"
                    tvTag2.setVisibility(View.GONE);
                    mType = type1;
                } else {
                    tvTag2.setVisibility(View.VISIBLE);
                    tvTag2.setTag(type2);
                    tvTag2.setText(type2.classificationName);
                    mType = type2;
                }
            } else {
                if (type1 != null) {
                    llTag.setVisibility(View.VISIBLE);
                    tvTag1.setVisibility(View.VISIBLE);
                    tvTag1.setTag(type1);
                    tvTag1.setText(type1.classificationName);
                    tvTag2.setVisibility(View.GONE);
                    mType = type1;
                } else {
                    // With neither level chosen, the tag row is hidden, the tags are cleared and
                    // mType is reset.
                    llTag.setVisibility(View.GONE);
                    tvTag1.setVisibility(View.GONE);
                    tvTag1.setTag(null);
                    tvTag2.setVisibility(View.GONE);
                    tvTag2.setTag(null);
                    mType = null;
                }
            }
        }
    }

    @Override
    public void onClick(View v) {

        // Removing the second tag falls back to the type stored on the first tag and refreshes;
        // with no type stored there, nothing is reloaded.
        if (v.getId() == R.id.tv_tag_2) {
            tvTag2.setVisibility(View.GONE);
            tvTag2.setTag(null);
            CourseResourceTypeReply.Type type = (CourseResourceTypeReply.Type) tvTag1.getTag();
            if (type != null) {
                mType = type;
                zRecyclerView.refreshWithPull();
            }

        } else if (v.getId() == R.id.tv_tag_1) {
            // Removing the first tag clears the whole selection and then refreshes.
            llTag.setVisibility(View.GONE);
            tvTag1.setVisibility(View.GONE);
            tvTag2.setVisibility(View.GONE);
            tvTag1.setTag(null);
            tvTag2.setTag(null);
            mType = null;
            zRecyclerView.refreshWithPull();

        }else{
            // Any other click is the search button, handled the same way as the keyboard search
            // action.
            if(TextUtils.isEmpty(etSearch.getText().toString())) {
                ToastUtil.toastShort("请输入搜索关键字");
            }else{
                isSearch=1;
                title=etSearch.getText().toString();
                zRecyclerView.refreshWithPull();
                KeyBoardUtil.closeKeybord(v.getContext(),v);
            }
        }
    }

    /**
     * Request modes: REFRESH replaces the adapter rows, while LOAD_MORE appends to them.
     */
    private static final int REFRESH = 0;
    private static final int LOAD_MORE = 1;

    /**
     * Holds the values returned by the request calls: index 1 for the recommendation list and
     * index 0 for the search list.
     */
    private String[] requestTag = new String[2];//请求的tag

    /**
     * Loads one recommendation page at mPage; the call passes only the page and the page size.
     */
    private void requestCourseList(final int type) {
        requestTag[1] = DYJYApiMgr.getKeyRecommendationCourseList( mPage, mPageSize,
                new ZResponse<CourseResourceListReply>(CourseResourceListReply.class) {
                    @Override
                    public void onSuccess(Response response, CourseResourceListReply resObj) {
                        setDataToRecyclerView(resObj.data, type == REFRESH);
                        // Paging ends once the adapter holds at least the reported total; e.g.
                        // with count 25 and size 10, the pages bring the list to 10, 20 and then
                        // 25 rows, so mPage goes 1, 2, 3 and the third page sets no-more.
                        if (mRecyclerViewAdapter.getItemCount() >= resObj.count) {
                            zRecyclerView.setNoMore(true, mPageSize, mRecyclerViewAdapter.getDatas());
                        } else {
                            mPage++;
                        }
                    }

                    @Override
                    public void onError(int code, String error) {
                        super.onError(code, error);
                        setDataToRecyclerView(null, type == REFRESH);
                    }

                    @Override
                    public void onFinished() {
                        super.onFinished();
                        // Ends the pull or load-more indicator for this request.
                        zRecyclerView.setPullLoadMoreCompleted();
                    }
                });
    }

    /**
     * Creates the recommendation adapter on first use and makes sure it is the installed one,
     * since a search may have swapped in the other adapter.
     */
    private void setDataToRecyclerView(List<CourseResourceListReply.DataBean> list, boolean isClear) {
        if (mRecyclerViewAdapter == null) {
            mRecyclerViewAdapter = new DYJYKeyRecommendationCourseAdapter(false);
            mRecyclerViewAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<CourseResourceListReply.DataBean>() {
                @Override
                public void onItemClick(View covertView, int position, CourseResourceListReply.DataBean data) {
                    Intent intent = new Intent();
                    intent.setClass(DYJYKeyRecommendationCourseActivity.this, DYJYCourseDetailVideoPlayActivity.class);
                    intent.putExtra("specialId", "");
                    intent.putExtra("courseId", String.valueOf(data.courseId));
                    startActivity(intent);
                }
            });
            zRecyclerView.setTag(mRecyclerViewAdapter);
            zRecyclerView.setAdapter(mRecyclerViewAdapter);
        }
        // When the view tag names the search adapter, the recommendation adapter is put back
        // before any data is applied.
        boolean isEqual = zRecyclerView.getTag() instanceof DYJYKeyRecommendationCourseAdapter;
        if (!isEqual) {
            zRecyclerView.setAdapter(mRecyclerViewAdapter);
            zRecyclerView.setTag(mRecyclerViewAdapter);
        }
        // isClear replaces the rows for a refresh; otherwise the page is appended.
        if (isClear) {
            mRecyclerViewAdapter.setDatas(list);
        } else {
            mRecyclerViewAdapter.addDatas(list);
        }
    }



    //搜索完成后的请求
    private void requestSearchCourseList(final int type) {
        // Sends the keyword with the search page counter and the shared page size; the reply's
        // courseList feeds the search adapter.
        requestTag[0] = DYJYApiMgr.getSpecialAndCoursewareSearchList("","",
                String.valueOf(1),String.valueOf(1),title,page, mPageSize, new ZResponse<SpecialAndCoursewareSearchListReply>(SpecialAndCoursewareSearchListReply.class) {
                    @Override
                    public void onSuccess(Response response, SpecialAndCoursewareSearchListReply resObj) {

                        setCourseDataToRecyclerView(resObj.courseList, type == REFRESH);
                        // Uses the same end-of-list rule as the recommendation list, counted
                        // against the search adapter and advancing page instead of mPage.
                        if (dyjyCourseListFilterAdapter.getItemCount() >= resObj.count) {
                            zRecyclerView.setNoMore(true, mPageSize, dyjyCourseListFilterAdapter.getDatas());
                        } else {
                            page++;
                        }
                    }

                    @Override
                    public void onError(int code, String error) {
                        super.onError(code, error);

                        setCourseDataToRecyclerView(null, type == REFRESH);
                    }

                    @Override
                    public void onFinished() {
                        super.onFinished();
                        zRecyclerView.setPullLoadMoreCompleted();
                    }
                });
    }

    /**
     * Mirrors setDataToRecyclerView for search results: creates the search adapter once,
     * reinstalls it if the recommendation adapter is in place, then replaces or appends the rows.
     */
    private void setCourseDataToRecyclerView(List<SpecialAndCoursewareSearchListReply.OutCourse> list, boolean isClear) {
            if (dyjyCourseListFilterAdapter == null) {
                dyjyCourseListFilterAdapter = new DYJYCourseListFilterAdapter(false);
                dyjyCourseListFilterAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<SpecialAndCoursewareSearchListReply.OutCourse>() {
                    @Override
                    public void onItemClick(View covertView, int position, SpecialAndCoursewareSearchListReply.OutCourse data) {
                        Intent intent = new Intent();
                        intent.setClass(DYJYKeyRecommendationCourseActivity.this, DYJYCourseDetailVideoPlayActivity.class);
                        intent.putExtra("specialId", "");
                        intent.putExtra("courseId", String.valueOf(data.courseId));
                        startActivity(intent);
                    }
                });
                zRecyclerView.setAdapter(dyjyCourseListFilterAdapter);
                zRecyclerView.setTag(dyjyCourseListFilterAdapter);

            }
            boolean isEqual = false;
            // The view tag tells whether the search adapter is the installed one; if it is not,
            // the search adapter is swapped back in.
            isEqual = zRecyclerView.getTag() instanceof DYJYCourseListFilterAdapter;
            if (isEqual == false) {
                zRecyclerView.setAdapter(dyjyCourseListFilterAdapter);
                zRecyclerView.setTag(dyjyCourseListFilterAdapter);
            }
            if (isClear) {
                dyjyCourseListFilterAdapter.setDatas(list);
            } else {
                dyjyCourseListFilterAdapter.addDatas(list);
            }

    }

}
