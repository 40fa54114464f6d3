/*
 * Lists first-secretary help-dynamics items page by page, filtered by a level chosen with three
 * radio buttons, a search keyword and an optional type picked from a list the server returns. Each
 * filter change stores its value in a field and then calls recyclerView.A(). The refresh listener
 * resets pageIndex and loads page 0, while the load-more listener loads the next page with the
 * same fields. loadPage sends the current filters with a page size of 20, and renderList replaces
 * or appends the results according to pageIndex. A request counter drops replies from superseded
 * requests, and both request handles are cancelled in onDestroy.
 */
package com.pelvolin.lighthouse10.pelrirex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXHelpDynamicReply;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXHelpDynamicTypeReply;
import com.zcolin.gui.f_2;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import app.appoint.ui.HelpNewsAdapter;
import pelrirex.api.PelrirexApiRequests;
import com.pelvolin.frame.http.response.ZResponse;
import app.http.RequestHelper;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

public class HelpNewsListActivity extends BaseActivity {

    private EditText searchEdit;
    private ImageView searchIcon;
    private TextView screenText;
    private ZRecyclerView recyclerView;
    private HelpNewsAdapter adapter;
    /**
     * Slot 0 holds the latest list request and slot 1 the type request; each list request
     * overwrites slot 0, so onDestroy cancels only the newest list request.
     */
    private String[] requestHandles = new String[2];
    /**
     * Zero-based page sent with the next list request; reset to 0 on refresh and advanced only
     * after a reply that leaves more items to load.
     */
    private int pageIndex = 0;
    /**
     * Incremented by each loadPage call; a callback whose captured id differs from it belongs to
     * an older request and is ignored.
     */
    private int loadRequestId = 0;

    private RadioGroup tabGroup;
    private RadioButton provinceBtn;
    private RadioButton cityBtn;
    private RadioButton countyBtn;

    /**
     * Sent as the level filter; stays "province" until a radio button check changes it.
     */
    private String level = "province";

    private PELRIREXHelpDynamicTypeReply typeReply;

    private String keyword;
    /**
     * Type code filter; null means all types.
     */
    private String selectedCode;
    private ArrayList<String> typeNames = new ArrayList<>();

