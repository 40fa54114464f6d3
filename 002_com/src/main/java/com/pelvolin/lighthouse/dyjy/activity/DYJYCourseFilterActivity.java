/*
 * Lists course resources filtered by classification, a required/elective choice and a search
 * keyword, with paging. On create it loads the classification list, groups child types under the
 * top-level types (parentId "-1"), and preselects the type whose id matches the passed typeId,
 * showing it as a tag. The toolbar filter dialog, the tag taps, the search button and keyboard
 * search all update mType or isRequiredPosition and then start a pull refresh. That refresh resets
 * to page 1 and calls requestCourseList, and load more fetches the next page with the same
 * filters. Tapping a course opens the video play screen with its course id.
 */
package com.pelvolin.lighthouse.dyjy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.KeyBoardUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.dyjy.adapter.DYJYCourseFilterAdapter;
import com.pelvolin.lighthouse.dyjy.biz.DYJYApiMgr;
import com.pelvolin.lighthouse.dyjy.http.entity.CourseResourceListReply;
import com.pelvolin.lighthouse10.dyjy.http.entity.CourseResourceTypeReply;
import com.pelvolin.lighthouse.dyjy.widget.FilterDialog;
import com.zcolin.gui.ZDialog;
import com.zcolin.gui.ZEditTextWithClear;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Response;

public class DYJYCourseFilterActivity extends BaseActivity implements View.OnClickListener {

    private ZRecyclerView zRecyclerView;
    private DYJYCourseFilterAdapter mRecyclerViewAdapter;

    private LinearLayout llTag;
    private TextView tvTag1;
    private TextView tvTag2;
    private ZEditTextWithClear etSearch;

    /**
     * Read from the bundle and sent unchanged with every course list request.
     */
    private boolean isRecommend;

