/*
 * Shows a paged, searchable list of course resources narrowed by a classification and a
 * studied-state flag. onCreate reads the launch extras, and initViews wires the search box, the
 * two tag chips and the list before loadTypes fetches the classifications. loadTypes nests child
 * types under their top-level parents and passes any preselected type to applyFilterResult.
 * applyFilterResult, the filter dialog and the tag chips change the shared selectedType
 * (applyFilterResult also sets filterFlag) and then call recyclerView.A(). loadCourses builds each
 * request from those fields plus the search text and pageIndex, and refreshCourseAdapter either
 * replaces or appends the rows.
 */
package com.pelvolin.lighthouse10.dyjy.activity;

import android.content.Intent;
import android.os.Bundle;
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
import com.pelvolin.lighthouse10.dyjy.http.entity.CourseResourceTypeReply.Type;
import com.zcolin.gui.ZEditTextWithClear;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.zallevio.adapter.CourseResourceAdapter;
import api.StudyApi;
import com.pelvolin.frame.http.response.ZResponse;
import app.dialog.CourseFilterDialog;
import okhttp3.Response;
import com.pelvolin.frame.util.KeyBoardUtil;

public class DYJYCourseFilterActivity extends BaseActivity implements View.OnClickListener {
    private CourseResourceAdapter        adapter;
    private ZRecyclerView                recyclerView;
    private LinearLayout                 tagLayout;
    private TextView                     firstTagView;
    private TextView                     secondTagView;
    private ZEditTextWithClear           searchEdit;
    /**
     * Top-level classifications (parentId "-1"), each holding its children in listType; this tree
     * is what the filter dialog receives.
     */
    private ArrayList<Type>              typeList       = new ArrayList<>();
    /**
     * Classification whose id is sent with each page request; null means no classification filter.
     */
    private Type                         selectedType;
    /**
     * 0 sends no studied filter, 1 sends isStudied "0", 2 sends "1"; it is set from key "2" of a
     * filter result map.
     */
    private int                          filterFlag;
    /**
     * Next page to request: reset to 1 on refresh and advanced only after a page that still leaves
     * items to fetch.
     */
    private int                          pageIndex      = 1;
    private boolean                      isRecommend;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dyjy_main_filter);

        // Bundle defaults apply when an extra is absent: isRecommend reads false, queryflag 0 and
        // typeId null.
        isRecommend = mBundle.getBoolean("isRecommend");
        int queryFlag = mBundle.getInt("queryflag");
        String typeId = mBundle.getString("typeId");

        setToolbarTitle(mBundle.getString("title"));
        setToolbarRightBtnCompoundDrawableRight(R.drawable.icon_filter);
        initViews(typeId, queryFlag);
    }


    private void initViews(String typeId, int queryFlag) {
        tagLayout = (LinearLayout) getView(R.IdRes2.ll_tag);
        firstTagView = (TextView) getView(R.IdRes2.tv_tag_1);
        secondTagView = (TextView) getView(R.IdRes2.tv_tag_2);
        searchEdit = (ZEditTextWithClear) getView(R.IdRes2.et_search);
        initRecyclerView();

        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed; returning false leaves other
                // actions to their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    recyclerView.A();
                    KeyBoardUtil.closeKeybord(v.getContext(), v);
                    return true;
                }
                return false;
            }
        });

        getView(R.IdRes2.tv_search).setOnClickListener(this);
        getView(R.IdRes2.tv_tag_2).setOnClickListener(this);
        getView(R.IdRes2.tv_tag_1).setOnClickListener(this);

        // The type callback ends in applyFilterResult, which uses the tag and list views bound
        // above.
        loadTypes(typeId,queryFlag);
    }

    private void initRecyclerView() {
        recyclerView = (ZRecyclerView) getView(R.IdRes2.pullLoadMoreRecyclerView);
        recyclerView.G(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));

        recyclerView.V(new ZRecyclerView.d_2() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 1 and clears the no-more state first, and loadType 0
                // makes the result replace the list rather than append to it.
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


    @Override
    protected void onToolBarRightBtnClick() {
        CourseFilterDialog dialog = CourseFilterDialog.create(mActivity);
        // The dialog is seeded with the type tree, the current classification id (null when none)
        // and filterFlag; its result map goes through applyFilterResult.
        dialog.setData(typeList, selectedType == null ? null : selectedType.classificationId, filterFlag).setCallback(new com.zcolin.gui.c_2.b_2<HashMap>() {
            @Override
            public boolean submit(HashMap map) {
                applyFilterResult(map);
                return false;
            }
        }).show();
    }

    private void loadTypes(String typeId,int queryFlag) {
        StudyApi.getCourseResourceTypes(false, true, queryFlag, new ZResponse<CourseResourceTypeReply>(CourseResourceTypeReply.class) {
            @Override
            public void onSuccess(Response response, CourseResourceTypeReply re) {
                try {
                    if (re.list != null) {
                        // The flat reply is split in one pass: top-level entries move into
                        // typeList and are removed from re.list, with i stepped back so the
                        // element shifted into slot i is not skipped. For [A(-1), B(-1), c(A)], A
                        // and B move and only c stays.
                        typeList.clear();

                        for (int i = 0; i < re.list.size(); i++) {
                            //初始化选中条目
                            if (typeId != null && typeId.equals(re.list.get(i).classificationId)) {
                                selectedType=re.list.get(i);
                            }

                            // The typeId match runs before the removal, so the preselected type
                            // may be either a top-level or a child entry.
                            if ("-1".equals(re.list.get(i).parentId)) {
                                typeList.add(re.list.get(i));
                                re.list.remove(i);
                                i--;
                            }
                        }

                        // The entries left are children; each is appended to the listType of every
                        // top-level type whose id equals its parentId, and a child with no
                        // matching parent ends up in no list.
                        for (Type type : re.list) {
                            for (Type topType : typeList) {
                                if (topType.classificationId != null && topType.classificationId.equals(type.parentId)) {
                                    topType.listType.add(type);
                                }
                            }
                        }

                       // The preselected type goes in under key "0" only, so applyFilterResult
                       // shows it as a first-level pick; with no match the map is empty, which
                       // hides the tags, nulls selectedType and sets filterFlag to 0.
                       HashMap map= new HashMap();
                        if (selectedType!=null){
                            map.put("0",selectedType);
                        }

                        applyFilterResult(map);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    private void loadCourses(final int loadType) {
        // Parameters are rebuilt on every call from the current search text, filterFlag,
        // selectedType and pageIndex, so each page follows the filter state at the moment it is
        // requested.
        String text = searchEdit.getText().toString().trim();
        String isStudied = null;
        if (filterFlag == 1) {
            isStudied = "0";
        } else if (filterFlag == 2) {
            isStudied = "1";
        }
        String classificationId = selectedType != null ? selectedType.classificationId : null;
        StudyApi.getCourseResourceListPage(classificationId, isRecommend, text, pageIndex, isStudied, new ZResponse<CourseResourceListReply>(CourseResourceListReply.class) {
            @Override
            public void onSuccess(Response response, CourseResourceListReply re) {
                try {
                    // loadType 0 (refresh) replaces the rows and 1 (load more) appends them. Once
                    // the adapter holds at least re.count items recyclerView.S is called;
                    // otherwise pageIndex moves on, e.g. with re.count 25 and 10 rows held it goes
                    // from 1 to 2.
                    refreshCourseAdapter(re.data, loadType == 0);
                    //判断是否还有更多
                    if (adapter.getItemCount() >= re.count) {
                        recyclerView.S(true, 10, adapter.getDatas());
                    } else {
                        pageIndex++;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int errorType, String errorMsg) {
                super.onError(errorType, errorMsg);
                // A failed request leaves pageIndex unchanged and passes null to setDatas on a
                // refresh or to addDatas on a load more.
                refreshCourseAdapter(null, loadType == 0);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                recyclerView.W();
            }
        });
    }

    private void refreshCourseAdapter(List<CourseResourceListReply.DataBean> list, boolean isFirstPager) {
        // The adapter and its click listener are created on the first response, so recyclerView
        // has no adapter until a request completes.
        if (adapter == null) {
            adapter = new CourseResourceAdapter(false);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new com.zcolin.gui.zrecyclerview.a_2.d_2<CourseResourceListReply.DataBean>() {
                @Override
                public void onItemClick(View view, int position, CourseResourceListReply.DataBean item) {
                    try {
                        // A tapped row opens the video play screen with an empty specialId and the
                        // row's courseId as a string.
                        Intent intent = new Intent(mActivity, DYJYCourseDetailVideoPlayActivity.class);
                        intent.putExtra("specialId", "");
                        intent.putExtra("courseId", String.valueOf(item.courseId));
                        mActivity.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        //刷新
        if (isFirstPager) {
            adapter.setDatas(list);
        } else {
            adapter.addDatas(list);
        }
    }

    @Override
    public void onClick(View v) {
        // Tapping the second-level tag falls back to the first-level type stored on the first tag;
        // recyclerView.A() is called only when that tag holds a type.
        if (v.getId() == R.IdRes2.tv_tag_2) {
            secondTagView.setVisibility(View.GONE);
            secondTagView.setTag(null);
            Type type = (Type) firstTagView.getTag();
            if (type != null) {
                selectedType = type;
                recyclerView.A();
            }
        } else if (v.getId() == R.IdRes2.tv_tag_1) {
            // Tapping the first-level tag clears both tags and the classification filter, while
            // filterFlag and the search text stay as they are.
            tagLayout.setVisibility(View.GONE);
            firstTagView.setVisibility(View.GONE);
            secondTagView.setVisibility(View.GONE);
            firstTagView.setTag(null);
            secondTagView.setTag(null);
            selectedType = null;
            recyclerView.A();
        } else {
            // The only other registered click is the search button, which calls recyclerView.A()
            // and hides the keyboard.
            recyclerView.A();
            KeyBoardUtil.closeKeybord(v.getContext(), v);
        }
    }

    /**
     * Key "0" holds the first-level type, "1" the second-level type and "2" the studied flag
     * (absent means 0); a null map changes nothing.
     */
    private void applyFilterResult(HashMap resultMap) {
        if (resultMap != null) {
            Type firstSel = (Type) resultMap.get("0");
            Type secondSel = (Type) resultMap.get("1");
            Integer flagInteger = (Integer) resultMap.get("2");
            filterFlag = flagInteger == null ? 0 : flagInteger;

            if (secondSel != null) {
                tagLayout.setVisibility(View.VISIBLE);
                firstTagView.setVisibility(View.VISIBLE);
                // Both tags carry their Type via setTag so onClick can later restore or clear the
                // selection.
                firstTagView.setTag(firstSel);
                firstTagView.setText(firstSel.classificationName);

                //选中二级目录中的全部
                if ("-1".equals(secondSel.classificationId)) {
                    secondTagView.setVisibility(View.GONE);
                    selectedType = firstSel;
                } else {
                    secondTagView.setVisibility(View.VISIBLE);
                    secondTagView.setTag(secondSel);
                    secondTagView.setText(secondSel.classificationName);
                    selectedType = secondSel;
                }

            } else if (firstSel != null) {
                tagLayout.setVisibility(View.VISIBLE);
                firstTagView.setVisibility(View.VISIBLE);
                firstTagView.setTag(firstSel);
                firstTagView.setText(firstSel.classificationName);
                secondTagView.setVisibility(View.GONE);
                selectedType = firstSel;
            } else {
                // With neither level chosen both tags are hidden and the classification filter is
                // removed.
                tagLayout.setVisibility(View.GONE);
                firstTagView.setVisibility(View.GONE);
                firstTagView.setTag(null);
                secondTagView.setVisibility(View.GONE);
                secondTagView.setTag(null);
                selectedType = null;
            }

            // recyclerView.A() is called for every non-null map, even one that leaves the
            // selection as it was.
            recyclerView.A();
        }
    }
}
