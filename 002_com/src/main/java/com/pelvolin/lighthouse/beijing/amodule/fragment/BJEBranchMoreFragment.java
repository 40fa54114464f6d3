/*
 * Shows a four-column grid of branch features, with refresh turned off, and opens one screen for
 * each tapped item. The back icon closes the activity only when the host is a
 * BJEBranchContainerActivity.
 */
package com.pelvolin.lighthouse.beijing.amodule.fragment;

import android.os.Bundle;

import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.beijing.amodule.activity.BJEBranchContainerActivity;
import com.pelvolin.lighthouse.beijing.amodule.activity.BJEBranchOrgStudyMainActivity;
import com.pelvolin.lighthouse.beijing.amodule.adapter.BJEBranchMoreAdapter;
import com.pelvolin.lighthouse.common.activity.ComingSoonActivity;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

/**
 * 功 能：党支部更多页面
 */

public class BJEBranchMoreFragment extends BaseFragment {

    private ZRecyclerView     zRecyclerView;
    private BJEBranchMoreAdapter mRecyclerViewAdapter = new BJEBranchMoreAdapter();

    public BJEBranchMoreFragment() {
        // Required empty public constructor
    }

    /**
     * Arguments are an empty bundle; nothing is read back from them.
     */
    public static BJEBranchMoreFragment newInstance() {
        Bundle args = new Bundle();
        BJEBranchMoreFragment fragment = new BJEBranchMoreFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_more;
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        super.createView(savedInstanceState);

        getView(R.id.iv_back).setOnClickListener(view -> {
            if (getActivity() instanceof BJEBranchContainerActivity) {
                getActivity().finish();
            }
        });

        zRecyclerView = (ZRecyclerView) getView(R.id.pullLoadMoreRecyclerView);

        zRecyclerView.setIsProceeConflict(true);
        zRecyclerView.setIsRefreshEnabled(false);
        zRecyclerView.setGridLayout(true, 4);

        zRecyclerView.setAdapter(mRecyclerViewAdapter);
        // Items are told apart only by position, so this mapping must follow the order in which
        // the adapter lists them. Positions 1 and 2 both open the coming-soon screen, and
        // positions past 5 do nothing. Positions 0, 3 and 4 open a fragment in a new container
        // activity, while 1, 2 and 5 start activities directly.
        mRecyclerViewAdapter.setOnItemClickListener((covertView, position, data) -> {
            switch (position) {
                case 0:
                    BJEBranchContainerActivity.openSelf(getContext(), BJEBranchOrgLifeFragment.class);
                    break;
                case 1:
                    ActivityUtil.startActivity(mActivity, ComingSoonActivity.class);
                    break;
                case 2:
                    ActivityUtil.startActivity(mActivity, ComingSoonActivity.class);
                    break;
                case 3:
                    BJEBranchContainerActivity.openSelf(getContext(), NewBrisaNixGuideFragment.class);
                    break;
                case 4:
                    BJEBranchContainerActivity.openSelf(getContext(), BJEBranchOrgLogListFragment.class);
                    break;
                case 5:
                    ActivityUtil.startActivity(mActivity, BJEBranchOrgStudyMainActivity.class);
                    break;
            }
        });
    }
}
