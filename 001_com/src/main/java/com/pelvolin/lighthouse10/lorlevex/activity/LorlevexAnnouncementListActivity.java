/*
 * Shows a paged list of announcements in a pull-to-refresh list, fetching 20 items per request. A
 * refresh resets page to 0 and replaces the list, while loading more appends the next page. Page
 * advances only after a successful response. The adapter is created on the first response, success
 * or error, and the latest request handle is cancelled in onDestroy.
 */
package com.pelvolin.lighthouse10.lorlevex.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.lorlevex.http.entity.AnnouncementListBean;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import lorlevex.adapter.AnnouncementAdapter;
import api.StudyApi;
import com.pelvolin.frame.http.response.ZResponse;
import app.http.RequestHelper;
import okhttp3.Response;

import java.util.List;

/*
 * 描述：干教资讯
 */
public class LorlevexAnnouncementListActivity extends BaseActivity {

    private ZRecyclerView               recyclerView;
    /**
     * Zero-based index of the next page to fetch.
     */
    private int                         page    = 0;

    private AnnouncementAdapter         adapter;

    /**
     * One slot, so each new request overwrites the handle and only the latest is cancelled in
     * onDestroy.
     */
    private String[]                    requestHandles = new String[1];

    private void initRes() {
        recyclerView = (ZRecyclerView) getView(R.id.pullLoadMoreRecyclerView);

        final TextView helpButton = (TextView) getView(R.id.btn_lorlevex_help);
        helpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchHelpBtn(helpButton);
            }
        });
        hideHelpBtn(helpButton);

        recyclerView.G(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        recyclerView.setIsProceeConflict(true);

        recyclerView.V(new ZRecyclerView.d_2() {
            @Override
            public void onRefresh() {
                page = 0;
                // Clears the no-more state that loadAnnouncements sets once every item is loaded.
                recyclerView.setNoMore(false);
                loadAnnouncements(0);
            }

            @Override
            public void onLoadMore() {
                loadAnnouncements(1);// 表示下一页
            }
        });

        recyclerView.A();
    }

    public void showAnnouncements(List<AnnouncementListBean.DatalistBean> datas, boolean isClear) {
        if (adapter == null) {
            adapter = new AnnouncementAdapter(false);
            recyclerView.setAdapter(adapter);
        }
        if (isClear) {
            adapter.setDatas(datas);
        } else {
            adapter.addDatas(datas);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_netstduy_class_courserank);
        setToolbarTitle("干教资讯");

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
        recyclerView.W();
    }

    public void loadAnnouncements(int loadtype) {
        // loadtype 0 marks a refresh and 1 a next-page load; the page value sent is the one
        // current at call time.
        requestHandles[0] = StudyApi.getAnnouncementList(page, 20, new ZResponse<AnnouncementListBean>(AnnouncementListBean.class) {
            @Override
            public void onSuccess(Response response, AnnouncementListBean reponse) {
                try {
                    showAnnouncements(reponse.datalist, loadtype == 0);
                    // Example with totalelements 45: counts of 20 and 40 advance page to 1 and 2,
                    // and at 45 the list is marked as having no more. An empty adapter also
                    // advances page.
                    if (adapter.getItemCount() < reponse.totalelements || adapter.getItemCount() == 0) {
                        page++;
                    } else {
                        recyclerView.setNoMore(true);
                    }
                } catch (Exception e) {
                    // Any exception, for example from a null reply, is printed here and page stays
                    // unchanged.
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(int code, String errMsg) {
                super.onError(code, errMsg);
                // Passing null still creates the adapter when the first request fails, and a
                // refresh still takes the clearing path.
                showAnnouncements(null, loadtype == 0);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                recyclerView.W();
            }
        });
    }
}
