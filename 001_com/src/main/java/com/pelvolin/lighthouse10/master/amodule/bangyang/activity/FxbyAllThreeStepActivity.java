/*
 * Hosts the three steps of the recommendation flow as fragments in R.id.myFrameLayout and switches
 * between them when a Bundle is posted on the default EventBus. The first fragment is placed in
 * initView; the second and third are created there too but placed only when switchFragment gets a
 * Bundle whose "Bundle" key is "Second" or "Third". Back and the toolbar's left button share one
 * path, which refuses to act while the second step is compressing video. onDestroy undoes the
 * EventBus registration made in initView and also drops all sticky events.
 */
package com.pelvolin.lighthouse10.master.amodule.bangyang.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.ui.FxbySecondStepFragment;
import app.ui.RecommendFirstStepFragment;
import app.ui.RecommendSecondStepFragment;
import address.ActivityStack;
import org.greenrobot.eventbus.EventBus;
import com.pelvolin.frame.util.ToastUtil;

/**
 * 推荐人选, 分三步
 */
public class FxbyAllThreeStepActivity extends BaseActivity {

    private FragmentManager fragmentManager;
    private RecommendFirstStepFragment firstStepFragment;
    private FxbySecondStepFragment secondStepFragment;
    private RecommendSecondStepFragment thirdStepFragment;
    private FragmentTransaction transaction;

    /**
     * Each show method first hands its fragment the incoming Bundle. If the fragment is already
     * added, only j() is called on the new transaction. Otherwise the fragment goes to b() with
     * the container id, h(null) is called, the previous step's fragment (for the second and third
     * steps) goes to q(), and then j() runs.
     */
    private void showFirstStep(Bundle bundle) {
        transaction = fragmentManager.m();
        transaction.w(R.anim.activity_open_enter, R.anim.activity_close_exit);
        firstStepFragment.setArguments(bundle);
        if (firstStepFragment.isAdded()) {
            transaction.j();
        } else {
            transaction.b(R.id.myFrameLayout, firstStepFragment);
            transaction.h(null);
            transaction.j();
        }
    }

    private void showSecondStep(Bundle bundle) {
        transaction = fragmentManager.m();
        transaction.w(R.anim.activity_open_enter, R.anim.activity_close_exit);
        secondStepFragment.readBundleArgs(bundle);
        if (secondStepFragment.isAdded()) {
            transaction.j();
        } else {
            transaction.b(R.id.myFrameLayout, secondStepFragment);
            transaction.h(null);
            transaction.q(firstStepFragment);
            transaction.j();
        }
    }

    private void showThirdStep(Bundle bundle) {
        transaction = fragmentManager.m();
        transaction.w(R.anim.activity_open_enter, R.anim.activity_close_exit);
        thirdStepFragment.restoreArguments(bundle);
        if (thirdStepFragment.isAdded()) {
            transaction.j();
        } else {
            transaction.b(R.id.myFrameLayout, thirdStepFragment);
            transaction.h(null);
            transaction.q(secondStepFragment);
            transaction.j();
        }
    }

    private void initView() {
        setToolbarTitle("推荐人选");

        // All three fragments are built once here and reused, so onToolBarLeftBtnClick can query
        // the second step even before it has been shown.
        firstStepFragment = new RecommendFirstStepFragment();
        secondStepFragment = new FxbySecondStepFragment();
        thirdStepFragment = new RecommendSecondStepFragment();

        fragmentManager = getSupportFragmentManager();
        transaction = fragmentManager.m();
        transaction.w(R.anim.activity_open_enter, R.anim.activity_close_exit);
        transaction.b(R.id.myFrameLayout, firstStepFragment);
        transaction.A(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.j();

        // Registration is what lets switchFragment receive Bundles; onDestroy unregisters to
        // match.
        EventBus.getDefault().register(this);

        ActivityStack.push(this);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fxby_three_step);

        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears every sticky event on the default bus, not only those posted for this screen.
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onToolBarLeftBtnClick() {
        // While o0() is nonzero, the button calls Z0() instead of closing the activity. If the
        // second step reports compression in progress, only a toast is shown.
        if (getSupportFragmentManager().o0() != 0) {
            if (secondStepFragment.isVideoCompressing()) {
                ToastUtil.toastShort("视频压缩中，请稍后");
                return;
            }

            getSupportFragmentManager().Z0();
        } else {
            super.onToolBarLeftBtnClick();
        }
    }


    // 接收 switchFragment 消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void switchFragment(Bundle bundle) {
        // A null Bundle, or a key other than First, Second or Third (case ignored), is dropped
        // without effect.
        if (bundle != null) {
            String key = bundle.getString("Bundle");
            if ("First".equalsIgnoreCase(key)) {
                showFirstStep(bundle);
            } else if ("Second".equalsIgnoreCase(key)) {
                showSecondStep(bundle);
            } else if ("Third".equalsIgnoreCase(key)) {
                showThirdStep(bundle);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // System back takes the same path as the toolbar button, including the compression guard.
        onToolBarLeftBtnClick();
    }
}
