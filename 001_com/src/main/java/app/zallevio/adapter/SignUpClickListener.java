package app.zallevio.adapter;

import android.app.AlertDialog;
import android.view.View;

import com.pelvolin.lighthouse.dyjy.http.entity.DyjyClassReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

  /**
   * Keeps the row's adapter, holder and model so the confirm dialog signs up for the exact class
   * that was tapped.
   */
  class SignUpClickListener implements View.OnClickListener {


    /*package*/final  BaseRecyclerAdapter.CommonHolder  holder;
     final  DyjyClassReply.DataBean  model;
     final  ClassAllAdapter  adapter;

      SignUpClickListener(
             ClassAllAdapter adapter,
          BaseRecyclerAdapter.CommonHolder  holder,
           DyjyClassReply.DataBean  model){
          this.adapter = adapter;
          this.holder = holder;
          this.model = model;
      }

        @Override
        public void onClick(View v)
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(
                   holder.itemView.getContext());
            builder.setMessage("确认加入?");
            builder.setPositiveButton("确认", new ConfirmClickListener(this));
            // Cancel passes a null listener, so it only closes the dialog.
            builder.setNegativeButton("取消", null);
            builder.create().show();

        }


}
