package com.pelvivel.appindexdt.index.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvivel.appindexdt.R;
import com.pelvivel.appindexdt.index.ShouyeFragmentAdapter;
import com.pelvivel.appindexdt.index.ShouyeFragmentFactory;
import com.pelvivel.biz2.bean.BjyyBeanYewu3;
import com.pelvivel.libbase.base.SlbBaseFragment;
import com.pelvivel.libutils.app.FragmentHelper;
import com.pelvivel.libutils.app.LocalBroadcastManagers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The tab host of the main screen: a bottom bar with one item per navigation entry and, above it,
 * the page of the selected entry. The entries come in the arguments under "tablayoutId" (a
 * List&lt;BjyyBeanYewu3&gt;); the entry whose isEnable() is true starts selected. The page class of
 * each entry comes from ShouyeFragmentFactory; a page is created on its first selection and kept,
 * hidden, while another tab is shown.
 * <p>
 * A local broadcast with the action "ShouyeFragment" and a String extra "id" (a navigation id)
 * selects that tab, for example after an account switch.
 */
public class ShouyeFragment extends SlbBaseFragment {

    public static final String ARG_TABS = "tablayoutId";
    public static final String ACTION_SELECT = "ShouyeFragment";

    private List<BjyyBeanYewu3> mNavigationList = new ArrayList<>();
    private ShouyeFragmentFactory mFactory;
    private ShouyeFragmentAdapter mAdapter;
    private int mCurrentPosition = -1;
    private BroadcastReceiver mSelectReceiver;

    public static ShouyeFragment getInstance(Bundle bundle) {
        ShouyeFragment fragment = new ShouyeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.startpath_fragment_shouye;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void setup(View rootView, Bundle savedInstanceState) {
        super.setup(rootView, savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            Serializable tabs = arguments.getSerializable(ARG_TABS);
            if (tabs instanceof List) {
                mNavigationList = new ArrayList<>((List<BjyyBeanYewu3>) tabs);
            }
        }
        mFactory = new ShouyeFragmentFactory(mNavigationList);
        mFactory.navTabUpdate(mNavigationList);

        RecyclerView bottomBar = rootView.findViewById(R.id.startpath_shouye_bottom_bar);
        bottomBar.setLayoutManager(new GridLayoutManager(getContext(), Math.max(1, mNavigationList.size())));
        mAdapter = new ShouyeFragmentAdapter();
        bottomBar.setAdapter(mAdapter);
        mAdapter.setNewData(mNavigationList);
        mAdapter.setOnItemClickListener((adapter, view, position) -> selectTab(position));
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> selectTab(position));

        // Pages restored by the fragment manager after a recreation are reused, not added twice.
        int start = 0;
        for (int i = 0; i < mNavigationList.size(); i++) {
            if (mNavigationList.get(i) != null && mNavigationList.get(i).isEnable()) {
                start = i;
                break;
            }
        }
        selectTab(start);

        mSelectReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (!ACTION_SELECT.equals(intent.getAction()) || mFactory == null) {
                    return;
                }
                int position = mFactory.getPositionByNavigationId(intent.getStringExtra("id"));
                if (position >= 0) {
                    selectTab(position);
                }
            }
        };
        LocalBroadcastManagers.getInstance(requireContext().getApplicationContext())
                .registerReceiver(mSelectReceiver, new IntentFilter(ACTION_SELECT));
    }

    /**
     * Shows the page of the entry at position and marks that entry as the selected one in the bar.
     */
    public void selectTab(int position) {
        if (!isAdded() || position < 0 || position >= mNavigationList.size()) {
            return;
        }
        BjyyBeanYewu3 entry = mNavigationList.get(position);
        if (entry == null) {
            return;
        }
        Class<? extends Fragment> pageClass = mFactory.getNavigationClass(parseId(entry.getId()));
        if (pageClass == null) {
            return;
        }
        for (int i = 0; i < mNavigationList.size(); i++) {
            BjyyBeanYewu3 item = mNavigationList.get(i);
            if (item != null) {
                item.setEnable(i == position);
            }
        }
        mAdapter.notifyDataSetChanged();

        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        for (Fragment shown : fm.getFragments()) {
            if (shown != null && shown.getTag() != null && shown.getTag().startsWith(tagPrefix())) {
                transaction.hide(shown);
            }
        }
        String tag = tagPrefix() + entry.getId();
        Fragment page = fm.findFragmentByTag(tag);
        if (page == null) {
            Bundle bundle = new Bundle();
            bundle.putString("tablayoutId", entry.getId());
            bundle.putString("url", entry.getUrl());
            bundle.putString("name", entry.getName());
            page = FragmentHelper.newFragment(pageClass, bundle);
            transaction.add(R.id.startpath_shouye_container, page, tag);
        }
        transaction.show(page).commitAllowingStateLoss();
        mCurrentPosition = position;
    }

    /**
     * The position of the selected tab, or -1 before the first selection.
     */
    public int getCurrentPosition() {
        return mCurrentPosition;
    }

    private String tagPrefix() {
        return ShouyeFragment.class.getName() + ":";
    }

    private static int parseId(String id) {
        try {
            return Integer.parseInt(id == null ? "" : id.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    @Override
    public void onDestroyView() {
        if (mSelectReceiver != null) {
            LocalBroadcastManagers.getInstance(requireContext().getApplicationContext()).unregisterReceiver(mSelectReceiver);
            mSelectReceiver = null;
        }
        super.onDestroyView();
    }
}
