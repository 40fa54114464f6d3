/*
 * Shows a pull-to-refresh, paged list of classes for one organisation, filtered by one of three
 * tab buttons and an optional search keyword. onCreate reads the organisation extras, registers
 * with EventBus and wires the tabs, search view and list callbacks in initRes. Tab clicks, search
 * submits, clearing the search and a LorleVexClassApplyEvent all update the shared filter fields
 * and then make the same call on the list. The list's onRefresh and onLoadMore callbacks feed
 * loadClasses, which sends status, keyword and page to the server and passes the reply to
 * showClasses.
 */
package com.pelvolin.lighthouse10.lorlevex.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.lorlevex.http.entity.LorleVexClassApplyEvent;
import com.pelvolin.lighthouse10.lorlevex.http.entity.LorlevexClassReply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import lorlevex.adapter.LorlevexClassSearchAdapter;

import java.util.List;

import api3.LorlevexApiRequests;

import com.pelvolin.frame.http.response.ZResponse;

import app.http.RequestHelper;

import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;

public class LorlevexClassListActivity extends BaseActivity {
    /**
     * Read from the "orgId" intent extra in onCreate and sent with every class-list request,
     * together with orgCode below.
     */
    private String orgId;
    private String orgCode;
    private SearchView searchView;
    private ZRecyclerView recyclerView;
    private LorlevexClassSearchAdapter adapter;

    /**
     * Page index sent with each request; reset to 0 in onRefresh and advanced only after a reply
     * that still leaves rows to load.
     */
    private int page = 0;
    private int pageSize = 10;
    /**
     * Holds request handles so onTabClick and onDestroy can cancel them; loadClasses writes slot
     * 0.
     */
    private String[] requestCalls = new String[2];
    private int status = 1; // 1, 2 or 3 according to the selected tab

    private Button leftBtn;
    private Button centerBtn;
    private Button rightBtn;
    private String keyword = ""; //关键字查询
    /**
     * Sent unchanged as the first argument of every class-list request.
     */
    private int type = 1;

    /**
     * The adapter is created on the first reply, so it stays null until loadClasses first answers;
     * isUp true replaces the rows (refresh), false appends them (load more).
     */
    public void showClasses(List<LorlevexClassReply.DataBean> classes, boolean isUp) {
        if (adapter == null) {
            adapter = new LorlevexClassSearchAdapter();
            recyclerView.setAdapter(adapter);
            adapter.setListType(1);
        }

        if (isUp) {
            adapter.setDatas(classes);
        } else {
            adapter.addDatas(classes);
        }
    }

    /**
     * 注册标题栏按钮的点击事件
     */
    private void initRes() {
        leftBtn = getView(R.id.left_btn);
        leftBtn.setSelected(true);
        leftBtn.setOnClickListener(v -> onTabClick(v));
        centerBtn = getView(R.id.center_btn);
        centerBtn.setOnClickListener(v -> onTabClick(v));
        rightBtn = getView(R.id.right_btn);
        rightBtn.setOnClickListener(v -> onTabClick(v));

        searchView = getView(R.id.searchView);

        TextView textView = searchView.findViewById(R.id.search_src_text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);

        // Submitting stores the keyword and reloads; clearing the box resets the keyword to empty
        // and reloads, while any other edit returns false and does nothing here.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                keyword = s;
                recyclerView.A();
                searchView.clearFocus();
                return true;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                if (TextUtils.isEmpty(s)) {
                    keyword = "";
                    recyclerView.A();
                    return true;
                }
                return false;
            }
        });

        // The search callbacks above read recyclerView only when they fire, which is after this
        // assignment has run.
        recyclerView = getView(R.id.recyclerView);
        recyclerView.G(LayoutInflater.from(this).inflate(R.layout.view_pullrecycler_empty, null));

        recyclerView.V(new ZRecyclerView.d_2() {
            @Override
            public void onRefresh() {
                // Starting again at page 0 and clearing the no-more flag lets onLoadMore fetch
                // again after an earlier list was fully loaded.
                page = 0;
                recyclerView.setNoMore(false);
                loadClasses(true);
            }

            @Override
            public void onLoadMore() {
                loadClasses(false);
            }
        });

        recyclerView.A();
    }

    private void onTabClick(View v) {
        //首先取消掉上一个请求
        RequestHelper.cancelRequests(requestCalls);

        // Only the clicked button stays selected and status follows it, e.g. clicking centerBtn
        // sets status to 2.
        leftBtn.setSelected(false);
        centerBtn.setSelected(false);
        rightBtn.setSelected(false);
        v.setSelected(true);

        if (v == leftBtn) {
            status = 1;
        }

        if (v == centerBtn) {
            status = 2;
        }

        if (v == rightBtn) {
            status = 3;
        }
        recyclerView.A();
    }

    @Override
    protected void onCreate(Bundle instance) {
        super.onCreate(instance);
        setContentView(R.layout.activity_lorlevex_class_filter);

        EventBus.getDefault().register(this);
        String orgName = getIntent().getStringExtra("orgName");
        orgId = getIntent().getStringExtra("orgId");
        orgCode = getIntent().getStringExtra("orgCode");
        setToolbarTitle("网上专题班—" + orgName);

        initRes();
    }

    @Override
    public void onDestroy() {
        // Pending class-list requests are cancelled before teardown; the unregister pairs with the
        // EventBus register in onCreate.
        RequestHelper.cancelRequests(this.requestCalls);
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStop() {
        recyclerView.W();
        super.onStop();
    }

    private void loadClasses(boolean isUp) {
        requestCalls[0] = LorlevexApiRequests.requestClassList(type, orgId, orgCode, status, keyword, page, pageSize, new ZResponse<LorlevexClassReply>(LorlevexClassReply.class) {
            @Override
            public void onSuccess(Response Call, LorlevexClassReply lorlevexClassReply) {
                showClasses(lorlevexClassReply.datalist, isUp);
                // With totalelements 25 and pageSize 10, replies give 10, 20 and 25 rows: page
                // goes 0→1→2, then 25 >= 25 marks no more and page stays 2. A reply with zero rows
                // never marks no more because of the != 0 check, so page still increments.
                if (adapter.getItemCount() >= lorlevexClassReply.totalelements && adapter.getItemCount() != 0) {
                    recyclerView.setNoMore(true);
                } else {
                    page++;
                }
                adapter.setStatus(status);
            }

            @Override
            public void onError(int code, String msg) {
                // A 204 code skips the base error handling; in every error case null goes to
                // showClasses with the same replace/append choice.
                if (code != 204) {
                    super.onError(code, msg);
                }
                showClasses(null, isUp);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                recyclerView.W();
            }
        });
    }

    /**
     * Runs on the main thread for each LorleVexClassApplyEvent posted while the activity is
     * registered (onCreate to onDestroy) and reloads the list with the current tab and keyword.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void classApplyEventBus(LorleVexClassApplyEvent event) {
        recyclerView.A();
    }
}
