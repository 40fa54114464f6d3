package com.pelvolin.lighthouse.common.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pelvolin.lighthouse.R;

/**
 * Base of the web screens that show the web toolbar: a back arrow, a 关闭 (close) button next to
 * it, the title and the right button. Keeps the activity and its extras at hand for subclasses.
 */
@ActivityParam(isSecondLevelActivity = false)
public class BaseToolBarActivity extends BaseActivity {

    /**
     * This screen.
     */
    protected Activity activity;
    /**
     * Extras of the intent that started this screen; empty when it came without any.
     */
    protected Bundle   extras;
    /**
     * The toolbar above the content; set by setContentView.
     */
    protected View     toolbar;
    /**
     * The toolbar's close button, which finishes the screen whatever page the web view shows.
     */
    protected TextView closeButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        extras = mBundle == null ? new Bundle() : mBundle;
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        setToolbarLeftBtnBackground(R.drawable.btn_actionbar_back_selector);
        setToolbarLeftBtnCompoundDrawableLeft(R.drawable.icon_arrow_back);
        toolbar = getView(R.id.toolbar);
        closeButton = getView(R.id.toolbar_btn_colose);
        if (closeButton != null) {
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.finish();
                }
            });
        }
    }

    @Override
    public int getToolBarLayout() {
        return R.layout.toolbar_webbaseview;
    }

    @Override
    protected void onToolBarLeftBtnClick() {
        onToolbarBackClick();
    }

    /**
     * The back arrow was clicked: closes the screen. Web screens that step back through the page
     * history first do so here.
     */
    protected void onToolbarBackClick() {
        finish();
    }
}
