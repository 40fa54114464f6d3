/*
 * A dialog that slides in from the right, four fifths of the screen wide and two thirds high, for
 * choosing a course filter. A ZRecyclerView lists the categories below a header of three fixed
 * choices: newest, hottest and micro courses. Each choice sends a HashMap of strings to
 * submitInterface. Header choices send name and type, while categories and their children send
 * name, code and id. Category rows expand or collapse their child chips through the spread flag,
 * which is stored on each data object. The rows come from the constructor list or, when that is
 * null, from courseCategoryTreeList during onCreate.
 */
package com.pelvolin.lighthouse.lorlevex.widget;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.lorlevex.biz.LorlevexApiMgr;
import com.pelvolin.lighthouse10.lorlevex.http.entity.CourseCategoryReply;
import com.google.android.flexbox.FlexboxLayout;
import com.zcolin.gui.ZDialog;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.HashMap;
import java.util.List;

import okhttp3.Response;

/**
 * 课程筛选框
 */

public class LorleVexCourseFilterDialog extends ZDialog {

    private Context        context;
    private ZRecyclerView zRecyclerView;
    /**
     * Null here means the tree is fetched from the server when the dialog is created.
     */
    private List<CourseCategoryReply.DataBean>             dataList;
    private BaseRecyclerAdapter<CourseCategoryReply.DataBean>    adapter;
    private ZDialogParamSubmitInterface<HashMap>           submitInterface;
    private TextView                                       tvCommit;

    public static LorleVexCourseFilterDialog instance(Context context) {
        return new LorleVexCourseFilterDialog(context, null);
    }

    public static LorleVexCourseFilterDialog instance(Context context, List<CourseCategoryReply.DataBean> dataList) {
        return new LorleVexCourseFilterDialog(context, dataList);
    }

    public LorleVexCourseFilterDialog(Context context, List<CourseCategoryReply.DataBean> dataList) {
        super(context, R.layout.dialog_net_study_course_filter);

        this.context = context;
        this.dataList = dataList;

        int width = ScreenUtil.getScreenWidth(context) / 5 * 4;
        // Integer arithmetic in order: a height of 1920 px gives 1920 / 3 = 640, then 640 * 2 =
        // 1280.
        setLayout(width, ScreenUtil.getScreenHeight(context) / 3 * 2);

        setGravity(Gravity.RIGHT);
        setAnim(R.style.style_anim_dialog_zcfgk_filter);
    }

    public ZDialogParamSubmitInterface<HashMap> getSubmitInterface() {
        return submitInterface;
    }

