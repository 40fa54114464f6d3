/*
 * Shows a paged, filterable list of course resources. On creation it fetches the classification
 * types and splits them into top-level parents that hold their children. It preselects the type
 * whose id matches the passed typeId and applies it through resultReq. Filter changes, tag taps
 * and search all go back to the recycler view. Its refresh and load-more callbacks call
 * loadDataReq with the current type, recommend flag, search text and page. rIdentity, queryflag
 * and curPage are the shared state that the dialog, the tags and the list requests all read and
 * write.
 */
package com.pelvolin.lighthouse.amodule.apps.dyjy.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvolin.frame.http.callback.HttpCallback;
import com.pelvolin.frame.util.ViewUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.amodule.apps.dyjy.adapter.CourseResourceAdapter;
import com.pelvolin.lighthouse.amodule.apps.dyjy.helper.DYJYCourseDetailActivity;
import com.pelvolin.lighthouse.amodule.apps.dyjy.widget.CourseFilterDialog;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.amodule.base.ZClick;
import com.pelvolin.lighthouse.common.AppsDataHelper;
import com.pelvolin.lighthouse.common.HttpApi;
import com.pelvolin.lighthouse.http.apps.dyjy.CourseResourceListReply;
import com.pelvolin.lighthouse.http.apps.dyjy.CourseResourceTypeReply;
import com.zcolin.gui.ZEditTextWithClear;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Response;

/**
 * 功能： 课程筛选
 */
public class DYJYCourseFilterActivity extends BaseActivity {
    private boolean isRecommend;
    private int queryflag;
    private ZRecyclerView recyclerView;

    private LinearLayout ll_tag;
    private TextView tv_tag_1, tv_tag_2;
    private ZEditTextWithClear et_search;
    private TextView tv_search;

    /**
     * The classification currently used as the list filter; when it is null, no classification id
     * is sent in the query.
     */
    private CourseResourceTypeReply.Type rIdentity;
    /**
     * Top-level types (parentId "-1"), each holding its children in listType; built in getReq and
     * handed to the filter dialog.
     */
    private ArrayList<CourseResourceTypeReply.Type> parentTypeList = new ArrayList<>();
    /**
     * Next page to request, starting at 1; reset to 1 on refresh and advanced only after a page
     * that did not reach the reported total.
     */
    private int curPage = 1;
    private CourseResourceAdapter adapter;

