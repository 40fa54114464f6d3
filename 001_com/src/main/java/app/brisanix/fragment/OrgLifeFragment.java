/*
 * Loads the branch news classifications and shows them as tabs over a pager, with back, search and
 * retry buttons. lazyLoad calls loadCategories. On success it turns the flat reply into a
 * two-level tree in the categories field, hands that list to the pager adapter and then sets up
 * the tabs from it. On failure the main layout is hidden and a refresh button is shown, and that
 * button calls loadCategories again.
 */
package app.brisanix.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.newebranch.amodule.activity.NewBrisaNixOrgLifeSearchActivity;
import com.pelvolin.lighthouse.newebranch.http.entity.OrgLifeNewsTypeReply;
import com.pelvolin.lighthouse.newebranch.http.entity.OrgLifeNewsTypeReply.ListBean;
import com.google.android.material.tabs.TabLayout;
import com.zcolin.gui.ZViewPager;

import app.adapter3.OrgLifeTabAdapter;
import app.branch.http.BranchRequests;
import app.http.RequestHelper;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.http.response.ZResponse;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

/**
 * 类描述：支部新闻分类分组<br>
 */
public class OrgLifeFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Top-level classifications built by buildCategoryTree; each entry's list field holds its
     * direct children. Shared with the pager adapter created in loadCategories.
     */
    private ArrayList<ListBean> categories = new ArrayList<>();
    private String[]           requests   = new String[1];
    private TabLayout          tabLayout;
    private ZViewPager         mViewPager;
    private Button             btn_refresh;
    private LinearLayout       ll_main;
    private TextView toolbar_btn_right;
    private TextView toolbar_btn_left;


    @Override
    protected void createView(@Nullable Bundle savedInstanceState) {
        super.createView(savedInstanceState);
        toolbar_btn_left = (TextView) getView(R.id.toolbar_btn_left);
        tabLayout = (TabLayout) getView(R.id.tabs);
        mViewPager = (ZViewPager) getView(R.id.viewpager);
        btn_refresh = (Button) getView(R.id.btn_refresh);
        toolbar_btn_right = (TextView) getView(R.id.toolbar_btn_right);
        ll_main = (LinearLayout) getView(R.id.ll_main);
        toolbar_btn_left.setOnClickListener(this);
        btn_refresh.setOnClickListener(this);
        toolbar_btn_right.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.toolbar_btn_left) {
            mActivity.onBackPressed();

        } else if (id == R.id.btn_refresh) {
            // Retry after a failed load; the main layout stays hidden until a reply with a
            // non-null list arrives.
            loadCategories();

        } else if (id == R.id.toolbar_btn_right) {
            ActivityUtil.startActivity(getActivity(), NewBrisaNixOrgLifeSearchActivity.class);

        }
    }

    @Override
    public void onDestroy() {
        RequestHelper.cancelRequests(requests);
        super.onDestroy();
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_new_brisanix_orglife;
    }

    @Override
    protected void lazyLoad(@Nullable Bundle savedInstanceState) {
        loadCategories();
    }

    /**
     * 构建一级二级分类
     */
    private void buildCategoryTree(List<ListBean> list) {
        //构建一级分类
        categories.clear();
        // A synthetic first entry is always added, so the list given to the tabs holds at least
        // one item even when the server returns no top-level classifications.
        ListBean allData = new ListBean();
        allData.parentId = "-1";
        allData.classificationId = "";
        allData.classificationName = "全部";
        categories.add(allData);

        // Moves each entry whose parentId is "-1" out of the input list into categories. After a
        // removal, i is stepped back so the item that shifted into slot i is checked too. For
        // example, [A(-1), B(-1), C] removes A, rechecks index 0, removes B, and leaves [C]. The
        // caller's list is changed.
        for (int i = 0; i < list.size(); i++) {
            if ("-1".equals(list.get(i).parentId)) {
                categories.add(list.get(i));
                list.remove(i);
                i = i - 1;
            }
        }
        //构建二级分类，并添加到一级分类的列表中
        for (ListBean classificationBean : categories) {
            // Each top-level entry gets a new list of the remaining entries whose parentId equals
            // its classificationId. Entries whose parent is not top-level are not attached
            // anywhere.
            classificationBean.list = new ArrayList<>();
            for (ListBean classificationBean2 : list) {
                if (classificationBean2.parentId != null && classificationBean2.parentId.equals(classificationBean.classificationId)) {
                    classificationBean.list.add(classificationBean2);
                }
            }
        }
    }


    /**
     * 加载 分类数据
     */
    public void loadCategories() {
        requests[0] = BranchRequests.getOrgLifeNewsTypes(new ZResponse<OrgLifeNewsTypeReply>(OrgLifeNewsTypeReply.class) {
            @Override
            public void onSuccess(Response data, OrgLifeNewsTypeReply reply) {
                // A reply with a null list changes nothing on screen, neither the main layout nor
                // the refresh button.
                if (reply.list != null) {
                    ll_main.setVisibility(View.VISIBLE);
                    btn_refresh.setVisibility(View.GONE);
                    buildCategoryTree(reply.list);
                    //设置Fragment数据
                    OrgLifeTabAdapter mAdapter = new OrgLifeTabAdapter(categories, getChildFragmentManager());
                    mViewPager.setAdapter(mAdapter);

                    setupTabs(categories);
                }
            }

            @Override
            public void onError(int e, String s) {
                btn_refresh.setVisibility(View.VISIBLE);
                ll_main.setVisibility(View.GONE);
                super.onError(e, s);
            }
        });
    }

    /**
     * 设置Tab
     */
    private void setupTabs(List<ListBean> list) {
        for (int i = 0; i < list.size(); i++) {
            tabLayout.addTab(tabLayout.newTab());
        }

        // Tabs are hidden when only the synthetic entry exists. Two or three entries fill the
        // width in fixed mode, and four or more scroll.
        if (list.size() <= 1) {
            tabLayout.setVisibility(View.GONE);

        } else {
            if (list.size() > 3) {
                tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            } else {
                tabLayout.setTabMode(TabLayout.MODE_FIXED);
                tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
            }
        }
        tabLayout.setupWithViewPager(mViewPager);
    }


}
