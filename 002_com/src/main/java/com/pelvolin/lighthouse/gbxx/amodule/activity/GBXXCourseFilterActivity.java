/*
 * Shows a paged, searchable list of course resources, narrowed by a category picked in a two-level
 * filter dialog. On creation it reads the launch extras and fetches the category list, builds a
 * parent/child tree from it, and preselects the category whose id matches the passed typeId.
 * setDataToTag turns a selection map into two removable tag chips, stores the active category in
 * mType and the required choice in isRequiredPosition, then starts a pull refresh. Each refresh
 * resets mPage to 1, and requestCourseList sends mType, the search text and the flag. A refresh
 * replaces the results and a load-more appends them.
 */
package com.pelvolin.lighthouse.gbxx.amodule.activity;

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
import com.pelvolin.lighthouse.gbxx.amodule.adapter.GBXXCourseFilterAdapter;
import com.pelvolin.lighthouse.gbxx.biz.GBXXApiMgr;
import com.pelvolin.lighthouse.gbxx.http.entity.CourseResourceListReply;
import com.pelvolin.lighthouse.gbxx.http.entity.CourseResourceTypeReply;
import com.pelvolin.lighthouse.gbxx.util.GBXXActivitySkipUtil;
import com.pelvolin.lighthouse.gbxx.widget.FilterDialog;
import com.zcolin.gui.ZDialog;
import com.zcolin.gui.ZEditTextWithClear;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Response;

public class GBXXCourseFilterActivity extends BaseActivity implements View.OnClickListener {

