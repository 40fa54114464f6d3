/*
 * Shows the branch mailbox as a paged list, with a popup filter for all, answered or unanswered
 * messages. A refresh resets mPage to 1 and replaces the list. A load-more sends the current mPage
 * and appends the results, and mPage only advances while fewer items are held than the server's
 * total count. The secretary check hides the leave-message entry for secretaries. Opening an item
 * or leaving a message starts a page with a result callback, and any RESULT_OK result reloads the
 * list from the first page.
 */
package com.pelvolin.lighthouse.newebranch.amodule.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvolin.frame.app.ActivityResultHelper;
import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.newebranch.amodule.adapter.NewBrisaNixSecretaryMailListAdapter;
import com.pelvolin.lighthouse.newebranch.biz.NewBrisaNixApiMgr;
import com.pelvolin.lighthouse10.newebranch.http.entity.ConfirmSecretaryReply;
import com.pelvolin.lighthouse.newebranch.http.entity.SecretaryMailListReply;
import com.zcolin.gui.ZPopupMenu;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

import okhttp3.Response;

/**
 * 功能：支部信箱
 */

@ActivityParam(isShowToolBar = false)
public class NewBrisaNixSecretaryMailListActivity extends BaseActivity implements View.OnClickListener {

    //页面控件
    private ZRecyclerView zRecyclerView;
    /**
     * Created lazily by the first response that reaches setDataToRecyclerView. The item click
     * listener is attached only once, at that point.
     */
    private NewBrisaNixSecretaryMailListAdapter mRecyclerViewAdapter;
    private TextView toolbarBtnLeft; //返回
    private TextView toolbarBtnRight; //全部\已回复\未回复
    private ImageView ivArrow;
    private LinearLayout llLeaveMessage; //留言


    //条件参数
    //当前请求的一页
    private int mPage = 1;

