/*
 * Lists small videos page by page, with pull-to-refresh and load-more, and hands off to the player
 * screen. loadVideoList posts the current page, and its callback gets lastId so that rows reach
 * showVideoList as either a refresh or a load-more. When OnLineVideoActivity returns with request
 * code 100, its list, page and position replace the state here, and the watched ids are reported
 * to the server.
 */
package com.pelvolin.lighthouse.master.amodule.onlinevideo;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.pelvolin.frame.http.RequestCanceller;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.stats.core.StatisticsAgent;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.common.http.entity.BaseReplyBeanMaster2;
import com.pelvolin.lighthouse.module.ui.list.adapter.VideoListAdapter;
import com.pelvolin.lighthouse.module.data.UserSession;
import com.pelvolin.lighthouse.master.http.entity.SmallVideoListReply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 视频列表页面（在线视频，小视频）
 */
public class SmallVideoListActivity extends BaseActivity {
    /**
     * Sent as pagenum; onActivityResult takes its value from the player screen.
     */
    int page = 0;
    private Button findByButton;

    VideoListAdapter adapter;
    ZRecyclerView    recyclerView;

    private void initViews() {
        recyclerView = (ZRecyclerView) getView(R.id.pullLoadMoreRecyclerView);//有下拉刷新加载更多的RecyclerView
        findByButton = (Button) getView(R.id.find_by);
        // Shown by the list when there are no rows.
        View emptyView = LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null);
        recyclerView.c(emptyView);
        recyclerView.c(false);
        recyclerView.a(new LoadMoreListener(this));
        recyclerView.h();
        // The listener is set here, but onCreate then hides the button.
        findByButton.setOnClickListener(new FindByClickListener(this));
    }


    /**
     * 加载课程列表
     * parms: {"pagenum": "", "pagesize": "", "search_userId": ""}
     * method=post
     */
    public void loadVideoList(int lastId) {
        Map<String, String> params = new HashMap<>();
        // lastId is not sent; it only goes to the callback.
        params.put("pagenum", "" + page);
        params.put("pagesize", "20");
        params.put("search_userId", UserSession.getUserId());
        HttpHeaderUtil.post("http://s.video-portal.example/wsapi/coursemanage/app_query", params, new SmallVideoCallback(this, SmallVideoListReply.class, lastId));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reads the Data, Page, Position and ids extras set by OnLineVideoActivity.onBackPressed.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                ArrayList<SmallVideoListReply.DatalistBean> list = bundle.getParcelableArrayList("Data");
                if (data != null && !list.isEmpty()) {
                    // The returned list includes pages loaded while playing, so it replaces the
                    // adapter's items.
                    adapter.f().clear();
                    adapter.b(list);
                }
                page = bundle.getInt("Page");
                int position = bundle.getInt("Position");
                String string = bundle.getString("ids");
                // ids is a comma-separated list such as "a,b".
                recordPlayNum(string);
                // Scrolls back to the last position from the player screen.
                recyclerView.getLayoutManager().i(position);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_small_video_list);
        setToolbarTitle("灯塔微视");
        setToolbarRightImage(R.drawable.btn_search);

        initViews();

        //统计
        StatisticsAgent.onPageStart("dtws");
        // Hidden after initViews has set its listener.
        findByButton.setVisibility(View.GONE);
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();
        ActivityUtil.startActivity(mActivity, SmallVideoSearchActivity.class);
    }

    @Override
    protected void onDestroy() {
        StatisticsAgent.onPageEnd(this, "灯塔微视", "dtws");
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Null until the first reply reaches showVideoList.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        recyclerView.k();
    }


    /**
     * 记录刷新或者切换下，观看过视频的ids
     */
    private void recordPlayNum(String ids) {
        Map<String, String> params = new HashMap<>();
        params.put("ids", ids);
        // Sent through RequestCanceller rather than HttpHeaderUtil; the reply is handled by
        // RecordPlayCallback.
        RequestCanceller.post("http://s.video-portal.example/wsapi/coursemanage/recordPlayNum", params, new RecordPlayCallback(this,
                BaseReplyBeanMaster2.class));
    }

    public void showVideoList(List<SmallVideoListReply.DatalistBean> dataList, boolean isRefresh) {
        // The first call creates the adapter and its item click listener.
        if (adapter == null) {
            adapter = new VideoListAdapter(mActivity);
            recyclerView.setAdapter(adapter);
            adapter.a(new SmallVideoItemClickListener(this));
        }
        // Refresh and load-more use separate adapter calls.
        if (isRefresh) {
            adapter.b(dataList);
        } else {
            adapter.a(dataList);
        }

    }

}
