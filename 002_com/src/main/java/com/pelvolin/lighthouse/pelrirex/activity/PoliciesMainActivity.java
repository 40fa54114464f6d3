/*
 * Builds a policy browsing screen whose pages depend on the logged-in account's level: province
 * accounts get two pages, city accounts three, and all others four. Each branch adds fragments and
 * tab titles in the same order, and both lists go to VPAdapter for a pager that cannot be swiped.
 * A RadioGroup moves the pager between pages. The search button sends the trimmed query to
 * whichever page is showing.
 */
package com.pelvolin.lighthouse.pelrirex.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import com.pelvolin.frame.util.KeyBoardUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.lorlevex.adapter.VPAdapter;
import com.pelvolin.lighthouse.pelrirex.activity.policysystem.fragment.PolicieFragment;
import com.pelvolin.lighthouse.pelrirex.activity.policysystem.fragment.ProvincialFactionFragment;
import com.pelvolin.lighthouse.pelrirex.http.PELRIREXModel;
import com.zcolin.gui.ZViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PoliciesMainActivity extends BaseActivity {

    private RadioButton tabLef;
    private RadioButton tabCenter;
    private RadioButton tabRight;
    private EditText edt_search;
    private FrameLayout fl_search;
    private ZViewPager zViewPager;
    private VPAdapter vpAdapter;
    private RadioGroup radPolicy;
    /**
     * Pages in pager order, so an index from getCurrentItem() picks out the visible fragment.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Maps a page key to its pager index; only "last" is read, by the radio listener, e.g. 1 for
     * province accounts and 3 for other accounts.
     */
    private Map<String, Integer> pos = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policies_main);
        setToolbarTitle("政策制度");
        initRes();
    }

    private void initRes() {
        zViewPager = getView(R.id.zviewpager);
        // With swiping off, the pager moves only through radio selection, so the checked tab and
        // the shown page stay in step.
        zViewPager.setCanScroll(false);
        // A limit of 4 covers every page this screen builds, so no page should be torn down while
        // switching tabs.
        zViewPager.setOffscreenPageLimit(4);
        //顶部RadioButton
        radPolicy = getView(R.id.tab_policy);
        tabLef = getView(R.id.btn_policy_province);
        tabCenter = getView(R.id.btn_policy_city);
        tabRight = getView(R.id.btn_policy_county);
        //搜索
        edt_search = getView(R.id.edt_search);
        fl_search = getView(R.id.fl_search);
        fl_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed text is passed on even when empty; each fragment decides what an empty
                // query means.
                String Str_search = edt_search.getText().toString().trim();
                Fragment f1 = fragments.get(zViewPager.getCurrentItem());
                // Only these two fragment types take a query, and the keyboard is closed only when
                // one of them received it.
                if (f1 instanceof PolicieFragment) {
                    ((PolicieFragment) f1).search(Str_search);
                    KeyBoardUtil.closeKeybord(PoliciesMainActivity.this, v);
                } else if (f1 instanceof ProvincialFactionFragment) {
                    ((ProvincialFactionFragment) f1).search(Str_search);
                    KeyBoardUtil.closeKeybord(PoliciesMainActivity.this, v);
                }
            }
        });

        // One title is added per fragment in each branch, so titles and pages line up by index.
        List<String> title = new ArrayList<>();
        //根据账号层级显示对应的标签页
        if (PELRIREXModel.getInstance().isProvince()) {/*登陆账号为省级的*/
            tabCenter.setVisibility(View.GONE);
            tabRight.setVisibility(View.GONE);
            tabLef.setChecked(true);
            tabLef.setText("政策解答");
            radPolicy.setVisibility(View.VISIBLE);
            fragments.add(PolicieFragment.newInstance("province"));
            fragments.add(ProvincialFactionFragment.newInstance());//省派第一书记
            pos.put("province", 0);
            pos.put("last", 1);
            title.add("政策解答");
            title.add("省派第一书记县制度选编");
        } else if (PELRIREXModel.getInstance().isCity()) {/*登陆账号为市级的  显示省、市*/
            tabLef.setChecked(true);
            radPolicy.setVisibility(View.VISIBLE);
            tabRight.setVisibility(View.GONE);
            fragments.add(PolicieFragment.newInstance("province"));
            fragments.add(PolicieFragment.newInstance("city"));
            fragments.add(ProvincialFactionFragment.newInstance());/*省派第一书记*/
            pos.put("province", 0);
            pos.put("city", 1);
            pos.put("last", 2);
            title.add("省");
            title.add("市");
            title.add("省派第一书记县制度选编");
        } else {/*其他账号  显示省、市、县*/
            radPolicy.setVisibility(View.VISIBLE);
            tabRight.setVisibility(View.VISIBLE);
            tabLef.setChecked(true);
            fragments.add(PolicieFragment.newInstance("province"));
            fragments.add(PolicieFragment.newInstance("city"));
            fragments.add(PolicieFragment.newInstance("county"));
            fragments.add(ProvincialFactionFragment.newInstance());/*省派第一书记*/
            pos.put("province", 0);
            pos.put("city", 1);
            pos.put("county", 2);
            pos.put("last", 3);
            title.add("省");
            title.add("市");
            title.add("县(市、区)");
            title.add("省派第一书记县制度选编");
        }

        // The adapter gets the lists after they are filled, so the page count it sees matches the
        // branch taken.
        vpAdapter = new VPAdapter(getSupportFragmentManager(), fragments, title);
        zViewPager.setAdapter(vpAdapter);
        radPolicy.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Left, center and right buttons map to fixed pages 0, 1 and 2; any other checked
                // id goes to the "last" page, e.g. index 2 for a city account.
                if (radioGroup.getCheckedRadioButtonId() == R.id.btn_policy_province) {
                    zViewPager.setCurrentItem(0);
                } else if (radioGroup.getCheckedRadioButtonId() == R.id.btn_policy_city) {
                    zViewPager.setCurrentItem(1);
                } else if (radioGroup.getCheckedRadioButtonId() == R.id.btn_policy_county) {
                    zViewPager.setCurrentItem(2);
                } else {
                    // Every branch puts "last", so the lookup never returns null and unboxing is
                    // safe here.
                    zViewPager.setCurrentItem(pos.get("last"));
                }
            }
        });
    }
}
