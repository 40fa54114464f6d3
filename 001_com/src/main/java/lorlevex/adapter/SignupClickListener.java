/*
 * Handles a tap on a class row's sign-up button. For organizer type 3 it opens the passcode dialog
 * through the adapter. For any other type it asks for confirmation and hands the positive button
 * to SignupConfirmListener, which reads this listener's adapter, item and holder fields.
 */
package lorlevex.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexClassReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

class SignupClickListener implements View.OnClickListener {
    final LorlevexClassSearchAdapter adapter;
    final LorlevexClassReply.DataBean item;
    final BaseRecyclerAdapter.CommonHolder holder;

    SignupClickListener(LorlevexClassSearchAdapter adapter, LorlevexClassReply.DataBean dataBean, BaseRecyclerAdapter.CommonHolder holder) {
        this.adapter = adapter;
        this.item = dataBean;
        this.holder = holder;
        
    }

    @Override
    public void onClick(View v) {
        // Passcode classes sign up with isJump false, so success shows a toast and stays on the
        // list.
        if (this.item.organizerType == 3) {
            LorlevexClassSearchAdapter.joinWithConfirm( this.adapter, (Activity) this.holder.itemView.getContext(), this.item, false);

            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this.holder.viewParent.getContext());
        builder.setMessage("确认报名吗?");
        builder.setPositiveButton("确认", new SignupConfirmListener(  this));
        // A null listener on 取消 just closes the dialog without sending anything.
        builder.setNegativeButton("取消", null);
        builder.create().show();
    }
}
