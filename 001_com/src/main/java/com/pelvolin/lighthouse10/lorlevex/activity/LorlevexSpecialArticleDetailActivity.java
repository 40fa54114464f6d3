/*
 * Shows a picture-and-text column: header image, title, course count and hours from intent extras,
 * a collapsible introduction placed as a list header, and a paged list of the column's articles.
 * onCreate reads the "id" extra into courseId before initRes, because the adapter, item clicks and
 * both requests use it. Refresh resets pageIndex and calls loadCourses(0), while load-more calls
 * loadCourses(1); the flag decides whether updateList replaces or appends rows. The response
 * callbacks share dataList and totalCount, which onSuccess sets and onFinished reads.
 */
package com.pelvolin.lighthouse10.lorlevex.activity;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.lorlevex.http.entity.LorlevexMuSubCourseListReply;
import com.pelvolin.lighthouse10.lorlevex.http.entity.LorlevexSubCourseListReply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;
import com.zcolin.gui.zrecyclerview.a_2;

import lorlevex.adapter.SubCourseArticleAdapter;
import api3.LorlevexApiRequests;
import api3.LorlevexNavigator;
import com.pelvolin.frame.http.response.ZResponse;
import app.http.RequestHelper;
import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.frame.util.SpannableStringBuilderUtil;

import java.util.List;

import okhttp3.Response;

/**
 * 图文专栏
 */
public class LorlevexSpecialArticleDetailActivity extends BaseActivity implements View.OnClickListener {
    private ImageView headerImage;
    private TextView titleView;
    private ZRecyclerView recyclerView;
    /**
     * Full text from the "introduction" extra; setIntroExpanded reads it, so it must be set before
     * that method runs.
     */
    private String introduction;
    /**
     * 课程id
     */
    private String courseId;
    private TextView courseCountView;
    private TextView courseHourView;
    /**
     * 专栏介绍
     */
    private TextView introView;
    // 全文最多显示的内容
    private int maxIntroLength;
    private SubCourseArticleAdapter adapter;

    /**
     * Last page stored by onSuccess, or null after onError; onFinished uses it to decide whether
     * to update rows and advance pageIndex.
     */
    private List<LorlevexSubCourseListReply.DataBean> dataList;
    private int totalCount; // 总条数
    /**
     * Zero-based page sent with each request; refresh resets it, and it advances only while loaded
     * rows stay below totalCount.
     */
    private int pageIndex = 0;//页数
    /**
     * Holds only the latest loadCourses request handle, which onDestroy cancels before the base
     * teardown.
     */
    private String[] requestHolder = new String[1];

