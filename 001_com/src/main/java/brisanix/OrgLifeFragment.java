/*
 * Loads the news classifications, builds a two-level tree headed by a made-up "全部" entry, and
 * hands that tree to a view pager and a tab strip. The first load starts in lazyLoad, and the
 * refresh button runs it again. On a failed load the main layout is hidden and the refresh button
 * shown, and a successful load with a non-null list reverses that. The right toolbar button opens
 * the search activity.
 */
package brisanix;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.beijing.amodule.activity.BJEBranchOrgLifeSearchActivity;
import com.pelvolin.lighthouse.beijing.http.entity.OrgLifeNewsTypeReply;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.google.android.material.tabs.TabLayout;
import com.zcolin.gui.ZViewPager;

import adapter.OrgLifeNewsPagerAdapter;
import app.brisanix.api.BrisaNixApi;
import app.http.RequestHelper;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.http.response.ZResponse;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

/**
 * 支部生活 新样式
 */
public class OrgLifeFragment extends BaseFragment implements View.OnClickListener {
    private TextView leftBtn;
    private TextView rightBtn;
    private TabLayout tabLayout;
    private ZViewPager viewPager;
    private Button refreshBtn;
    private LinearLayout mainLayout;
    /**
     * Top-level entries, each given its child list by groupClassifications; the pager adapter and
     * configureTabs both read this list.
     */
    private ArrayList<OrgLifeNewsTypeReply.ListBean> classifications = new ArrayList<>();
    private String[] requestTags = new String[1];

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_new_brisanix_orglife;
    }

    @Override
    protected void createView(@Nullable Bundle savedInstanceState) {
        super.createView(savedInstanceState);
        leftBtn = (TextView) getView(R.id.toolbar_btn_left);
        tabLayout = (TabLayout) getView(R.id.tabs);
        viewPager = (ZViewPager) getView(R.id.viewpager);
        refreshBtn = (Button) getView(R.id.btn_refresh);
        rightBtn = (TextView) getView(R.id.toolbar_btn_right);
        mainLayout = (LinearLayout) getView(R.id.ll_main);
        leftBtn.setOnClickListener(this);
        refreshBtn.setOnClickListener(this);
        rightBtn.setOnClickListener(this);
    }

    @Override
    protected void lazyLoad(@Nullable Bundle savedState) {
        loadClassifications();
    }

    //划分分类树
    private void groupClassifications(List<OrgLifeNewsTypeReply.ListBean> list) {
        // Changes the list it is given: top-level entries are moved out of it, and the rest stay
        // behind for the child matching below.
        classifications.clear();
        //-1，全部
        OrgLifeNewsTypeReply.ListBean global = new OrgLifeNewsTypeReply.ListBean();
        global.parentId = "-1";
        // Because this id is empty, only entries whose parentId is the empty string become
        // children of "全部".
        global.classificationId = "";
        global.classificationName = "全部";
        classifications.add(global);

        //顶层父分类
        for (int i = 0; i < list.size(); i++) {
            if ("-1".equals(list.get(i).parentId)) {
                classifications.add(list.get(i));
                // Stepping i back after the removal makes the element that slid into index i get
                // checked too; for [A(-1), B(-1), C(A)], removing A brings B to index 0, which is
                // then checked.
                list.remove(i);
                i--;
            }
        }
        //填充子分类
        for (OrgLifeNewsTypeReply.ListBean classification : classifications) {
            // Children are matched on parentId equal to classificationId at one level only, so an
            // entry whose parent is itself a child is attached nowhere. Entries with a null
            // parentId are skipped.
            classification.list = new ArrayList<>();
            for (OrgLifeNewsTypeReply.ListBean data : list) {
                if (data.parentId != null && data.parentId.equals(classification.classificationId)) {
                    classification.list.add(data);
                }
            }
        }
    }

    //配置Tabs
    private void configureTabs(List<OrgLifeNewsTypeReply.ListBean> list) {
        for (int i = 0; i < list.size(); i++) {
            tabLayout.addTab(tabLayout.newTab());
        }

        // The list always holds at least "全部", so one entry hides the tabs, two or three fill the
        // width, and four or more scroll.
        if (list.size() <= 1) {
            tabLayout.setVisibility(View.GONE);
        } else if (list.size() > 3) {
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        } else {
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
            tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        }

        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.toolbar_btn_left) {
            mActivity.onBackPressed();
        } else if (i == R.id.btn_refresh) {
            loadClassifications();
        } else if (i == R.id.toolbar_btn_right) {
            ActivityUtil.startActivity(getActivity(), BJEBranchOrgLifeSearchActivity.class);
        }
    }

    @Override
    public void onDestroy() {
        RequestHelper.cancelRequests(requestTags);
        super.onDestroy();
    }

    public void loadClassifications() {
        requestTags[0] = BrisaNixApi.getOrgLifeNewsType(new ZResponse<OrgLifeNewsTypeReply>(OrgLifeNewsTypeReply.class) {
            @Override
            public void onSuccess(Response response, OrgLifeNewsTypeReply result) {
                // A null list changes no views, so whatever was showing before stays.
                if (result.list != null) {
                    mainLayout.setVisibility(View.VISIBLE);
                    refreshBtn.setVisibility(View.GONE);
                    groupClassifications(result.list);
                    // Each successful load builds a new adapter from the freshly rebuilt
                    // classifications.
                    OrgLifeNewsPagerAdapter adapter = new OrgLifeNewsPagerAdapter(classifications, getChildFragmentManager());
                    viewPager.setAdapter(adapter);
                    configureTabs(classifications);
                }
            }

            @Override
            public void onError(int errCode, String msg) {
                // Swaps the content for the refresh button, so a tap on it runs
                // loadClassifications again.
                refreshBtn.setVisibility(View.VISIBLE);
                mainLayout.setVisibility(View.GONE);
                super.onError(errCode, msg);
            }
        });
    }
}
