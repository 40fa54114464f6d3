/*
 * Shows the members of one class, identified by the "id" intent extra, in a paged pull-to-refresh
 * list. init sets up the help button and the list callbacks. onRefresh resets the page and clears
 * the no-more flag before calling loadPeople(0), and onLoadMore calls loadPeople(1). loadPeople
 * sends the shared page counter with a page size of 20, passes the reply to showPeople and
 * advances the page until the adapter holds every member the server reports.
 */
package com.pelvolin.lighthouse10.lorlevex.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.lorlevex.http.entity.LorlevexClassPeopleReply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import lorlevex.adapter.ClassPeopleAdapter;

import java.util.List;

import api3.LorlevexApiRequests;

import com.pelvolin.frame.http.response.ZResponse;

import app.http.RequestHelper;

import okhttp3.Response;

public class LorlevexClassPeopleActivity extends BaseActivity {
    private String classId;
    private ZRecyclerView recyclerView;
    private ClassPeopleAdapter adapter;
    private String[] requestCalls = new String[1];
    /**
     * Page index sent to requestClassPeople; onRefresh resets it and each reply that still leaves
     * members to load increments it.
     */
    private int page = 0;

    private void init() {
        recyclerView = getView(R.id.listView);

        getView(R.id.btn_lorlevex_help).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchHelpBtn((TextView)getView(R.id.btn_lorlevex_help));
            }
        });
        hideHelpBtn((TextView)getView(R.id.btn_lorlevex_help));

        recyclerView.G(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        recyclerView.setIsProceeConflict(true);
        recyclerView.I(false, 2);
        recyclerView.V(new ZRecyclerView.d_2() {
            @Override
            public void onRefresh() {
                page = 0;
                recyclerView.setNoMore(false);
                loadPeople(0);
            }

            @Override
            public void onLoadMore() {
                loadPeople(1);
            }
        });

        recyclerView.A();
    }

    /**
     * isUp true replaces the rows and false appends them; the adapter and an item-click handler
     * that ignores clicks are created on the first call.
     */
    public void showPeople(List<LorlevexClassPeopleReply.ClassPeople> orgInfos, boolean isUp) {
        if (adapter == null) {
            adapter = new ClassPeopleAdapter();
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener((v, position, data) -> {
                // item clicks are not handled
            });
        }

        if (isUp) {
            adapter.setDatas(orgInfos);
        } else {
            adapter.addDatas(orgInfos);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_lorlevex_class_people);
        setToolbarTitle("班级成员");
        classId = getIntent().getStringExtra("id");
        init();
    }


    @Override
    public void onDestroy() {
        RequestHelper.cancelRequests(requestCalls);
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        recyclerView.W();
    }

    /**
     * pageNo only chooses between replace (0) and append; the page actually requested comes from
     * the page field.
     */
    public void loadPeople(int pageNo) {
        requestCalls[0] = LorlevexApiRequests.requestClassPeople(classId, page, 20, new ZResponse<LorlevexClassPeopleReply>(LorlevexClassPeopleReply.class) {
            @Override
            public void onSuccess(Response response, LorlevexClassPeopleReply lorlevexClassPeopleReply) {
                try {
                    showPeople(lorlevexClassPeopleReply.datalist, pageNo == 0);
                    // With totalelements 45, replies of 20, 20 and 5 rows give counts 20, 40 and
                    // 45: page goes 0→1→2, then 45 >= 45 marks no more. A reply with zero members
                    // never marks no more because of the != 0 check.
                    if (adapter.getItemCount() >= lorlevexClassPeopleReply.totalelements && adapter.getItemCount() != 0) {
                        recyclerView.setNoMore(true);
                    } else {
                        page++;
                    }
                } catch (Exception e) {
                    // An exception while showing or counting the reply is printed, leaving page
                    // and the no-more flag unchanged.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                showPeople(null, pageNo == 0);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                recyclerView.W();
            }
        });
    }
}
