/*
 * Shows a branch's basic profile: its name, an introduction that can be collapsed to about six
 * lines, up to six attachment thumbnails in two rows of three, and a back button. createView finds
 * the views, and lazyLoad measures the text limit and starts the first request. Pull-to-refresh
 * repeats that request, and each reply refills the views in requestBranchInfo. getExpand switches
 * the introduction between its cut and full forms, and onDestroy cancels any request still in
 * flight through requestTag.
 */
package com.pelvolin.lighthouse.beijing.amodule.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.frame.util.SpannableStringBuilderUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.beijing.biz.BJEBranchApiMgr;
import com.pelvolin.lighthouse.beijing.http.BJHttpUrl;
import com.pelvolin.lighthouse.beijing.http.entity.BranchInfoReply;
import com.pelvolin.lighthouse.common.activity.PhotoDetailActivity;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.master.entity.NewsPhotoBean;
import com.zcolin.gui.zrecyclerview.swiperefreshlayout.SwipeRefreshLayout;
import com.zcolin.gui.zrecyclerview.swiperefreshlayout.ZSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

/**
 * @desc 基本情况
 */
public class BJEBranchBriefTextFragment extends BaseFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Only index 0 is written, by requestBranchInfo, and each new request overwrites it, so
     * onDestroy cancels only the latest request.
     */
    private String[]                             requestTag = new String[2];
    private TextView                             toolbarBtnLeft;
    private ZSwipeRefreshLayout                  zSwipe;
    private TextView                             tvBranchName;
    private TextView                             tvBranchBrief;
    private LinearLayout                         llBriefPic;
    private LinearLayout                         llBriefPicBottom;
    private TextView                             tvChangeTime;
    private List<BranchInfoReply.AttachmentsBean> listAttachments;
    private LinearLayout                         llBriefPicTop;
    private int                                  maxTextLength;          //最大显示的字数
    private String                               branchIntroduce;

    public static BJEBranchBriefTextFragment newInstance() {
        BJEBranchBriefTextFragment fragment = new BJEBranchBriefTextFragment();
        return fragment;
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_bj_brisanix_brief_text;
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        super.createView(savedInstanceState);
        resizeHeaderLayout();
        toolbarBtnLeft = getView(R.id.toolbar_btn_left);
        zSwipe = getView(R.id.zswiperefresh);
        tvBranchName = getView(R.id.tv_branchname);
        tvBranchBrief = getView(R.id.tv_branch_brief);
        llBriefPic = getView(R.id.ll_brief_pic);
        llBriefPicTop = getView(R.id.ll_brief_pic_top);
        llBriefPicBottom = getView(R.id.ll_brief_pic_bottom);
        tvChangeTime = getView(R.id.tv_change_time);
        toolbarBtnLeft.setOnClickListener(this);
        zSwipe.setOnRefreshListener(this);
    }

    /**
     * The toolbar gains top padding equal to the status bar height and grows by the same amount,
     * so its contents keep their size while sitting below the status bar.
     */
    private void resizeHeaderLayout() {
        RelativeLayout rlTab = getView(R.id.rl_toolbar);
        int statusBarHeight = ScreenUtil.getStatusBarHeight(mActivity);
        rlTab.setPadding(0, statusBarHeight, 0, 0);
        rlTab.getLayoutParams().height += statusBarHeight;
    }

    @Override
    protected void lazyLoad(Bundle savedInstanceState) {
        // 获取一个汉字宽度
        float length = tvBranchBrief.getPaint().measureText("测");
        // Approximates how many characters fit in six lines: the screen width minus 10dp on each
        // side, divided by the width of one measured CJK character, times 6. For example, a 1080px
        // screen at 3x density leaves 1020px; with a 42px character, 1020 / 42 * 6 ≈ 145.7, which
        // is cast to 145.
        maxTextLength = (int) ((ScreenUtil.getScreenWidth(Utils.getApp()) -
                DisplayUtil.dip2px(Utils.getApp(), 10) * 2) / length * 6);
        // The first request is posted to the current thread's looper, so the spinner and the
        // request start after the ongoing lazy-load work returns.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                zSwipe.setRefreshing(true);
                requestBranchInfo();
            }
        });
    }

    @Override
    public void onDestroy() {
        ZHttp.cancelRequest(requestTag);
        super.onDestroy();
    }

    public void requestBranchInfo() {
        requestTag[0] = BJEBranchApiMgr.getBranchInfo(new ZResponse<BranchInfoReply>(BranchInfoReply.class) {
            @Override
            public void onSuccess(Response response, BranchInfoReply resObj) {
                // A reply that arrives after the fragment is detached is dropped, so no views are
                // touched.
                if (mIsDetached) return;
                if (resObj.data != null) {
                    listAttachments = resObj.data.attachments;
                    tvBranchName.setText(resObj.data.branchName);

                    branchIntroduce = resObj.data.branchIntroduce;
                    if (branchIntroduce != null && branchIntroduce.length() > maxTextLength) {
                        getExpand(false);
                    } else {
                        tvBranchBrief.setText(branchIntroduce);
                    }

                    // Both rows are cleared first so a pull-to-refresh doesn't append duplicates,
                    // and a reply without attachments leaves none.
                    llBriefPicTop.removeAllViews();
                    llBriefPicBottom.removeAllViews();
                    if (resObj.data.attachments != null && resObj.data.attachments.size() != 0) {
                        final int columnCount = 3;//一行spancount个
                        int size;
                        // The thumbnail count is capped at two rows of three; for example, 8
                        // attachments give size 6, and 4 attachments give size 4.
                        if (resObj.data.attachments.size() >= columnCount * 2) {
                            size = columnCount * 2;
                        } else {
                            size = resObj.data.attachments.size();
                        }

                        // All thumbnails share one params object. Zero width with weight 1 splits
                        // each row into equal shares, and a 2dp right margin separates the
                        // thumbnails.
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
                        params.rightMargin = DisplayUtil.dip2px(mActivity, 2);
                        ArrayList<String> listUrl = new ArrayList<>();
                        // URLs are collected for every attachment, not only the shown ones, so the
                        // photo viewer can page through all of them; with 8 attachments, 6
                        // thumbnails are shown but the viewer gets 8 URLs.
                        for (BranchInfoReply.AttachmentsBean bean : listAttachments) {
                            listUrl.add(BJHttpUrl.getNewURL(BJHttpUrl.BASE_BRISANIX_ATTACHMENT_IMG_DETAIL_URL, bean.attachmentAddr));
                        }
                        for (int i = 0; i < size; i++) {
                            LinearLayout ll = getItemView(BJHttpUrl.getNewURL(BJHttpUrl.BASE_BRISANIX_ATTACHMENT_IMG_DETAIL_URL, listAttachments.get(i).attachmentAddr));
                            final int finalI = i;
                            ll.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    NewsPhotoBean bean = new NewsPhotoBean();
                                    // finalI is the thumbnail's index in listUrl, so tapping the
                                    // fifth thumbnail opens the viewer at index 4.
                                    bean.index = finalI;
                                    bean.imgarray = listUrl;
                                    ActivityUtil.startActivity(mActivity, PhotoDetailActivity.class, "data", bean);
                                }
                            });
                            // Indices 0–2 go to the top row and 3–5 to the bottom row; because
                            // size is at most 6, every index lands in one of them.
                            if (i <= columnCount - 1) {
                                llBriefPicTop.addView(ll, params);
                            } else if (i >= 3 && i <= columnCount * 2 - 1) {
                                llBriefPicBottom.addView(ll, params);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Clearing the spinner here rather than in onSuccess also covers replies that the
                // success path skips, such as one with null data.
                zSwipe.setRefreshing(false);
            }
        });
    }

    /**
     * The collapsed form keeps the first maxTextLength - 1 characters, adds "……" and a "全文" link.
     * The expanded form shows the whole text with a "收起" link. Each link rebuilds the text in the
     * other form; for example, with a limit of 145, the collapsed text shows characters 0 to 143.
     */
    private void getExpand(boolean isExpand) {
        if (!isExpand) {
            SpannableStringBuilder builder = new SpannableStringBuilderUtil()
                    .appendTextSize(branchIntroduce.substring(0, maxTextLength - 1) + "……", DisplayUtil.dip2px(Utils.getApp(), 14))
                    .appendClickable("全文", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getExpand(true);
                        }
                    }).build();
            // LinkMovementMethod lets the clickable span receive taps; without it the link text
            // would not react.
            tvBranchBrief.setMovementMethod(LinkMovementMethod.getInstance());
            tvBranchBrief.setText(builder);
        } else {
            SpannableStringBuilder expandBuilder = new SpannableStringBuilderUtil()
                    .appendTextSize(branchIntroduce, DisplayUtil.dip2px(Utils.getApp(), 14))
                    .appendClickable("收起", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            getExpand(false);
                        }
                    }).build();
            tvBranchBrief.setMovementMethod(LinkMovementMethod.getInstance());
            tvBranchBrief.setText(expandBuilder);
        }
    }

    private LinearLayout getItemView(String ImageUrl) {
        LinearLayout ll = new LinearLayout(mActivity);
        ImageView iv = new ImageView(mActivity);
        ll.addView(iv);
        // addView has already given the ImageView default LinearLayout params, so they can be
        // edited here. The width is a third of the screen minus 20dp, and the height is two thirds
        // of that width; with 1020px usable, that gives 340 by 226 in integer math, and FIT_XY
        // stretches the image to fill that box.
        iv.getLayoutParams().width = (ScreenUtil.getScreenWidth(Utils.getApp()) -
                DisplayUtil.dip2px(Utils.getApp(), 10) * 2) / 3;
        iv.getLayoutParams().height = ((ScreenUtil.getScreenWidth(Utils.getApp()) -
                DisplayUtil.dip2px(Utils.getApp(), 10) * 2) / 3) * 2 / 3;
        iv.setScaleType(ImageView.ScaleType.FIT_XY);
        ImageLoaderUtils.displayImage(mActivity, ImageUrl, iv, R.drawable.bg_placeholder);
        return ll;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.toolbar_btn_left) {
            mActivity.finish();
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reuses the same request, and its tag replaces the previous one in
        // requestTag.
        requestBranchInfo();
    }
}
