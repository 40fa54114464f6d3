/*
 * Shows a branch's profile: its name, change date, introduction text and up to six attachment
 * thumbnails in two rows of three. lazyLoad first works out how many characters the introduction
 * may show before it is cut, then starts the spinner and calls requestBranchInfo; pull-to-refresh
 * calls it again. The reply fills the views, shortens a long introduction and adds a tappable link
 * that expands it, and rebuilds both image rows. Each thumbnail opens PhotoDetailActivity at its
 * own index over the URLs of every attachment. The request tag is kept so onDestroy can cancel the
 * call.
 */
package com.pelvolin.lighthouse.newebranch.amodule.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.util.CalendarUtil;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.frame.util.SpannableStringBuilderUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.activity.PhotoDetailActivity;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.master.entity.NewsPhotoBean;
import com.pelvolin.lighthouse.newebranch.biz.NewBrisaNixApiMgr;
import com.pelvolin.lighthouse.newebranch.http.NewBrisaNixHttpUrl;
import com.pelvolin.lighthouse.newebranch.http.entity.BranchInfoReply;
import com.zcolin.gui.zrecyclerview.swiperefreshlayout.SwipeRefreshLayout;
import com.zcolin.gui.zrecyclerview.swiperefreshlayout.ZSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

/**
 *  党支部概况
 */