    //网络请求需要
    private String[] requestTag = new String[2];
    /**
     * Filter value sent with every list request: "" for all, "1" for answered, "0" for unanswered.
     * These match the status values the detail page checks.
     */
    private String status = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brisanix_secretary_mail);
        // The callback of this request sets the visibility of llLeaveMessage, which initRes
        // assigns on the next line.
        confirmSecretary();
        initRes();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clears any pull or load-more indicator that is still shown when the page leaves the
        // screen.
        zRecyclerView.setPullLoadMoreCompleted();
    }

    @Override
    public void onDestroy() {
        ZHttp.cancelRequest(requestTag);
        super.onDestroy();
    }

    private void initRes() {
        resizeHeaderLayout();
        toolbarBtnLeft = getView(R.id.toolbar_btn_left);
        toolbarBtnRight = getView(R.id.toolbar_btn_right);
        ivArrow = (ImageView) getView(R.id.iv_arrow);
        zRecyclerView = getView(R.id.pullLoadMoreRecyclerView);
        llLeaveMessage = getView(R.id.ll_leave_message);

        toolbarBtnLeft.setOnClickListener(this);
        toolbarBtnRight.setOnClickListener(this);
        ivArrow.setOnClickListener(this);
        llLeaveMessage.setOnClickListener(this);

        zRecyclerView.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        zRecyclerView.setIsProceeConflict(true);
        zRecyclerView.setIsShowNoMore(false);
        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // A refresh starts over: page 1, load-more enabled again, and type 0 so the
                // response replaces the list.
                mPage = 1;
                zRecyclerView.setNoMore(false);
                requestCourseResources(0);
            }

            @Override
            public void onLoadMore() {
                // Type 1 appends the results and uses mPage, which the previous successful
                // response has already advanced.
                requestCourseResources(1);
            }
        });
        zRecyclerView.refreshWithPull();
    }

    /**
     * The header sits under the status bar, so it gets that height as top padding and grows by the
     * same amount. For example, a 150px header with a 63px status bar becomes 213px tall, with
     * 150px left for its content.
     */
    private void resizeHeaderLayout() {
        RelativeLayout rlTab = (RelativeLayout) getView(R.id.rl_toolbar);
        int statusBarHeight = ScreenUtil.getStatusBarHeight(mActivity);
        rlTab.setPadding(0, statusBarHeight, 0, 0);
        rlTab.getLayoutParams().height += statusBarHeight;
    }


    public void requestCourseResources(final int type) {
        // requestTag[0] is overwritten by each page request, so onDestroy cancels only the latest
        // one.
        requestTag[0] = NewBrisaNixApiMgr.getSecretaryMailList(mPage, status
                , new ZResponse<SecretaryMailListReply>(SecretaryMailListReply.class) {
                    @Override
                    public void onSuccess(Response response, SecretaryMailListReply resObj) {
                        setDataToRecyclerView(resObj.data, type == 0);
                        // Worked case with a total count of 25 and, say, 10 items per page: 10 <
                        // 25 gives page 2, 20 < 25 gives page 3, and 25 >= 25 stops load-more. An
                        // empty result with a count of 0 stops it at once.
                        if (mRecyclerViewAdapter.getItemCount() >= resObj.count) { //没有更多了
                            zRecyclerView.setNoMore(true);
                        } else {
                            mPage++;
                        }
                    }

                    @Override
                    public void onError(int errorNo, String strMsg) {
                        if (errorNo != 204) {
                            super.onError(errorNo, strMsg);
                        }
                        // An error still goes through setDataToRecyclerView, so the adapter and
                        // its click listener are set up even if the very first request fails.
                        setDataToRecyclerView(null, type == 0);
                    }

                    @Override
                    public void onFinished() {
                        super.onFinished();
                        // Runs after both success and error, so the pull or load-more indicator
                        // always stops.
                        zRecyclerView.setPullLoadMoreCompleted();
                    }
                });
    }

    /**
     * When isClear is true the held items are replaced (refresh); otherwise the new items are
     * appended (load-more).
     */
    public void setDataToRecyclerView(List<SecretaryMailListReply.DataBean> list, boolean isClear) {
        if (mRecyclerViewAdapter == null) {
            mRecyclerViewAdapter = new NewBrisaNixSecretaryMailListAdapter();
            zRecyclerView.setAdapter(mRecyclerViewAdapter);
            mRecyclerViewAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<SecretaryMailListReply.DataBean>() {
                @Override
                public void onItemClick(View covertView, int position, final SecretaryMailListReply.DataBean data) {
                    Intent intent = new Intent(mActivity, NewBrisaNixReplyMessageActivity.class);
                    // The item is passed whole under "data", which is the key
                    // NewBrisaNixReplyMessageActivity reads.
                    intent.putExtra("data", data);
                    startActivityWithCallback(intent, new ActivityResultHelper.ResultCallback() {
                        @Override
                        public void onResult(int resultCode, Intent data) {
                            // The detail page returns RESULT_OK after a reply or a delete; only
                            // then is the list reloaded.
                            if (resultCode == Activity.RESULT_OK) {
                                zRecyclerView.refreshWithPull();
                            }
                        }
                    });
                }
            });
        }
        if (isClear) {
            mRecyclerViewAdapter.setDatas(list);
        } else {
            mRecyclerViewAdapter.addDatas(list);
        }
    }

    /**
     * 判断本人是否本支部信息员
     */
    public void confirmSecretary() {
        requestTag[1] = NewBrisaNixApiMgr.confirmSecretary(new ZResponse<ConfirmSecretaryReply>(ConfirmSecretaryReply.class) {
            @Override
            public void onSuccess(Response call, ConfirmSecretaryReply resObj) {
                // Secretaries answer messages rather than leave them, so the leave-message entry
                // is shown only to non-secretaries.
                if (resObj.result) { //是
                    llLeaveMessage.setVisibility(View.GONE);
                } else { // 否 // 留言布局显示
                    llLeaveMessage.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.toolbar_btn_left) { // 返回
            mActivity.onBackPressed();
        } else if (id == R.id.iv_arrow || id == R.id.toolbar_btn_right) { // 弹出框
            //设置箭头指向
            setArrowSelected(!ivArrow.isSelected(), ivArrow);
            //弹出选择条件框
            showPopupMenu(ivArrow);
        } else if (id == R.id.ll_leave_message) { // 留言
            Intent intent = new Intent(mActivity, NewBrisaNixLeaveMessageActivity.class);
            startActivityWithCallback(intent, new ActivityResultHelper.ResultCallback() {
                @Override
                public void onResult(int resultCode, Intent data) {
                    if (resultCode == Activity.RESULT_OK) {
                        zRecyclerView.refreshWithPull();
                    }
                }
            });
        }
    }

    /**
     * 设置箭头指向
     */
    private void setArrowSelected(boolean selected, ImageView mIvArrow) {
        // The selected flag mirrors the arrow image: up while the menu is open, down otherwise.
        // The next click reads this flag to toggle it.
        mIvArrow.setSelected(selected);
        if (selected) {
            mIvArrow.setImageResource(R.drawable.icon_pop_up_arrow);
        } else {
            mIvArrow.setImageResource(R.drawable.icon_pop_down_arrow);
        }
    }

    /**
     * PopupMenu选择 [ 全部-已回复-未回复 ]
     */
    private void showPopupMenu(View v) {
        //添加
        ZPopupMenu popupMenu = new ZPopupMenu(mActivity);
        // A new menu is built on every click. The filter is decided by comparing item text, so any
        // label changed here must also be changed in the comparisons below.
        ZPopupMenu.Item item01 = new ZPopupMenu.Item();
        item01.setText("\t全部\t");
        ZPopupMenu.Item item02 = new ZPopupMenu.Item();
        item02.setText("已回复");
        ZPopupMenu.Item item03 = new ZPopupMenu.Item();
        item03.setText("未回复");
        popupMenu.addAction(item01).addAction(item02).addAction(item03)
                .setBackgroundColor(Color.parseColor("#FAFAFA"))
                .setOnItemClickListener(new ZPopupMenu.OnItemOnClickListener() {
                    @Override
                    public boolean onItemClick(ZPopupMenu.Item item, int position) {
                        // The toolbar shows the chosen label exactly as written, including the tab
                        // characters around "全部".
                        toolbarBtnRight.setText(item.text.toString());
                        if ("\t全部\t".equals(item.text.toString())) { //根据条件访问网络
                            status = "";
                        } else if ("已回复".equals(item.text.toString())) {
                            status = "1";
                        } else if ("未回复".equals(item.text.toString())) {
                            status = "0";
                        }
                        // Every pick reloads from the first page with the new status, even when
                        // the same filter is chosen again.
                        zRecyclerView.refreshWithPull();
                        return true;
                    }
                })
                .setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // This runs however the menu closes, whether by a pick or a tap outside,
                        // so the arrow is always reset to down.
                        ivArrow.setImageResource(R.drawable.icon_pop_down_arrow);
                        ivArrow.setSelected(false);
                    }
                }).show(v, 0, 0, Gravity.CENTER);
    }
}
