package com.pelvivel.libbase.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * A fragment that sets itself up only when it is first shown: pages of a ViewPager or hidden
 * tabs load nothing until the user reaches them. Then {@link #setup(View, Bundle)},
 * {@link #initData()} and {@link #initEvent()} run, in that order, once per view.
 */
public abstract class SlbBaseLazyFragmentNew extends SlbBaseFragment {

    private boolean viewReady;
    private boolean loaded;

    @Override
    void onViewReady(View view, Bundle savedInstanceState) {
        viewReady = true;
        loaded = false;
    }

    /**
     * A shown fragment sets up before it resumes: subclasses run their own onResume code before
     * super.onResume() and use what setup made. Pager pages held back (menu not visible) still
     * wait until they resume.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (isMenuVisible()) {
            loadIfVisible();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        loadIfVisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            loadIfVisible();
        }
    }

    @Override
    public void onDestroyView() {
        viewReady = false;
        loaded = false;
        super.onDestroyView();
    }

    private void loadIfVisible() {
        if (loaded || !viewReady || rootView == null || isHidden()) {
            return;
        }
        loaded = true;
        setup(rootView, getSavedState());
        initData();
        initEvent();
    }

    /**
     * Runs after setup on the first showing: start loading data here.
     */
    protected void initData() {
    }

    /**
     * Runs after initData on the first showing: attach listeners here.
     */
    protected void initEvent() {
    }

    /**
     * Opens the screen whose intent action is the app's package name followed by the given
     * suffix, e.g. ".hs.act.slbapp.MySettingAct". Pages override it to filter repeated taps.
     */
    public void startActivity(String activityurl) {
        startActivity(new Intent(requireContext().getPackageName() + activityurl));
    }

    /**
     * The host tells the page which tab (id) it stands for.
     */
    public void give_id(String id) {
    }

    /**
     * The host asks the page to show the category id; refresh says whether to reload it.
     */
    public void getCate(String id, boolean refresh) {
    }
}
