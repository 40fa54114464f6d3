/*
 * Lists a magazine's issues by year, with a row of year tags above the issues of the selected
 * year. initViews asks ReaderApi for the available years at once, and loadResourceList asks for
 * the issues of curYear. The two kinds of request keep their ids in separate slots of requestIds
 * so onDestroy can cancel both. showYearTags builds one tag per year, and showResources fills an
 * adapter that is created on first use.
 */
package com.pelvolin.lighthouse.reader.amodule.activity;

import android.os.Bundle;

import com.pelvolin.frame.http.RequestCanceller;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.bookreader.api.ReaderApi;
import com.pelvolin.lighthouse.bookreader.ui.adapter.MagazineYearAdapter;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.master.entity.ReaderResourceInfo;
import com.pelvolin.lighthouse.reader.http.bookan.entity.BookanMagazineYearReply;
import com.pelvolin.lighthouse.reader.http.bookan.entity.BookanResourceListReply;
import com.zcolin.gui.ZTagLayout;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;
import com.zcolin.gui.zrecyclerview.g;

import java.util.ArrayList;

public class MagazineHistoryActivity extends BaseActivity {

    private ZTagLayout yearTagLayout;
    ZRecyclerView recyclerView;

    ReaderResourceInfo resourceInfo;
    private MagazineYearAdapter magazineAdapter;
    /**
     * Slot 0 holds the years request and slot 1 the resource-list request; a new request
     * overwrites its slot, so only the latest id of each kind gets cancelled.
     */
    private String[] requestIds = new String[2];

    /**
     * Year whose issues are requested and whose tag is marked; it comes from the curYear extra.
     */
    int curYear;

    private void initViews() {
        yearTagLayout = (ZTagLayout) findView(R.id.tagview);
        recyclerView = (ZRecyclerView) findView(R.id.pullRecyclerView);
        recyclerView.a(true, 4);
        recyclerView.a(new g(this, 0, 2, getResources().getColor(R.color.bg_color)));
        recyclerView.a(false);
        recyclerView.a(new MagazineRefreshListener(this));
        loadYears();
    }

    final void loadResourceList() {
        // curYear is read at call time, so changing it before this call fetches a different year.
        requestIds[1] = ReaderApi.getResourceList(resourceInfo.resourceType, resourceInfo.resourceId, curYear, new ResourceListCallback(this, BookanResourceListReply.class));
    }

    private void loadYears() {
        requestIds[0] = ReaderApi.getMagazineYears(resourceInfo.resourceType, resourceInfo.resourceId, new MagazineYearCallback(this, BookanMagazineYearReply.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reader_magazine_history);
        curYear = extras.getInt("curYear");
        resourceInfo = extras.getParcelable("resourceInfo");

        // Both requests need resourceInfo, so the activity closes before any view setup.
        if (resourceInfo == null) {
            ToastUtil.show("数据传递错误！");
            finish();
            return;
        }

        setToolbarTitle(resourceInfo.resourceName);
        initViews();
    }

    @Override
    protected void onDestroy() {
        RequestCanceller.cancel(requestIds);
        super.onDestroy();
    }

    private void showYearTags(ArrayList<BookanMagazineYearReply.Data> datas) {
        // Tags follow the order of datas, and only the tag whose year equals curYear gets true in
        // the last call; if no year matches, none does.
        ArrayList<ZTagLayout.c> tags = new ArrayList<>();
        for (BookanMagazineYearReply.Data data : datas) {
            ZTagLayout.c tag = yearTagLayout.a(String.valueOf(data.year));
            tag.a(data);
            tag.a(null);
            tag.d(getResources().getColor(R.color.black_light));
            tag.b(getResources().getColor(R.color.black_light));
            tag.c(getResources().getColor(R.color.colorPrimary));
            tag.a(data.year == curYear);
            tags.add(tag);
        }
        // The click listener is set before the tags are handed to the layout.
        yearTagLayout.setOnTagClickListener(new YearTagClickListener(this));
        yearTagLayout.a(tags);
    }

    public void showResources(ArrayList<ReaderResourceInfo> datas) {
        // The adapter and its click listener are set up only once; each later call replaces the
        // whole list.
        if (magazineAdapter == null) {
            magazineAdapter = new MagazineYearAdapter(1);
            recyclerView.setAdapter(magazineAdapter);
            magazineAdapter.setOnItemClickListener(new MagazineItemListener(this));
        }
        magazineAdapter.setData(datas);
    }
}
