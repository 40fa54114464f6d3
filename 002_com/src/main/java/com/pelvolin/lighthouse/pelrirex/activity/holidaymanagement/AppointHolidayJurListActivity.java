package com.pelvolin.lighthouse.pelrirex.activity.holidaymanagement;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.lorlevex.adapter.VPAdapter;
import com.pelvolin.lighthouse.pelrirex.http.PELRIREXModel;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 请销假管理
 */
public class AppointHolidayJurListActivity extends BaseActivity implements View.OnClickListener {
    private TabLayout tabLayout;
    private VPAdapter vpAdapter;
    private EditText edtSearch;
    private ImageView ivSearch;
    private ViewPager zViewPager;
    /**
     * Kept in the same order as the tab titles; onClick looks fragments up by pager position.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appoint_holidayjur);

        setToolbarTitle("请销假管理");
        if (!PELRIREXModel.getInstance().isProvince()) {
            setToolbarRightBtnText("新增");
        }
        initView();
    }

    private void initView() {
        edtSearch = (EditText) getView(R.id.edt_search);
        ivSearch = (ImageView) getView(R.id.iv_search);
        tabLayout = (TabLayout) getView(R.id.tabs);
        zViewPager = (ViewPager) getView(R.id.viewpager);
        ivSearch.setOnClickListener(this);

        List<String> title = new ArrayList<>();
        if (PELRIREXModel.getInstance().isProvince()) {
            title.add("待审批");
            title.add("已审批");
            fragments.add(HolidayIStartedItFragment.newInstance("todo"));
            fragments.add(HolidayIStartedItFragment.newInstance("finish"));
        } else {
            title.add("我发起的");
            title.add("待审批");
            title.add("已审批");
            fragments.add(HolidayIStartedItFragment.newInstance("my"));
            fragments.add(HolidayIStartedItFragment.newInstance("todo"));
            fragments.add(HolidayIStartedItFragment.newInstance("finish"));
        }
        vpAdapter = new VPAdapter(getSupportFragmentManager(), fragments, title);
        zViewPager.setAdapter(vpAdapter);
        // Tabs take their labels from the adapter's titles and follow page swipes.
        tabLayout.setupWithViewPager(zViewPager);
    }

    @Override
    protected void onToolBarRightBtnClick() {
        super.onToolBarRightBtnClick();
        startActivity(new Intent(this, AppointAskForLeaveActivity.class));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_search) {
            // getCurrentItem is a valid index here because fragments is the same list given to the
            // adapter.
            Fragment currentFragment = fragments.get(zViewPager.getCurrentItem());
            if (currentFragment instanceof HolidayIStartedItFragment) {
                HolidayIStartedItFragment myHolidayFragment = (HolidayIStartedItFragment) currentFragment;
                // Only the visible tab receives the search text.
                myHolidayFragment.search(edtSearch.getText().toString());
            }
        }
    }
}
