/*
 * Builds a branch home screen: a banner header sized from the screen width, the branch name with
 * an optional honor icon, up to two announcements, a short feed list, four entry tiles and "more"
 * links. Data loads as a chain. The branch-name request runs first, then the announcements, then
 * the feed, and each step is started from the previous one's onFinished. The pull-to-refresh
 * spinner is stopped only at the end of that chain. A successful branch-name reply also starts a
 * separate honor check, which can rewrite the name text; the announcement ids are kept in fields
 * so that onClick can open the matching detail page.
 */
package com.pelvolin.lighthouse.newebranch.amodule.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.competition.http.ComHttpHeaderUtil;
import com.pelvolin.lighthouse.competition.http.entity.HonorReply;
import com.pelvolin.lighthouse.dtdkt.http.HttpUrlDtdkt;
import com.pelvolin.lighthouse.master.amodule.main.util.NewsSkipUtil;
import com.pelvolin.lighthouse.master.biz.UserMgr;
import com.pelvolin.lighthouse.master.entity.NewsBean;
import com.pelvolin.lighthouse.newebranch.amodule.activity.NewBrisaNixAnnouncementDetailActivity;
import com.pelvolin.lighthouse.newebranch.amodule.activity.NewBrisaNixAnnouncementListActivity;
import com.pelvolin.lighthouse.newebranch.amodule.activity.NewBrisaNixContainerActivity;
import com.pelvolin.lighthouse.newebranch.amodule.activity.NewBrisaNixOrgStudyMainActivity;
import com.pelvolin.lighthouse.newebranch.amodule.adapter.NewBrisaNixFriendsCricleAdapter;
import com.pelvolin.lighthouse.newebranch.biz.NewBrisaNixApiMgr;
import com.pelvolin.lighthouse.newebranch.http.NewBrisaNixHttpUrl;
import com.pelvolin.lighthouse10.newebranch.http.entity.NewAnnouncementListReply;
import com.pelvolin.lighthouse10.newebranch.http.entity.NewBreachName;
import com.pelvolin.lighthouse10.newebranch.http.entity.NewBrisaNixFriendsCircleReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.swiperefreshlayout.SwipeRefreshLayout;
import com.zcolin.gui.zrecyclerview.swiperefreshlayout.ZSwipeRefreshLayout;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * Content:新时代e支部主页面
 */

