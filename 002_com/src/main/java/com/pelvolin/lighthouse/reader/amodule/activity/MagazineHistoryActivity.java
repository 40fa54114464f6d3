/*
 * Shows the back issues of one reader resource, grouped by year. Creation reads the resource and a
 * starting year from the bundle, then fetches the years that have issues. A non-empty reply builds
 * one tag per year and triggers a pull refresh, which loads the issues of the year in curYear into
 * a four-column grid. Tapping a year tag changes curYear and refreshes again, so curYear is the
 * state shared by the tag row, the refresh listener and the issue request. Tapping an issue opens
 * a viewer chosen by the parent resource's type.
 */
package com.pelvolin.lighthouse.reader.amodule.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.master.entity.ReaderResourceInfo;
import com.pelvolin.lighthouse.reader.amodule.adapter.ResourceListAdapter;
import com.pelvolin.lighthouse.reader.biz.ReaderApiMgr;
import com.pelvolin.lighthouse10.reader.http.bookan.entity.BookanMagazineYearReply;
import com.pelvolin.lighthouse10.reader.http.bookan.entity.BookanResourceListReply;
import com.pelvolin.lighthouse10.reader.amodule.activity.TingshuActivity;
import com.zcolin.gui.ZTagLayout;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecycleViewDivider;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.ArrayList;

import okhttp3.Response;

public class MagazineHistoryActivity extends BaseActivity {
    /**
     * Parent resource. Its type and id go into both requests, and its type picks the viewer for a
     * tapped issue; onCreate finishes the screen when it is missing.
     */
    private ReaderResourceInfo resourceInfo;
    private ZTagLayout         tagView;
    /**
     * Year whose issues are requested. It is set from the bundle, then from the first returned
     * year, then from each tapped tag.
     */
    private int                curYear;

    private ZRecyclerView     zRecyclerView;
    private ResourceListAdapter recyclerAdapter;

    /**
     * Slot 0 keeps the tag of the year request and slot 1 that of the latest issue request, so
     * onDestroy can cancel both together. A newer issue request overwrites slot 1.
     */
    private String   requestTag[] = new String[2];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reader_magazine_history);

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
        ZHttp.cancelRequest(requestTag);
        super.onDestroy();
    }

    private void initRes() {
        tagView = getView(R.id.tagview);

        zRecyclerView = getView(R.id.pullRecyclerView);
        // Four columns per row.
        zRecyclerView.setGridLayout(true, 4);
        zRecyclerView.addItemDecoration(new ZRecycleViewDivider(this, 0, 2, getResources().getColor(R.color.bg_color)));
        // Load-more is off because each year's issues arrive in a single response.
        zRecyclerView.setIsLoadMoreEnabled(false);
        // Refresh is the only way issues get loaded, whether the user pulls or code calls
        // refreshWithPull.
        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                requestHistoryData();
            }

            @Override
            public void onLoadMore() {
            }
        });

        // The issue grid stays empty until the year request succeeds, because that callback starts
        // the first refresh.
        requestYearData();
    }

    private void requestYearData() {
        requestTag[0] = ReaderApiMgr.requestHistoryYearData(resourceInfo.resourceType, resourceInfo.resourceId, new ZResponse<BookanMagazineYearReply>(BookanMagazineYearReply.class) {
            @Override
            public void onSuccess(Response response, BookanMagazineYearReply resObj) {
                if (resObj.data != null && resObj.data.size() > 0) {
                    // The bundle year is replaced here, before the tags are built, so the tag
                    // marked selected is the first year in the reply.
                    curYear = resObj.data.get(0).year;

                    setUpYear(resObj.data);

                    // When the year reply is null or empty, no refresh is triggered and the grid
                    // stays empty.
                    zRecyclerView.refreshWithPull();
                }
            }
        });
    }

    private void setUpYear(ArrayList<BookanMagazineYearReply.Data> data) {
        ArrayList<ZTagLayout.Tag> listTag = new ArrayList();
        for (BookanMagazineYearReply.Data bean : data) {
            // Each tag carries its year entry as data so the click listener can read the year
            // back. Only the tag equal to curYear starts selected.
            ZTagLayout.Tag tag = tagView.createTag(String.valueOf(bean.year))
                    .setData(bean)
                    .setBackground(null)
                    .setTextColor(getResources().getColor(R.color.black_light))
                    .setPressTextColor(getResources().getColor(R.color.black_light))
                    .setSelectTextColor(getResources().getColor(R.color.colorPrimary))
                    .setIsSelected(bean.year == curYear);
            listTag.add(tag);
        }

        tagView.setOnTagClickListener(new ZTagLayout.OnTagClickListener() {
            @Override
            public void onTagClick(int position, ZTagLayout.Tag tag) {
                // Tags without attached data are ignored.
                if (tag.getData() != null) {
                    BookanMagazineYearReply.Data data = (BookanMagazineYearReply.Data) tag.getData();
                    curYear = data.year;
                    zRecyclerView.refreshWithPull();
                }
            }
        });

        tagView.addTags(listTag);
    }

    private void requestHistoryData() {
        // Sends curYear as it is at call time, so the response belongs to the year that was
        // current when the refresh began.
        requestTag[1] = ReaderApiMgr.requestHistoryData(resourceInfo.resourceType, resourceInfo.resourceId, curYear, new ZResponse<BookanResourceListReply>(BookanResourceListReply.class) {
            @Override
            public void onSuccess(Response response, BookanResourceListReply resObj) {
                // A null list leaves the grid as it was. onFinished still ends the refresh
                // animation in either case.
                if (resObj.data != null) {
                    setDataToRecyclerView(resObj.data);
                }
            }

            @Override
            public void onFinished() {
                zRecyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    public void setDataToRecyclerView(ArrayList<ReaderResourceInfo> data) {
        // The adapter and its click listener are created once, on the first response, and reused
        // for later years.
        if (recyclerAdapter == null) {
            recyclerAdapter = new ResourceListAdapter(1);
            zRecyclerView.setAdapter(recyclerAdapter);
            recyclerAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<ReaderResourceInfo>() {
                @Override
                public void onItemClick(View covertView, int position, ReaderResourceInfo infoItem) {
                    // Type 2 opens the newspaper reader. Type 5 opens the audio screen and passes
                    // only the issue's id. Every other type opens the page reader with the whole
                    // issue. All three clear activities above the target if it is already in the
                    // task.
                    if (resourceInfo.resourceType == 2) {
                        Intent intent = new Intent(mActivity, ReaderNewspaperActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("resourceInfo", infoItem);
                        startActivity(intent);
                    } else if (resourceInfo.resourceType == 5) {
                        Intent intent = new Intent(mActivity, TingshuActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("resourceId", infoItem.resourceId);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(mActivity, ReaderPageActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("resourceInfo", infoItem);
                        startActivity(intent);
                    }
                }
            });
        }

        // Replaces the whole list, so switching years never mixes issues from two years.
        recyclerAdapter.setDatas(data);
    }
}
