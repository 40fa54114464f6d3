/*
 * Sets up a web page activity's toolbar. Both setContentView overloads restyle the left button as
 * a back arrow. The class also supplies its own toolbar layout. Only the layout-id overload wires
 * the close button, and both the close button and the left button finish the activity.
 */
package com.pelvolin.lighthouse10.common.base;

import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;

@ActivityParam(isSecondLevelActivity = false)
public class BaseSecondLevelWebActivity extends BaseActivity {

    /**
     * Assigned only in setContentView(int), so after setContentView(View) it stays null.
     */
    protected TextView closeButton;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        setToolbarLeftBtnBackground(R.drawable.btn_actionbar_back_selector);
        setToolbarLeftBtnCompoundDrawableLeft(R.drawable.icon_arrow_back);
        closeButton = (TextView) getView(R.id.toolbar_btn_colose);
        // The listener finishes the activity held in the base class's mActivity field.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.finish();
            }
        });
    }


    /**
     * Unlike the layout-id overload, this one leaves the close button without a click listener.
     */
    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        setToolbarLeftBtnBackground(R.drawable.btn_actionbar_back_selector);
        setToolbarLeftBtnCompoundDrawableLeft(R.drawable.icon_arrow_back);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getToolBarLayout() {
        return R.layout.toolbar_webbaseview;
    }

    @Override
    protected void onToolBarLeftBtnClick() {
        finish();
    }
}
