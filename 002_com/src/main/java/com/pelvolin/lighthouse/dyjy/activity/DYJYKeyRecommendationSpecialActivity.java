/*
 * Shows a paged list of specials fetched through DYJYApiMgr.getSpecialList, either unfiltered or
 * filtered by a keyword from the search box. A keyword search, started by the keyboard search
 * action or the search button, sets isSearch and title and then triggers a pull refresh. The pull
 * listener chooses which of two page counters to reset or advance and calls
 * requestSearchSpecialList, whose callback fills the adapter through setCourseDataToRecyclerView.
 * Emptying the search box returns to unfiltered mode for the next request. Tapping a row opens a
 * course player or a special detail page, depending on the row's runtime type.
 */
package com.pelvolin.lighthouse.dyjy.activity;

import android.app.Activity;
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

import com.pelvolin.frame.app.ActivityResultHelper;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.KeyBoardUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.dyjy.adapter.DYJYSpecialListAdapter;
import com.pelvolin.lighthouse.dyjy.biz.DYJYApiMgr;
import com.pelvolin.lighthouse.dyjy.http.entity.CourseResourceListReply;
import com.pelvolin.lighthouse10.dyjy.http.entity.CourseResourceTypeReply;
import com.pelvolin.lighthouse.dyjy.http.entity.SpecialAndCoursewareSearchListReply;
import com.pelvolin.lighthouse.dyjy.http.entity.SpecialListReply;
import com.zcolin.gui.ZEditTextWithClear;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

import okhttp3.Response;

/**
 * 专题研学列表，专题搜索筛选
 */
public class DYJYKeyRecommendationSpecialActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Page counter for unfiltered browsing; page below is a separate counter for keyword search,
     * so the two modes never share a page number.
     */
    private int                     mPage               = 1;
    private int                     page                = 1;
    private int                     mPageSize           = 10;
    /**
     * 1 while a keyword search is active, 0 otherwise; it decides which page counter the pull
     * listener uses. The keyword lives in title, which every request sends, and title is ""
     * whenever this is 0.
     */
    private int                     isSearch            = 0;
    private String                  title               = "";
    private DYJYSpecialListAdapter  mDYJYSpecialListFilterAdapter;
    private LinearLayout            llTag;
    private TextView                tvTag1;
    private TextView                tvTag2;
    private ZEditTextWithClear      etSearch;
    private TextView                tvSearch;
    private ZRecyclerView           zRecyclerView;
    /**
     * Slot 0 holds the tag returned for the latest list request.
     */
    private String[]                requestTag          = new String[2];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dyjy_main_filter);

        // This title is a local that only sets the toolbar; the title field used as the search
        // keyword stays "" until a search runs.
        int queryflag = mBundle.getInt("queryflag");
        String typeId = mBundle.getString("typeId");
        String title = mBundle.getString("title");
        setToolbarTitle(title);

        initData(typeId, queryflag);
    }

    @Override
    protected void onToolBarRightBtnClick() {

    }

    private void initData(String typeId, int queryflag) {
        llTag = (LinearLayout) getView(R.id.ll_tag);
        tvTag1 = (TextView) getView(R.id.tv_tag_1);
        tvTag2 = (TextView) getView(R.id.tv_tag_2);
        etSearch = (ZEditTextWithClear) getView(R.id.et_search);
        tvSearch = (TextView) getView(R.id.tv_search);

        getView(R.id.tv_search).setOnClickListener(this);
        getView(R.id.tv_tag_2).setOnClickListener(this);
        getView(R.id.tv_tag_1).setOnClickListener(this);

        initRecyclerView();

        // Keyboard search action: stores the typed text as the keyword and refreshes from page 1.
        // Any other action returns false and is left to the editor.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    isSearch = 1;
                    title = etSearch.getText().toString();
                    zRecyclerView.refreshWithPull();
                    KeyBoardUtil.closeKeybord(v.getContext(), v);
                    return true;
                }
                return false;
            }
        });

        // When the box is emptied, the activity leaves search mode, but nothing is requested until
        // the next refresh or load more.
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 0) {
                    title = "";
                    isSearch = 0;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 0) {
                    title = "";
                    isSearch = 0;
                }
            }
        });

        // First load; the pull listener takes the unfiltered branch because isSearch is still 0.
        zRecyclerView.refreshWithPull();
        // Routes a tapped row by its runtime type. Course entries of either reply type open the
        // video player with an empty specialId; special entries open the special detail page keyed
        // by specialId.
        zRecyclerView.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<Object>() {
            @Override
            public void onItemClick(View covertView, int position, Object data) {
                if (data instanceof SpecialAndCoursewareSearchListReply.OutCourse) {
                    SpecialAndCoursewareSearchListReply.OutCourse course = (SpecialAndCoursewareSearchListReply.OutCourse) data;
                    Intent it = new Intent();
                    it.setClass(DYJYKeyRecommendationSpecialActivity.this, DYJYCourseDetailVideoPlayActivity.class);
                    it.putExtra("specialId", "");
                    it.putExtra("courseId", String.valueOf(course.courseId));
                    startActivity(it);
                } else if (data instanceof CourseResourceListReply.DataBean) {
                    CourseResourceListReply.DataBean course = (CourseResourceListReply.DataBean) data;
                    Intent it = new Intent();
                    it.setClass(DYJYKeyRecommendationSpecialActivity.this, DYJYCourseDetailVideoPlayActivity.class);
                    it.putExtra("specialId", "");
                    it.putExtra("courseId", String.valueOf(course.courseId));
                    startActivity(it);
                } else if (data instanceof SpecialListReply.OutPageCourseSpecial) {
                    SpecialListReply.OutPageCourseSpecial special = (SpecialListReply.OutPageCourseSpecial) data;
                    Intent intent = new Intent();
                    intent.setClass(DYJYKeyRecommendationSpecialActivity.this, DYJYSpecialDetailActivity.class);
                    intent.putExtra("ID", special.specialId);
                    startActivity(intent);
                }
            }
        });
    }

    private void initRecyclerView() {
        zRecyclerView = (ZRecyclerView) getView(R.id.pullLoadMoreRecyclerView);
        zRecyclerView.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Example: in search mode a refresh sets page to 1 and asks for page 1, and two
                // load-mores then ask for pages 2 and 3. mPage keeps whatever value unfiltered
                // browsing left it at.
                if (isSearch == 1) {
                    DYJYKeyRecommendationSpecialActivity.this.page = 1;
                    requestSearchSpecialList(0, page);
                } else {
                    mPage = 1;
                    requestSearchSpecialList(0, mPage);
                }
                // Re-enables load more, which an earlier last page may have switched off.
                zRecyclerView.setNoMore(false);
            }

            @Override
            public void onLoadMore() {
                if (isSearch == 1) {
                    DYJYKeyRecommendationSpecialActivity.this.page++;
                    requestSearchSpecialList(1, page);
                } else {
                    mPage++;
                    requestSearchSpecialList(1, mPage);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Removing the second tag hides it and refreshes only if the first tag still carries a
        // Type. Removing the first tag hides the tag row and both tags, clears both tags' data and
        // always refreshes.
        if (v.getId() == R.id.tv_tag_2) {
            tvTag2.setVisibility(View.GONE);
            tvTag2.setTag(null);
            CourseResourceTypeReply.Type type = (CourseResourceTypeReply.Type) tvTag1.getTag();
            if (type != null) {
                zRecyclerView.refreshWithPull();
            }

        } else if (v.getId() == R.id.tv_tag_1) {
            llTag.setVisibility(View.GONE);
            tvTag1.setVisibility(View.GONE);
            tvTag2.setVisibility(View.GONE);
            tvTag1.setTag(null);
            tvTag2.setTag(null);
            zRecyclerView.refreshWithPull();
        } else {
            // Search button: with an empty box it shows a toast asking for a keyword and leaves
            // the mode and the list unchanged.
            if (TextUtils.isEmpty(etSearch.getText().toString())) {
                ToastUtil.toastShort("请输入搜索关键字");
                return;
            }
            isSearch = 1;
            title = etSearch.getText().toString();
            zRecyclerView.refreshWithPull();
            KeyBoardUtil.closeKeybord(v.getContext(), v);
        }
    }

    /**
     * 请求专题学习
     *
     * @param type 0-下拉刷新，上拉刷新，1-上啦加载更多
     */
    private void requestSearchSpecialList(int type, int searchPage) {
        // Every request carries the current title, so browsing and searching differ only in that
        // keyword and in the page passed in.
        requestTag[0] = DYJYApiMgr.getSpecialList(title, searchPage, 8, new ZResponse<SpecialListReply>(SpecialListReply.class) {
            @Override
            public void onSuccess(Response response, SpecialListReply resObj) {
                try {
                    // type 0 (refresh) replaces the rows; type 1 (load more) appends them.
                    setCourseDataToRecyclerView(resObj.data, type == 0);

                    // Example: with resObj.count 12 and 12 rows held after the latest page, load
                    // more is turned off. Any exception while filling or paging is printed and
                    // swallowed.
                    if (mDYJYSpecialListFilterAdapter.getItemCount() >= resObj.count) {
                        zRecyclerView.setNoMore(true, mPageSize, mDYJYSpecialListFilterAdapter.getDatas());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String error) {
                // On failure, a refresh passes null with clearing on, and a load-more passes null
                // to be appended.
                setCourseDataToRecyclerView(null, type == 0);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Stops the refresh or load-more indicator once the request finishes.
                zRecyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    /**
     * Builds the adapter lazily on first use. Its click handler opens the special detail page and
     * refreshes this list when that page returns RESULT_OK. The recycler view's tag is set to the
     * adapter so the instanceof check below can tell whether this adapter is attached, and
     * reattach it if not.
     */
    private void setCourseDataToRecyclerView(List<SpecialListReply.OutPageCourseSpecial> list, boolean isClear) {
        if (mDYJYSpecialListFilterAdapter == null) {
            mDYJYSpecialListFilterAdapter = new DYJYSpecialListAdapter(false);
            mDYJYSpecialListFilterAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<SpecialListReply.OutPageCourseSpecial>() {
                @Override
                public void onItemClick(View covertView, int position, SpecialListReply.OutPageCourseSpecial data) {
                    try {
                        Intent intent = new Intent();
                        intent.putExtra("ID", data.specialId);
                        intent.setClass(mActivity, DYJYSpecialDetailActivity.class);
                        startActivityWithCallback(intent, new ActivityResultHelper.ResultCallback() {
                            @Override
                            public void onResult(int resultCode, Intent data) {
                                if (resultCode == Activity.RESULT_OK) {
                                    zRecyclerView.refreshWithPull();
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            zRecyclerView.setAdapter(mDYJYSpecialListFilterAdapter);
            zRecyclerView.setTag(mDYJYSpecialListFilterAdapter);
        }
        boolean isEqual = zRecyclerView.getTag() instanceof DYJYSpecialListAdapter;
        if (!isEqual) {
            zRecyclerView.setAdapter(mDYJYSpecialListFilterAdapter);
        }
        // true replaces the rows with list; false appends list after the rows already held.
        if (isClear) {
            mDYJYSpecialListFilterAdapter.setDatas(list);
        } else {
            mDYJYSpecialListFilterAdapter.addDatas(list);
        }
    }
}
