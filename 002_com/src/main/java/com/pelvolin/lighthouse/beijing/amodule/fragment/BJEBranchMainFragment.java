/*
 * Shows a branch home screen with a header holding the branch name and an optional honor icon,
 * four entry tiles, a short announcement list, and a three-item friends-circle preview. Loading
 * starts in createView and again on each swipe refresh, through requestBranchName. That method
 * sets the name and checks the honor status, then requests announcements. The friends-circle
 * request starts only when the announcement request finishes, so those two run one after the
 * other. announcementId1 and announcementId2 keep the first two announcement ids, which the two
 * message text views open.
 */
package com.pelvolin.lighthouse.beijing.amodule.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.Utils;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.beijing.amodule.activity.BJEBranchAnnouncementDetailActivity;
import com.pelvolin.lighthouse.beijing.amodule.activity.BJEBranchAnnouncementListActivity;
import com.pelvolin.lighthouse.beijing.amodule.activity.BJEBranchContainerActivity;
import com.pelvolin.lighthouse.beijing.amodule.activity.BJEBranchOrgStudyMainActivity;
import com.pelvolin.lighthouse.beijing.amodule.adapter.BJEBranchAnnouncementListSmallAdapter;
import com.pelvolin.lighthouse.beijing.amodule.adapter.BJEBranchFriendsCricleAdapter;
import com.pelvolin.lighthouse.beijing.biz.BJEBranchApiMgr;
import com.pelvolin.lighthouse.beijing.biz.BJUserMgr;
import com.pelvolin.lighthouse.beijing.http.BJHttpUrl;
import com.pelvolin.lighthouse10.beijing.http.entity.NewAnnouncementListReply;
import com.pelvolin.lighthouse10.beijing.http.entity.NewBrisaNixFriendsCircleReply;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.competition.http.ComHttpHeaderUtil;
import com.pelvolin.lighthouse.competition.http.entity.HonorReply;
import com.pelvolin.lighthouse.dtdkt.http.HttpUrlDtdkt;
import com.pelvolin.lighthouse.master.amodule.main.util.NewsSkipUtil;
import com.pelvolin.lighthouse.master.entity.NewsBean;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;
import com.zcolin.gui.zrecyclerview.swiperefreshlayout.SwipeRefreshLayout;
import com.zcolin.gui.zrecyclerview.swiperefreshlayout.ZSwipeRefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class BJEBranchMainFragment extends BaseFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    private ImageView                       toolbarBtnLeft;
    private RelativeLayout                  rlBanner;
    private TextView                        tvBranchName;
    private LinearLayout                    llLayout01;
    private LinearLayout                    llLayout02;
    private LinearLayout                    llLayout03;
    private LinearLayout                    llLayout04;
    private TextView						tvMessge1;//消息
    private TextView						tvMessge2;//消息

    private ZSwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView friendsRecyclerView;
    private TextView empty;
    private TextView tvPlanMore;
    private TextView          tvMessageMore;
    private BJEBranchFriendsCricleAdapter adapter;
    private BJEBranchAnnouncementListSmallAdapter mRecyclerViewAdapter;
    private ZRecyclerView     zRecyclerView;

    /**
     * An empty string means that slot has no announcement, and taps on the matching message view
     * are then ignored.
     */
    private String announcementId1="";
    private String announcementId2="";

    public static BJEBranchMainFragment newInstance() {
        BJEBranchMainFragment fragment = new BJEBranchMainFragment();
        return fragment;
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_bjebranch_main;
    }

    @Override
    protected void lazyLoad(Bundle savedInstanceState) {
        super.lazyLoad(savedInstanceState);

    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        super.createView(savedInstanceState);
        resizeHeaderLayout();
        mSwipeRefreshLayout = getView(R.id.zswipe_refresh);
        toolbarBtnLeft = getView(R.id.toolbar_left);
        tvBranchName = getView(R.id.tv_branch_name);
        tvMessge1 = getView(R.id.tv_messge_1);
        tvMessge2 = getView(R.id.tv_messge_2);
        friendsRecyclerView = getView(R.id.friendsRecyclerView);
        empty = getView(R.id.empty);
        tvMessageMore = getView(R.id.tv_message_more);
        llLayout01 = getView(R.id.ll_layout_01);
        llLayout02 = getView(R.id.ll_layout_02);
        llLayout03 = getView(R.id.ll_layout_03);
        llLayout04 = getView(R.id.ll_layout_04);
        tvPlanMore = getView(R.id.tv_plan_more);
        zRecyclerView = getView(R.id.pullLoadMoreRecyclerView);
        zRecyclerView.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        zRecyclerView.setIsProceeConflict(true);
        // The inner list's own pull refresh is off; refreshing comes from the outer
        // ZSwipeRefreshLayout, which calls onRefresh.
        zRecyclerView.setIsRefreshEnabled(false);
        // The name is limited to four fifths of the screen width, e.g. 864px on a 1080px-wide
        // screen.
        tvBranchName.getLayoutParams().width= ScreenUtil.getScreenWidth(Utils.getApp()) *4/5;
        mSwipeRefreshLayout.setOnRefreshListener(this);
        tvMessge1.setOnClickListener(this);
        tvMessge2.setOnClickListener(this);
        tvMessageMore.setOnClickListener(this);
        llLayout01.setOnClickListener(this);
        llLayout02.setOnClickListener(this);
        llLayout03.setOnClickListener(this);
        llLayout04.setOnClickListener(this);
        tvPlanMore.setOnClickListener(this);
        toolbarBtnLeft.setOnClickListener(this);
        adapter=new BJEBranchFriendsCricleAdapter(this,false);
        // The layout manager refuses vertical scrolling, so the friends list never scrolls by
        // itself.
        LinearLayoutManager friendsLinearLayoutManager=new LinearLayoutManager(getActivity()){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        friendsRecyclerView.setLayoutManager(friendsLinearLayoutManager);
        friendsRecyclerView.setAdapter(adapter);

        // The first load happens here rather than in lazyLoad.
        requestBranchName(BJUserMgr.getOrgId());
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<NewsBean>() {
            @Override
            public void onItemClick(View covertView, int position, NewsBean data) {
                // Items whose id is "-10001" are not opened.
                if (!"-10001".equals(data.id)) {
                    NewsSkipUtil.skip(mActivity, data);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    private void refreshData(){
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
            }
        });
        requestBranchName(BJUserMgr.getOrgId());
    }

    private void resizeHeaderLayout() {
        rlBanner = getView(R.id.rl_banner);
        int statusBarHeight = ScreenUtil.getStatusBarHeight(mActivity);
        rlBanner.setPadding(0, statusBarHeight, 0, 0);
        // The banner height is width * 6 / 25 plus the status bar, e.g. 1080px wide with a 72px
        // status bar gives 259 + 72 = 331px (integer division drops the .2).
        rlBanner.getLayoutParams().height = ScreenUtil.getScreenWidth(Utils.getApp()) * 6 / 25 + statusBarHeight;
    }

    /**
     * Starts the honor check and the announcement chain one after the other. Neither waits for the
     * other.
     */
    private void requestBranchName(String id) {
        getHonor(BJUserMgr.getBranchName());
        requestAnnouncement();
    }

    private void requestAnnouncement(){
        BJEBranchApiMgr.getNewMainPageAnnouncements(new ZResponse<NewAnnouncementListReply>(NewAnnouncementListReply.class) {
            @Override
            public void onSuccess(Response response, NewAnnouncementListReply resObj) {
                setDataToRecyclerView(resObj.data, true);
                // Example: a reply with a single item sets announcementId1 to its id and
                // announcementId2 to "".
                announcementId1 = resObj.data != null && resObj.data.size() > 0 ? resObj.data.get(0).announcementId : "";
                announcementId2 = resObj.data != null && resObj.data.size() > 1 ? resObj.data.get(1).announcementId : "";
                // The pin icon appears to the right of the first message only when the first item
                // has isTop == 1. Otherwise it is cleared, so an icon from an earlier refresh does
                // not linger.
                if(resObj.data != null && !resObj.data.isEmpty() && resObj.data.get(0).isTop == 1){
                    tvMessge1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_new_brisanix_istop, 0);
                    tvMessge1.setCompoundDrawablePadding(DisplayUtil.dip2px(mActivity, 5));
                }else{
                    tvMessge1.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // The swipe indicator is turned off here and again after the friends-circle
                // request.
                mSwipeRefreshLayout.setRefreshing(false);
                // Because this runs in onFinished, the friends-circle request begins only after
                // the announcement request has ended.
                requestfriendsCrile(BJUserMgr.getOrgCode());
            }
        });
    }

    public void setDataToRecyclerView(List<NewAnnouncementListReply.ListBean> list, boolean isClear) {
        // The adapter and its click listener are set up only once, on the first reply.
        if (mRecyclerViewAdapter == null) {
            mRecyclerViewAdapter = new BJEBranchAnnouncementListSmallAdapter();
            zRecyclerView.setAdapter(mRecyclerViewAdapter);
            mRecyclerViewAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<NewAnnouncementListReply.ListBean>() {
                @Override
                public void onItemClick(View covertView, int position, NewAnnouncementListReply.ListBean data) {
                    // Items without an id are not opened. For the others, status is set to 1 on
                    // the tapped item and the list is redrawn so its row reflects the change.
                    if(!TextUtils.isEmpty(data.announcementId)){
                        data.status =1;
                        // This bundle carries the content, title and publish time directly,
                        // whereas the message-view taps pass only the id with type "1".
                        Bundle bundle = new  Bundle();
                        bundle.putString("id",data.announcementId);
                        bundle.putString("announcementContent",data.announcementContent);
                        bundle.putString("title", "通知公告详情");
                        bundle.putString("announcementTitle", data.announcementTitle);
                        bundle.putLong("publishTime", data.publishTime);
                        ActivityUtil.startActivity(mActivity, BJEBranchAnnouncementDetailActivity.class,"data",bundle);
                        mRecyclerViewAdapter.notifyDataSetChanged();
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


    /**
     * 请求朋友圈
     */
    private void requestfriendsCrile(String brandID) {
        Map<String, String> parmas = new HashMap<>();
        parmas.put("orgCode",brandID);
        parmas.put("pageSize","3");
        parmas.put("pageNo","1");
        // The query string fixes the channel, page 1 and a page size of 3, so only the first three
        // posts are previewed.
        HttpHeaderUtil.get(BJHttpUrl.BRISANIX_FRIEND_CIRCLE_LIST + "?channelId=1000165&page=1&pageSize=3", new ZResponse<NewBrisaNixFriendsCircleReply>(NewBrisaNixFriendsCircleReply.class) {
            @Override
            public void onSuccess(Response response, NewBrisaNixFriendsCircleReply resObj) {
                // The empty view shows for a null or empty list; in those cases the adapter drops
                // its previous rows.
                if(resObj.list_data != null){
                    if(resObj.list_data.size() > 0){
                        empty.setVisibility(View.GONE);
                        adapter.setDatas(resObj.list_data);
                    }else{
                        empty.setVisibility(View.VISIBLE);
                        adapter.clearDatas();
                    }
                }else{
                    empty.setVisibility(View.VISIBLE);
                    adapter.clearDatas();
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Stops the swipe indicator once the friends-circle request ends.
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Tiles 01, 03 and 04 open fragments inside BJEBranchContainerActivity, while tile 02
        // opens its own activity.
        if (id == R.id.ll_layout_01) {
            BJEBranchContainerActivity.openSelf(mActivity, BJEBranchOrgLifeFragment.class);
        } else if (id == R.id.ll_layout_02) {//学习资源
            ActivityUtil.startActivity(mActivity, BJEBranchOrgStudyMainActivity.class);
        } else if (id == R.id.ll_layout_03) {
            BJEBranchContainerActivity.openSelf(mActivity, BJBrisanixInteractiveCommunicationFragment.class);
        } else if (id == R.id.ll_layout_04) {//组织生活纪实
            BJEBranchContainerActivity.openSelf(mActivity, BJEBranchOrgLogListFragment.class);
        } else if(id == R.id.toolbar_left){
            mActivity.finish();
        } else if(id==R.id.tv_messge_1){
            // With no first announcement, the tap does nothing.
            if (!TextUtils.isEmpty(announcementId1)) {
                Bundle bundle = new Bundle();
                bundle.putString("id", "" + announcementId1);
                bundle.putString("type", "1");
                bundle.putString("title", "通知公告详情");
                ActivityUtil.startActivity(mActivity,BJEBranchAnnouncementDetailActivity.class, "data", bundle);
            }
        }else if(id==R.id.tv_messge_2){
            if (!TextUtils.isEmpty(announcementId2)) {
                Bundle bundle = new Bundle();
                bundle.putString("id", "" + announcementId2);
                bundle.putString("type", "1");
                bundle.putString("title", "通知公告详情");
                ActivityUtil.startActivity(mActivity,BJEBranchAnnouncementDetailActivity.class, "data", bundle);
            }
        }else if(id == R.id.tv_plan_more){//朋友圈
            BJEBranchContainerActivity.openSelf(mActivity, BJEBranchFriendCircleFragment.class);
        }else if(id == R.id.tv_message_more){//更多
            ActivityUtil.startActivity(mActivity, BJEBranchAnnouncementListActivity.class);
        }
    }

    @Override
    public void onRefresh() {
        requestBranchName(BJUserMgr.getOrgId());
    }

    /**
     * Shows the stored name at once if it is non-empty, then posts the org id to ask whether the
     * branch has an honor. A true answer re-renders the name with the icon.
     */
    private void getHonor(final String name){
        if(!TextUtils.isEmpty(name)){
            tvBranchName.setText(name);
        }
        Map<String , String > map = new HashMap<>();
        map.put("orgId",BJUserMgr.getOrgId());
        ComHttpHeaderUtil.postJson(HttpUrlDtdkt.CHECK_BRANCH_HONOR, map, new ZResponse<HonorReply>(HonorReply.class) {
            @Override
            public void onSuccess(Response response, HonorReply resObj) {
                // When data is true and the screen is still shown, the name is set again with the
                // honor icon appended inline.
                if(resObj.data && isAdded()){
                    Html.ImageGetter imageGetter = new Html.ImageGetter() {
                        @Override
                        public Drawable getDrawable(String source) {
                            // The src attribute holds the int value of R.drawable.icon_org_honor,
                            // written in the img tag below, so it parses back to a resource id.
                            int rId = Integer.parseInt(source);
                            Drawable d = getResources().getDrawable(rId);
                            d.setBounds(0,0,d.getIntrinsicWidth(), d.getIntrinsicHeight());
                            return d;
                        }
                    };
                    // An empty name keeps the name already shown, without its old icon.
                    String shownName = TextUtils.isEmpty(name) ? tvBranchName.getText().toString().replace("\uFFFC", "") : name;
                    // Html.fromHtml resolves the img tag through imageGetter, and the icon is
                    // placed right after the name.
                    tvBranchName.setText(Html.fromHtml(shownName + "<img src='" + R.drawable.icon_org_honor+"'/>", imageGetter, null));
                }
            }

            // Errors are ignored, so the name stays as plain text.
            @Override
            public void onError(int code, String error) {

            }
        });
    }
}
