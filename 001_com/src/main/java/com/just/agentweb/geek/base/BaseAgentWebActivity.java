/*
 * Base screen that builds an AgentWeb page inside a subclass-supplied parent view as soon as a
 * content view is set, and wires a toolbar of back, close and more buttons plus a popup menu to
 * it. Both setContentView overloads run buildAgentWeb, which first binds the toolbar through
 * initView and then feeds each overridable get hook into one builder chain. Most hooks return null
 * or -1 by default, leaving those choices to the builder. The agentWeb field is shared by the
 * listeners, menu actions and lifecycle and key methods, which null-check it everywhere outside
 * the toolbar click listener.
 */
package com.just.agentweb.geek.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.pelvivel.libbase.R;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.a_2;
import com.just.agentweb.b0_2;
import com.just.agentweb.b1_2;
import com.just.agentweb.h_2;
import com.just.agentweb.m0_2;
import com.just.agentweb.n0_2;
import com.just.agentweb.o0_2;
import com.just.agentweb.s0_2;
import com.just.agentweb.w_2;
import up.ClipboardHelper;

/**
 * webView 界面基类
 */

public abstract class BaseAgentWebActivity extends AppCompatActivity {
    /**
     * 开源框架AgentWeb
     */
    protected AgentWeb agentWeb;
    /**
     * toolbar上的关闭
     */
    protected ImageView closeIcon;
    /**
     * 右上角更多
     */
    protected ImageView moreIcon;
    /**
     * 网页标题
     */
    protected TextView titleView;
    /**
     * toobar上的返回按钮
     */
    protected ImageView backIcon;
    /**
     * back和关闭互动的分割线
     */
    protected View divider;
    /**
     * popupMenu
     */
    protected PopupMenu popupMenu;
    /**
     * 页面配置(主要是对AgentWeb的配置)
     */
    private LayoutConfig layoutConfig;
    /**
     * Hold the last objects built by getMiddleWareWebChrome and getMiddleWareWebClient; each call
     * to those methods replaces them.
     */
    private m0_2 middleWareWebChrome;
    private n0_2 middleWareWebClient;
    /**
     * toolbar上返回/关闭/更多按钮的点击监听
     */
    protected View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Dispatches on the toolbar view id; any other id is ignored.
            int id = v.getId();
            if (id == R.id.iv_back) {
                // finish runs only when agentWeb.c() returns false; otherwise the activity stays
                // open.
                if (!agentWeb.c()) {  // 要先判断webView是否可以后退
                    finish();
                }
            } else if (id == R.id.iv_finish) {
                onclickX(v);
            } else if (id == R.id.iv_more) {
                onclickMore(v);
            }
        }
    };
    /**
     * popMenu 的点击监听
     */
    protected PopupMenu.OnMenuItemClickListener menuListener = new PopupMenu.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            // Returns true for the five handled menu ids and false for any other, so unhandled
            // items fall through to the default menu handling.
            int id = item.getItemId();
            if (id == R.id.refresh) {  // 刷新
                if (agentWeb != null) {
                    agentWeb.q().a();
                }
                return true;
            } else if (id == R.id.copy) {  // 复制当前链接
                if (agentWeb != null) {
                    // Reads the address from the WebView at click time, so the copied link follows
                    // any navigation since loading.
                    ClipboardHelper.copy(BaseAgentWebActivity.this,
                            agentWeb.r().getWebView().getUrl());
                }
                return true;
            } else if (id == R.id.default_browser) {  // 在浏览器中打开
                if (agentWeb != null) {
                    ClipboardHelper.openBrowser(BaseAgentWebActivity.this, agentWeb.r().getWebView().getUrl());
                }
                return true;
            } else if (id == R.id.default_clean) { //清理缓存
                toCleanWebCache();
                return true;
            } else if (id == R.id.error_website) { // 加载错误的网站
                loadErrorWebSite();
                return true;
            }
            return false;
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before any content view exists, so it touches only the status bar: transparent
        // color with light mode turned off.
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.transparent));
        BarUtils.setStatusBarLightMode(this, false);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        // Building here rather than in onCreate means the toolbar views and the parent from
        // getAgentWebParent already exist when the builder needs them.
        buildAgentWeb();
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        buildAgentWeb();
    }

    protected void buildAgentWeb() {
        initView();
        // Fetched before the chain so its errorPageLayout and secondLayout can be passed to g();
        // with no override it is the lazily created default.
        LayoutConfig config = getLayoutConfig();
        // Each hook is called once per build; getMiddleWareWebChrome and getMiddleWareWebClient
        // build fresh objects here, and getUrl supplies the address passed to the final a() call.
        agentWeb = AgentWeb.y(this)
                .i0(getAgentWebParent(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                .d(getIndicatorColor(), getIndicatorHeight())
                .k(getWebChromeClient())
                .n(getWebViewClient())
                .m(getWebView())
                .i(getPermissionInterceptor())
                .l(getWebLayout())
                .e(getAgentWebUIController())
                .d()
                .h(getOpenOtherAppWay())
                .o(getMiddleWareWebChrome())
                .p(getMiddleWareWebClient())
                .f(getAgentWebSettings())
                .g(config.errorPageLayout, config.secondLayout)
                .j(AgentWeb.SecurityType.STRICT_CHECK)
                .c()
                .b()
                .a(getUrl());
        // WebView关于web适配的两个信息：setUseWideViewPort、setLoadWithOverviewMode。
        WebSettings webSettings = agentWeb.r().getWebView().getSettings();

        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
    }

    /**
     * 配置一些页面信息
     */
    @NonNull
    protected LayoutConfig getLayoutConfig() {
        // Lazy creation keeps repeated calls returning the same instance, so changes a subclass
        // makes to it persist.
        if (layoutConfig == null) {
            layoutConfig = new LayoutConfig();
        }
        return layoutConfig;
    }

    /**
     * 初始化toolbar上的控件，子类可以复写
     */
    protected void initView() {
        // Precondition: the layout must contain iv_back, view_line, iv_finish, toolbar_title and
        // iv_more, since the listeners are set on the results without a null check.
        backIcon = findViewById(R.id.iv_back);
        divider = findViewById(R.id.view_line);
        closeIcon = findViewById(R.id.iv_finish);
        titleView = findViewById(R.id.toolbar_title);
        backIcon.setOnClickListener(clickListener);
        closeIcon.setOnClickListener(clickListener);
        moreIcon = findViewById(R.id.iv_more);
        moreIcon.setOnClickListener(clickListener);
        // The back button and its divider start hidden; subclasses show them with
        // pageNavigator(View.VISIBLE).
        pageNavigator(View.GONE);
    }

    /**
     * 子类实现，处理右上角more的点击事件
     */
    protected abstract void onclickMore(View view);

    /**
     * 子类实现，处理右上角叉的点击事件
     */
    protected abstract void onclickX(View view);

    /**
     * web的父布局
     */
    @NonNull
    protected abstract ViewGroup getAgentWebParent();

    /**
     * 页面加载的url
     */
    @Nullable
    protected String getUrl() {
        return null;
    }

    /**
     * 进度条的颜色
     */
    @ColorInt
    protected int getIndicatorColor() {
        return -1;
    }

    /**
     * 进度条的高度
     */
    protected int getIndicatorHeight() {
        return -1;
    }

    /**
     * 覆写WebChromeClient的行为
     */
    @Nullable
    protected s0_2 getWebChromeClient() {
        return null;
    }

    /**
     * 覆写WebViewClient的行为
     */
    @Nullable
    protected b1_2 getWebViewClient() {
        return null;
    }

    /**
     * AgentWeb 使用内部默认的WebView
     */
    @Nullable
    protected WebView getWebView() {
        return null;
    }

    /**
     *  AgentWeb拦截地址授权弹窗权限
     */
    @Nullable
    protected o0_2 getPermissionInterceptor() {
        return null;
    }

    /**
     * AgentWeb使用of自定义的page-layout
     */
    @Nullable
    protected b0_2 getWebLayout() {
        return null;
    }

    /**
     * AgentWeb 自定义的UI
     */
    @Nullable
    public h_2 getAgentWebUIController() {
        return null;
    }

    /**
     * 打开其他应用的方式
     */
    @Nullable
    public DefaultWebClient.OpenOtherPageWays getOpenOtherAppWay() {
        return null;
    }

    /**
     * AgentWeb 内部中间件，可以向AgentWeb的WebChromeClient 进行拦截处理
     */
    @NonNull
    protected m0_2 getMiddleWareWebChrome() {
        // Assigns the field and returns the new object in one step; each call creates a new
        // instance.
        return this.middleWareWebChrome = new m0_2() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Forwards every received page title to the setTitle hook after the superclass
                // handling.
                setTitle(view, title);
            }
        };
    }

    /**
     * 设置title
     */
    protected void setTitle(WebView view, String title) {

    }

    @NonNull
    protected n0_2 getMiddleWareWebClient() {
        // An empty anonymous subclass, so the default n0_2 behavior is used unless this method is
        // overridden.
        return this.middleWareWebClient = new n0_2() {
        };
    }

    /**
     * 覆写 AgentWeb内置的AgentWebSettings
     */
    @Nullable
    public w_2 getAgentWebSettings() {
        // Unlike the other hooks this default is not null: it hands the builder the object from
        // a_2.getInstance().
        return a_2.getInstance();
    }

    /**
     * 显示popupMenu
     */
    protected void showPoPup(View view) {
        // The menu is built once and anchored to the first view passed in; later calls reuse that
        // anchor even if a different view is given.
        if (popupMenu == null) {
            popupMenu = new PopupMenu(BaseAgentWebActivity.this, view);
            popupMenu.inflate(R.menu.toolbar_menu);
            popupMenu.setOnMenuItemClickListener(menuListener);
        }
        popupMenu.show();
    }

    /**
     * AgentWeb 加载一个错误的链接测试webView行为
     */
    protected void loadErrorWebSite() {
        if (agentWeb != null) {
            // Goes through agentWeb.q().c with a fixed address, as the refresh item does with
            // agentWeb.q().a().
            agentWeb.q().c("http://www.unkownwebsiteblog.me");
        }
    }

    /**
     * AgentWeb 清理WebView 缓存数据
     */
    protected void toCleanWebCache() {
        if (agentWeb != null) {
            // The toast only appears when agentWeb exists, so no message is shown before the page
            // is built.
            agentWeb.d();
            ToastUtils.showLong("已清理缓存");
        }

    }

    /**
     * Takes a View visibility constant and applies it to the back icon and divider together,
     * keeping the two in step.
     */
    protected void pageNavigator(int tag) {
        backIcon.setVisibility(tag);
        divider.setVisibility(tag);
    }

    @Override
    protected void onResume() {
        // Forwarded before super in onResume and onPause; the null check covers the period before
        // setContentView has built agentWeb.
        if (agentWeb != null) {
            agentWeb.s().onResume();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        if (agentWeb != null) {
            agentWeb.s().onPause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (agentWeb != null) {
            agentWeb.s().onDestroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When agentWeb.v consumes the key, true is returned and the activity's default handling
        // is skipped.
        if (agentWeb != null && agentWeb.v(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    protected static class LayoutConfig {
        /**
         * 资源错误页面id
         */
        private int errorPageLayout = com.just.agentweb.R.layout.agentweb_error_page;
        /**
         * Not set in this class, so 0 is passed to g() unless a subclass sets it.
         */
        private int secondLayout;
    }
}
