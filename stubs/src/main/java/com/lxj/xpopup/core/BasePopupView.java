// Stand-in for the XPopup library (com.lxj.xpopup, 2.x API), which no registry serves; written from the app's calls.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.interfaces.XPopupCallback;

/**
 * A popup: a full-window layer (the shadow) holding the content container, which holds the
 * layout from getImplLayoutId(). show() puts the layer into a Dialog, or, in view mode, onto the
 * activity's decor view; dismiss() takes it away. Subclasses place the container (centre, bottom,
 * next to a view...) through {@link #applyContainerLayout(FrameLayout.LayoutParams)}.
 */
public class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo = new PopupInfo();

    private final MaxSizeFrameLayout container;
    private boolean created;
    private boolean showing;
    private Dialog dialog;
    private ViewGroup viewModeParent;

    public BasePopupView(Context context) {
        super(context);
        container = new MaxSizeFrameLayout(context);
        container.setClickable(true);
        container.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setFocusableInTouchMode(true);
    }

    /** The layout the popup shows; 0 means the subclass builds its views in createImplView. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Builds the content when getImplLayoutId() is 0. */
    protected View createImplView(ViewGroup parent) {
        return null;
    }

    /** Called once after the content is inflated (again after a destroy). */
    protected void onCreate() {
    }

    protected void beforeShow() {
    }

    protected void onShow() {
    }

    protected void beforeDismiss() {
    }

    protected void onDismiss() {
    }

    /** Widest the content may be, in pixels; 0 = no limit. */
    protected int getMaxWidth() {
        return popupInfo.maxWidth;
    }

    /** Tallest the content may be, in pixels; 0 = no limit. */
    protected int getMaxHeight() {
        return popupInfo.maxHeight;
    }

    /** Fixed content width in pixels; 0 = decided by the layout. */
    protected int getPopupWidth() {
        return popupInfo.popupWidth;
    }

    protected int getPopupHeight() {
        return popupInfo.popupHeight;
    }

    /** The container that holds the inflated layout. */
    public ViewGroup getPopupContentView() {
        return container;
    }

    /** The inflated layout itself. */
    public View getPopupImplView() {
        return container.getChildCount() > 0 ? container.getChildAt(0) : null;
    }

    /** Sets the container's gravity, size and margins inside the full-window layer. */
    protected void applyContainerLayout(FrameLayout.LayoutParams params) {
        params.gravity = Gravity.CENTER;
    }

    /** Called after the layer is laid out; subclasses that follow a view move the container here. */
    protected void doPosition() {
    }

    /** Gives the focus to the first EditText inside the popup, if it has one. */
    private void focusFirstEditText() {
        android.widget.EditText editText = findFirstEditText(this);
        if (editText != null) {
            editText.requestFocus();
        }
    }

    private static android.widget.EditText findFirstEditText(View view) {
        if (view instanceof android.widget.EditText) {
            return (android.widget.EditText) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                android.widget.EditText found = findFirstEditText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public boolean isShow() {
        return showing;
    }

    public boolean isDismiss() {
        return !showing;
    }

    public BasePopupView show() {
        if (showing) {
            return this;
        }
        if (!created) {
            createContent();
        }
        beforeShow();
        XPopupCallback callback = popupInfo.xPopupCallback;
        if (callback != null) {
            callback.beforeShow(this);
        }
        setBackgroundColor(popupInfo.hasShadowBg ? Color.parseColor("#7F000000") : Color.TRANSPARENT);
        Activity activity = findActivity(getContext());
        if (popupInfo.isViewMode && activity != null) {
            viewModeParent = (ViewGroup) activity.getWindow().getDecorView();
            viewModeParent.addView(this, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            requestFocus();
        } else {
            showInDialog();
        }
        showing = true;
        post(this::doPosition);
        if (popupInfo.autoFocusEditText) {
            post(this::focusFirstEditText);
        }
        animateIn();
        // onShow and the callback's onShow run here, right after the enter animation is started;
        // XPopup calls them only once the animation has had its duration to finish.
        onShow();
        if (callback != null) {
            callback.onShow(this);
        }
        return this;
    }

    public void dismiss() {
        if (!showing) {
            return;
        }
        beforeDismiss();
        XPopupCallback callback = popupInfo.xPopupCallback;
        if (callback != null) {
            callback.beforeDismiss(this);
        }
        showing = false;
        // The popup is taken away at once, with no exit animation; XPopup first animates the
        // content out and only then removes the popup.
        if (dialog != null) {
            dialog.dismiss();
        }
        if (viewModeParent != null) {
            viewModeParent.removeView(this);
            viewModeParent = null;
        }
        onDismiss();
        if (callback != null) {
            callback.onDismiss(this);
        }
        if (popupInfo.isDestroyOnDismiss) {
            destroy();
        }
    }

    /** Dismisses, then runs the task once the popup is gone. */
    public void dismissWith(Runnable afterDismiss) {
        // The task runs as soon as dismiss() returns; XPopup keeps it and runs it only after the
        // dismiss animation has ended.
        dismiss();
        if (afterDismiss != null) {
            afterDismiss.run();
        }
    }

    public void delayDismiss(long delayMillis) {
        postDelayed(this::dismiss, delayMillis);
    }

    public void toggle() {
        if (showing) {
            dismiss();
        } else {
            show();
        }
    }

    /** Drops the content and the dialog; the next show() builds them again. */
    public void destroy() {
        if (showing) {
            popupInfo.isDestroyOnDismiss = false;
            dismiss();
        }
        container.removeAllViews();
        removeAllViews();
        dialog = null;
        created = false;
    }

    private void createContent() {
        View impl;
        int layoutId = getImplLayoutId();
        if (layoutId != 0) {
            impl = LayoutInflater.from(getContext()).inflate(layoutId, container, false);
        } else {
            impl = createImplView(container);
        }
        if (impl != null) {
            container.addView(impl);
        }
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) container.getLayoutParams();
        applyContainerLayout(params);
        int width = getPopupWidth();
        if (width > 0) {
            params.width = width;
        }
        int height = getPopupHeight();
        if (height > 0) {
            params.height = height;
        }
        container.maxWidth = getMaxWidth();
        container.maxHeight = getMaxHeight();
        addView(container, params);
        created = true;
        onCreate();
        if (popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.onCreated(this);
        }
    }

    private void showInDialog() {
        if (dialog == null) {
            dialog = new Dialog(getContext(), android.R.style.Theme_Translucent_NoTitleBar);
            dialog.setCancelable(false);
            dialog.setOnKeyListener((d, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK
                    && event.getAction() == KeyEvent.ACTION_UP && handleBack());
        }
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        dialog.setContentView(this, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setSoftInputMode(popupInfo.moveUpToKeyboard
                    ? WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                    : WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
            if (!popupInfo.hasStatusBar) {
                window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
        dialog.show();
    }

    /** Back key: the callback may consume it; otherwise it dismisses when allowed. */
    private boolean handleBack() {
        if (popupInfo.xPopupCallback != null && popupInfo.xPopupCallback.onBackPressed(this)) {
            return true;
        }
        if (popupInfo.dismissOnBackPressed) {
            dismiss();
        }
        return true;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (viewModeParent != null && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                handleBack();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /** A touch that reaches the layer fell outside the content. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && popupInfo.dismissOnTouchOutside) {
            dismiss();
        }
        return true;
    }

    private void animateIn() {
        PopupAnimation animation = popupInfo.popupAnimation != null ? popupInfo.popupAnimation : defaultAnimation();
        if (animation == PopupAnimation.NoAnimation) {
            return;
        }
        int duration = popupInfo.animationDuration;
        container.setAlpha(1f);
        container.setTranslationX(0f);
        container.setTranslationY(0f);
        container.setScaleX(1f);
        container.setScaleY(1f);
        switch (animation) {
            case ScaleAlphaFromCenter:
                container.setScaleX(0.85f);
                container.setScaleY(0.85f);
                container.setAlpha(0f);
                container.animate().scaleX(1f).scaleY(1f).alpha(1f).setDuration(duration).start();
                break;
            case TranslateAlphaFromBottom:
                container.setTranslationY(getResources().getDisplayMetrics().heightPixels / 4f);
                container.setAlpha(0f);
                container.animate().translationY(0f).alpha(1f).setDuration(duration).start();
                break;
            case TranslateFromTop:
                container.setTranslationY(-getResources().getDisplayMetrics().heightPixels);
                container.animate().translationY(0f).setDuration(duration).start();
                break;
            case TranslateFromBottom:
                container.setTranslationY(getResources().getDisplayMetrics().heightPixels);
                container.animate().translationY(0f).setDuration(duration).start();
                break;
            case TranslateFromLeft:
                container.setTranslationX(-getResources().getDisplayMetrics().widthPixels);
                container.animate().translationX(0f).setDuration(duration).start();
                break;
            case TranslateFromRight:
                container.setTranslationX(getResources().getDisplayMetrics().widthPixels);
                container.animate().translationX(0f).setDuration(duration).start();
                break;
            default:
                break;
        }
    }

    protected PopupAnimation defaultAnimation() {
        return PopupAnimation.ScaleAlphaFromCenter;
    }

    static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** FrameLayout that keeps its size within maxWidth/maxHeight (0 = no limit). */
    static class MaxSizeFrameLayout extends FrameLayout {
        int maxWidth;
        int maxHeight;

        MaxSizeFrameLayout(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(limit(widthMeasureSpec, maxWidth), limit(heightMeasureSpec, maxHeight));
        }

        private static int limit(int spec, int max) {
            if (max <= 0) {
                return spec;
            }
            int size = MeasureSpec.getSize(spec);
            int mode = MeasureSpec.getMode(spec);
            if (mode == MeasureSpec.UNSPECIFIED) {
                return MeasureSpec.makeMeasureSpec(max, MeasureSpec.AT_MOST);
            }
            return MeasureSpec.makeMeasureSpec(Math.min(size, max), mode);
        }
    }
}