    /**
     * Holds only top-level types, each carrying its children in its own listType; this is what the
     * filter dialog is built from.
     */
    private ArrayList<CourseResourceTypeReply.Type> listType = new ArrayList<>();//课程分类
    /**
     * The applied classification, whose id filters the course list; null sends no classification.
     */
    private CourseResourceTypeReply.Type mType;
    private int mPage = 1;
    private int isRequiredPosition;  //是否必修筛选位置 0 不限 1 对应flag "0" 2 对应flag "1"

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dyjy_main_filter);
        isRecommend = mBundle.getBoolean("isRecommend");
        int queryflag = mBundle.getInt("queryflag");
        String typeId=mBundle.getString("typeId");
        String title=mBundle.getString("title");

        setToolbarTitle(title);
        setToolbarRightBtnCompoundDrawableRight(R.drawable.icon_filter);
        initData(typeId,queryflag);
    }

    @Override
    protected void onToolBarRightBtnClick() {
        // Opens the dialog with the current top-level types, the applied classification id and the
        // required position; the submitted map goes to setDataToTag.
        FilterDialog.instance(mActivity)
                    .init(listType, mType == null ? null : mType.classificationId, isRequiredPosition)
                    .addSubmitListener(new ZDialog.ZDialogParamSubmitInterface<HashMap>() {
                        @Override
                        public boolean submit(HashMap map) {
                            setDataToTag(map);
                            return false;
                        }
                    })
                    .show();
    }

    /**
     * The course list is first loaded only after the type list succeeds, through the refresh in
     * setDataToTag; nothing here starts it.
     */
    private void initData(String typeId,int queryflag) {
        llTag = getView(R.id.ll_tag);
        tvTag1 = getView(R.id.tv_tag_1);
        tvTag2 = getView(R.id.tv_tag_2);
        etSearch = getView(R.id.et_search);

        initRecyclerView();
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard search action refreshes; any other action is returned as
                // unhandled.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    zRecyclerView.refreshWithPull();
                    KeyBoardUtil.closeKeybord(v.getContext(), v);
                    return true;
                }
                return false;
            }
        });

        getView(R.id.tv_search).setOnClickListener(this);
        getView(R.id.tv_tag_2).setOnClickListener(this);
        getView(R.id.tv_tag_1).setOnClickListener(this);
        requestTypeListData(typeId,queryflag);
    }
    private void initRecyclerView(){
        zRecyclerView = getView(R.id.pullLoadMoreRecyclerView);
        zRecyclerView.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                mPage = 1;
                zRecyclerView.setNoMore(false);
                requestCourseList(0);
            }

            @Override
            public void onLoadMore() {
                requestCourseList(1);
            }
        });
    }
    /**
     * 获取分类列表
     */
    private void requestTypeListData(final String typeId, int queryflag) {
        DYJYApiMgr.getCourseResourceTypeList(false, true,queryflag, new ZResponse<CourseResourceTypeReply>(CourseResourceTypeReply.class) {
            @Override
            public void onSuccess(Response response, CourseResourceTypeReply resObj) {
                try {
                    // Single pass over the list. Any entry, top-level or child, whose id equals
                    // typeId becomes mType. Top-level entries are moved into listType and removed,
                    // and i-- makes the loop recheck the slot the next entry shifted into. For
                    // example, with [A(-1), B(-1), C], removing A moves B to index 0, which is
                    // then checked rather than skipped.
                    if (resObj.list != null) {
                        listType.clear();
                        for (int i = 0; i < resObj.list.size(); i++) {
                            if(typeId!=null&&typeId.equals(resObj.list.get(i).classificationId))
                               mType=resObj.list.get(i);

                            if ("-1".equals(resObj.list.get(i).parentId)) {
                                listType.add(resObj.list.get(i));
                                resObj.list.remove(i);
                                i--;
                            }
                        }

                        // Only child entries are left here. Each is added to the top-level type
                        // whose classificationId equals its parentId; entries whose parent is not
                        // top-level attach nowhere.
                        for (CourseResourceTypeReply.Type typeReply : resObj.list) {
                            for (CourseResourceTypeReply.Type type : listType) {
                                if (type.classificationId != null && type.classificationId.equals(typeReply.parentId))
                                    type.listType.add(typeReply);
                            }
                        }

                        // Key "0" matches the dialog's map format. Because key "2" is absent, this
                        // also resets isRequiredPosition to 0. An empty map (no match for typeId)
                        // hides the tags but still triggers the refresh.
                        HashMap hashMap=new HashMap();
                        if(mType!=null)hashMap.put("0",mType);
                        setDataToTag(hashMap);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Map keys: "0" is the first-level type, "1" the second-level type and "2" the Integer
     * required position, and a missing "2" means 0. A null map changes nothing and does not
     * refresh.
     */
    private void setDataToTag(HashMap map) {
        if (map != null) {
            CourseResourceTypeReply.Type type1 = (CourseResourceTypeReply.Type) map.get("0");
            CourseResourceTypeReply.Type type2 = (CourseResourceTypeReply.Type) map.get("1");
            Integer position = (Integer) map.get("2");
            isRequiredPosition = position == null ? 0 : position;

            // With a second-level type present, type1 is dereferenced, so both must be supplied. A
            // second-level id of "-1" stands for the whole first-level type, so only tag 1 shows
            // and the parent becomes the filter.
            if (type2 != null) {
                llTag.setVisibility(View.VISIBLE);
                tvTag1.setVisibility(View.VISIBLE);

                tvTag1.setTag(type1);
                tvTag1.setText(type1.classificationName);
                if ("-1".equals(type2.classificationId)) {
                    tvTag2.setVisibility(View.GONE);
                    mType = type1;
                } else {
                    tvTag2.setVisibility(View.VISIBLE);
                    tvTag2.setTag(type2);
                    tvTag2.setText(type2.classificationName);
                    mType = type2;
                }
            } else if (type1 != null) {
                llTag.setVisibility(View.VISIBLE);
                tvTag1.setVisibility(View.VISIBLE);
                tvTag1.setTag(type1);
                tvTag1.setText(type1.classificationName);
                tvTag2.setVisibility(View.GONE);
                mType = type1;
            } else {
                llTag.setVisibility(View.GONE);
                tvTag1.setVisibility(View.GONE);
                tvTag1.setTag(null);
                tvTag2.setVisibility(View.GONE);
                tvTag2.setTag(null);
                mType = null;
            }
            // Every non-null map ends in a refresh, which restarts from page 1.
            zRecyclerView.refreshWithPull();
        }
    }

    @Override
    public void onClick(View v) {
        // Removing tag 2 widens the filter back to the first-level type stored on tag 1. If tag 1
        // holds no type, the tag is hidden but nothing reloads.
        if (v.getId() == R.id.tv_tag_2) {
            tvTag2.setVisibility(View.GONE);
            tvTag2.setTag(null);
            CourseResourceTypeReply.Type type = (CourseResourceTypeReply.Type) tvTag1.getTag();
            if (type != null) {
                mType = type;
                zRecyclerView.refreshWithPull();
            }

        } else if (v.getId() == R.id.tv_tag_1) {
            // Removing tag 1 drops both levels, so the list reloads with no classification filter.
            llTag.setVisibility(View.GONE);
            tvTag1.setVisibility(View.GONE);
            tvTag2.setVisibility(View.GONE);
            tvTag1.setTag(null);
            tvTag2.setTag(null);
            mType = null;
            zRecyclerView.refreshWithPull();
        } else {
            // Any other registered view, which here is the search button, reruns the query with
            // the current keyword.
            zRecyclerView.refreshWithPull();
            KeyBoardUtil.closeKeybord(v.getContext(), v);
        }
    }

    /**
     * 根据课程种类/课程名称 获取课程列表信息
     */
    private void requestCourseList(final int type) {
        // The keyword is trimmed, and an empty string is still sent.
        String key = etSearch.getText().toString().trim();
        // Position 0 leaves the flag null, so no required value is passed.
        String requriedFlag = null;
        if (isRequiredPosition == 1)
            requriedFlag = "0";
        else if (isRequiredPosition == 2)
            requriedFlag = "1";

        // Filters are read when the request is built, so a later filter change applies from the
        // next request on.
        DYJYApiMgr.getCourseResourceList(mType == null ? null : mType.classificationId, isRecommend, key, mPage, requriedFlag, new ZResponse<CourseResourceListReply>(CourseResourceListReply.class) {
            @Override
            public void onSuccess(Response response, CourseResourceListReply resObj) {
                try {
                    setDataToRecyclerView(resObj.data, type == 0);
                    // Paging stops when the loaded rows reach the server total. With no nonzero
                    // guard, an empty result with a count of 0 also ends it, since 0 >= 0.
                    if (mRecyclerViewAdapter.getItemCount() >= resObj.count) {
                        zRecyclerView.setNoMore(true, 10, mRecyclerViewAdapter.getDatas());
                    } else {
                        // Advanced only here, so a failed load more retries the same page.
                        mPage++;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                // Passes null data so the adapter is still created even when the first request
                // fails.
                setDataToRecyclerView(null, type == 0);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Ends the pull or load-more indicator once the request finishes.
                zRecyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    /**
     * Creates the adapter lazily. A click opens the video play screen with an empty specialId and
     * the course id as a string. isClear true replaces the rows and false appends them.
     */
    private void setDataToRecyclerView(List<CourseResourceListReply.DataBean> list, boolean isClear) {
        if (mRecyclerViewAdapter == null) {
            mRecyclerViewAdapter = new DYJYCourseFilterAdapter(false);
            zRecyclerView.setAdapter(mRecyclerViewAdapter);
            mRecyclerViewAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<CourseResourceListReply.DataBean>() {
                @Override
                public void onItemClick(View covertView, int position, CourseResourceListReply.DataBean data) {
                    try {
                        Intent intent = new Intent(mActivity, DYJYCourseDetailVideoPlayActivity.class);
                        intent.putExtra("specialId", "");
                        intent.putExtra("courseId", String.valueOf(data.courseId));
                        mActivity.startActivity(intent);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        if (isClear) {
            mRecyclerViewAdapter.setDatas(list);
        } else {
            mRecyclerViewAdapter.addDatas(list);
        }
    }


}
