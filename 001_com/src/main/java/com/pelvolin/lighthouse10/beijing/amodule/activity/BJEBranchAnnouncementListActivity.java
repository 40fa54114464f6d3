/*
 * Shows a paged list of announcements that reloads from page one on pull-down, appends the next
 * page on load-more, and opens a detail screen when a row is tapped. initRes hooks the list's
 * refresh and load-more callbacks to loadPage. loadPage requests page pageNo with a size of 20 and
 * hands the reply to showList, which replaces or appends rows. pageNo is the shared cursor:
 * onRefresh resets it to 1, and onSuccess advances it only while the server still has rows that
 * are not loaded. The single stored request handle is cancelled in onDestroy.
 */
package com.pelvolin.lighthouse10.beijing.amodule.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse10.beijing.http.entity.NewAnnouncementListReply;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;
import com.zcolin.gui.zrecyclerview.a_2;

import java.util.List;

import adapter.AnnouncementListAdapter;
import app.brisanix.api.BrisaNixApi;
import app.http.RequestHelper;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.http.response.ZResponse;

import okhttp3.Response;

public class BJEBranchAnnouncementListActivity extends BaseActivity {


    private AnnouncementListAdapter adapter;
    private ZRecyclerView           listView;

    private int pageNo = 1;
    private String[] requestHandles = new String[1];

    private void initRes() {
        listView = (ZRecyclerView) getView(R.id.pullLoadMoreRecyclerView);

        View empty = LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null);
        listView.G(empty);
        listView.setIsProceeConflict(true);
        listView.V(new ZRecyclerView.d_2() {
            @Override
            public void onRefresh() {
                // The cursor is reset before loading so a refresh always asks for page 1, and
                // loadType 0 makes showList replace the rows instead of appending them.
                pageNo = 1;
                listView.setNoMore(false);
                loadPage(0);
            }

            @Override
            public void onLoadMore() {
                loadPage(1);
            }
        });
        listView.A();
    }

    /**
     * The adapter and its click listener are created lazily on the first reply, whether it
     * succeeded or failed, so listView has no adapter before then. first true replaces all rows
     * (refresh) and false appends them (load more).
     */
    public void showList(List<NewAnnouncementListReply.ListBean> list, boolean first) {
        if (adapter == null) {
            adapter = new AnnouncementListAdapter();
            listView.setAdapter(adapter);
            adapter.setOnItemClickListener(new a_2.d_2<NewAnnouncementListReply.ListBean>() {
                @Override
                public void onItemClick(View view, int position, NewAnnouncementListReply.ListBean data) {
                    // Rows without an announcementId are ignored. Otherwise the row's status is
                    // set to 1 in place and its fields go into a Bundle passed under the key
                    // "data". notifyDataSetChanged then redraws the list so the changed status
                    // shows.
                    if (!TextUtils.isEmpty(data.announcementId)) {
                        data.status = 1;
                        Bundle bundle = new Bundle();
                        bundle.putString("id", data.announcementId);
                        bundle.putString("announcementContent", data.announcementContent);
                        bundle.putString("title", "通知公告详情");
                        bundle.putString("announcementTitle", data.announcementTitle);
                        bundle.putLong("publishTime", data.publishTime);
                        ActivityUtil.startActivity(mActivity, BJEBranchAnnouncementDetailActivity.class, "data", bundle);
                        adapter.notifyDataSetChanged();
                    }
                }
            });
        }
        if (first) {
            adapter.setDatas(list);
        } else {
            adapter.addDatas(list);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_new_branch_announcement_list);
        setToolbarTitle("通知公告");
        initRes();
    }


    @Override
    public void onDestroy() {
        RequestHelper.cancelRequests(requestHandles);
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        listView.W();
    }

    /**
     * 加载某一页数据，loadType 为 0 时刷新，为 1 时加载更多
     */
    public void loadPage(final int loadType) {
        // Slot 0 is overwritten on every call, so onDestroy cancels only the most recent request.
        requestHandles[0] = BrisaNixApi.getAnnouncementList(pageNo, 20, new ZResponse<NewAnnouncementListReply>(NewAnnouncementListReply.class) {
            @Override
            public void onSuccess(Response call, NewAnnouncementListReply response) {
                showList(response.data, loadType == 0);

                // The page advances only while fewer rows are loaded than the server's count.
                // Example: with count 45 and pages of 20, 20 < 45 moves to page 2 and 40 < 45
                // moves to page 3. After the third page 45 is not < 45, so pageNo stays and the
                // else branch runs.
                if (adapter.getItemCount() < response.count) {
                    pageNo++;
                } else {
                    listView.S(true, 20, adapter.getDatas());
                }
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                // showList still runs on failure, so the adapter exists afterwards, and loadType
                // keeps the replace-or-append choice.
                showList(null, loadType == 0);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                listView.W();
            }
        });
    }

}
