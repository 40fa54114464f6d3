/*
 * Builds a branch home screen with a banner sized to the status bar, the organization name, a
 * short announcement list, four menu entries and a news list that does not scroll on its own, all
 * refreshed by pull-to-refresh. createView binds the views, sends every tap to onClick and calls
 * refreshData. refreshData starts two separate requests: loadHonor may later redraw the name with
 * a medal image, and loadAnnouncements fills the announcement list through setDataToRecyclerView
 * and stops the refresh spinner. onClick picks the screen to open from the tapped view's id, and
 * the two announcement id fields decide whether the fixed announcement rows open a detail screen.
 */
package brisanix;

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

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.Utils;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse10.beijing.amodule.activity.BJEBranchAnnouncementDetailActivity;
import com.pelvolin.lighthouse.beijing.amodule.activity.BJEBranchAnnouncementListActivity;
import com.pelvolin.lighthouse10.beijing.amodule.activity.BJEBranchContainerActivity;
import com.pelvolin.lighthouse.beijing.amodule.activity.BJEBranchOrgStudyMainActivity;
import com.pelvolin.lighthouse10.beijing.http.entity.NewAnnouncementListReply;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.competition.http.entity.HonorReply;
import com.pelvolin.lighthouse.dtdkt.http.HttpUrlDtdkt;
import com.pelvolin.lighthouse.master.entity.NewsBean;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;
import com.zcolin.gui.zrecyclerview.swiperefreshlayout.SwipeRefreshLayout;
import com.zcolin.gui.zrecyclerview.swiperefreshlayout.ZSwipeRefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import adapter.AnnouncementSmallAdapter;
import adapter.NewsListAdapter;
import app.api.ApiRequests;
import app.brisanix.api.BrisaNixApi;
import app.brisanix.api.UserInfoHolder;
import app.navigation.NewsNavigator;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.frame.http.response.ZResponse;

