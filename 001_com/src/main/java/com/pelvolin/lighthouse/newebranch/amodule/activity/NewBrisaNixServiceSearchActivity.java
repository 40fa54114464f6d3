/*
 * Searches meetings by name. The search button calls search, which rejects an empty keyword,
 * resets paging and calls requestSearch. requestSearch posts a JSON body with the keyword, page
 * and the user's organisation and branch codes, and hands the reply class and a state value to
 * ServiceSearchCallback. showList is the public entry for a page of results and creates the
 * OrgLifeNewsAdapter on first use. The keyword and pageNo fields are the state shared with the
 * listeners bound to this activity.
 */
package com.pelvolin.lighthouse.newebranch.amodule.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.frame.util.ViewUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.account.user.UserSession;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.brisanix.module.adapter.OrgLifeNewsAdapter;
import com.pelvolin.lighthouse.newebranch.http.entity.OrgLifeNewsListReply;
import com.zcolin.gui.ZEditTextWithClear;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 活动搜索
 */
@ActivityParam(isShowToolBar = false)
public class NewBrisaNixServiceSearchActivity extends BaseActivity {
    ZRecyclerView recyclerView;
    OrgLifeNewsAdapter adapter;

    private ZEditTextWithClear searchEdit;
    private ImageView                backIcon;
    private TextView                 searchBtn;

    /**
     * Page sent in each search. search resets it to 1 for every new keyword.
     */
    int pageNo = 1;
    private String[] requestIds = new String[2];
    /**
     * Null until the first successful call to search stores the typed text.
     */
    String keyword;


    private void initView() {
        searchEdit = findView(R.id.et_search);
        backIcon = findView(R.id.iv_return);
        searchBtn = findView(R.id.tv_search);

        // Both click listeners hold this activity and act on it.
        backIcon.setOnClickListener(new BackIconClickListener(this));
        searchBtn.setOnClickListener(new SearchButtonClickListener(this));

        recyclerView = findView(R.id.pullLoadMoreRecyclerView);

        recyclerView.b(false);
        recyclerView.c(false);
        recyclerView.a(this,R.layout.view_pullrecycler_empty);
        recyclerView.a(new SearchLoadMoreListener(this));


        searchEdit.setOnEditorActionListener(new SearchEditorListener(this));
    }

    /**
     * Adds the status bar height to the header's top padding and to its height, so the header
     * content sits below the status bar. For example, 56px plus 24px gives 80px. It must be called
     * only once.
     */
    private void adjustHeader() {
        RelativeLayout rl_header = findView(R.id.rl_header);
        int statusBarHeight = ScreenUtil.getStatusBarHeight(this);
        rl_header.setPadding(0, statusBarHeight, 0, 0);
        rl_header.getLayoutParams().height += statusBarHeight;
    }

    final void search(View v) {
        String text = searchEdit.getText().toString();
        // An empty box shows a toast and changes no state, so the previous keyword and page stay
        // in effect.
        if (text.length() > 0) {
            keyword = text;
            pageNo = 1;
            // Clears the no-more flag left by an earlier search, so the new keyword can load
            // further pages.
            recyclerView.setNoMore(false);
            // State 0 is passed through to the callback for a fresh search.
            requestSearch(0, keyword);
            ViewUtil.hideSoftInput(v.getContext(), v);
        } else {
            ToastUtil.toastShort("搜索关键字不能为空");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_search);

        adjustHeader();
        initView();
    }

    public void requestSearch(int state, String keyword) {
        Map<String, String> map = new HashMap<String, String>();
        // Every value is sent as a string. The page size is fixed at 10.
        map.put("pageNo", pageNo + "");
        map.put("pageSize", 10 + "");
        // Concatenating with "" turns a null code into the text "null", and the same holds for the
        // keyword.
        map.put("orgCode", UserSession.getOrgCode()+ "");//组织编号
        map.put("branchId", UserSession.getBranchId()+ "");//支部编号

        map.put("meetingName", keyword+ "");
        map.put("identity","0");//身份
        map.put("classificationType","");

        // The id is stored in slot 1, which is overwritten by each new search.
        requestIds[1]= HttpHeaderUtil.postJson("https://branch.example/native/app/serviceMeeting/list", map, new ServiceSearchCallback(this, OrgLifeNewsListReply.class,state));
    }

    public void showList(List<OrgLifeNewsListReply.OrgLifeNewsBean> partyClassList, boolean noMoreData) {
        if (adapter == null) {
            adapter = new OrgLifeNewsAdapter();
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new SearchItemClickListener(this));
        }

        // True replaces the adapter's rows with this list, and false appends them.
        if (noMoreData) {
            adapter.setData(partyClassList);
        } else {
            adapter.addData(partyClassList);
        }
    }



}