public class NewBrisaNixBriefTextFragment extends BaseFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    private TextView             toolbarBtnLeft;
    private TextView              tvBranchName;
    private TextView              tvBranchBrief;
    private LinearLayout          llBriefPic;
    private LinearLayout          llBriefPicTop;
    private LinearLayout          llBriefPicBottom;
    private TextView              tvChangeTime;
    private ZSwipeRefreshLayout   zSwipe;   // 下拉刷新
    /**
     * Set from each successful reply and read while building thumbnails and the viewer URL list.
     */
    private List<BranchInfoReply.AttachmentsBean> listAttachments;
    private String                branchIntroduce;   ///支部简介

    /**
     * Must be set in lazyLoad before any reply is handled, because onSuccess compares the
     * introduction's length against it.
     */
    private int maxTextLength;                       /////超过6行收起，全行根据屏幕宽度计算
    /**
     * Only slot 0 is written in this class; the whole array is passed to cancelRequest in
     * onDestroy.
     */
    private String[] requestTag = new String[2];

    public static NewBrisaNixBriefTextFragment newInstance() {
        NewBrisaNixBriefTextFragment fragment = new NewBrisaNixBriefTextFragment();
        return fragment;
    }



    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_new_brisanix_brief_text;
    }

    @Override
    protected void createView( Bundle savedInstanceState) {
        super.createView(savedInstanceState);
        resizeHeaderLayout();
        toolbarBtnLeft =getView(R.id.toolbar_btn_left);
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
     * 重置toolbar的大小
     */
    private void resizeHeaderLayout() {
        RelativeLayout rlTab = getView(R.id.rl_toolbar);
        int statusBarHeight = ScreenUtil.getStatusBarHeight(mActivity);
        rlTab.setPadding(0, statusBarHeight, 0, 0);
        // The height grows by the same amount as the top padding, so the toolbar content keeps its
        // original height below the status bar.
        rlTab.getLayoutParams().height += statusBarHeight;
    }

    @Override
    protected void lazyLoad( Bundle savedInstanceState) {
        float fontWidth = tvBranchBrief.getPaint().measureText("测");
        // Estimates six lines of wide characters: usable width divided by one character's width,
        // times 3 times 2. Example: width 1080px, 10dp = 30px, character width 42px gives (1080 -
        // 60) / 42 * 6 ≈ 145.7, stored as 145.
        maxTextLength = (int) ((ScreenUtil.getScreenWidth(getContext()) - DisplayUtil.dip2px(getContext(), 10) * 2) / fontWidth*3*2);
        // Posting to a Handler defers showing the spinner and starting the request until the
        // current message has finished.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                zSwipe.setRefreshing(true);
                requestBranchInfo();  //重新请求党支部概况
            }
        });
    }

    @Override
    public void onDestroy() {
        ZHttp.cancelRequest(requestTag);
        super.onDestroy();
    }
    /**
     * 请求支部概况
     */
    public void requestBranchInfo() {
        requestTag[0] = NewBrisaNixApiMgr.getBranchInfo(new ZResponse<BranchInfoReply>(BranchInfoReply.class) {

            @Override
            public void onSuccess(Response response, final BranchInfoReply resObj) {
                // The reply can arrive after the fragment has detached; in that case no views are
                // filled.
                if (mIsDetached) {
                    return;
                }
                if (resObj.data != null) {
                    listAttachments = resObj.data.attachments;
                    tvBranchName.setText(resObj.data.branchName);
                    // A transitionTime of 0 shows the fixed "暂未维护" text instead of a formatted
                    // date.
                    tvChangeTime.setText(resObj.data.transitionTime == 0 ? "暂未维护" : CalendarUtil.getDateTime(resObj.data.transitionTime, "yyyy年MM月dd日"));
                    branchIntroduce = resObj.data.branchIntroduce;
                    // Text up to maxTextLength characters is shown whole. Longer text keeps
                    // maxTextLength - 1 characters plus "……" and a "全文" link, e.g. with 145 it
                    // shows the first 144 characters.
                    if (branchIntroduce != null && branchIntroduce.length() > maxTextLength) {////6行之外显示全文
                        SpannableStringBuilder ssb = new SpannableStringBuilderUtil()
                                .appendTextSize(branchIntroduce.substring(0, maxTextLength-1) + "……", DisplayUtil.dip2px(getContext(), 14))
                                .appendClickable("全文", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                       // Replaces the shortened text and its link with the full
                                       // introduction.
                                       tvBranchBrief.setText(branchIntroduce);
                                    }
                                })
                                .build();
                        // LinkMovementMethod is needed so the clickable span receives taps.
                        tvBranchBrief.setMovementMethod(LinkMovementMethod.getInstance());
                        tvBranchBrief.setText(ssb);
                    } else {
                        tvBranchBrief.setText(branchIntroduce);
                    }
                    // Both rows are cleared first so a refresh does not append a second set of
                    // images, and a reply without attachments leaves none.
                    llBriefPicTop.removeAllViews();
                    llBriefPicBottom.removeAllViews();
                    if (resObj.data.attachments != null && resObj.data.attachments.size() != 0) {
                        int columnCount = 3;   //显示列数
                        int showNum;
                        // At most two rows of three are shown: 8 attachments show 6, and 4 show 4.
                        if (resObj.data.attachments.size() >= columnCount * 2) {
                            showNum = columnCount * 2;
                        } else {
                            showNum = resObj.data.attachments.size();
                        }
                        LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
                        mLayoutParams.rightMargin = DisplayUtil.dip2px(mActivity, 2);
                        // Holds URLs for every attachment, not just the shown ones, so the viewer
                        // can page past the sixth.
                        final ArrayList<String> listUrl = new ArrayList<>();
                        for (BranchInfoReply.AttachmentsBean bean : listAttachments) {
                          listUrl.add( NewBrisaNixHttpUrl.getNewURL(NewBrisaNixHttpUrl.BASE_BRISANIX_ATTACHMENT_IMG_DETAIL_URL, bean.attachmentAddr));
                        }

                        for (int i = 0; i < showNum; i++) {
                            LinearLayout ll = getItemView(NewBrisaNixHttpUrl.getNewURL(NewBrisaNixHttpUrl.BASE_BRISANIX_ATTACHMENT_IMG_DETAIL_URL, listAttachments.get(i).attachmentAddr));
                            // The copied index matches the image's position in listUrl, since both
                            // follow listAttachments' order.
                            final int  finalI = i;
                            ll.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    NewsPhotoBean bean = new NewsPhotoBean();
                                    bean.index = finalI;
                                    bean.imgarray = listUrl;
                                    ActivityUtil.startActivity(mActivity, PhotoDetailActivity.class, "data", bean);
                                }
                            });
                            // Indices 0 to 2 go to the top row and 3 to 5 to the bottom row. With
                            // zero width and weight 1, the images in a row share its width
                            // equally.
                            if (i <= (columnCount - 1)) {
                                llBriefPicTop.addView(ll, mLayoutParams);
                            } else if (i >= columnCount && i <= (columnCount * 2 - 1)) {
                                llBriefPicBottom.addView(ll, mLayoutParams);
                            }
                        }
                    }

                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Hides the spinner once the request has finished.
                zSwipe.setRefreshing(false);

            }
        });


    }
    /**
     * 获取图片View
     */
    private LinearLayout getItemView(String ImageUrl) {
        // The wrapper LinearLayout gives the image a click target and assigns it default layout
        // params, which the next lines resize.
        LinearLayout ll = new LinearLayout(mActivity);
        ImageView iv = new ImageView(mActivity);
        ll.addView(iv);
        // Width is a third of the screen minus 10dp on each side, and height is two thirds of that
        // width in integer math. Example: (1080 - 60) / 3 = 340 wide, 340 * 2 / 3 = 226 high.
        iv.getLayoutParams().width = (ScreenUtil.getScreenWidth(getContext()) - DisplayUtil.dip2px(getContext(), 10) * 2) / 3;
        iv.getLayoutParams().height = ((ScreenUtil.getScreenWidth(getContext()) - DisplayUtil.dip2px(getContext(), 10) * 2) / 3) * 2 / 3;
        iv.setScaleType(ImageView.ScaleType.FIT_XY);
        ImageLoaderUtils.displayImage(mActivity, ImageUrl,iv, R.drawable.bg_placeholder);
        return ll;

    }


    @Override
    public void onClick(View view) {
        int i = view.getId();
        // Only the toolbar back button registers this listener; it closes the hosting activity.
        if (i == R.id.toolbar_btn_left) {
            mActivity.finish();

        }
    }

    @Override
    public void onRefresh() {
        // Starts a new request whose tag overwrites requestTag[0].
        requestBranchInfo();
    }
}
