/*
 * Lists the issues of one magazine for a chosen year, with the available years shown as a row of
 * tags above the list. onCreate reads the starting year and the magazine from the extras, and then
 * the year list is requested. Its reply settles curYear, draws the tags and calls f() on the list.
 * The list's refresh listener requests the magazines of curYear, so curYear is the state shared by
 * the tags, the year reply and the magazine request. Tapping an issue opens it in
 * ReaderPageActivity.
 */
package com.pelvolin.lighthouse.amodule.apps.reader.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.pelvolin.frame.http.RequestCanceller;
import com.pelvolin.frame.http.callback.HttpResponseCallback;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.amodule.apps.reader.adapter.MagazineAdapter;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.entity.ReaderResourceInfo;
import com.pelvolin.lighthouse.helper.BookanApi;
import com.pelvolin.lighthouse.http.bookan.entity.BookanMagazineYearReply;
import com.pelvolin.lighthouse.http.bookan.entity.BookanResourceListReply;
import com.zcolin.gui.ZTagLayout;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecycleViewDivider;

import java.util.ArrayList;

import okhttp3.Response;

public class MagazineHistoryActivity extends BaseActivity {
    /**
     * Year whose issues are listed. It starts as the "curYear" extra, which is 0 when the extra is
     * absent, and is changed by the year reply and by tag clicks.
     */
    private int                 curYear;
    /**
     * Slot 0 holds the year request's tag and slot 1 the magazine request's tag; both are
     * cancelled together in onDestroy. A newer request of the same kind overwrites the older tag.
     */
    private String[]            requestTags = new String[2];
    private ZTagLayout          tagLayout;
    private ZRecyclerView       recyclerView;
    private MagazineAdapter     magazineAdapter;
    private ReaderResourceInfo resourceInfo;

    /**
     * Each tag carries its year Data object, and a tag is built with the selected flag true only
     * when its year equals curYear.
     */
    private void showYearTags(ArrayList<BookanMagazineYearReply.Data> yearList) {
        ArrayList<ZTagLayout.c> tags = new ArrayList<>();
        for (BookanMagazineYearReply.Data data : yearList) {
            tags.add(tagLayout.a(String.valueOf(data.year))
                              .a(data)
                              .a(null)
                              .a(getResources().getColor(R.color.black_light))
                              .b(getResources().getColor(R.color.black_light))
                              .c(getResources().getColor(R.color.colorPrimary))
                              .a(data.year == curYear));
        }

        tagLayout.setOnTagClickListener(new ZTagLayout.a() {
            @Override
            public void a(int position, ZTagLayout.c tag) {
                if (tag.a() != null) {
                    // The object read back from the tag is the year Data attached when the tags
                    // were built.
                    BookanMagazineYearReply.Data data = (BookanMagazineYearReply.Data) tag.a();
                    // curYear is set before f() so that a following magazine request asks for the
                    // tapped year.
                    curYear = data.year;
                    recyclerView.f();
                }
            }
        });
        tagLayout.a(tags);
    }

    private void initViews() {
        tagLayout = (ZTagLayout) getView(R.id.tagview);
        recyclerView = (ZRecyclerView) getView(R.id.pullRecyclerView);
        recyclerView.a(true, 4);
        recyclerView.a(new ZRecycleViewDivider(this, 0, 2, getResources().getColor(R.color.bg_color)));
        recyclerView.b(false);
        recyclerView.a(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                requestMagazines();
            }

            @Override
            public void onLoadMore() {
            }
        });
        requestYears();
    }

    private void requestYears() {
        requestTags[0] = BookanApi.getMagazineYears(resourceInfo.resourceType, resourceInfo.resourceId, new HttpResponseCallback<BookanMagazineYearReply>(BookanMagazineYearReply.class) {
            @Override
            public void onSuccess(Response response, BookanMagazineYearReply magazineYears) {
                // With a null or empty year list, neither tags nor magazines are requested or
                // shown from here.
                if (magazineYears.data != null && magazineYears.data.size() > 0) {
                    // If the curYear read from the extras is not in the reply, the first year in the
                    // reply replaces it. That year becomes the selected tag.
                    boolean found = false;
                    for (BookanMagazineYearReply.Data data : magazineYears.data) {
                        if (data.year == curYear) {
                            found = true;
                        }
                    }
                    // For example, curYear 2019 with a reply of 2021 and 2020 makes curYear 2021.
                    if (!found) {
                        curYear = magazineYears.data.get(0).year;
                    }
                    showYearTags(magazineYears.data);
                    recyclerView.f();
                }
            }
        });
    }

    private void requestMagazines() {
        requestTags[1] = BookanApi.getMagazines(resourceInfo.resourceType, resourceInfo.resourceId, curYear, new HttpResponseCallback<BookanResourceListReply>(BookanResourceListReply.class) {
            @Override
            public void onSuccess(Response response, BookanResourceListReply resourceListReply) {
                // A reply without data leaves the current list unchanged.
                if (resourceListReply.data != null) {
                    showMagazines(resourceListReply.data);
                }
            }

            @Override
            public void onFinish() {
                recyclerView.h();
            }
        });
    }

    public void showMagazines(ArrayList<ReaderResourceInfo> magazineList) {
        // The adapter and its click listener are created once; later years only pass a new list to
        // it.
        if (magazineAdapter == null) {
            magazineAdapter = new MagazineAdapter(1);
            recyclerView.setAdapter(magazineAdapter);
            magazineAdapter.a(new BaseRecyclerAdapter.OnItemClickListener<ReaderResourceInfo>() {

                @Override
                public void onItemClick(View view, int position, ReaderResourceInfo data) {
                    Intent intent = new Intent(mActivity, ReaderPageActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//清除栈中位于目标Activity之上的Activity
                    // The tapped issue is passed under the same "resourceInfo" key that this
                    // screen reads from its own extras.
                    intent.putExtra("resourceInfo", data);
                    startActivity(intent);
                }
            });
        }
        magazineAdapter.b(magazineList);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reader_magazine_history);

        curYear = extras.getInt("curYear");
        resourceInfo = extras.getParcelable("resourceInfo");
        // Without the magazine the screen closes, and no request is made.
        if (resourceInfo == null) {
            ToastUtil.toastShort("数据传递错误！");
            finish();
        } else {
            setTitle(resourceInfo.resourceName);
            initViews();
        }
    }

    @Override
    protected void onDestroy() {
        RequestCanceller.cancel(requestTags);
        super.onDestroy();
    }
}
