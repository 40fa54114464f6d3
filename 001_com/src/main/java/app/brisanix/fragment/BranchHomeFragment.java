/*
 * Shows a branch home screen: a header with the branch name and an optional honor icon, up to two
 * announcement lines, a short friends-circle list and four menu entries that open other screens.
 * Loading runs as a chain. The branch-name request's onFinished starts the announcement request,
 * whose onFinished starts the friends-circle request, whose onFinished stops the refresh spinner.
 * Because each step hangs on onFinished, it runs whether the previous request succeeded or failed.
 * Pull-to-refresh restarts the same chain from the branch name, and the announcement ids stored
 * during loading are read later by the click handler.
 */
package app.brisanix.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.competition.http.entity.HonorReply;
import com.pelvolin.lighthouse.dtdkt.http.HttpUrlDtdkt;
import com.pelvolin.lighthouse.master.entity.NewsBean;
import com.pelvolin.lighthouse10.newebranch.amodule.activity.NewBrisaNixAnnouncementDetailActivity;
import com.pelvolin.lighthouse.newebranch.amodule.activity.NewBrisaNixAnnouncementListActivity;
import com.pelvolin.lighthouse10.newebranch.amodule.activity.NewBrisaNixContainerActivity;
import com.pelvolin.lighthouse.newebranch.amodule.activity.NewBrisaNixOrgStudyMainActivity;
import com.pelvolin.lighthouse10.newebranch.http.entity.NewAnnouncementListReply;
import com.pelvolin.lighthouse10.newebranch.http.entity.NewBreachName;
import com.pelvolin.lighthouse10.newebranch.http.entity.NewBrisaNixFriendsCircleReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.swiperefreshlayout.SwipeRefreshLayout;
import com.zcolin.gui.zrecyclerview.swiperefreshlayout.ZSwipeRefreshLayout;

import app.adapter3.NewsListAdapter;
import app.api.ApiRequests;
import app.branch.http.BranchRequests;
import app.brisanix.api.ApiUrls;
import app.launch.UserSession;
import app.navigation.NewsNavigator;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.frame.http.response.ZResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * The fragment is the single listener for every click and for pull-to-refresh, so onClick
 * dispatches by view id and onRefresh restarts loading.
 */
public class BranchHomeFragment extends BaseFragment implements View.OnClickListener ,SwipeRefreshLayout.OnRefreshListener{
    private ZSwipeRefreshLayout refreshLayout;

    private RelativeLayout bannerLayout;
    private ImageView toolbarLeft;
    private TextView branchNameView;
    private TextView messageTopView;
    private TextView messageSecondView;

    private NewsListAdapter friendsAdapter;
    private RecyclerView friendsRecycler;
    private TextView emptyView;

    private TextView planMoreView;
    private TextView moreMessageView;
    /**
     * Hold the ids of the first and second announcement shown; an empty string means the slot has
     * no announcement, which onClick checks before opening a detail screen. loadNotices resets
     * them to empty when too few entries arrive, so an id from an earlier load is never opened.
     */
    private String announcementIdOne = "";
    private String announcementIdTwo = "";
    private LinearLayout  menuLayoutOne;
    private LinearLayout  menuLayoutTwo;
    private LinearLayout  menuLayoutThree;
    private LinearLayout  menuLayoutFour;


    public static BranchHomeFragment newInstance() {
        return new BranchHomeFragment();
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_newebranch_main;
    }

    @Override
    protected void lazyLoad(@Nullable Bundle savedInstanceState) {
        super.lazyLoad(savedInstanceState);
    }

