/*
 * Shows short videos from the VIDEO_LIST endpoint in a two-column grid, 20 per request, with
 * pull-to-refresh and load-more both running through getDataFromServer. mPage is the shared page
 * index: refresh sets it to 0, load-more raises it before the request, a failed load-more lowers
 * it again, and the player screen can overwrite it on return. Tapping an item opens
 * OnLineVideoActivity with the loaded list, position and page for a result. On return the list may
 * be replaced, a play report is posted and the grid scrolls to the returned position. Analytics
 * for the module start in onCreate and end in onDestroy.
 */
package com.pelvolin.lighthouse.master.amodule.onlinevideo;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.blankj.utilcode.util.StringUtils;
import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.biz.UmengAnalyzeMrg;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.common.http.entity.BaseReplyBeanMaster2;
import com.pelvolin.lighthouse.master.amodule.bangyang.activity.FXBYActivity;
import com.pelvolin.lighthouse.master.amodule.main.adapter.SmallVideoListAdapter;
import com.pelvolin.lighthouse.master.biz.UserMgr;
import com.pelvolin.lighthouse.master.http.HttpUrlMaster;
import com.pelvolin.lighthouse.master.http.entity.SmallVideoListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class SmallVideoListActivity extends BaseActivity {

    private ZRecyclerView zRecyclerView;
    private SmallVideoListAdapter mRecyclerViewAdapter;
    /**
     * Zero-based index sent as "pagenum"; it always holds the page of the latest request, not the
     * next page to ask for.
     */
    private int mPage = 0;
    private String title;
    private Button findBY;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_small_video_list);
        // A missing or empty "title" extra falls back to the fixed default toolbar title.
        title = getIntent().getStringExtra("title");
        setToolbarTitle(StringUtils.isEmpty(title) ? "灯塔微视" : title);
        setToolbarRightBtnCompoundDrawableRight(R.drawable.btn_search);
        initRes();
        UmengAnalyzeMrg.analyzeModuleBrowseStart("dtws");
        // The find_by button is hidden right after initRes gives it a click handler.
        findBY.setVisibility(View.GONE);

    }

    @Override
    protected void onDestroy() {
        // Ends the browse session started in onCreate, under the same "dtws" key, before the base
        // class tears down.
        UmengAnalyzeMrg.analyzeModuleBrowseEnd(this, "灯塔微视", "dtws");
        super.onDestroy();
    }

    private void initRes() {
        zRecyclerView = (ZRecyclerView) getView(R.id.pullLoadMoreRecyclerView);
        findBY = (Button) getView(R.id.find_by);
        zRecyclerView.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        zRecyclerView.setGridLayout(false, 2);
        zRecyclerView.setIsShowNoMore(false);
        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Resets the page and the no-more flag before asking for page 0; type 0 makes the
                // response replace the list.
                mPage = 0;
                zRecyclerView.setNoMore(false);
                getDataFromServer(0);
            }

            @Override
            public void onLoadMore() {
                // The page is raised before the request so the request reads the new value; type 1
                // makes the response append.
                mPage = mPage + 1;
                getDataFromServer(1);
            }
        });
        // Starts the first load through the refresh path, so the first request is page 0.
        zRecyclerView.refreshWithPull();

        findBY.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SmallVideoListActivity.this.mActivity, FXBYActivity.class);
                startActivity(intent);
                finish();
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // The adapter is null until the first response or error creates it; redrawing on resume
        // shows item data changed while another screen was on top.
        if (mRecyclerViewAdapter != null) {
            mRecyclerViewAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Ends any running pull or load-more state when the screen leaves view.
        zRecyclerView.setPullLoadMoreCompleted();
    }

    /**
     * type 0 replaces the list and type 1 appends it; the page is read from mPage when the request
     * is built.
     */
    public void getDataFromServer(final int type) {
        Map<String, String> map = new HashMap<>();
        map.put("pagenum", "" + mPage);
        map.put("pagesize", "20");
        map.put("search_userId", UserMgr.getUserId());
        HttpHeaderUtil.post(HttpUrlMaster.VIDEO_LIST, map, new ZResponse<SmallVideoListReply>(SmallVideoListReply.class) {
            @Override
            public void onSuccess(Response response, SmallVideoListReply resObj) {
                setDataToRecyclerView(resObj.datalist, type == 0);
                //无更多数据
                if ((resObj.totalpages - 1) <= resObj.pagenum) {
                    // Uses the server's pagenum, not mPage: with totalpages 3 the pages are 0 to
                    // 2, and a reply with pagenum 2 gives 3 - 1 <= 2, so load-more stops.
                    zRecyclerView.setNoMore(true);
                }
            }

            @Override
            public void onError(int code, String error) {
                // The base error handling runs only when a message is present; an empty message
                // fails silently.
                if (!TextUtils.isEmpty(error)) {
                    super.onError(code, error);
                }
                // Still goes through setDataToRecyclerView with no data, so the adapter also gets
                // created when the very first request fails.
                setDataToRecyclerView(null, type == 0);
                // A failed load-more gives its page back, so the next load-more asks for it again.
                if (type == 1 && mPage > 0) {
                    mPage = mPage - 1;
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Clears the pull or load-more indicator once the request is over.
                zRecyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    /**
     * Creates the adapter and its click listener lazily on the first call; isClear chooses between
     * replacing and appending the rows.
     */
    public void setDataToRecyclerView(List<SmallVideoListReply.DatalistBean> listData, boolean isClear) {
        if (mRecyclerViewAdapter == null) {
            mRecyclerViewAdapter = new SmallVideoListAdapter(mActivity);
            zRecyclerView.setAdapter(mRecyclerViewAdapter);
            mRecyclerViewAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<SmallVideoListReply.DatalistBean>() {
                @Override
                public void onItemClick(View covertView, int position, SmallVideoListReply.DatalistBean data) {
                    // The count is raised and redrawn locally before the player opens; the server
                    // report is sent later from onActivityResult with the ids the player returns.
                    data.playNum ++;
                    mRecyclerViewAdapter.notifyDataSetChanged();
                    Intent intent = new Intent(SmallVideoListActivity.this, OnLineVideoActivity.class);
                    Bundle bundle = new Bundle();
                    // The player gets the whole loaded list, the tapped position, the current
                    // page, a source tag and whether more pages remain; request code 100 is
                    // matched in onActivityResult.
                    bundle.putParcelableArrayList("Data",mRecyclerViewAdapter.getDatas());
                    bundle.putInt("Position",position);
                    bundle.putInt("Page",mPage);
                    bundle.putString("From","SmallList");
                    bundle.putBoolean("IS_HAVE_NEXT",!zRecyclerView.isNoMore());
                    intent.putExtras(bundle);
                    startActivityForResult(intent,100);
                }
            });
        }
        if (isClear) {
            mRecyclerViewAdapter.setDatas(listData);
        } else {
            mRecyclerViewAdapter.addDatas(listData);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other request code, or a result other than RESULT_OK, leaves the list, page and
        // scroll position unchanged.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            if (bundle != null){
                ArrayList<SmallVideoListReply.DatalistBean> datas = bundle.getParcelableArrayList("Data");
                // Only a non-empty returned list replaces the grid; an empty or missing one keeps
                // what is shown.
                if (datas!=null && !datas.isEmpty()){
                    mRecyclerViewAdapter.getDatas().clear();
                    mRecyclerViewAdapter.setDatas(datas);
                }
                //获取PAGE位置
                mPage = bundle.getInt("Page");
                // mPage has just been taken from the player so the next load-more continues after
                // the pages it loaded; Bundle.getInt reads a missing key as 0.
                int position = bundle.getInt("Position");
                String ids = bundle.getString("ids");
                // The ids string is forwarded as-is, and is null when the player sent no "ids"
                // key.
                postPlayTimesToServer(ids);
                //滚动到指定位置
                zRecyclerView.getLayoutManager().scrollToPosition(position);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onToolBarRightBtnClick() {
        super.onToolBarRightBtnClick();
        // The toolbar's right button carries the search icon set in onCreate.
        ActivityUtil.startActivity(mActivity, SmallVideoSearchActivity.class);
    }

    // 将每次点击,上传到服务器去
    private void postPlayTimesToServer(String ids){
        // The reply body is ignored; only ZResponse's own error handling runs on failure.
        Map<String, String> map = new HashMap<>();
        map.put("ids", ids);
        ZHttp.post(HttpUrlMaster.PLAY_TIMES, map, new ZResponse<BaseReplyBeanMaster2>(BaseReplyBeanMaster2.class) {

            @Override
            public void onSuccess(Response response, BaseReplyBeanMaster2 resObj) {

            }
        });
    }
}