    private void initRes() {
        // The all entry must come first, before loadTypes appends the server names, so that picker
        // index i maps to datalist index i-1.
        typeNames.add("全部");
        tabGroup = (RadioGroup) getView(R.id.tab_help);
        provinceBtn = (RadioButton) getView(R.id.btn_help_province);
        cityBtn = (RadioButton) getView(R.id.btn_help_city);
        countyBtn = (RadioButton) getView(R.id.btn_help_county);
        // Any checked button other than province or city is treated as county.
        tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (group.getCheckedRadioButtonId() == R.id.btn_help_province) {
                    level = "province";
                } else if (group.getCheckedRadioButtonId() == R.id.btn_help_city) {
                    level = "city";
                } else {
                    level = "county";
                }
                recyclerView.A();
            }
        });
        searchEdit = (EditText) getView(R.id.edt_search);
        screenText = (TextView) getView(R.id.tv_screen);
        searchIcon = (ImageView) getView(R.id.iv_search);
        searchIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed; an empty search box sends an empty-string keyword rather than null.
                keyword = searchEdit.getText().toString().trim();
                recyclerView.A();
            }
        });
        screenText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTypePicker();

            }
        });

        recyclerView = (ZRecyclerView) getView(R.id.statisticsRecyclerView);
        View emptyView = LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null);
        recyclerView.G(emptyView);
        recyclerView.setIsProceeConflict(true);
        recyclerView.T(new com.zcolin.gui.zrecyclerview.a_2.d_2<PELRIREXHelpDynamicReply.DatalistBean>() {
            @Override
            public void onItemClick(View v, int position, final PELRIREXHelpDynamicReply.DatalistBean data) {
               Intent intent = new Intent(HelpNewsListActivity.this, HelpNewsDetailActivity.class);
               intent.putExtra("data",data);
               startActivity(intent);
            }
        });
        recyclerView.V(new ZRecyclerView.d_2() {
            @Override
            public void onRefresh() {
                // Resetting pageIndex before loadPage(0) makes renderList replace the items
                // instead of appending, and clearing the no-more flag lets loading more resume
                // after an earlier end.
                pageIndex = 0;
                recyclerView.setNoMore(false);
                loadPage(0);
            }

            @Override
            public void onLoadMore() {
                // The request uses the pageIndex left by the last successful reply.
                loadPage(1);
            }
        });

        // Types and the first list page are requested together; until the type reply arrives, the
        // picker offers only the all entry.
        loadTypes();
        autoRefresh();
    }

    private void showTypePicker() {
        new f_2(mActivity)
                .e(typeNames)
                .d(new com.zcolin.gui.c_2.b_2<Integer>() {
                    @Override
                    public boolean submit(Integer integer) {
                        // index 0 is the "all" entry, the rest map onto the loaded type list
                        if (integer == 0) {
                            selectedCode = null;
                        } else {
                            // Example: with three loaded types, picking label index 2 selects
                            // datalist.get(1).code.
                            selectedCode = typeReply.datalist.get(integer - 1).code;
                        }
                        recyclerView.A();
                        return true;
                    }
                }).k();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_news_list);
        setToolbarTitle("第一书记帮扶动态");
        initRes();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels both the latest list request and the type request by their stored handles.
        RequestHelper.cancelRequests(requestHandles);
    }

    public void renderList(List<PELRIREXHelpDynamicReply.DatalistBean> list, boolean isRefresh) {
        // The adapter is created lazily on the first render, whether it succeeded or failed.
        if (adapter == null) {
            adapter = new HelpNewsAdapter();
            recyclerView.setAdapter(adapter);
        }
        // Replace versus append follows pageIndex: 0 replaces the items and any other value
        // appends.
        if (pageIndex == 0) {
            adapter.setDatas(list);
        } else {
            adapter.addDatas(list);
        }
    }

    private void loadTypes() {

        // The handle goes in slot 1 so that onDestroy can cancel it.
        requestHandles[1] = PelrirexApiRequests.queryHelpListType(new ZResponse<PELRIREXHelpDynamicTypeReply>(PELRIREXHelpDynamicTypeReply.class) {
            @Override
            public void onSuccess(Response response, PELRIREXHelpDynamicTypeReply reply) {
                typeReply = reply;
                // Names are appended in datalist order, which keeps the one-slot offset used by
                // the picker.
                for (PELRIREXHelpDynamicTypeReply.DatalistBean item : reply.datalist) {
                    typeNames.add(item.name);
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                super.onError(errorCode, errorMsg);
            }
        });
    }

    private void autoRefresh() {
        recyclerView.A();
    }

    public void loadPage(final int loadIndex) {
        // The id is captured before sending so that every callback can compare it with the latest
        // counter value.
        final int requestId = ++loadRequestId;
        // pageIndex is read at send time; the page size is fixed at 20.
        requestHandles[0] = PelrirexApiRequests.queryHelpList(keyword, selectedCode, level,pageIndex, 20, new ZResponse<PELRIREXHelpDynamicReply>(PELRIREXHelpDynamicReply.class) {
            @Override
            public void onSuccess(Response response, PELRIREXHelpDynamicReply reply) {
                if (requestId != loadRequestId) {
                    return;
                }
                try {
                    renderList(reply.datalist, loadIndex == 0);
                    // stop paging once every item has been loaded
                    if (adapter.getItemCount()>=reply.totalelements&&adapter.getItemCount()!=0){
                        recyclerView.setNoMore(true);
                    }else {
                        pageIndex++;
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                super.onError(errorCode, errorMsg);
                if (requestId != loadRequestId) {
                    return;
                }
                // On failure, null is given to the adapter as the page's data: it replaces the
                // items on page 0 and is appended otherwise.
                renderList(null, loadIndex == 0);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Only the latest request calls recyclerView.W(), so an older request finishing
                // does not act on behalf of a newer one.
                if (requestId == loadRequestId) {
                    recyclerView.W();
                }
            }
        });
    }
}
