/*
 * Compound view for one vote that inflates a layout with a numbered title, three choice TextViews
 * and a commit button. At most one choice is selected at a time, using the View selected state.
 * Tapping a choice moves the selection. Tapping commit reports the selected index (0 to 2), or -1
 * when nothing is selected, to the registered OnSubmitListener. setShowCommit shows or hides the
 * button and enables or disables the choices together.
 */
package com.pelvolin.lighthouse.newebranch.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvolin.lighthouse.R;

public class VoteItem extends LinearLayout implements View.OnClickListener {
    /**
     * The array index is the position used by setSelectPosition and passed to the listener: 0 is
     * tv_agree, 1 is tv_oppose and 2 is tv_abstention.
     */
    private TextView[] arrTv       = new TextView[3];
    private TextView   tvCommit;
    private TextView   tvTitlePre;
    private TextView   tvTitle;
    private OnSubmitListener listener;

    public VoteItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VoteItem(Context context) {
        this(context, null);
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.activity_brisanix_orgdetail_vote_item, this);
        arrTv[0] = (TextView) findViewById(R.id.tv_agree);
        arrTv[1] = (TextView) findViewById(R.id.tv_oppose);
        arrTv[2] = (TextView) findViewById(R.id.tv_abstention);
        tvTitlePre = (TextView) findViewById(R.id.tv_title_pre);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvCommit = (TextView) findViewById(R.id.tv_commit);
        tvCommit.setOnClickListener(this);

        for (TextView tv : arrTv) {
            tv.setOnClickListener(this);
        }
    }

    /**
     * A position outside 0 to 2, such as -1, clears all three choices.
     */
    public void setSelectPosition(int position){
        for (int i = 0; i < arrTv.length; i++) {
            if(i==position){
                arrTv[i].setSelected(true);
            }else{
                arrTv[i].setSelected(false);
            }
        }
    }

    /**
     * Passing false hides the button and disables the choices, so taps cannot change the
     * selection; only setSelectPosition still can.
     */
    public void setShowCommit(boolean isShow){
        tvCommit.setVisibility(isShow?View.VISIBLE:View.GONE);
        for (int i = 0; i < arrTv.length; i++) {
            arrTv[i].setEnabled(isShow);
        }
    }

    public void setTitle(String title, boolean isRecordName, int position) {
        // Titles are numbered from 1, so position 0 is shown as 表决1.
        tvTitlePre.setText("表决"+(position+1));
        tvTitle.setText(title+"("+ (isRecordName ? "记名" : "不记名")+")");
    }

    public void setOnSubmitListener(OnSubmitListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        if (view == tvCommit) {//提交
            if(listener==null){
                return;
            }

            // The first selected index is reported, and -1 tells the listener that nothing was
            // chosen. When no listener is set, the tap is ignored.
            for (int i = 0; i < arrTv.length; i++) {
                if (arrTv[i].isSelected()) {
                    listener.onClick(i);
                    return;
                }
            }
            listener.onClick(-1);
        } else{//选中
            // Any other click comes from one of the three choices, since only they and the commit
            // button use this listener.
            for (TextView tv:arrTv) {
                if(tv == view){
                    tv.setSelected(true);
                }else{
                    tv.setSelected(false);
                }
            }
        }
    }

    public interface OnSubmitListener{
        void onClick(int position);
    }
}
