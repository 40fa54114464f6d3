package com.pelvivel.applogin;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;
import com.pelvivel.libbase.base.SlbBaseActivity;

/**
 * The sign-in screen (action "…hs.act.slbapp.SlbLoginActivity"): two tabs, 0 sign-in with an SMS
 * code (LoginCodeFragment) and 1 sign-in with the password (LoginFragment). The fragments call
 * back onLoginSuccess / onLoginCanceled with the screen to go on to.
 */
public class SlbLoginNewActivity extends SlbBaseActivity {

    private static final String[] TITLES = {"验证码登录", "密码登录"};
    /** The page of each tab, by class name as the screens name each other. */
    private static final String[] PAGES = {
            "com.pelvivel.applogin.LoginCodeFragment",
            "com.pelvivel.applogin.LoginFragment"};

    private TabLayout tabs;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_slb_login_new;
    }

    @Override
    protected void setup(Bundle savedInstanceState) {
        tabs = findViewById(R.id.slb_login_tabs);
        for (String title : TITLES) {
            tabs.addTab(tabs.newTab().setText(title), false);
        }
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showPage(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        TabLayout.Tab first = tabs.getTabAt(0);
        if (first != null) {
            first.select();
        }
    }

    /** The tab bar; tab 0 is the SMS-code sign-in. */
    public TabLayout getTabs() {
        return tabs;
    }

    /** Signed in: goes on to the screen of the given action and closes the sign-in screen. */
    public void onLoginSuccess(String action) {
        startActivity(new Intent(action));
        finish();
    }

    /** Sign-in given up: goes on to the screen of the given action without a signed-in user. */
    public void onLoginCanceled(String action) {
        startActivity(new Intent(action));
        finish();
    }

    private void showPage(int position) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < PAGES.length; i++) {
            Fragment page = fm.findFragmentByTag(PAGES[i]);
            if (i == position) {
                if (page == null) {
                    page = fm.getFragmentFactory().instantiate(getClassLoader(), PAGES[i]);
                    ft.add(R.id.slb_login_container, page, PAGES[i]);
                } else {
                    ft.show(page);
                }
            } else if (page != null) {
                ft.hide(page);
            }
        }
        ft.commitAllowingStateLoss();
    }
}
