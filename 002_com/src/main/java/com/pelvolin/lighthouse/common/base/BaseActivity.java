package com.pelvolin.lighthouse.common.base;

import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.pelvolin.frame.app.BaseFrameActivity;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse10.common.base.ZClick;

/**
 * Base of the app's screens. Reads {@link ActivityParam} when created to set up the window
 * (full screen, immersive status bar) and, unless a page turns it off, puts the common toolbar
 * (left back button, title, right button) above the content given to setContentView.
 */
@ActivityParam
public class BaseActivity extends BaseFrameActivity {

    private static final String TAG_ANALYZE = "PageAnalyze";

    private ActivityParam activityParam;
    private View          toolBarView;
    private TextView      toolBarLeftBtn;
    private TextView      toolBarTitleView;
    private TextView      toolBarRightBtn;
    private long          pageStartTime;
    private Boolean       showToolBarOverride;
    private Boolean       immerseOverride;
    private View          pageContentView;
    private TextView      pageErrorView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        activityParam = getClass().getAnnotation(ActivityParam.class);
        if (isFullScreen()) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else if (isImmerse()) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isAnalyzeAutoStart()) {
            pageStartTime = SystemClock.elapsedRealtime();
            Log.i(TAG_ANALYZE, "start " + getClass().getSimpleName());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (isAnalyzeAutoStart() && pageStartTime > 0) {
            Log.i(TAG_ANALYZE, "end " + getClass().getSimpleName() + " " + (SystemClock.elapsedRealtime() - pageStartTime) + "ms");
            pageStartTime = 0;
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        View view = LayoutInflater.from(this).inflate(layoutResID, null);
        setContentView(view);
    }

    @Override
    public void setContentView(View view) {
        pageContentView = view;
        pageErrorView = null;
        super.setContentView(initToolBar(view));
        // Each @ZClick method handles the clicks of the views it names.
        for (java.lang.reflect.Method method : getClass().getMethods()) {
            ZClick click = method.getAnnotation(ZClick.class);
            for (int id : click == null ? new int[0] : click.value()) {
                findViewById(id).setOnClickListener(v -> {
                    try {
                        method.invoke(this, v);
                    } catch (ReflectiveOperationException e) {
                        throw new RuntimeException(e);
                    }
                });
            }
        }
    }

    /**
     * Shows the page's content again, hiding the message that {@link #showError(String)} put in
     * its place.
     */
    public void showContentView() {
        if (pageErrorView != null) {
            pageErrorView.setVisibility(View.GONE);
        }
        if (pageContentView != null) {
            pageContentView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the page's content and shows the message, centred, where the content was (below the
     * toolbar, which stays usable).
     */
    public void showError(String message) {
        if (pageContentView == null || !(pageContentView.getParent() instanceof ViewGroup)) {
            return;
        }
        if (pageErrorView == null) {
            ViewGroup parent = (ViewGroup) pageContentView.getParent();
            pageErrorView = new TextView(this);
            pageErrorView.setGravity(android.view.Gravity.CENTER);
            parent.addView(pageErrorView, parent.indexOfChild(pageContentView) + 1, pageContentView.getLayoutParams());
        }
        pageErrorView.setText(message);
        pageErrorView.setVisibility(View.VISIBLE);
        pageContentView.setVisibility(View.GONE);
    }

    /**
     * Puts the toolbar above the content when this page shows one and wires its buttons; returns
     * the view to set as content (the content itself when there is no toolbar).
     */
    protected ViewGroup initToolBar(View contentView) {
        if (!isShowToolBar()) {
            if (contentView instanceof ViewGroup) {
                return (ViewGroup) contentView;
            }
            LinearLayout holder = new LinearLayout(this);
            holder.addView(contentView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return holder;
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        toolBarView = LayoutInflater.from(this).inflate(getToolBarLayout(), root, false);
        if (isImmerse() && !isFullScreen()) {
            int statusBarHeight = getStatusBarHeight();
            toolBarView.setPadding(toolBarView.getPaddingLeft(), toolBarView.getPaddingTop() + statusBarHeight,
                    toolBarView.getPaddingRight(), toolBarView.getPaddingBottom());
            ViewGroup.LayoutParams params = toolBarView.getLayoutParams();
            if (params != null && params.height > 0) {
                params.height += statusBarHeight;
            }
        }
        root.addView(toolBarView);
        root.addView(contentView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        toolBarLeftBtn = toolBarView.findViewById(R.id.toolbar_btn_left);
        toolBarTitleView = toolBarView.findViewById(R.id.toolbar_title);
        toolBarRightBtn = toolBarView.findViewById(R.id.toolbar_btn_right);
        if (toolBarLeftBtn != null) {
            if (isSecondLevelActivity()) {
                setToolbarLeftBtnCompoundDrawableLeft(R.drawable.icon_arrow_back);
            }
            toolBarLeftBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onToolBarLeftBtnClick();
                }
            });
        }
        if (toolBarRightBtn != null) {
            toolBarRightBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onToolBarRightBtnClick();
                }
            });
        }
        if (toolBarTitleView != null && getTitle() != null) {
            toolBarTitleView.setText(getTitle());
        }
        return root;
    }

    /**
     * The layout of the toolbar; it holds toolbar_btn_left, toolbar_title and toolbar_btn_right.
     */
    public int getToolBarLayout() {
        return R.layout.lighthouse_base_toolbar;
    }

    /**
     * The left (back) button was clicked: goes back.
     */
    protected void onToolBarLeftBtnClick() {
        onBackPressed();
    }

    /**
     * The right button was clicked; pages that show one react here (or in onRightButtonClick).
     */
    protected void onToolBarRightBtnClick() {
        onRightButtonClick();
    }

    /**
     * The right button was clicked, under the older pages' name.
     */
    protected void onRightButtonClick() {
    }

    /**
     * The left button of the older pages: leaves the page (onBackOrCancel).
     */
    protected void onLeftButtonClick() {
        onBackOrCancel();
    }

    /**
     * Leaves the page the way the system back key does; pages that override onBackPressed to call
     * this (or onLeftButtonClick) reach it without looping back into their own onBackPressed.
     */
    protected void onBackOrCancel() {
        super.onBackPressed();
    }

    public boolean isShowToolBar() {
        if (showToolBarOverride != null) {
            return showToolBarOverride;
        }
        return activityParam == null || activityParam.isShowToolBar();
    }

    /**
     * Decides at runtime, before onCreate, whether the toolbar shows, in place of the annotation.
     */
    public void isShowtoolbar(boolean showToolBar) {
        showToolBarOverride = showToolBar;
    }

    public boolean isImmerse() {
        if (immerseOverride != null) {
            return immerseOverride;
        }
        return activityParam == null || activityParam.isImmerse();
    }

    /**
     * Decides at runtime, before onCreate, whether the page is immersive, in place of the
     * annotation.
     */
    public void setIndexIsimmerse(boolean immerse) {
        immerseOverride = immerse;
    }

    public boolean isImmersive() {
        return isImmerse();
    }

    public boolean isFullScreen() {
        return activityParam != null && activityParam.isFullScreen();
    }

    public boolean isAnalyzeAutoStart() {
        return activityParam == null || activityParam.isAnalyzeAutoStart();
    }

    public boolean isSecondLevelActivity() {
        return activityParam == null || activityParam.isSecondLevelActivity();
    }

    /**
     * Finds a view of this screen, typed as the caller needs it.
     */
    public <T extends View> T findView(int resId) {
        return getView(resId);
    }

    public void setToolbarTitle(CharSequence title) {
        setTitle(title);
        if (toolBarTitleView != null) {
            toolBarTitleView.setText(title);
        }
    }

    public void setToolbarTitle(int titleResId) {
        setToolbarTitle(getString(titleResId));
    }

    public void setTitleText(CharSequence title) {
        setToolbarTitle(title);
    }

    public void setActionBarTitle(CharSequence title) {
        setToolbarTitle(title);
    }

    /**
     * Sets the right button's text; the button shows only while it has a text or an icon.
     */
    public void setToolbarRightBtnText(CharSequence text) {
        if (toolBarRightBtn != null) {
            toolBarRightBtn.setText(text);
            updateRightBtnVisibility();
        }
    }

    public void setToolbarRightText(CharSequence text) {
        setToolbarRightBtnText(text);
    }

    public void setRightButtonText(CharSequence text) {
        setToolbarRightBtnText(text);
    }

    public void setRightText(CharSequence text) {
        setToolbarRightBtnText(text);
    }

    public void setToolbarRightBtnCompoundDrawableRight(int drawableResId) {
        setCompoundDrawable(toolBarRightBtn, drawableResId, false);
        updateRightBtnVisibility();
    }

    public void setToolbarRightBtnCompoundDrawableLeft(int drawableResId) {
        setCompoundDrawable(toolBarRightBtn, drawableResId, true);
        updateRightBtnVisibility();
    }

    public void setRightIcon(int drawableResId) {
        setToolbarRightBtnCompoundDrawableRight(drawableResId);
    }

    public void setToolbarRightImage(int drawableResId) {
        setToolbarRightBtnCompoundDrawableRight(drawableResId);
    }

    public void setToolbarRightIcon(int drawableResId) {
        setToolbarRightBtnCompoundDrawableRight(drawableResId);
    }

    public void setToolbarRightBtnImage(int drawableResId) {
        setToolbarRightBtnCompoundDrawableRight(drawableResId);
    }

    public void setToolbarLeftBtnCompoundDrawableLeft(int drawableResId) {
        setCompoundDrawable(toolBarLeftBtn, drawableResId, true);
    }

    public void setBackIcon(int drawableResId) {
        setToolbarLeftBtnCompoundDrawableLeft(drawableResId);
    }

    public void setToolbarLeftBtnBackground(int drawableResId) {
        if (toolBarLeftBtn != null) {
            toolBarLeftBtn.setBackgroundResource(drawableResId);
        }
    }

    /**
     * Paints the toolbar's background; a page without a toolbar ignores it.
     */
    public void setToolBarBackgroundColor(int color) {
        if (toolBarView != null) {
            toolBarView.setBackgroundColor(color);
        }
    }

    public TextView getToolBarLeftBtn() {
        return toolBarLeftBtn;
    }

    public TextView getToolbarLeftView() {
        return toolBarLeftBtn;
    }

    public TextView getToolBarRightBtn() {
        return toolBarRightBtn;
    }

    public TextView getToolbarRightView() {
        return toolBarRightBtn;
    }

    public TextView getRightView() {
        return toolBarRightBtn;
    }

    public TextView getToolbarRightButton() {
        return toolBarRightBtn;
    }

    public TextView getToolBarTitleView() {
        return toolBarTitleView;
    }

    public TextView getToolbarTitleView() {
        return toolBarTitleView;
    }

    public TextView getTitleView() {
        return toolBarTitleView;
    }

    public TextView getToolbarTitle() {
        return toolBarTitleView;
    }

    /**
     * Tucks the floating help button away at the screen's edge, only its left quarter showing.
     */
    public void hideHelpBtn(final TextView helpBtn) {
        if (helpBtn == null) {
            return;
        }
        helpBtn.setTag(R.id.lighthouse_help_btn_shown, Boolean.FALSE);
        helpBtn.post(new Runnable() {
            @Override
            public void run() {
                helpBtn.setTranslationX(helpBtn.getWidth() * 3 / 4f);
            }
        });
    }

    /**
     * Brings the tucked help button out in full, or tucks it away again.
     */
    public void switchHelpBtn(TextView helpBtn) {
        if (helpBtn == null) {
            return;
        }
        if (Boolean.TRUE.equals(helpBtn.getTag(R.id.lighthouse_help_btn_shown))) {
            hideHelpBtn(helpBtn);
        } else {
            helpBtn.setTag(R.id.lighthouse_help_btn_shown, Boolean.TRUE);
            helpBtn.animate().translationX(0).setDuration(200).start();
        }
    }

    private void updateRightBtnVisibility() {
        if (toolBarRightBtn == null) {
            return;
        }
        boolean hasIcon = false;
        for (android.graphics.drawable.Drawable d : toolBarRightBtn.getCompoundDrawables()) {
            hasIcon |= d != null;
        }
        toolBarRightBtn.setVisibility(hasIcon || !TextUtils.isEmpty(toolBarRightBtn.getText()) ? View.VISIBLE : View.INVISIBLE);
    }

    private void setCompoundDrawable(TextView view, int drawableResId, boolean left) {
        if (view == null) {
            return;
        }
        android.graphics.drawable.Drawable drawable = drawableResId == 0 ? null : ContextCompat.getDrawable(this, drawableResId);
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        android.graphics.drawable.Drawable[] current = view.getCompoundDrawables();
        if (left) {
            view.setCompoundDrawables(drawable, current[1], current[2], current[3]);
        } else {
            view.setCompoundDrawables(current[0], current[1], drawable, current[3]);
        }
    }

    private int getStatusBarHeight() {
        int resId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? getResources().getDimensionPixelSize(resId) : 0;
    }
}
