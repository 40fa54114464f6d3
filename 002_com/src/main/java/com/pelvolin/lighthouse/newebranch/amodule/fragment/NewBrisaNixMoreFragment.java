/*
 * Shows an all-features grid that has four columns and no pull refresh. Each tile position opens a
 * fixed destination. Some open NewBrisaNixContainerActivity hosting a given fragment, some start
 * activities directly, and some open the coming-soon screen.
 */
package com.pelvolin.lighthouse.newebranch.amodule.fragment;

import android.os.Bundle;

import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.activity.ComingSoonActivity;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.newebranch.amodule.activity.NewBrisaNixContainerActivity;
import com.pelvolin.lighthouse.newebranch.amodule.activity.NewBrisaNixOrgStudyMainActivity;
import com.pelvolin.lighthouse.newebranch.amodule.adapter.NewBrisaNixMoreAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

/**
 * 全部功能界面
 */
public class NewBrisaNixMoreFragment extends BaseFragment {

    /**
     * Created with the fragment, so it already exists when createView attaches it and sets its
     * click listener.
     */
    private NewBrisaNixMoreAdapter mRecyclerViewAdapter = new NewBrisaNixMoreAdapter();
    private             ZRecyclerView        zRecyclerView;

    public static NewBrisaNixMoreFragment newInstance() {
        Bundle args = new Bundle();
        NewBrisaNixMoreFragment fragment = new NewBrisaNixMoreFragment();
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
        // Back closes the host only when it is NewBrisaNixContainerActivity; in any other host the
        // button does nothing.
        getView(R.id.iv_back).setOnClickListener(v -> {
            if (getActivity() instanceof NewBrisaNixContainerActivity) {
                getActivity().finish();
            }
        });
        zRecyclerView = (ZRecyclerView) getView(R.id.pullLoadMoreRecyclerView);
        // Refresh is off, so the grid shows only what the adapter itself supplies.
        zRecyclerView.setIsProceeConflict(true);
        zRecyclerView.setIsRefreshEnabled(false);
        zRecyclerView.setGridLayout(true, 4);
        zRecyclerView.setAdapter(mRecyclerViewAdapter);

        mRecyclerViewAdapter.setOnItemClickListener((covertView, position, data) -> {
            // Destinations are chosen by tile position, not by the tile's data, so reordering the
            // adapter's items changes where each tile goes. Positions 1 and 2 both open the
            // coming-soon screen, and positions above 5 do nothing.
            switch (position) {
                case 0:
                    NewBrisaNixContainerActivity.openSelf(getContext(),NewBrisaNixOrgLifeFragment.class);
                    break;
                case 1:
                case 2:
                    ActivityUtil.startActivity(mActivity, ComingSoonActivity.class);
                    break;
                case 3:
                    NewBrisaNixContainerActivity.openSelf(getContext(),NewBrisaNixGuideFragment.class);
                    break;
                case 4:
                    NewBrisaNixContainerActivity.openSelf(getContext(), NewBrisaNixOrgLogListFragment.class);
                    break;
                case 5:
                    ActivityUtil.startActivity(mActivity, NewBrisaNixOrgStudyMainActivity.class);
                    break;
            }
        });
    }

}
