/*
 * Shows one column's detail screen. The header image, title, course count and hours come from
 * intent extras. The introduction collapses to a computed length and has a clickable toggle, and
 * below it the column's courses fill a paged two-column grid. onCreate reads the extras, builds
 * the views, calls Subject_Get, then starts a pull refresh. onRefresh resets mPage and asks for
 * page 0, and onLoadMore asks for the current mPage. The request callbacks store totalelements and
 * courseData in fields, and onFinished reads them to replace or append adapter data, decide
 * whether more pages remain, and advance mPage.
 */
package com.pelvolin.lighthouse.lorlevex.activity;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.frame.util.SpannableStringBuilderUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.lorlevex.adapter.LorlevexSubCourseArtticListHomeAdapter;
import com.pelvolin.lighthouse.lorlevex.biz.LorlevexApiMgr;
import com.pelvolin.lighthouse.lorlevex.biz.LorlevexSkip;
import com.pelvolin.lighthouse10.lorlevex.http.entity.LorlevexMuSubCourseListReply;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexSubCourseListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

import okhttp3.Response;

public class LorlevexSpecialArticleDetailActivity extends BaseActivity implements View.OnClickListener {
    private ZRecyclerView zRecyclerView;
    private ImageView iv_ztd_header;
    private TextView tv_ztd_title;
    private TextView coursecount;
    private TextView courseHour;
    private String speId;
    /**
     * Index of the next page to request; it rises only after a non-empty page arrives and more
     * items remain.
     */
    private int mPage = 0;
    private String[] requestTag = new String[1];
    private LorlevexSubCourseArtticListHomeAdapter mRecyclerViewAdapter;
    private String branchIntroduce;
    /**
     * Number of introduction characters allowed before the text is collapsed, computed in initRes
     * from the screen width.
     */
    private int maxTextLength;
    private TextView tv_xuanji;
    /**
     * Written in onSuccess and read in onFinished, which compares it to the adapter's item count
     * to detect the last page.
     */
    private int totalelements;
    /**
     * Holds the latest page between onSuccess and onFinished; onError sets it to null, so
     * onFinished treats that case as an empty page.
     */
    private List<LorlevexSubCourseListReply.DataBean> courseData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lorlevex_article_special_detail);
        setToolbarTitle("专栏详情");

        speId = getIntent().getStringExtra("id");
        initRes();
        Subject_Get();


        // Skips starting a second refresh if the list already reports a load in progress.
        if (zRecyclerView != null && !zRecyclerView.isLoadingData()) {
            zRecyclerView.refreshWithPull();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        // Clears the pull indicator when the screen leaves view, since a request may still be
        // running.
        zRecyclerView.setPullLoadMoreCompleted();
        super.onStop();
    }

    @Override
    protected void onDestroy() {

        // Cancels the latest course-list request by the tag stored in requestTag.
        ZHttp.cancelRequest(requestTag);
        super.onDestroy();
    }

    private void initRes() {
        getView(R.id.btn_lorlevex_help).setOnClickListener(this);
        hideHelpBtn(((TextView) getView(R.id.btn_lorlevex_help)));

         /*
         * 头视图
         */

        iv_ztd_header = getView(R.id.iv_ztd_header);
        ImageLoaderUtils.displayImage(mActivity,getIntent().getStringExtra("url"),iv_ztd_header,R.drawable.lorlevex_placeholder);
        tv_ztd_title = (TextView) getView(R.id.tv_ztd_title);
        coursecount = (TextView) getView(R.id.coursecount);
        courseHour = (TextView) getView(R.id.courseHour);
        tv_ztd_title.setText(getIntent().getStringExtra("name"));

        coursecount.setText("课程数量：" + getIntent().getStringExtra("count") + "节");
        courseHour.setText("总学时：" + getIntent().getStringExtra("hour") + "学时");


        zRecyclerView = (ZRecyclerView) getView(R.id.pullLoadMoreRecyclerView);
        zRecyclerView.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));

        zRecyclerView.setIsProceeConflict(true);
        zRecyclerView.setGridLayout(false, 2);
        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // The reset page and re-enabled load-more undo an earlier setNoMore(true) from
                // reaching the last page.
                mPage = 0;
                zRecyclerView.setNoMore(false);
                // type 0 makes the reply replace the list; type 1 in onLoadMore appends it.
                requestCourseResources(0);
            }

            @Override
            public void onLoadMore() {
                requestCourseResources(1);
            }
        });

        // The introduction sits in a header view added to the list, so it scrolls with the
        // courses.
        View headView = LayoutInflater.from(this).inflate(R.layout.activity_lorlevex_article_special_head, null);
        tv_xuanji = (TextView) headView.findViewById(R.id.tv_xuanji);
        zRecyclerView.addHeaderView(headView);
        branchIntroduce = getIntent().getStringExtra("introduction");
        // Width of the two-character string 全文, used as the unit for fitting text on a line.
        float ttt = tv_xuanji.getPaint().measureText("全文");
        // Screen width minus 10dp on each side, divided by that unit, times 6. For example, a
        // 1080px screen at density 3 gives 1020px; if 全文 measures 85px, that is 12 × 6 = 72.
        maxTextLength = (int) ((ScreenUtil.getScreenWidth(this) - DisplayUtil.dip2px(this, 10) * 2) / ttt * 6);
        // A null introduction goes to the else branch, which sets null text on the view.
        if (branchIntroduce != null && branchIntroduce.length() > maxTextLength) {
            getExpand(false);
        } else {
            tv_xuanji.setText(branchIntroduce);
        }

    }

    /**
     * false shows the truncated text plus 全文, and true shows the full text plus 收起. Each link
     * calls back with the opposite flag, so the two states toggle.
     */
    private void getExpand(boolean isShow) {
        if (!isShow) {
            // Keeps maxTextLength − 1 characters (71 for a limit of 72) before the ellipsis; the
            // caller only reaches this when the text is longer than the limit.
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilderUtil()
                    .appendTextSize(branchIntroduce.substring(0, maxTextLength - 1) + "……",
                            DisplayUtil.dip2px(this, 14))
                    .appendClickable("全文", new View.OnClickListener() {
                        @Override
                        public void onClick(View widget) {
                            getExpand(true);
                        }
                    })
                    .build();
            // Without LinkMovementMethod the clickable span would not receive taps.
            tv_xuanji.setMovementMethod(LinkMovementMethod.getInstance());
            tv_xuanji.setText(spannableStringBuilder);
        } else {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilderUtil()
                    .appendTextSize(branchIntroduce, DisplayUtil.dip2px(this, 14))
                    .appendClickable(
                            "收起",
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View widget) {
                                    getExpand(false);
                                }
                            }).build();
            tv_xuanji.setMovementMethod(LinkMovementMethod.getInstance());
            tv_xuanji.setText(spannableStringBuilder);
        }
    }

    public void requestCourseResources(int type) {
        // mPage is read when the call is made, and each page holds 20 items.
        requestTag[0] = LorlevexApiMgr.specialCourseList(speId, mPage,
                20, new ZResponse<LorlevexSubCourseListReply>(LorlevexSubCourseListReply.class) {
                    @Override
                    public void onSuccess(Response response, LorlevexSubCourseListReply resObj) {
                        totalelements = resObj.totalelements;
                        courseData = resObj.datalist;
                    }

                    @Override
                    public void onError(int code, String info) {
                        // Code 204 is treated as no content, so the base class's error handling is
                        // skipped for it.
                        if (code != 204) {
                            super.onError(code, info);
                        }
                        courseData = null;
                        // On a refresh this clears the list; on load-more it passes null to
                        // addDatas.
                        setDataToRecyclerView(null, type == 0);

                    }

                    @Override
                    public void onFinished() {
                        super.onFinished();

                        if (courseData != null && courseData.size() > 0) {
                            setDataToRecyclerView(courseData, type == 0);
                            // Example with 45 items: page 0 gives 20 and mPage becomes 1, page 1
                            // gives 40 and mPage becomes 2, and page 2 gives 45, which is at least
                            // 45, so load-more is switched off.
                            if (mRecyclerViewAdapter.getItemCount() >= totalelements && mRecyclerViewAdapter.getItemCount() != 0) {
                                zRecyclerView.setNoMore(true, 20, mRecyclerViewAdapter.getDatas());
                            } else {
                                mPage++;
                            }
                        } else {
                            // An empty or null page is still passed on, so a refresh that returns
                            // nothing replaces the old list.
                            setDataToRecyclerView(courseData, type == 0);
                        }
                        zRecyclerView.setPullLoadMoreCompleted();
                    }
                });
    }

    /**
     * 获取专栏
     */
    public void Subject_Get() {
        LorlevexApiMgr.Subject_Get(speId, new ZResponse<LorlevexMuSubCourseListReply>(LorlevexMuSubCourseListReply.class) {
            @Override
            public void onSuccess(Response response, LorlevexMuSubCourseListReply resObj) {
            }

            @Override
            public void onError(int code, String info) {
                super.onError(code, info);

            }

            @Override
            public void onFinished() {
                super.onFinished();

            }
        });
    }

    public void setDataToRecyclerView(List<LorlevexSubCourseListReply.DataBean> courseData,
                                       boolean isClear) {
        // The adapter is created on the first delivery of data, together with the item click
        // listener.
        if (mRecyclerViewAdapter == null) {
            mRecyclerViewAdapter = new LorlevexSubCourseArtticListHomeAdapter(speId);

            zRecyclerView.setAdapter(mRecyclerViewAdapter);
            zRecyclerView.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<LorlevexSubCourseListReply.DataBean>() {
                @Override
                public void onItemClick(View view, int position, LorlevexSubCourseListReply.DataBean item) {
                    // Opens the course detail with the item's resource type, id and name plus this
                    // column's id.
                    LorlevexSkip.skipLorlevexCourseDetial(mActivity, item.resourceType, item.id, item.name,speId);
                }
            });

        }

        // isClear is true only for type 0 requests, that is refreshes.
        if (isClear) {
            mRecyclerViewAdapter.setDatas(courseData);
        } else {
            mRecyclerViewAdapter.addDatas(courseData);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the help button is registered with this listener.
        if (v.getId() == R.id.btn_lorlevex_help) {
            switchHelpBtn(((TextView) getView(R.id.btn_lorlevex_help)));
        }
    }
}