public class BranchHomeFragment extends BaseFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    private ImageView          toolbarLeft;
    private TextView           branchName;
    /**
     * Two fixed announcement rows; tapping one opens a detail screen only when the matching id
     * field below is non-empty.
     */
    private TextView           announcementFirst;
    private TextView           announcementSecond;
    private RecyclerView       friendsList;
    private RelativeLayout     bannerLayout;
    private TextView           moreAnnouncement;
    private LinearLayout       menuLayout1;
    private LinearLayout       menuLayout2;
    private LinearLayout       menuLayout3;
    private LinearLayout       menuLayout4;
    private TextView           morePlan;
    private ZSwipeRefreshLayout refreshLayout;

    /**
     * Adapter for the non-scrolling news list (friendsList), created in createView before the
     * first refresh.
     */
    private NewsListAdapter       adapter;
    private TextView              emptyView;
    private ZRecyclerView         pullRecyclerView;
    /**
     * Created lazily by the first announcement result and bound to pullRecyclerView; stays null
     * until then.
     */
    private AnnouncementSmallAdapter announcementAdapter;

    //第一条公告的id和第二条公告的id
    private String firstAnnouncementId  = "";
    /**
     * An empty string means there is nothing to open; onClick checks with TextUtils.isEmpty, so a
     * null value would also be skipped.
     */
    private String secondAnnouncementId = "";

    //加载组织荣誉信息
    private void loadHonor(String name) {
        //组织名字不为空时先直接填充
        if (!TextUtils.isEmpty(name)) {
            // Set right away so the name shows before the honor request returns; an empty name
            // leaves whatever text the view already has.
            branchName.setText(name);
        }
        Map<String, Object> map = new HashMap<>();
        // The honor check uses the organization id from UserInfoHolder, not the name passed in.
        map.put("orgId", UserInfoHolder.getOrgId());
        ApiRequests.postJson(HttpUrlDtdkt.CHECK_BRANCH_HONOR, map, new ZResponse<HonorReply>(HonorReply.class) {

            @Override
            public void onSuccess(Response call, HonorReply result) {
                // The name is shown plain first, then re-rendered with the medal image only when
                // the honor request reports true while the screen is still shown.
                if (result.data && isAdded()) {//有荣誉的话就显示带有小勋章的组织名字
                    //设置图片在右边
                    Html.ImageGetter imgGetter = new Html.ImageGetter() {
                        @Override
                        public Drawable getDrawable(String source) {
                            // The img src built below holds the drawable resource id as decimal
                            // text, so parsing it gives the id back directly.
                            int       id       = Integer.parseInt(source);
                            // Html places the image using the drawable's bounds, so the next step
                            // sets them to the intrinsic size; without bounds the image would not
                            // be drawn.
                            Drawable  drawable = getResources().getDrawable(id);
                            //防止无法显示
                            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                            return drawable;
                        }
                    };
                    // The name is followed by an img tag; the ImageGetter turns the tag into the
                    // medal drawable, which is drawn to the right of the text.
                    branchName.setText(Html.fromHtml(name + "<img src='" + R.drawable.icon_org_honor + "'/>", imgGetter, null));
                }
            }

            // Errors are ignored, so the plain name set earlier stays on screen.
            @Override
            public void onError(int code, String mag) {
            }
        });
    }

    //根据状态栏高度调整banner布局
    private void resizeHeaderLayout() {
        bannerLayout = (RelativeLayout) getView(R.id.rl_banner);
        int statusBarHeight = ScreenUtil.getStatusBarHeight(mActivity);
        bannerLayout.setPadding(0, statusBarHeight, 0, 0);
        // The banner height is 6/25 of the screen width plus the status bar, with integer
        // division; for example, width 1080 and status bar 72 give 1080*6/25 = 259, then 259 + 72
        // = 331 px. The top padding of the same amount keeps the content below the status bar.
        bannerLayout.getLayoutParams().height = ScreenUtil.getScreenWidth(Utils.getApp()) * 6 / 25 + statusBarHeight;
    }

    /**
     * Both requests run at once and each callback updates only its own views, so they can finish
     * in either order.
     */
    private void refreshData(String orgId){
        //加载组织荣誉信息
        loadHonor(UserInfoHolder.getOrgName());
        //加载公告信息
        loadAnnouncements();
    }

    @Override
    protected void createView(@Nullable Bundle viewCreatedOnce) {
        super.createView(viewCreatedOnce);
        //顶部适配布局
        resizeHeaderLayout();

        // Each view is looked up by id in R.layout.fragment_bjebranch_main, and all of them must
        // be bound before the listeners below are attached.
        refreshLayout = (ZSwipeRefreshLayout)getView(R.id.zswipe_refresh);
        toolbarLeft = (ImageView)getView(R.id.toolbar_left);
        branchName = (TextView)getView(R.id.tv_branch_name);
        announcementFirst = (TextView)getView(R.id.tv_messge_1);
        announcementSecond = (TextView)getView(R.id.tv_messge_2);
        friendsList = (RecyclerView)getView(R.id.friendsRecyclerView);
        emptyView = (TextView)getView(R.id.empty);
        moreAnnouncement = (TextView)getView(R.id.tv_message_more);
        menuLayout1 = (LinearLayout) getView(R.id.ll_layout_01);
        menuLayout2 = (LinearLayout) getView(R.id.ll_layout_02);
        menuLayout3 = (LinearLayout) getView(R.id.ll_layout_03);
        menuLayout4 = (LinearLayout) getView(R.id.ll_layout_04);
        morePlan = (TextView)getView(R.id.tv_plan_more);
        pullRecyclerView = (ZRecyclerView)getView(R.id.pullLoadMoreRecyclerView);

        View emptyLayout = LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null);
        pullRecyclerView.G(emptyLayout);
        pullRecyclerView.setIsProceeConflict(true);
        pullRecyclerView.K(false);

        // The name may take at most 4/5 of the screen width, for example 1080*4/5 = 864 px,
        // leaving room for the medal image that loadHonor may add.
        branchName.getLayoutParams().width = ScreenUtil.getScreenWidth(Utils.getApp()) * 4 / 5;

        // A pull gesture calls onRefresh, which reloads both the honor and the announcements.
        refreshLayout.setOnRefreshListener(this);

        //注册事件
        announcementFirst.setOnClickListener(this);
        announcementSecond.setOnClickListener(this);
        moreAnnouncement.setOnClickListener(this);
        menuLayout1.setOnClickListener(this);
        menuLayout2.setOnClickListener(this);
        menuLayout3.setOnClickListener(this);
        menuLayout4.setOnClickListener(this);
        morePlan.setOnClickListener(this);
        toolbarLeft.setOnClickListener(this);

        //设置适配器和布局器
        adapter = new NewsListAdapter(this, false);
        // This layout manager refuses vertical scrolling, so the news list does not scroll on its
        // own.
        LinearLayoutManager linearlayoutmanager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                //禁止RecycleView滑动
                return false;
            }
        };
        friendsList.setLayoutManager(linearlayoutmanager);
        friendsList.setAdapter(adapter);

        //请求数据
        refreshData(UserInfoHolder.getOrgId());

        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<NewsBean>() {
            @Override
            public void onItemClick(View view, int position, NewsBean entity) {
                // Items whose id is the string "-10001" do not open; every other item opens
                // through NewsNavigator.
                if (!"-10001".equals(entity.id)){
                    NewsNavigator.openNewsByOperationCopy(mActivity, entity);

                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Any view id not listed below does nothing.
        int viewId = v.getId();
        if (viewId == R.id.ll_layout_01) {
            //组织生活

            BJEBranchContainerActivity.startWithFragment(mActivity, OrgLifeFragment.class);
        } else if (viewId == R.id.ll_layout_02) {
            //党员学习
            ActivityUtil.startActivity(mActivity, BJEBranchOrgStudyMainActivity.class);
        } else if (viewId == R.id.ll_layout_03) {
            //互动与论坛
            BJEBranchContainerActivity.startWithFragment(mActivity, InteractiveChatFragment.class);
        } else if (viewId == R.id.ll_layout_04) {
            //我的日志
            BJEBranchContainerActivity.startWithFragment(mActivity, OrgLogFragment.class);
        } else if (viewId == R.id.toolbar_left) {
            // Back button in the toolbar closes the host activity.
            mActivity.finish();
        } else if (viewId == R.id.tv_messge_1) {
            //第一条公告
            if (!TextUtils.isEmpty(firstAnnouncementId)) {
                Bundle bundle = new Bundle();
                // The detail activity receives a bundle under the key "data" with the id, type "1"
                // and a fixed title.
                bundle.putString("id", firstAnnouncementId + "");
                bundle.putString("type", "1");
                bundle.putString("title", "通知公告详情");
                ActivityUtil.startActivity(mActivity, BJEBranchAnnouncementDetailActivity.class, "data", bundle);
            }
        } else if (viewId == R.id.tv_messge_2) {
            //第二条公告
            if (!TextUtils.isEmpty(secondAnnouncementId)) {
                Bundle bundle = new Bundle();
                bundle.putString("id", secondAnnouncementId + "");
                bundle.putString("type", "1");
                bundle.putString("title", "通知公告详情");
                ActivityUtil.startActivity(mActivity, BJEBranchAnnouncementDetailActivity.class, "data", bundle);
            }
        } else if (viewId == R.id.tv_plan_more) {
            //学习计划
            BJEBranchContainerActivity.startWithFragment(mActivity, FriendCircleFragment.class);
        } else if (viewId == R.id.tv_message_more) {
            //通知公告
            ActivityUtil.startActivity(mActivity, BJEBranchAnnouncementListActivity.class);
        }
    }

    /**
     * Fills the announcement list: isClear true replaces the rows, false appends them. The first
     * call creates the adapter and its click listener, and later calls reuse them.
     */
    public void setDataToRecyclerView(List<NewAnnouncementListReply.ListBean> datas, boolean isClear) {
        if (announcementAdapter == null) {
            announcementAdapter = new AnnouncementSmallAdapter();
            pullRecyclerView.setAdapter(announcementAdapter);
            announcementAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<NewAnnouncementListReply.ListBean>() {
                @Override
                public void onItemClick(View view, int position, NewAnnouncementListReply.ListBean entity) {
                    if (!TextUtils.isEmpty(entity.announcementId)) {
                        // The entry's status is set to 1 before the detail screen opens, and
                        // notifyDataSetChanged redraws the rows so the change shows when the user
                        // comes back.
                        entity.status = 1;
                        //进入公告详情
                        Bundle bundle = new Bundle();
                        // Unlike the fixed rows in onClick, this bundle carries the content,
                        // titles and publish time of the entry along with its id.
                        bundle.putString("id", entity.announcementId);
                        bundle.putString("announcementContent", entity.announcementContent);
                        bundle.putString("title", "通知公告详情");
                        bundle.putString("announcementTitle",entity.announcementTitle);
                        bundle.putLong("publishTime",entity.publishTime);
                        ActivityUtil.startActivity(mActivity, BJEBranchAnnouncementDetailActivity.class, "data", bundle);
                        announcementAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
        // loadAnnouncements always passes true, so each refresh replaces the list instead of
        // adding to it.
        if (isClear) {
            announcementAdapter.setDatas(datas);
        } else {
            announcementAdapter.addDatas(datas);
        }
    }

    /**
     * Factory with no arguments; the fragment reads everything it needs from UserInfoHolder.
     */
    public static BranchHomeFragment newInstance() {
        return new BranchHomeFragment();
    }

    private void loadAnnouncements() {
        // Only the first page is requested; there is no paging here.
        BrisaNixApi.getAnnouncementFirstPage(new ZResponse<NewAnnouncementListReply>(NewAnnouncementListReply.class) {
            @Override
            public void onSuccess(Response call, NewAnnouncementListReply result) {
                setDataToRecyclerView(result.data, true);
                //设置字体左图标右图标隐藏显示问题
                if (result.data != null && !result.data.isEmpty() && result.data.get(0).isTop == 1) {
                    announcementFirst.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_new_brisanix_istop, 0);
                    announcementFirst.setCompoundDrawablePadding(DisplayUtil.dip2px(mActivity, 5.0F));
                }else{
                    announcementFirst.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Stops the pull-to-refresh spinner once the announcement request ends, whatever
                // its result.
                refreshLayout.setRefreshing(false);
            }
        });
    }


    @Override
    protected int getRootViewLayId() {
        // Root layout; every getView id in createView must exist in it.
        return R.layout.fragment_bjebranch_main;
    }

    @Override
    protected void lazyLoad(@Nullable Bundle viewCreatedOnce) {
        super.lazyLoad(viewCreatedOnce);
    }

    @Override
    public void onRefresh() {
        // The same path as the first load in createView: refreshData reloads both the honor and
        // the announcements.
        refreshData(UserInfoHolder.getOrgId());
    }

    @Override
    public void onResume() {
        super.onResume();
     }
}
