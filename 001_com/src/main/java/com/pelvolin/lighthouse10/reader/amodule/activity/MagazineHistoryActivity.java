/*
 * Lists the issues of a periodical resource by year. initRes requests the available years; on
 * success the first year becomes curYear and year tags are built against it. Each refresh requests
 * the publish calendar for curYear and hands the returned ReaderResourceInfo list to the adapter.
 * Tapping a year tag changes curYear, and tapping an issue opens a reader chosen by the type of
 * the resource passed to this screen.
 */
package com.pelvolin.lighthouse10.reader.amodule.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.master.entity.ReaderResourceInfo;
import com.pelvolin.lighthouse10.reader.http.bookan.entity.BookanMagazineYearReply;
import com.pelvolin.lighthouse10.reader.http.bookan.entity.BookanResourceListReply;
import com.zcolin.gui.ZTagLayout;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.ArrayList;

import app.content.ReaderApi;
import app.http.RequestHelper;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.frame.http.response.ZResponse;
import okhttp3.Response;
import reader.ui.ResourceListAdapter;

/**
 * 阅读器-期刊
 */
public class MagazineHistoryActivity extends BaseActivity {
    private              ZTagLayout           tagLayout;
    private              ZRecyclerView        recyclerView;
    private ResourceListAdapter adapter;
    /**
     * Year sent with each publish-calendar request. It comes first from the bundle, then from the
     * first year in the year reply, and then from tag clicks.
     */
    private int                  curYear;
    private                      ReaderResourceInfo   resourceInfo;
    /**
     * Slot 0 holds the year request tag and slot 1 the list request tag; onDestroy cancels both.
     */
    private String[]                requestTags = new String[2];

    private void initRes() {
        tagLayout = (ZTagLayout) getView(R.id.tagview);
        recyclerView = (ZRecyclerView) getView(R.id.pullRecyclerView);
        recyclerView.I(true, 4);
        recyclerView.r(new com.zcolin.gui.zrecyclerview.d_2(this, 0, 2, getResources().getColor(R.color.bg_color)));
        recyclerView.J(false);

        recyclerView.V(new ZRecyclerView.d_2() {
            @Override
            public void onRefresh() {
                requestResourceList();
            }

            @Override
            public void onLoadMore() {

            }
        });

        requestYears();
    }

    /**
     * Creates one tag per returned year, with its text from String.valueOf(year). The chained call
     * given item.year == curYear is true only for the current year's tag.
     */
    private void buildYearTags(ArrayList<BookanMagazineYearReply.Data> items) {
        ArrayList<ZTagLayout.e_2> tags = new ArrayList<>();
        for (BookanMagazineYearReply.Data item : items) {
            ZTagLayout.e_2 tag = tagLayout.d(String.valueOf(item.year)).c(item).b(null)
                    .h(getResources().getColor(R.color.black_light))
                    .f(getResources().getColor(R.color.black_light))
                    .g(getResources().getColor(R.color.colorPrimary))
                    .d(item.year == curYear);

            tags.add(tag);
        }

        // The listener is replaced on each call; a click with a non-null payload sets curYear from
        // it, so the next list request fetches that year.
        tagLayout.setOnTagClickListener(new ZTagLayout.c_2() {
            @Override
            public void a(int position, ZTagLayout.e_2 tag) {
                if (tag.a() != null) {
                    BookanMagazineYearReply.Data data = (BookanMagazineYearReply.Data) tag.a();
                    curYear = data.year;

                    recyclerView.A();
                }
            }
        });

        tagLayout.c(tags);
    }

    /**
     * The adapter and its click listener are made on the first call; later calls only swap in the
     * new list.
     */
    public void showResources(ArrayList<ReaderResourceInfo> datas) {
        if (adapter == null) {
            adapter = new ResourceListAdapter(1);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new com.zcolin.gui.zrecyclerview.a_2.d_2<ReaderResourceInfo>() {
                @Override
                public void onItemClick(View itemView, int position, ReaderResourceInfo item) {
                    // Routing uses the type of the periodical passed to this screen, not the
                    // tapped item's type. Type 2 opens ReaderNewspaperActivity with the whole
                    // item, type 5 opens TingshuActivity with only its resourceId, and any other
                    // type opens ReaderPageActivity with the item.
                    if (resourceInfo.resourceType == 2) {
                        Intent intent = new Intent(mActivity, ReaderNewspaperActivity.class);
                        // If the target is already in the task, FLAG_ACTIVITY_CLEAR_TOP closes the
                        // activities above it rather than stacking a new copy.
                        intent.addFlags(android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("resourceInfo", item);
                        startActivity(intent);
                    } else if (resourceInfo.resourceType == 5) {
                        Intent intent = new Intent(mActivity, TingshuActivity.class);
                        intent.addFlags(android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("resourceId", item.resourceId);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(mActivity, ReaderPageActivity.class);
                        intent.addFlags(android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("resourceInfo", item);
                        startActivity(intent);
                    }
                }
            });
        }

        adapter.setDatas(datas);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reader_magazine_history);
        // Bundle.getInt yields 0 when "curYear" is absent; this value only stays in use if the
        // year request fails or returns no years.
        curYear = mBundle.getInt("curYear");
        resourceInfo = mBundle.getParcelable("resourceInfo");
        if (resourceInfo == null) {
            ToastUtil.toastShort("数据传递错误！");
            finish();
            return;
        }
        setToolbarTitle(resourceInfo.resourceName);
        initRes();
    }

    @Override
    protected void onDestroy() {
        RequestHelper.cancelRequests(requestTags);
        super.onDestroy();
    }

    private void requestResourceList() {
        // Each call stores its tag in slot 1, replacing the previous one.
        requestTags[1] = ReaderApi.getPublishCalendar(resourceInfo.resourceType, resourceInfo.resourceId, curYear, new ZResponse<BookanResourceListReply>(BookanResourceListReply.class) {
            @Override
            public void onSuccess(Response call, BookanResourceListReply response) {
                ArrayList<ReaderResourceInfo> datas = response.data;
                // A null list leaves the current rows in place.
                if (datas != null) {
                    showResources(datas);
                }
            }

            @Override
            public void onFinished() {
                recyclerView.W();
            }
        });
    }

    private void requestYears() {
        requestTags[0] = ReaderApi.getResourceIssues(resourceInfo.resourceType, resourceInfo.resourceId, new ZResponse<BookanMagazineYearReply>(BookanMagazineYearReply.class) {
            @Override
            public void onSuccess(Response call, BookanMagazineYearReply response) {
                ArrayList<BookanMagazineYearReply.Data> datas = response.data;
                // A null or empty year list leaves curYear, the tags and the issue list untouched.
                if (datas != null && datas.size() > 0) {
                    // The server's first entry replaces the bundle value before the tags are built
                    // against it.
                    curYear = response.data.get(0).year;
                    buildYearTags(response.data);
                    recyclerView.A();
                }
            }
        });
    }
}
