/*
 * Runs a three-step flow inside one container, with one fragment per step, and switches steps when
 * a Bundle arrives on the default EventBus. The first step is added directly, without a back stack
 * entry. Each later step is added on top with a back stack entry and hides the step before it, so
 * popping the stack walks back through the steps. Back presses pop those entries but are refused
 * while the second step reports compression, and they leave the screen once the stack is empty.
 * Registration with the bus happens in initFragments and is undone in onDestroy.
 */
package com.pelvolin.lighthouse.master.amodule.bangyang.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.master.amodule.bangyang.util.ActivityRegistry;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FxbyAllThreeStepActivity extends BaseActivity {

    /**
     * All three steps are created once and reused, so data from later events reaches the same
     * instances.
     */
    private FirstStepFragment firstFragment;
    private SecondStepFragment secondFragment;
    private ThirdStepFragment thirdFragment;
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fxby_three_step);

        initFragments();
    }

    private void initFragments() {
        setToolbarTitle("推荐人选");
        // 创建fragment
        firstFragment = new FirstStepFragment();
        secondFragment = new SecondStepFragment();
        thirdFragment = new ThirdStepFragment();

        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.activity_open_enter, R.anim.activity_close_exit);
        // The first step is not added to the back stack, so the count stays zero while it is the
        // only step and back exits the activity.
        fragmentTransaction.add(R.id.myFrameLayout, firstFragment);
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        fragmentTransaction.commit();

        // Registering only after the fragments exist means switchFragment never sees null fields.
        EventBus.getDefault().register(this);
        ActivityRegistry.add(this);
    }

    @Override
    protected void handleBack() {
        // Example: after First, Second, Third the count is 2. Each pop undoes one add-and-hide, so
        // two presses return to the first step and a third reaches super.handleBack.
        if (getSupportFragmentManager().getBackStackEntryCount() != 0) {
            // The second step is checked whatever step is on top, so a pop from the third step is
            // also refused while it compresses.
            if (secondFragment.isCompressing()) {
                ToastUtil.show("视频压缩中，请稍后");
            } else {
                getSupportFragmentManager().popBackStack();
            }
        } else {
            super.handleBack();
        }
    }

    @Override
    public void onBackPressed() {
        handleBack();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //取消注册
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 处理fragment切换
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void switchFragment(Bundle bundle) {
        if (bundle != null) {
            // The step name is read from the "Bundle" key and matched case-insensitively. A null
            // bundle, a missing key or an unknown name changes nothing.
            String tag = bundle.getString("Bundle");
            if ("First".equalsIgnoreCase(tag)) {
                showFirstFragment(bundle);
            } else if ("Second".equalsIgnoreCase(tag)) {
                showSecondFragment(bundle);
            } else if ("Third".equalsIgnoreCase(tag)) {
                showThirdFragment(bundle);
            }
        }
    }

    /**
     * 显示第一个fragment
     */
    private void showFirstFragment(Bundle bundle) {
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.activity_open_enter, R.anim.activity_close_exit);
        firstFragment.setArguments(bundle);
        // When the step is already added, the transaction is committed with no operations, so only
        // the new arguments change and no back stack entry is pushed.
        if (firstFragment.isAdded()) {
            fragmentTransaction.commit();
        } else {
            fragmentTransaction.add(R.id.myFrameLayout, firstFragment);
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        }
    }

    /**
     * 显示第二个fragment
     */
    private void showSecondFragment(Bundle bundle) {
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.activity_open_enter, R.anim.activity_close_exit);
        // Data is handed over before the add, so it is in place whether the fragment is new or
        // already showing.
        secondFragment.setData(bundle);
        if (secondFragment.isAdded()) {
            fragmentTransaction.commit();
        } else {
            fragmentTransaction.add(R.id.myFrameLayout, secondFragment);
            fragmentTransaction.addToBackStack(null);
            // Hiding rather than removing keeps the first step's state, and popping this entry
            // reverses both the add and the hide.
            fragmentTransaction.hide(firstFragment);
            fragmentTransaction.commit();
        }
    }

    /**
     * 显示第三个fragment
     */
    private void showThirdFragment(Bundle bundle) {
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.activity_open_enter, R.anim.activity_close_exit);
        thirdFragment.setData(bundle);
        if (thirdFragment.isAdded()) {
            fragmentTransaction.commit();
        } else {
            fragmentTransaction.add(R.id.myFrameLayout, thirdFragment);
            fragmentTransaction.addToBackStack(null);
            // The third step hides the second, matching the order in which the steps are added.
            fragmentTransaction.hide(secondFragment);
            fragmentTransaction.commit();
        }
    }

}