    private void initRes() {

        TextView helpBtn = getView(R.id.btn_lorlevex_help);
        helpBtn.setOnClickListener(this);
        hideHelpBtn(helpBtn);

        headerImage = (ImageView) getView(R.id.iv_ztd_header);
        String headerUrl = getIntent().getStringExtra("url");
        ImageLoaderUtils.displayImage(mActivity, headerUrl, headerImage, R.drawable.lorlevex_placeholder);

        titleView = (TextView) getView(R.id.tv_ztd_title);
        courseCountView = (TextView) getView(R.id.coursecount);
        courseHourView = (TextView) getView(R.id.courseHour);
        titleView.setText(getIntent().getStringExtra("name"));
        // The extras are concatenated as given, so a missing one prints as "null".
        courseCountView.setText("课程数量：" + getIntent().getStringExtra("count") + "节");
        courseHourView.setText("总学时：" + getIntent().getStringExtra("hour") + "学时");

        recyclerView = (ZRecyclerView) getView(R.id.pullLoadMoreRecyclerView);
        recyclerView.G(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        recyclerView.setIsProceeConflict(true);
        recyclerView.I(false, 2);
        recyclerView.V(new ZRecyclerView.d_2() {
            @Override
            public void onRefresh() {
                // Refresh restarts from page 0 and clears the no-more state before requesting, so
                // paging can continue past an end reached earlier.
                pageIndex = 0;
                recyclerView.setNoMore(false);
                loadCourses(0);
            }

            @Override
            public void onLoadMore() {
                loadCourses(1);
            }
        });
        LayoutInflater inflater = LayoutInflater.from(this);
        View headerView = inflater.inflate(R.layout.activity_lorlevex_article_special_head, null);
        introView = (TextView) headerView.findViewById(R.id.tv_xuanji);
        recyclerView.p(headerView);
        introduction = getIntent().getStringExtra("introduction");

        float width = introView.getPaint().measureText("全文");
        // 按6行估算简介最多显示的字数
        maxIntroLength = (int) (((ScreenUtil.getScreenWidth(this) - DisplayUtil.dip2px(this, 10) * 2) / width) * 6);
        // A null introduction goes to setText as is; only non-null text longer than the estimate
        // is collapsed, since setIntroExpanded calls substring on it.
        if (introduction != null && introduction.length() > maxIntroLength) {// 超过要显示的行数最大长度就展示全文
            setIntroExpanded(false);
        } else {// 否则显示正文
            introView.setText(introduction);

        }
    }

    /**
     * 设置介绍是展开还是收起状态
     *
     * @param expanded 是否展开
     */
    private void setIntroExpanded(boolean expanded) {
        // Collapsed text keeps the first maxIntroLength - 1 characters plus an ellipsis; with 72
        // and a 100-character text, 71 characters show. The caller's length check keeps the
        // substring end in range.
        if (!expanded) {
            // 展示收起内容
            String showText = introduction.substring(0, maxIntroLength - 1) + "……";

            // Each state's clickable label calls this method with the opposite flag, so toggling
            // rebuilds the whole text.
            SpannableStringBuilder strClickable = new SpanBuilder()
                    .appendAbsoluteSize(showText, DisplayUtil.dip2px(this, 14))
                    .appendClickable("全文", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            setIntroExpanded(true);
                        }
                    }).build();

            // LinkMovementMethod lets the clickable span receive taps; both branches set it before
            // the text.
            introView.setMovementMethod(LinkMovementMethod.getInstance());
            introView.setText(strClickable);
        } else {
            // 展示全文内容
            SpannableStringBuilder strClickable = new SpanBuilder()
                    .appendAbsoluteSize(introduction, DisplayUtil.dip2px(this, 14))
                    .appendClickable("收起", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            setIntroExpanded(false);
                        }
                    }).build();
            introView.setMovementMethod(LinkMovementMethod.getInstance());
            introView.setText(strClickable);

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_lorlevex_help://帮助按钮
                switchHelpBtn((TextView) getView(R.id.btn_lorlevex_help));
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lorlevex_article_special_detail);
        setToolbarTitle("专栏详情");
        courseId = getIntent().getStringExtra("id");
        initRes();
        loadCourseInfo();

        if (recyclerView != null && !recyclerView.u()) {
            recyclerView.A();
        }
    }

    @Override
    protected void onDestroy() {
        RequestHelper.cancelRequests(requestHolder);
        super.onDestroy();
    }

    @Override
    public void onStop() {
        recyclerView.W();
        super.onStop();
    }

    public void updateList(List<LorlevexSubCourseListReply.DataBean> dataList, boolean isRefresh) {
        // The adapter and item-click listener are created on the first update, even an empty or
        // failed one, so they exist before any rows are set.
        if (adapter == null) {
            adapter = new SubCourseArticleAdapter(courseId);
            recyclerView.setAdapter(adapter);
            recyclerView.T(new a_2.d_2<LorlevexSubCourseListReply.DataBean>() {
                @Override
                public void onItemClick(View view, int position, LorlevexSubCourseListReply.DataBean dataBean) {
                    // Opens the item by its resource type, id and name, passing this column's
                    // courseId along.
                    LorlevexNavigator.startVideoCourseWithSpe(mActivity,dataBean.resourceType,dataBean.id,dataBean.name,courseId);

                }
            });
        }

        // After an error or an empty page a null list reaches here; what setDatas or addDatas does
        // with it depends on SubCourseArticleAdapter.
        if (isRefresh) {
            adapter.setDatas(dataList);
        } else {
            adapter.addDatas(dataList);
        }
    }

    public void loadCourseInfo() {
        LorlevexApiRequests.getSubject(courseId, new ZResponse<LorlevexMuSubCourseListReply>(LorlevexMuSubCourseListReply.class) {

            @Override
            public void onSuccess(Response response, LorlevexMuSubCourseListReply lorlevexMuSubCourseListReply) {

            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    //图文专题专题班
    public void loadCourses(final int flag) {
        requestHolder[0] = LorlevexApiRequests.getSpecialCourseList(courseId, pageIndex, 20, new ZResponse<LorlevexSubCourseListReply>(LorlevexSubCourseListReply.class) {

            @Override
            public void onError(int code, String msg) {
                // A 204 code skips the base error handling; every error clears dataList and passes
                // null to updateList, which replaces the rows on a refresh.
                if (code != 204) {
                    super.onError(code, msg);
                }

                dataList = null;
                updateList(null, flag == 0);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                if (dataList != null && dataList.size() > 0) {

                    updateList(dataList, flag == 0);
                    // Once loaded rows reach totalCount, S is called with the page size instead of
                    // advancing. For example, with totalCount 45, 20 rows move pageIndex to 1 and
                    // 40 rows move it to 2; the third page brings 45, which stops the advance.
                    if (adapter.getItemCount() >= totalCount && adapter.getItemCount() != 0) {
                        recyclerView.S(true, 20, adapter.getDatas());
                    } else {
                        pageIndex++;
                    }
                } else {
                    // An empty or missing page still goes through updateList, so a refresh hands
                    // it to setDatas; pageIndex does not change.
                    updateList(dataList, flag == 0);
                }
                recyclerView.W();
            }

            @Override
            public void onSuccess(Response response, LorlevexSubCourseListReply lorlevexSubCourseListReply) {
                // onSuccess only records the total and the page; list updates happen in
                // onFinished.
                totalCount = lorlevexSubCourseListReply.totalelements;
                dataList = lorlevexSubCourseListReply.datalist;

            }
        });

    }
}