    public void setSubmitInterface(ZDialogParamSubmitInterface<HashMap> submitInterface) {
        this.submitInterface = submitInterface;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        zRecyclerView = (ZRecyclerView) findViewById(R.id.zRecyclerview);
        // Refresh and load-more are both off, because the whole tree arrives in one list.
        zRecyclerView.setIsRefreshEnabled(false);
        zRecyclerView.setIsLoadMoreEnabled(false);

        View headView = LayoutInflater.from(getContext()).inflate(R.layout.recycler_item_header_net_study_course_filter_list, null);
        headView.findViewById(R.id.newCourseLayout).setOnClickListener(v -> {
            // submitInterface is checked at click time, so it can be set after the dialog is
            // shown. Without it the click does nothing.
            if (submitInterface == null) return;
            HashMap<String, String> map = new HashMap<>();
            map.put("name", "最新课程");
            map.put("type", "new");
            submitInterface.submit(map);
        });
        headView.findViewById(R.id.hotCourseLayout).setOnClickListener(v -> {
            if (submitInterface == null) return;
            HashMap<String, String> map = new HashMap<>();
            map.put("name", "最热课程");
            map.put("type", "hot");
            submitInterface.submit(map);
        });
        headView.findViewById(R.id.microCourseLayout).setOnClickListener(v -> {
            if (submitInterface == null) return;
            HashMap<String, String> map = new HashMap<>();
            map.put("name", "微课课程");
            map.put("type", "micro");
            submitInterface.submit(map);
        });

        // Added as a header, so the three fixed choices stay above the category rows.
        zRecyclerView.addHeaderView(headView);

        adapter = new BaseRecyclerAdapter<CourseCategoryReply.DataBean>() {

            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.recycler_item_net_study_course_filter;
            }

            @Override
            public void setUpData(CommonHolder holder, final int position, int viewType, final CourseCategoryReply.DataBean data) {
                TextView categoryNameTextView = getView(holder, R.id.categoryName);
                categoryNameTextView.setText(data.getName());
                categoryNameTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (submitInterface == null) return;
                        HashMap<String, String> map = new HashMap<>();
                        map.put("name", data.getName());
                        // Category rows send code and id in place of the header's type key.
                        map.put("code", data.getCode());
                        map.put("id", data.getId());
                        submitInterface.submit(map);
                    }
                });

                FlexboxLayout flexboxLayout = getView(holder, R.id.flexboxLayout);
                // The chips show only when the row is expanded and has a children list. An
                // expanded row with an empty list shows an empty box.
                flexboxLayout.setVisibility(data.spread && data.getChildren() != null ? View.VISIBLE : View.GONE);
                // Recycled holders still carry the chips from an earlier bind, so without this
                // clear the chips would pile up on each rebind.
                flexboxLayout.removeAllViews();
                if (data.getChildren() != null) {
                    for (int i = 0; i < data.getChildren().size(); i++) {
                        // Declared final so the chip's click listener can capture it.
                        final CourseCategoryReply.DataBean.ChildrenBean childrenBean = data.getChildren().get(i);

                        int dp_px_5 = DisplayUtil.dip2px(getContext(), 5);
                        int dp_px_10 = DisplayUtil.dip2px(getContext(), 10);

                        TextView tv = new TextView(getContext());
                        tv.setBackgroundResource(R.drawable.bg_net_study_course_filter_text_shape);
                        tv.setPadding(dp_px_10, dp_px_5, dp_px_10, dp_px_5);
                        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                        tv.setText(childrenBean.getName());
                        tv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (submitInterface == null) return;
                                HashMap<String, String> map = new HashMap<>();
                                map.put("name", childrenBean.getName());
                                map.put("code", childrenBean.getCode());
                                map.put("id", childrenBean.getId());
                                submitInterface.submit(map);
                            }
                        });

                        FlexboxLayout.LayoutParams lp = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        lp.setMargins(dp_px_5, dp_px_5, dp_px_5, dp_px_5);

                        flexboxLayout.addView(tv, lp);
                    }
                }
                TextView arrowView = getView(holder, R.id.arrowView);
                // The arrow appears whenever children is non-null, even if the list is empty.
                arrowView.setVisibility(data.getChildren() != null ? View.VISIBLE : View.GONE);
                // A down arrow means expanded and the plain arrow means collapsed, both read from
                // spread on each bind.
                arrowView.setCompoundDrawablesWithIntrinsicBounds(0, 0, data.spread ? R.drawable.gui_arrow_down : R.drawable.gui_arrow, 0);
                arrowView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The flag lives on the data object, so the state survives scrolling and
                        // rebinding. notifyItemChanged then redraws just this row.
                        data.spread = !data.spread;
                        notifyItemChanged(position);
                    }
                });
            }
        };
        zRecyclerView.setAdapter(adapter);

        // A given list is shown at once with no request. Only a null list triggers the network
        // load.
        if (dataList != null) {
            adapter.setDatas(dataList);
        } else {
            requestForCourseCategoryTree();
        }
    }

    private void requestForCourseCategoryTree() {
        LorlevexApiMgr.courseCategoryTreeList(new ZResponse<CourseCategoryReply>(CourseCategoryReply.class, getOwnerActivity()) {
            @Override
            public void onSuccess(Response response, CourseCategoryReply resObj) {
                // Replaces the adapter's data with the response list. Only the success path is
                // handled here, so on failure the list stays empty under the header.
                adapter.setDatas(resObj.getData());
            }
        });
    }
}
