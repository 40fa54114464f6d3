/*
 * Hosts the three steps of the recommendation flow as fragments in R.id.myFrameLayout and switches
 * between them on Bundle events posted through EventBus. The "Bundle" string in each event picks
 * the step. The first step is added at creation with no back-stack entry, while the second and
 * third are added on top with back-stack entries and the previous step hidden. Back and
 * toolbar-left presses pop one step at a time, refusing while the second step reports video
 * compression, and leave the activity when nothing is left to pop. EventBus registration starts in
 * initView and ends in onDestroy, which also clears sticky events.
 */
package com.pelvolin.lighthouse.master.amodule.bangyang.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.master.amodule.bangyang.fragment.FXBYFirstStepFragment;
import com.pelvolin.lighthouse.master.amodule.bangyang.fragment.FXBYSecondStepFragment;
import com.pelvolin.lighthouse.master.amodule.bangyang.fragment.FXBYThirdStepFragment;
import com.pelvolin.lighthouse.master.amodule.bangyang.util.BangYangActivityUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 帮扶榜样管理的三个步骤的界面
 */
public class FxbyAllThreeStepActivity extends BaseActivity {
    private FXBYFirstStepFragment firstStepFragment;
    private FXBYSecondStepFragment secondStepFragment;
    private FXBYThirdStepFragment thirdStepFragment;
    private FragmentManager mFragmentManager;
    /**
     * Reassigned by each switch method, since a transaction can be committed only once.
     */
    private FragmentTransaction fragmentTransaction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fxby_three_step);
        initView();
    }


    private void initView() {
        setToolbarTitle("推荐人选");
        firstStepFragment = new FXBYFirstStepFragment();
        secondStepFragment = new FXBYSecondStepFragment();
        thirdStepFragment = new FXBYThirdStepFragment();
        mFragmentManager = this.getSupportFragmentManager();
        // This first transaction adds no back-stack entry, so the first step cannot be popped and
        // a back press there falls through to super.
        fragmentTransaction = mFragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.activity_open_enter, R.anim.activity_close_exit);
        fragmentTransaction.add(R.id.myFrameLayout, firstStepFragment);
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        fragmentTransaction.commit();
        EventBus.getDefault().register(this);
        BangYangActivityUtil.addActivityToList(this);
    }

    @Override
    protected void onToolBarLeftBtnClick() {
        FragmentManager fm = getSupportFragmentManager();
        // The entry count is zero only when no later step has been added, and then the toolbar's
        // default handling runs.
        if (fm.getBackStackEntryCount() != 0) {
            // The second step's compression flag is checked on any step past the first, so a
            // compression still running also blocks going back from the third step.
            if(secondStepFragment.getIsVideoCompressing()){
                ToastUtil.toastShort("视频压缩中，请稍后");
                return;
            }
            getSupportFragmentManager().popBackStack();
        } else {
            super.onToolBarLeftBtnClick();
        }
    }

    @Override
    public void onBackPressed() {
        // Routing the hardware back key here gives it the same step-by-step popping and
        // compression guard.
        onToolBarLeftBtnClick();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes every sticky event in the default bus, not only those this activity used.
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);
    }


    private void switchFirstFragment(Bundle bundle) {
        fragmentTransaction = mFragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.activity_open_enter, R.anim.activity_close_exit);
        firstStepFragment.setArguments(bundle);
        // initView already added this fragment, so once that transaction has run, this branch only
        // updates the arguments and commits an empty transaction.
        if (firstStepFragment.isAdded()) {
            fragmentTransaction.commit();
        } else {
            fragmentTransaction.add(R.id.myFrameLayout, firstStepFragment);
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        }
    }

    private void switchSecondFragment(Bundle bundle) {
        fragmentTransaction = mFragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.activity_open_enter, R.anim.activity_close_exit);
        // The data goes through setIntentData rather than setArguments, and it is passed even when
        // the fragment is already added.
        secondStepFragment.setIntentData(bundle);
        // When the fragment is already added, only its data changes; its visibility is left as it
        // is.
        if (secondStepFragment.isAdded()) {
            fragmentTransaction.commit();
        } else {
            fragmentTransaction.add(R.id.myFrameLayout, secondStepFragment);
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.hide(firstStepFragment);
            fragmentTransaction.commit();
        }
    }

    private void switchThirdFragment(Bundle bundle) {
        fragmentTransaction = mFragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.activity_open_enter, R.anim.activity_close_exit);
        thirdStepFragment.setIntentData(bundle);
        if (thirdStepFragment.isAdded()) {
            fragmentTransaction.commit();
        } else {
            fragmentTransaction.add(R.id.myFrameLayout, thirdStepFragment);
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.hide(secondStepFragment);
            fragmentTransaction.commit();
        }
    }


    /**
     * Runs on the main thread, where the fragment transactions are made. A null bundle, or a
     * "Bundle" value other than the three names, does nothing; the comparison ignores case, so
     * "second" also routes to switchSecondFragment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void switchFragment(Bundle bundle) {
        if (bundle != null) {
            String mBundle = bundle.getString("Bundle");
            if ("First".equalsIgnoreCase(mBundle)) {
                switchFirstFragment(bundle);
            } else if ("Second".equalsIgnoreCase(mBundle)) {
                switchSecondFragment(bundle);
            } else if ("Third".equalsIgnoreCase(mBundle)) {
                switchThirdFragment(bundle);
            }
        }

    }
}