    /**
     * Views and the recycler are bound before getReq, because the type reply calls resultReq,
     * which touches the tag views and the recycler view.
     */
    private void setchoose(String choose, int queryflagValue) {
        ll_tag = (LinearLayout) getView(R.id.ll_tag);
        tv_tag_1 = (TextView) getView(R.id.tv_tag_1);
        tv_tag_2 = (TextView) getView(R.id.tv_tag_2);
        et_search = (ZEditTextWithClear) getView(R.id.et_search);
        tv_search = (TextView) getView(R.id.tv_search);
        initRecyclerView();

        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed; any other editor action falls
                // through to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(v);
                    return true;
                }
                return false;
            }
        });
        getReq(choose, queryflagValue);
    }

    private void loadDataReq(final int refreshtype) {
        // The search text is trimmed, so a field holding only spaces is sent as an empty key.
        String key = et_search.getText().toString().trim();
        HttpApi.queryCourseResourceList((rIdentity == null) ? null : rIdentity.classificationId, isRecommend, key, curPage, new HttpCallback<CourseResourceListReply>(CourseResourceListReply.class) {

            @Override
            public void onFinished() {
                super.onFinished();
                recyclerView.g();
            }

            @Override
            public void onSuccess(Response response, CourseResourceListReply resp) {
                // refreshtype 0 (pull-to-refresh) replaces the adapter's items; 1 (load more)
                // appends them.
                showCourses(resp.data, refreshtype == 0);
                // Once the adapter's figure reaches resp.count, the recycler view is updated
                // instead of paging. Otherwise curPage advances so the next load-more asks for the
                // following page, for example from 1 to 2.
                if (adapter.a() >= resp.count) {
                    recyclerView.a(true, 10, adapter.e());
                } else {
                    curPage++;
                }
            }

            @Override
            public void onError(int respCode, String message) {
                super.onError(respCode, message);
                // On error, showCourses is still called with null data and follows the same
                // replace-or-append choice.
                showCourses(null, refreshtype == 0);
            }
        });

    }

    /**
     * 筛选后对结果的处理
     *
     * @param identityType 类别
     */
    private void resultReq(HashMap identityType) {
        // A null map is ignored. Otherwise the map is read by key: "0" is the top type, "1" the
        // lower type, and "2" the queryflag Integer.
        if (identityType != null) {

            CourseResourceTypeReply.Type topType = (CourseResourceTypeReply.Type) identityType.get("0");
            CourseResourceTypeReply.Type lowerType = (CourseResourceTypeReply.Type) identityType.get("1");
            Integer queryflagType = (Integer) identityType.get("2");

            // A map without key "2", such as the one built in getReq, resets queryflag to 0.
            queryflag = (queryflagType == null ? 0 : queryflagType);

            if (lowerType != null) {
                ll_tag.setVisibility(View.VISIBLE);
                tv_tag_1.setVisibility(View.VISIBLE);
                // The type object is stored as the view's tag so clickTvTag2 can restore it as the
                // filter later.
                tv_tag_1.setTag(topType);
                tv_tag_1.setText(topType.classificationName);
                // A lower type whose id is "-1" filters by the top type alone and hides the second
                // tag. Any other lower type becomes the filter and is shown as the second tag.
                if ("-1".equals(lowerType.classificationId)) {
                    tv_tag_2.setVisibility(View.GONE);
                    rIdentity = topType;
                } else {
                    tv_tag_2.setVisibility(View.VISIBLE);
                    tv_tag_2.setTag(lowerType);
                    tv_tag_2.setText(lowerType.classificationName);
                    rIdentity = lowerType;
                }
            } else if (topType != null) {
                ll_tag.setVisibility(View.VISIBLE);
                tv_tag_1.setVisibility(View.VISIBLE);
                tv_tag_1.setTag(topType);
                tv_tag_1.setText(topType.classificationName);
                tv_tag_2.setVisibility(View.GONE);
                rIdentity = topType;
            } else {
                ll_tag.setVisibility(View.GONE);
                tv_tag_1.setVisibility(View.GONE);
                tv_tag_1.setTag(null);
                tv_tag_2.setVisibility(View.GONE);
                tv_tag_2.setTag(null);
                rIdentity = null;
            }
            recyclerView.e();
        }
    }


    private void showCourses(List<CourseResourceListReply.DataBean> data, boolean isrefresh) {
        // The adapter is created on the first result, so the item click listener is attached only
        // once.
        if (adapter == null) {
            adapter = new CourseResourceAdapter(false);
            recyclerView.setAdapter(adapter);
            adapter.a(new com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter.OnItemClickListener<CourseResourceListReply.DataBean>() {
                @Override
                public void onItemClick(View view, int position, CourseResourceListReply.DataBean item) {
                    String courseType;
                    // The detail page's label follows the app currently open: "DYJY" gets 党员教育,
                    // and any other value gets 干部学习.
                    if ("DYJY".equals(AppsDataHelper.currentAppType)) {
                        courseType = "党员教育";
                    } else {
                        courseType = "干部学习";
                    }
                    DYJYCourseDetailActivity.open(mActivity, courseType, String.valueOf(item.courseId));
                }
            });
        }

        if (isrefresh) {
            adapter.b(data);
        } else {
            adapter.a(data);
        }
    }

    private void getReq(String choose, int queryflagValue) {
        HttpApi.queryCourseResourceType(false, true, queryflagValue, new HttpCallback<CourseResourceTypeReply>(CourseResourceTypeReply.class) {
            @Override
            public void onSuccess(Response response, CourseResourceTypeReply resp) {
                if (resp.list != null) {
                    parentTypeList.clear();
                    for (int i = 0; i < resp.list.size(); i++) {
                        // A type whose id equals the passed typeId becomes the preselected filter;
                        // with no typeId, none is chosen.
                        if ((choose != null) && choose.equals(resp.list.get(i).classificationId)) {
                            rIdentity = resp.list.get(i);
                        }
                        // Top-level types are moved out of resp.list, and i-- keeps the index on
                        // the element that shifted into the removed slot. For example, with
                        // [A(-1), B(-1), C(parent A)], A is removed at 0, B moves to 0 and is
                        // removed, and C stays, so the parents are [A, B].
                        if ("-1".equals(resp.list.get(i).parentId)) {
                            parentTypeList.add(resp.list.get(i));
                            resp.list.remove(i);
                            i--;
                        }
                    }

                    // Each remaining child is appended to every parent whose classificationId
                    // equals its parentId; a child whose parent is not in the list is attached
                    // nowhere.
                    for (CourseResourceTypeReply.Type listtype : resp.list) {
                        for (CourseResourceTypeReply.Type parent : parentTypeList) {
                            if (parent.classificationId != null && parent.classificationId.equals(listtype.parentId)) {
                                parent.listType.add(listtype);
                            }
                        }
                    }

                    // Only key "0" is filled, so resultReq shows the matched type as the first tag
                    // even when it is a child type.
                    HashMap<String, Object> map = new HashMap<>();
                    if (rIdentity != null) {
                        map.put("0", rIdentity);
                    }
                    resultReq(map);
                }
            }
        });
    }

    @ZClick(R.id.tv_tag_1)
    private void clickTvTag1(View view) {
        // Tapping the first tag clears the whole filter, including the second tag.
        ll_tag.setVisibility(View.GONE);
        tv_tag_1.setVisibility(View.GONE);
        tv_tag_2.setVisibility(View.GONE);
        tv_tag_1.setTag(null);
        tv_tag_2.setTag(null);
        rIdentity = null;
        recyclerView.e();
    }

    @ZClick(R.id.tv_tag_2)
    private void clickTvTag2(View view) {
        tv_tag_2.setVisibility(View.GONE);
        tv_tag_2.setTag(null);
        // Removing the second tag falls back to the top type stored on the first tag; without one,
        // the filter stays as it was.
        CourseResourceTypeReply.Type type = (CourseResourceTypeReply.Type) tv_tag_1.getTag();
        if (type != null) {
            rIdentity = type;
            recyclerView.e();
        }
    }

    private void initRecyclerView() {
        recyclerView = (ZRecyclerView) findViewById(R.id.pullLoadMoreRecyclerView);
        recyclerView.b((LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null)));
        recyclerView.a(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // A refresh starts again from page 1 and clears the no-more state before loading.
                curPage = 1;
                recyclerView.setNoMore(false);
                loadDataReq(0);
            }

            @Override
            public void onLoadMore() {
                loadDataReq(1);
            }
        });
    }

    @ZClick(R.id.tv_search)
    private void search(View view) {
        recyclerView.e();
        ViewUtil.hideSoftInput(view.getContext(), view);
    }

    @Override
    protected void onToolbarRightClick() {
        // The dialog receives the parents built in getReq plus the current selection and
        // queryflag, and its submitted map goes to resultReq.
        CourseFilterDialog.create(mActivity).setData(parentTypeList, (rIdentity == null) ? null : rIdentity.classificationId, queryflag)
                .setSubmitListener(new com.zcolin.gui.ZDialog.ZDialogParamSubmitInterface<HashMap>() {
                    @Override
                    public boolean a(HashMap map) {
                        resultReq(map);
                        return false;
                    }
                })
                .show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dyjy_main_filter);
        // Extras read here: isRecommend and queryflag (false and 0 when absent), typeId to
        // preselect a type, and title for the toolbar.
        isRecommend = mBundle.getBoolean("isRecommend");
        int queryflagValue = mBundle.getInt("queryflag");
        String choose = mBundle.getString("typeId");

        setToolbarTitle(mBundle.getString("title"));
        setToolbarRightBtnIcon(R.drawable.icon_filter);

        setchoose(choose, queryflagValue);
    }
}
