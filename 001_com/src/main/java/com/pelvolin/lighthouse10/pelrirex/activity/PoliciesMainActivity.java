/*
 * Builds a policy screen whose tabs depend on the user's level from PELRIREXModel: province users
 * get two pages, city users three, and everyone else four, with the faction list always last.
 * initRes creates the fragments, their titles and a name-to-index map in matching order, then
 * hands that same fragment list to TabPagerAdapter. The radio group switches pages, and the search
 * box pushes its trimmed text into whichever fragment is showing, so the fragment list and pager
 * positions must stay aligned.
 */
package com.pelvolin.lighthouse10.pelrirex.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.pelrirex.http.PELRIREXModel;
import com.zcolin.gui.ZViewPager;

import app.policy.PolicyListFragment;
import app.policy.ProvincialFactionFragment;
import com.pelvolin.frame.util.KeyBoardUtil;
import lorlevex.adapter.TabPagerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 政策制度主Activity
 */

public class PoliciesMainActivity extends BaseActivity {

    private RadioGroup        tabGroup;
    private RadioButton       provinceButton;
    private RadioButton       cityButton;
    private RadioButton       countyButton;
    private ZViewPager        viewPager;
    private FrameLayout       searchLayout;
    private EditText          searchEdit;
    private TabPagerAdapter   adapter;
    /**
     * Holds the pages in pager order; the search handler indexes it with the pager's current item,
     * so its order must match the adapter's.
     */
    private List<Fragment>    fragments    = new ArrayList<>();
    /**
     * Maps a tab name to its page index; only "last" is ever read, and every branch of initRes
     * sets it, so the unboxing in the check listener never meets a missing key.
     */
    private Map<String, Integer>  tabIndexMap = new HashMap<>();

    private void initRes() {
        viewPager = getView(R.id.zviewpager);
        viewPager.setCanScroll(false);
        // Four is the largest page count built below, so this limit covers every page.
        viewPager.setOffscreenPageLimit(4);
        tabGroup = getView(R.id.tab_policy);
        provinceButton = getView(R.id.btn_policy_province);
        cityButton = getView(R.id.btn_policy_city);
        countyButton = getView(R.id.btn_policy_county);
        searchEdit = getView(R.id.edt_search);
        searchLayout = getView(R.id.fl_search);
        searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so a box holding only spaces sends an empty keyword.
                String keyword = searchEdit.getText().toString().trim();
                // This index matches the adapter position because the adapter was built from this
                // same list.
                Fragment fragment = fragments.get(viewPager.getCurrentItem());
                // Only these two page types take a keyword; for any other fragment the click does
                // nothing and the keyboard stays open.
                if (fragment instanceof PolicyListFragment) {
                    ((PolicyListFragment) fragment).setKeyword(keyword);
                    KeyBoardUtil.closeKeybord(PoliciesMainActivity.this, v);
                } else if (fragment instanceof ProvincialFactionFragment) {
                    ((ProvincialFactionFragment) fragment).setKeyword(keyword);
                    KeyBoardUtil.closeKeybord(PoliciesMainActivity.this, v);
                }
            }
        });
        List<String> titles = new ArrayList<>();
        // Province users see only the relabelled province button, with policy answers at page 0
        // and the faction list at page 1.
        if (PELRIREXModel.getInstance().isProvince()) {
            cityButton.setVisibility(View.GONE);
            countyButton.setVisibility(View.GONE);
            provinceButton.setChecked(true);
            provinceButton.setText("政策解答");
            tabGroup.setVisibility(View.VISIBLE);
            fragments.add(PolicyListFragment.newInstance("province"));
            fragments.add(ProvincialFactionFragment.newInstance());
            tabIndexMap.put("province",0);
            tabIndexMap.put("last",1);
            titles.add("政策解答");
            titles.add("省派第一书记县制度选编");
        } else if (PELRIREXModel.getInstance().isCity()) {
            provinceButton.setChecked(true);
            tabGroup.setVisibility(View.VISIBLE);
            countyButton.setVisibility(View.GONE);
            fragments.add(PolicyListFragment.newInstance("province"));
            fragments.add(PolicyListFragment.newInstance("city"));
            fragments.add(ProvincialFactionFragment.newInstance());
            tabIndexMap.put("province",0);
            tabIndexMap.put("city",1);
            tabIndexMap.put("last",2);
            titles.add("省");
            titles.add("市");
            titles.add("省派第一书记县制度选编");
        } else {
            tabGroup.setVisibility(View.VISIBLE);
            countyButton.setVisibility(View.VISIBLE);
            provinceButton.setChecked(true);
            fragments.add(PolicyListFragment.newInstance("province"));
            fragments.add(PolicyListFragment.newInstance("city"));
            fragments.add(PolicyListFragment.newInstance("county"));
            fragments.add(ProvincialFactionFragment.newInstance());
            tabIndexMap.put("province",0);
            tabIndexMap.put("city",1);
            tabIndexMap.put("county",2);
            tabIndexMap.put("last",3);
            titles.add("省");
            titles.add("市");
            titles.add("县(市、区)");
            titles.add("省派第一书记县制度选编");
        }
        adapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);
        tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The buttons map to fixed indices 0, 1 and 2 in every layout; any other checked
                // id goes to the "last" entry, for example 3 in the four-page layout.
                if (group.getCheckedRadioButtonId() == R.id.btn_policy_province) {
                    viewPager.setCurrentItem(0);
                } else if (group.getCheckedRadioButtonId() == R.id.btn_policy_city) {
                    viewPager.setCurrentItem(1);
                } else if (group.getCheckedRadioButtonId() == R.id.btn_policy_county) {
                    viewPager.setCurrentItem(2);
                } else {
                    viewPager.setCurrentItem(tabIndexMap.get("last"));
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initRes, which looks up its views.
        setContentView(R.layout.activity_policies_main);
        setToolbarTitle("政策制度");
        initRes();
    }
}