    @Override
    protected void createView(@Nullable Bundle savedInstanceState) {
        super.createView(savedInstanceState);
        // Header sizing runs first and looks up its own view, so it doesn't depend on the fields
        // bound below.
        resizeHeaderLayout();

        refreshLayout = getView(R.id.zswipe_refresh);
        toolbarLeft = getView(R.id.toolbar_left);
        branchNameView = getView(R.id.tv_branch_name);
        messageTopView = getView(R.id.tv_messge_1);
        messageSecondView = this.getView(R.id.tv_messge_2);

        friendsRecycler = getView(R.id.friendsRecyclerView);
        emptyView = getView(R.id.empty);

        moreMessageView = getView(R.id.tv_message_more);
        menuLayoutOne = getView(R.id.ll_layout_01);
        menuLayoutTwo = getView(R.id.ll_layout_02);
        menuLayoutThree = getView(R.id.ll_layout_03);
        menuLayoutFour = getView(R.id.ll_layout_04);

        planMoreView = getView(R.id.tv_plan_more);


        // Caps the name width at four fifths of the screen width with integer division, e.g. 1080
        // * 4 / 5 = 864 px.
        branchNameView.getLayoutParams().width = ScreenUtil.getScreenWidth(getContext()) * 4 / 5;

        refreshLayout.setOnRefreshListener(this);

        messageTopView.setOnClickListener(this);
        messageSecondView.setOnClickListener(this);
        moreMessageView.setOnClickListener(this);
        menuLayoutOne.setOnClickListener(this);
        menuLayoutTwo.setOnClickListener(this);
        menuLayoutThree.setOnClickListener(this);
        menuLayoutFour.setOnClickListener(this);
        planMoreView.setOnClickListener(this);
        toolbarLeft.setOnClickListener(this);

        friendsAdapter = new NewsListAdapter(this, false);
        // The list can't scroll by itself; its rows come from loadFriendsCircle, whose request
        // asks for three entries.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        friendsRecycler.setLayoutManager(layoutManager);
        friendsRecycler.setAdapter(friendsAdapter);


        // Starts the load chain; onRefresh enters it the same way.
        loadBranchName(UserSession.getOrgId());

        friendsAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<NewsBean>() {
            @Override
            public void onItemClick(View view, int position, NewsBean newsBean) {
                // An item whose id is "-10001" is ignored; any other item opens through
                // NewsNavigator.
                if (!"-10001".equals(newsBean.id))
                    NewsNavigator.openNewsByOperationCopy(mActivity, newsBean);
            }
        });
    }

    @Override
    public void onClick(View view) {
        // The four menu rows open sub-screens, three of them as fragments hosted in
        // NewBrisaNixContainerActivity. The toolbar button closes the host activity, and the two
        // announcement lines open the detail screen with their stored id.
        int viewId = view.getId();
        if (viewId == R.id.ll_layout_01) {

            NewBrisaNixContainerActivity.launch(mActivity, OrgLifeFragment.class);

        } else if (viewId == R.id.ll_layout_02) {
            ActivityUtil.startActivity(mActivity, NewBrisaNixOrgStudyMainActivity.class);

        } else if (viewId == R.id.ll_layout_03) {
            NewBrisaNixContainerActivity.launch(mActivity, InteractiveFragment.class);
        } else if (viewId == R.id.ll_layout_04) {
            NewBrisaNixContainerActivity.launch(mActivity, OrgLogFragment.class);
        } else if (viewId == R.id.toolbar_left) {
            mActivity.finish();
        } else if (viewId == R.id.tv_messge_1) {
            // Nothing happens until loadNotices has stored an id for this line, so taps before the
            // first load or on the placeholder text are ignored.
            if (!TextUtils.isEmpty(announcementIdOne)) {
                Bundle bundle = new Bundle();
                bundle.putString("id", "" + announcementIdOne);
                bundle.putString("type", "1");
                bundle.putString("title", "通知公告详情");
                ActivityUtil.startActivity(mActivity, NewBrisaNixAnnouncementDetailActivity.class, "data", bundle);
            }
        } else if (viewId == R.id.tv_messge_2) {
            if (!TextUtils.isEmpty(announcementIdTwo)) {
                Bundle bundle = new Bundle();
                bundle.putString("id", "" + announcementIdTwo);
                bundle.putString("type", "1");
                bundle.putString("title", "通知公告详情");
                ActivityUtil.startActivity(mActivity, NewBrisaNixAnnouncementDetailActivity.class, "data", bundle);
            }
        } else if (viewId == R.id.tv_plan_more) {
            NewBrisaNixContainerActivity.launch(mActivity, FriendsCircleFragment.class);
        } else if (viewId == R.id.tv_message_more) {
            ActivityUtil.startActivity(mActivity, NewBrisaNixAnnouncementListActivity.class);
        }
    }

    /**
     * Errors skip the header but not the chain, since loadNotices is started from onFinished.
     */
    private void loadBranchName(String orgId) {
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("branchId", orgId);
        HttpHeaderUtil.postJson(ApiUrls.BRANCH_NAME, requestMap, new ZResponse<NewBreachName>(NewBreachName.class) {
            @Override
            public void onSuccess(Response call, NewBreachName result) {
                // With a null body or null data, showBranchHeader isn't called, so the honor check
                // is skipped for this load as well.
                if (result != null && result.data != null) {
                    String orgFullName = result.data.branchName;
                    showBranchHeader(orgFullName);
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                loadNotices();
            }
        });
    }

    private void resizeHeaderLayout() {
        bannerLayout = getView(R.id.rl_banner);

        // Pads the banner by the status-bar height and sets its height to screen width * 6 / 25
        // plus that padding. For a 1080 px screen with a 72 px status bar: 6480 / 25 = 259
        // (integer division), + 72 = 331 px.
        int toolHeight2 = ScreenUtil.getStatusBarHeight(mActivity);
        bannerLayout.setPadding(0, toolHeight2, 0, 0);
        bannerLayout.getLayoutParams().height = ScreenUtil.getScreenWidth(getContext()) * 6 / 25 + toolHeight2;
    }

    /**
     * Sets the name only when it is non-empty, then asks whether the organization has an honor
     * and, if so, appends the honor icon inline after the name. The honor request sends the
     * organization id from UserSession, not a value from the name reply.
     */
    private void showBranchHeader(final String name) {
        if (!TextUtils.isEmpty(name)) {
            branchNameView.setText(name);
        }

        Map<String, String> map = new HashMap<>();
        map.put("orgId", UserSession.getOrgId());
        ApiRequests.postJson(HttpUrlDtdkt.CHECK_BRANCH_HONOR, map, new ZResponse<HonorReply>(HonorReply.class) {
            // The override does nothing, so a failed honor check leaves the name as it is with no
            // message.
            @Override
            public void onError(int errCode, String errMsg) {
            }

            @Override
            public void onSuccess(Response call, HonorReply result) {
                // isAdded keeps getResources and the view from being used once the fragment is no
                // longer attached to its activity.
                if (result.data && isAdded()) {
                    Html.ImageGetter imageGetter = new Html.ImageGetter() {
                        @Override
                        public Drawable getDrawable(String source) {
                            // The img source written below is a drawable resource id as decimal
                            // text, so the getter parses it back to an int and loads that resource
                            // at its intrinsic size.
                            int imgSrc = Integer.parseInt(source);
                            Drawable drawable = getResources().getDrawable(imgSrc);
                            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                            return drawable;
                        }
                    };
                    // Html.fromHtml puts the object replacement character U+FFFC in the text for
                    // each image. When no name was passed, the current text is reused with that
                    // character stripped, so an earlier icon's placeholder doesn't pile up in
                    // front of the new icon.
                    String shownName = TextUtils.isEmpty(name) ? branchNameView.getText().toString().replace("\uFFFC", "") : name;
                    String nameHtml = shownName + "<img src='" + R.drawable.icon_org_honor + "'/>";
                    branchNameView.setText(Html.fromHtml(nameHtml, imageGetter, null));
                }
            }
        });
    }

    //加载好友圈
    private void loadFriendsCircle(String orgCode) {
        Map map = new HashMap<>();
        map.put("orgCode", orgCode);
        map.put("pageSize", "3");
        map.put("pageNo", "1");
        // Asks for page 1 with three entries, for the fixed channelId in the query string.
        HttpHeaderUtil.get(ApiUrls.FRIENDS_CIRCLE + "?channelId=1000165" +
                        "&page=1" +
                        "&pageSize=3"
                , new ZResponse<NewBrisaNixFriendsCircleReply>(NewBrisaNixFriendsCircleReply.class) {

                    @Override
                    public void onSuccess(Response call, NewBrisaNixFriendsCircleReply result) {
                        // A missing or empty list shows the empty view, and the adapter is
                        // cleared in that case.
                        if (result.list_data != null) {
                            if (result.list_data.size() > 0) {
                                emptyView.setVisibility(View.INVISIBLE);
                                friendsAdapter.setDatas(result.list_data);
                            } else {
                                emptyView.setVisibility(View.VISIBLE);
                                friendsAdapter.setDatas(result.list_data);
                            }
                        } else {
                            emptyView.setVisibility(View.VISIBLE);
                            friendsAdapter.setDatas(new ArrayList<NewsBean>());
                        }
                    }

                    @Override
                    public void onFinished() {
                        super.onFinished();
                        // Ends the chain; this is the only place the spinner started by onRefresh
                        // is turned off.
                        refreshLayout.setRefreshing(false);//加载完毕
                    }
                });

    }


    //加载通知公告
    private void loadNotices() {
        // Uses only the first two entries of the first announcement page.
        BranchRequests.getFirstAnnouncementPage(new ZResponse<NewAnnouncementListReply>(NewAnnouncementListReply.class) {

            @Override
            public void onSuccess(Response call, NewAnnouncementListReply result) {
                if (result.data != null && result.data.size() > 0) {
                    messageTopView.setText("• " + result.data.get(0).announcementTitle);
                    announcementIdOne = result.data.get(0).announcementId;

                    // An isTop of 1 adds a marker icon to the right of the text with 5 dp padding.
                    // Any other value clears the compound drawables, which matters because the
                    // TextView keeps the icon from a previous load.
                    if (result.data.get(0).isTop == 1) {
                        messageTopView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_new_brisanix_istop, 0);
                        messageTopView.setCompoundDrawablePadding(DisplayUtil.dip2px(mActivity, 5.0F));
                    } else {
                        messageTopView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    }
                } else {
                    // With no announcements, the top line shows placeholder text, and its id and
                    // icon are cleared.
                    messageTopView.setText("暂无公告");
                    announcementIdOne = "";
                    messageTopView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }

                // The second line shows only when at least two entries exist; otherwise it is
                // hidden and its id cleared.
                if (result.data != null && result.data.size() > 1) {
                    messageSecondView.setVisibility(View.VISIBLE);
                    messageSecondView.setText("• " + result.data.get(1).announcementTitle);
                    announcementIdTwo = result.data.get(1).announcementId;

                    if (result.data.get(1).isTop == 1) {
                        messageSecondView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_new_brisanix_istop, 0);
                        messageSecondView.setCompoundDrawablePadding(DisplayUtil.dip2px(mActivity, 5.0F));
                    } else {
                        messageSecondView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    }
                } else {
                    messageSecondView.setVisibility(View.GONE);
                    announcementIdTwo = "";
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Runs after success or failure, so the friends circle loads and the spinner stops
                // even when the announcements fail.
                loadFriendsCircle(UserSession.getOrgCode());
            }
        });
    }


    @Override
    public void onRefresh() {
        // Restarts the whole chain; the spinner stays on until loadFriendsCircle finishes.
        loadBranchName(UserSession.getOrgId());
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