    private GBXXCourseFilterAdapter mRecyclerViewAdapter;
    private LinearLayout            llTag;
    private TextView                tvTag1;
    private TextView                tvTag2;
    private ZEditTextWithClear      etSearch;
    private TextView                tvSearch;
    private ZRecyclerView           zRecyclerView;
    /**
     * Read once from the launch extras and sent unchanged with every course list request.
     */
    private boolean                 isRecommend;
    /**
     * Top-level categories only (parentId "-1"), each holding its children in its own listType;
     * this is what the filter dialog is built from.
     */
    private ArrayList<CourseResourceTypeReply.Type> listType      = new ArrayList<>();
    /**
     * Next page to request; reset to 1 on refresh and advanced only when a response leaves the
     * adapter short of the server's total count.
     */
    private int                                     mPage         = 1;
    /**
     * Category currently applied to the list; null sends no category id.
     */
    private CourseResourceTypeReply.Type            mType;
    /**
     * Required-choice index taken from map key "2": 1 and 2 map to compulsory flags "0" and "1",
     * and any other value sends no flag.
     */
    private int                                     isRequiredPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dyjy_main_filter);

        isRecommend = mBundle.getBoolean("isRecommend");
        int queryflag = mBundle.getInt("queryflag");
        String typeId = mBundle.getString("typeId");
        String title = mBundle.getString("title");

        setToolbarTitle(title);
        setToolbarRightBtnCompoundDrawableRight(R.drawable.icon_filter);

        // The list is not loaded here; the first refresh comes from setDataToTag once the category
        // response arrives with a non-null list.
        initData(typeId, queryflag);
    }

    @Override
    protected void onToolBarRightBtnClick() {
        // Hands the dialog the current category id and required index, and routes each submitted
        // map through setDataToTag, the same path as the initial preselection.
        FilterDialog.instance(mActivity)
                .init(listType, mType == null ? null : mType.classificationId, isRequiredPosition)
                .addSubmitListener(new ZDialog.ZDialogParamSubmitInterface<HashMap>() {
                    @Override
                    public boolean submit(HashMap map) {
                        setDataToTag(map);
                        return false;
                    }
                }).show();
    }

    /**
     * Views and listeners are bound before the category request, because its callback writes to
     * the tag views and the recycler view.
     */
    private void initData(String typeId, int queryflag) {
        llTag = (LinearLayout) getView(R.id.ll_tag);
        tvTag1 = (TextView) getView(R.id.tv_tag_1);
        tvTag2 = (TextView) getView(R.id.tv_tag_2);
        etSearch = (ZEditTextWithClear) getView(R.id.et_search);
        tvSearch = (TextView) getView(R.id.tv_search);
        tvTag1.setOnClickListener(this);
        tvTag2.setOnClickListener(this);
        tvSearch.setOnClickListener(this);

        initRecyclerView();

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action searches; returning false for other actions
                // leaves them to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(v);
                    return true;
                }
                return false;
            }
        });

        requestTypeListData(typeId, queryflag);
    }

    private void initRecyclerView() {
        zRecyclerView = (ZRecyclerView) getView(R.id.pullLoadMoreRecyclerView);
        zRecyclerView.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1 and clears the no-more state so load-more works again
                // after the list was exhausted.
                mPage = 1;
                zRecyclerView.setNoMore(false);
                // 0 marks a refresh, so the response replaces the adapter data; load-more passes 1
                // to append.
                requestCourseList(0);
            }

            @Override
            public void onLoadMore() {
                requestCourseList(1);
            }
        });
    }

    /**
     * Removing the first tag drops the whole category filter, the second tag included, and reloads
     * the unfiltered list.
     */
    private void clickTvTag1(View v) {
        llTag.setVisibility(View.GONE);
        tvTag1.setVisibility(View.GONE);
        tvTag2.setVisibility(View.GONE);
        tvTag1.setTag(null);
        tvTag2.setTag(null);
        mType = null;
        zRecyclerView.refreshWithPull();
    }

    /**
     * Removing the second tag falls back to the parent category stored on the first tag; with no
     * stored parent, mType is kept and nothing reloads.
     */
    private void clickTvTag2(View v) {
        tvTag2.setVisibility(View.GONE);
        tvTag2.setTag(null);
        CourseResourceTypeReply.Type type = (CourseResourceTypeReply.Type) tvTag1.getTag();
        if (type != null) {
            mType = type;
            zRecyclerView.refreshWithPull();
        }
    }

    private void requestTypeListData(final String typeId, int queryflag) {
        GBXXApiMgr.getCourseResourceTypeList(false, true, queryflag, new ZResponse<CourseResourceTypeReply>(CourseResourceTypeReply.class) {
            @Override
            public void onSuccess(Response response, CourseResourceTypeReply resObj) {
                // Top-level entries (parentId "-1") are moved out of resObj.list into listType,
                // leaving only child entries in resObj.list.
                if (resObj.list != null) {
                    listType.clear();
                    for (int i = 0; i < resObj.list.size(); i++) {
                        // The typeId match is checked before any removal, so either a top-level or
                        // a child category can be preselected.
                        if (typeId != null && typeId.equals(resObj.list.get(i).classificationId)) {
                            mType = resObj.list.get(i);
                        }
                        if ("-1".equals(resObj.list.get(i).parentId)) {
                            listType.add(resObj.list.get(i));
                            resObj.list.remove(i);
                            // Removal shifts the next entry down into slot i, so i is stepped back
                            // to visit it: with A and B both top-level at 0 and 1, removing A
                            // makes i -1, the loop raises it to 0 and B is checked.
                            i--;
                        }
                    }
                    // Each remaining entry is attached to every top-level entry whose
                    // classificationId equals its parentId; an entry whose parent is not top-level
                    // joins no group.
                    for (CourseResourceTypeReply.Type typeReply : resObj.list) {
                        for (CourseResourceTypeReply.Type type : listType) {
                            if (type.classificationId != null && type.classificationId.equals(typeReply.parentId)) {
                                type.listType.add(typeReply);
                            }
                        }
                    }

                    // The preselection goes under key "0", which setDataToTag reads as the first
                    // level; an empty map hides the tags but still refreshes.
                    HashMap hashMap = new HashMap();
                    if (mType != null) {
                        hashMap.put("0", mType);
                    }
                    setDataToTag(hashMap);
                }
            }
        });
    }

    /**
     * Reads key "0" as the first-level category, "1" as the second level and "2" as the required
     * index (0 if absent); a null map returns without refreshing.
     */
    private void setDataToTag(HashMap map) {
        if (map == null) {
            return;
        }

        CourseResourceTypeReply.Type type1 = (CourseResourceTypeReply.Type) map.get("0");
        CourseResourceTypeReply.Type type2 = (CourseResourceTypeReply.Type) map.get("1");
        Integer position = (Integer) map.get("2");
        isRequiredPosition = position == null ? 0 : position;

        if (type2 != null) {
            llTag.setVisibility(View.VISIBLE);
            tvTag1.setVisibility(View.VISIBLE);
            tvTag1.setTag(type1);
            tvTag1.setText(type1.classificationName);
            // A second-level entry with id "-1" counts as no child choice, so only the parent tag
            // shows and the parent becomes the filter.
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
        }

        // Every non-null map ends in a refresh, which goes through onRefresh and resets mPage.
        zRecyclerView.refreshWithPull();
    }

    private void search(View v) {
        zRecyclerView.refreshWithPull();
        KeyBoardUtil.closeKeybord(v.getContext(), v);
    }

    /**
     * type 0 is a refresh whose results replace the list; any other value appends a page.
     */
    private void requestCourseList(final int type) {
        String searchText = etSearch.getText().toString().trim();

        // position 1 -> flag "0", position 2 -> flag "1", otherwise no filter
        String compulsoryFlag = null;
        if (isRequiredPosition == 1) {
            compulsoryFlag = "0";
        } else if (isRequiredPosition == 2) {
            compulsoryFlag = "1";
        }

        GBXXApiMgr.getCourseResourceList(mType == null ? null : mType.classificationId, isRecommend, searchText,
                                         mPage, compulsoryFlag, new ZResponse<CourseResourceListReply>(CourseResourceListReply.class) {
                    @Override
                    public void onSuccess(Response response, CourseResourceListReply resObj) {
                        setDataToRecyclerView(resObj.data, type == 0);

                        // Paging stops once the adapter holds at least the server's count; e.g.
                        // with count 25 and pages of 10, 10 and 5 items, the third response brings
                        // the adapter to 25, no-more is set, and mPage stays 3.
                        if (mRecyclerViewAdapter.getItemCount() >= resObj.count) {
                            zRecyclerView.setNoMore(true, 10, mRecyclerViewAdapter.getDatas());
                        } else {
                            mPage++;
                        }
                    }

                    @Override
                    public void onError(int code, String error) {
                        super.onError(code, error);
                        // A failed refresh passes null as the whole list, a failed load-more
                        // passes null to append; mPage is not advanced, so the same page is asked
                        // for next time.
                        setDataToRecyclerView(null, type == 0);
                    }

                    @Override
                    public void onFinished() {
                        super.onFinished();
                        // Ends the pull or load-more indicator for this request.
                        zRecyclerView.setPullLoadMoreCompleted();
                    }
                });
    }

    private void setDataToRecyclerView(List<CourseResourceListReply.DataBean> list, boolean isClear) {
        // The adapter is created on the first course response, so it is null until a course
        // request has returned.
        if (mRecyclerViewAdapter == null) {
            mRecyclerViewAdapter = new GBXXCourseFilterAdapter(mActivity, false);
            zRecyclerView.setAdapter(mRecyclerViewAdapter);

            mRecyclerViewAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<CourseResourceListReply.DataBean>() {
                @Override
                public void onItemClick(View covertView, int position, CourseResourceListReply.DataBean data) {
                    // courseId is turned into a String before opening the detail screen.
                    GBXXActivitySkipUtil.skipToCourseDetail(mActivity, "干部学习", String.valueOf(data.courseId));
                }
            });
        }

        if (isClear) {
            mRecyclerViewAdapter.setDatas(list);
        } else {
            mRecyclerViewAdapter.addDatas(list);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_tag_1) {
            clickTvTag1(view);
        } else if (view.getId() == R.id.tv_tag_2) {
            clickTvTag2(view);
        } else if (view.getId() == R.id.tv_search) {
            search(view);
        }
    }
}
