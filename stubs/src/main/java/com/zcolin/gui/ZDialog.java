/*
 * Stand-in for the ZUILib library (com.zcolin.gui.ZDialog), which no registry serves. Written from
 * the app's calls: dialogs built on a layout (new ZDialog(context, layoutId[, theme])) with
 * setGravity, setLayout, setAnim, setIsCancelAble, setDialogBackground, getView, and the
 * submit/cancel callback interfaces the other dialogs take.
 */
package com.zcolin.gui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * Dialog without a title bar showing one layout. T is the concrete dialog type, so the setters
 * chain on it.
 */
@SuppressWarnings("unchecked")
public class ZDialog<T extends ZDialog> extends Dialog {

    /** Called on the OK button; returning true closes the dialog. */
    public interface ZDialogSubmitInterface {
        boolean submit();
    }

    /** Called with the chosen value; returning true closes the dialog. */
    public interface ZDialogParamSubmitInterface<P> {
        boolean submit(P t);
    }

    /** Called on the cancel button; returning true closes the dialog. */
    public interface ZDialogCancelInterface {
        boolean cancel();
    }

    protected Context mContext;
    private View contentView;

    public ZDialog(Context context, int layoutId) {
        this(context, layoutId, 0);
    }

    public ZDialog(Context context, int layoutId, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (themeResId == 0 && getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        if (layoutId != 0) {
            setContentView(layoutId);
        }
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        contentView = view;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        ViewGroup content = findViewById(android.R.id.content);
        contentView = content != null && content.getChildCount() > 0 ? content.getChildAt(0) : null;
    }

    /** Finds a view of the dialog's layout. */
    public <V extends View> V getView(int id) {
        return (V) findViewById(id);
    }

    /** Where the dialog sits on the screen, e.g. Gravity.BOTTOM. */
    public T setGravity(int gravity) {
        if (getWindow() != null) {
            getWindow().setGravity(gravity);
        }
        return (T) this;
    }

    /** Size of the dialog window in pixels (or MATCH_PARENT / WRAP_CONTENT). */
    public T setLayout(int width, int height) {
        if (getWindow() != null) {
            getWindow().setLayout(width, height);
        }
        return (T) this;
    }

    /** Window animation style used when the dialog shows and hides. */
    public T setAnim(int animStyle) {
        if (getWindow() != null) {
            getWindow().setWindowAnimations(animStyle);
        }
        return (T) this;
    }

    /** Whether back and a touch outside close the dialog. */
    public T setIsCancelAble(boolean cancelAble) {
        setCancelable(cancelAble);
        setCanceledOnTouchOutside(cancelAble);
        return (T) this;
    }

    /** Background drawable of the dialog's layout. */
    public T setDialogBackground(int drawableRes) {
        if (contentView != null) {
            contentView.setBackgroundResource(drawableRes);
        }
        return (T) this;
    }

    /** Width of the window as a part of the screen width. */
    protected void setWidthRatio(float ratio) {
        int width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * ratio);
        setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    protected int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getContext().getResources().getDisplayMetrics());
    }
}
