package com.pelvolin.lighthouse.newebranch.amodule.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse.common.base.BaseActivity;

/**
 * e支部 单页容器
 * <p>
 * Hosts one page of the e支部 module that is written as a fragment (组织生活, 互动交流, 组织生活纪实,
 * 朋友圈, 指南 ...). The fragment class comes in the intent and gets the caller's Bundle as its
 * arguments. Those pages draw their own title bar, so the container's toolbar is shown only when
 * the caller asks for it with a title.
 */
@ActivityParam(isShowToolBar = false)
public class NewBrisaNixContainerActivity extends BaseActivity {

    private static final String EXTRA_CLASS     = "fragmentClass";
    private static final String EXTRA_ARGUMENTS = "fragmentArguments";
    private static final String EXTRA_TOOLBAR   = "showToolbar";
    private static final String EXTRA_TITLE     = "toolbarTitle";

    public static void openSelf(Context context, Class<?> cls) {
        openSelf(context, cls, null, false, null);
    }

    public static void openSelf(Context context, Class<?> cls, Bundle bundle) {
        openSelf(context, cls, bundle, false, null);
    }

    public static void openSelf(Context context, Class<?> cls, boolean showToolbar, String title) {
        openSelf(context, cls, null, showToolbar, title);
    }

    /**
     * An activity class is started as it is (with the bundle as its extras); a fragment class is
     * hosted in this container.
     */
    public static void openSelf(Context context, Class<?> cls, Bundle bundle, boolean showToolbar, String title) {
        Intent intent;
        if (Activity.class.isAssignableFrom(cls)) {
            intent = new Intent(context, cls);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
        } else {
            intent = new Intent(context, NewBrisaNixContainerActivity.class);
            intent.putExtra(EXTRA_CLASS, cls.getName());
            if (bundle != null) {
                intent.putExtra(EXTRA_ARGUMENTS, bundle);
            }
            intent.putExtra(EXTRA_TOOLBAR, showToolbar);
            intent.putExtra(EXTRA_TITLE, title);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The toolbar choice has to be made before BaseActivity builds the window.
        Intent intent = getIntent();
        boolean showToolbar = intent != null && intent.getBooleanExtra(EXTRA_TOOLBAR, false);
        isShowtoolbar(showToolbar);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newbrisanix_container);

        String title = intent == null ? null : intent.getStringExtra(EXTRA_TITLE);
        if (showToolbar && !TextUtils.isEmpty(title)) {
            setToolbarTitle(title);
        }

        // After a re-creation the fragment manager has already restored the page.
        if (savedInstanceState != null) {
            return;
        }
        Fragment fragment = newFragment(intent);
        if (fragment == null) {
            ToastUtil.toastShort("数据传递错误");
            finish();
            return;
        }
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_container, fragment)
                .commit();
    }

    private Fragment newFragment(Intent intent) {
        String className = intent == null ? null : intent.getStringExtra(EXTRA_CLASS);
        if (TextUtils.isEmpty(className)) {
            return null;
        }
        try {
            Fragment fragment = getSupportFragmentManager().getFragmentFactory()
                    .instantiate(getClassLoader(), className);
            Bundle arguments = intent.getBundleExtra(EXTRA_ARGUMENTS);
            fragment.setArguments(arguments == null ? new Bundle() : arguments);
            return fragment;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