public class NewBrisaNixMainFragment extends BaseFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Pull-to-refresh container. Its spinner is switched off only in the feed request's
     * onFinished, so it stays on through all three chained requests.
     */
    private ZSwipeRefreshLayout          zSwipeRefreshLayoutefresh;
    private ImageView                    toolbarBtnLeft;
    private TextView                     tvBranchName;
    private TextView                     tvMessge1;
    private TextView                     tvMessge2;
    private RecyclerView                 friendsRecyclerView;
    private TextView                     empty;
    private TextView                     tvMessageMore;
    /**
     * Created in createView and filled or cleared by requestfriendsCrile; it must exist before the
     * first reply arrives.
     */
    private NewBrisaNixFriendsCricleAdapter adapter;

    private LinearLayout llLayout01;
    private LinearLayout llLayout02;
    private LinearLayout llLayout03;
    private LinearLayout llLayout04;
    private TextView     tvPlanMore;
    private RelativeLayout rlBanner;

    /**
     * Holds no arguments, so the fragment depends only on UserMgr for its org id and code.
     */
    public static NewBrisaNixMainFragment newInstance() {
        NewBrisaNixMainFragment fragment = new NewBrisaNixMainFragment();
        return fragment;
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_newebranch_main;
    }

    @Override
    protected void lazyLoad(Bundle savedInstanceState) {
        super.lazyLoad(savedInstanceState);
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        super.createView(savedInstanceState);

        // Runs before the other views are looked up, so the header already has its final height
        // when the rest is bound.
        resizeHeaderLayout();

        zSwipeRefreshLayoutefresh = getView(R.id.zswipe_refresh);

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

        // Caps the name's width at four fifths of the screen; for example, a 1080 px wide screen
        // gives 864 px.
        tvBranchName.getLayoutParams().width = ScreenUtil.getScreenWidth(getContext()) * 4 / 5;

        zSwipeRefreshLayoutefresh.setOnRefreshListener(this);

        tvMessge1.setOnClickListener(this);
        tvMessge2.setOnClickListener(this);
        tvMessageMore.setOnClickListener(this);

        llLayout01.setOnClickListener(this);
        llLayout02.setOnClickListener(this);
        llLayout03.setOnClickListener(this);
        llLayout04.setOnClickListener(this);

        tvPlanMore.setOnClickListener(this);
        toolbarBtnLeft.setOnClickListener(this);

        adapter = new NewBrisaNixFriendsCricleAdapter(this, false);
        // Returning false stops this RecyclerView from ever scrolling vertically on its own, so it
        // just lays out the few feed items it is given.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.getActivity()) {
            @Override
            public boolean canScrollVertically() {   //禁止RecyclerView滚动
                return false;
            }
        };

        friendsRecyclerView.setLayoutManager(linearLayoutManager);
        friendsRecyclerView.setAdapter(adapter);

        // Starts the load chain on first display; onRefresh restarts the same chain.
        requestBranchName(UserMgr.getOrgId());
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<NewsBean>() {
            @Override
            public void onItemClick(View covertView, int position, NewsBean data) {
                // Items whose id is "-10001" are ignored on click; every other item is passed to
                // NewsSkipUtil for navigation.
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

    private void refreshData() {
        // Posting the call defers setRefreshing(true) until the layout has processed its queued
        // work; the chain then turns the spinner off in requestfriendsCrile.
        zSwipeRefreshLayoutefresh.post(new Runnable() {
            @Override
            public void run() {
                zSwipeRefreshLayoutefresh.setRefreshing(true);
            }
        });
        requestBranchName(UserMgr.getOrgId());
    }


    //    头布局RelativeLayout
    private void resizeHeaderLayout() {
        rlBanner = getView(R.id.rl_banner);

        int statusBarHeight = ScreenUtil.getStatusBarHeight(mActivity);
        // Top padding equal to the status bar keeps the banner content below the status bar while
        // the background still reaches the top edge.
        rlBanner.setPadding(0, statusBarHeight, 0, 0);
        // Height is width times 6/25 plus the status bar, using integer math. For example, with a
        // width of 1080 and a bar of 72, this gives 259 + 72 = 331 px.
        rlBanner.getLayoutParams().height = ScreenUtil.getScreenWidth(getContext()) * 6 / 25
                + statusBarHeight;
    }


    private void requestBranchName(String branchId) {
        Map<String, String> parmas = new HashMap<>();
        parmas.put("branchId", branchId);
        HttpHeaderUtil.postJson(NewBrisaNixHttpUrl.BRISANIX_HONOR_ROLL_LIST, parmas, new ZResponse<NewBreachName>(NewBreachName.class) {

            @Override
            public void onSuccess(Response response, NewBreachName resObj) {
                // With a null reply or null data, the shown name is left as it was and no honor
                // check runs, but onFinished still moves the chain on.
                if (resObj != null && resObj.data != null) {
                    String name = resObj.data.branchName;


                    getHonor(name);

                }
            }
            @Override
            public void onFinished() {
                super.onFinished();
                // Starting the next request from onFinished rather than onSuccess lets the
                // announcements load even when this reply carries no branch data.
                requestAnnouncement();
            }
        });
    }

    //    通知公告
    private String announcementId1 = "";
    /**
     * Id of the second shown announcement, or empty when there is none; onClick opens a detail
     * page only for a non-empty id, as it also does with announcementId1.
     */
    private String announcementId2 = "";

    private void requestAnnouncement() {

        NewBrisaNixApiMgr.getNewMainPageAnnouncements(new ZResponse<NewAnnouncementListReply>(NewAnnouncementListReply.class) {

            @Override
            public void onSuccess(Response response, NewAnnouncementListReply resObj) {
                if (resObj.data != null && resObj.data.size() > 0) {
                    // The first announcement goes to the first row. When isTop is 1, a pin icon is
                    // drawn on the right with 5 dp of padding; otherwise any icon left from an
                    // earlier load is removed.
                    tvMessge1.setText("• " + resObj.data.get(0).announcementTitle);
                    announcementId1 = resObj.data.get(0).announcementId;
                    if (resObj.data.get(0).isTop == 1) {
                        tvMessge1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_new_brisanix_istop, 0);
                        tvMessge1.setCompoundDrawablePadding(DisplayUtil.dip2px(mActivity, 5f));
                    } else {
                        tvMessge1.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    }

                } else {
                    // With no announcements the id and the pin icon are cleared, so a click opens
                    // no old detail page.
                    tvMessge1.setText("暂无公告");
                    announcementId1 = "";
                    tvMessge1.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }

                // The second row needs at least two items. With fewer, it is hidden and its id is
                // cleared, so a stale id cannot be opened later.
                if (resObj.data != null && resObj.data.size() > 1) {
                    tvMessge2.setVisibility(View.VISIBLE);
                    tvMessge2.setText("• " + resObj.data.get(1).announcementTitle);
                    announcementId2 = resObj.data.get(1).announcementId;

                    if (resObj.data.get(1).isTop == 1) {
                        tvMessge2.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_new_brisanix_istop, 0);
                        tvMessge2.setCompoundDrawablePadding(DisplayUtil.dip2px(mActivity, 5f));
                    } else {
                        tvMessge2.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    }
                } else {
                    tvMessge2.setVisibility(View.GONE);
                    announcementId2 = "";
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // The feed request is chained here, so it runs after the announcements request
                // ends.
                requestfriendsCrile(UserMgr.getOrgCode());

            }
        });
    }


    private void requestfriendsCrile(String branchId) {
        Map<String, String> parmas = new HashMap<>();
        parmas.put("orgCode", branchId);
        parmas.put("pageSize", "3");
        parmas.put("pageNo", "1");
        // The query string fixes the request to page 1 with 3 items, so at most the first three
        // feed entries are shown.
        HttpHeaderUtil.get(NewBrisaNixHttpUrl.BRISANIX_FRIEND_CIRCLE_LIST + "?channelId=1000165&page=1&pageSize=3", new ZResponse<NewBrisaNixFriendsCircleReply>(NewBrisaNixFriendsCircleReply.class) {

            @Override
            public void onSuccess(Response response, NewBrisaNixFriendsCircleReply resObj) {
                // A null list and an empty list are handled the same way: the empty label appears
                // and the adapter is cleared. A non-empty list hides the label with INVISIBLE,
                // which keeps its layout space.
                if (resObj.list_data != null) {
                    if (resObj.list_data.size() > 0) {
                        empty.setVisibility(View.INVISIBLE);
                        adapter.setDatas(resObj.list_data);
                    } else {
                        empty.setVisibility(View.VISIBLE);
                        adapter.clearDatas();
                    }
                } else {
                    empty.setVisibility(View.VISIBLE);
                    adapter.clearDatas();
                }

            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Last step of the chain: clears the spinner started by a pull or by refreshData.
                zSwipeRefreshLayoutefresh.setRefreshing(false);
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Each id maps to one destination. Three tiles open fragments inside
        // NewBrisaNixContainerActivity, one tile opens an activity directly, and the toolbar
        // button closes the host activity.
        int id = view.getId();
        //党组织生活
        if (id == R.id.ll_layout_01) {
            NewBrisaNixContainerActivity.openSelf(mActivity, NewBrisaNixOrgLifeFragment.class);
        } else if (id == R.id.ll_layout_02) {
            ActivityUtil.startActivity(mActivity, NewBrisaNixOrgStudyMainActivity.class);

        } else if (id == R.id.ll_layout_03) {
            NewBrisaNixContainerActivity.openSelf(mActivity, NewBrisanixInteractiveCommunicationFragment.class);
        } else if (id == R.id.ll_layout_04) {
            NewBrisaNixContainerActivity.openSelf(mActivity, NewBrisaNixOrgLogListFragment.class);
        } else if (id == R.id.toolbar_left) {
            mActivity.finish();
        } else if (id == R.id.tv_messge_1) {
            // Guards against a row with no announcement loaded; the bundle passed under key "data"
            // carries the id, a type of "1" and the page title.
            if (!TextUtils.isEmpty(announcementId1)) {
                Bundle bundle = new Bundle();
                bundle.putString("id", "" + announcementId1);
                bundle.putString("type", "1");
                bundle.putString("title", "通知公告详情");
                ActivityUtil.startActivity(mActivity, NewBrisaNixAnnouncementDetailActivity.class, "data", bundle);
            }

        } else if (id == R.id.tv_messge_2) {
            if (!TextUtils.isEmpty(announcementId2)) {
                Bundle bundle = new Bundle();
                bundle.putString("id", "" + announcementId2);
                bundle.putString("type", "1");
                bundle.putString("title", "通知公告详情");
                ActivityUtil.startActivity(mActivity, NewBrisaNixAnnouncementDetailActivity.class, "data", bundle);

            }
        } else if (id == R.id.tv_plan_more) {
//                朋友圈详情
            NewBrisaNixContainerActivity.openSelf(mActivity, NewBrisaNixFriendCircleFragment.class);
        } else if (id == R.id.tv_message_more) {
            // 通知公告
            ActivityUtil.startActivity(mActivity, NewBrisaNixAnnouncementListActivity.class);
        }

    }

    @Override
    public void onRefresh() {
        // Restarts the chain from the branch-name request. The spinner that the pull shows is
        // turned off at the end of the feed request.
        requestBranchName(UserMgr.getOrgId());
    }

    /**
     * The name is shown right away if it is non-empty, then the honor check runs on its own
     * request, outside the load chain.
     */
    private void getHonor(String name) {
        if (!TextUtils.isEmpty(name)) {
            tvBranchName.setText(name);
        }
        Map<String, String> map = new HashMap<>();
        map.put("orgId", UserMgr.getOrgId());
        ComHttpHeaderUtil.postJson(HttpUrlDtdkt.CHECK_BRANCH_HONOR, map, new ZResponse<HonorReply>(HonorReply.class) {
            @Override
            public void onSuccess(Response response, HonorReply resObj) {
                // Only a true reply, while the screen is still shown, replaces the text with the
                // name plus the honor icon. Otherwise the plain name set above stays.
                if (resObj.data && isAdded()) {
                    Html.ImageGetter imageGetter = new Html.ImageGetter() {
                        @Override
                        public Drawable getDrawable(String source) {
                            // The img src holds a resource id, so parsing it gives the drawable to
                            // show. Any non-numeric src would throw NumberFormatException here.
                            int rId = Integer.parseInt(source);
                            Drawable d = getResources().getDrawable(rId);
                            // Drawables start with empty bounds, so without this the icon would
                            // take no space and not be drawn in the text.
                            d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                            return d;
                        }
                    };
                    // The img src carries the drawable's resource id as a decimal string. The
                    // ImageGetter above parses it back with Integer.parseInt, so src must stay a
                    // plain int id.
                    // An empty name keeps the name already shown, without its old icon.
                    String shownName = TextUtils.isEmpty(name) ? tvBranchName.getText().toString().replace("\uFFFC", "") : name;
                    // Html.fromHtml puts an object replacement character U+FFFC in place of each
                    // img tag; that is why the fallback above removes it before appending a fresh
                    // icon.
                    tvBranchName.setText(Html.fromHtml(shownName + "<img src='" + R.drawable.icon_org_honor + "'/>", imageGetter, null));
                }

            }

            @Override
            public void onError(int code, String error) {
            }

        });
    }

}
