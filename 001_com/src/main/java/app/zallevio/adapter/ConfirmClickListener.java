/*
 * Positive-button handler of the join dialog. It starts the join request for the adapter and entry
 * held by its SignUpClickListener, then closes the dialog.
 */
package app.zallevio.adapter;

import android.content.DialogInterface;

 class ConfirmClickListener implements      android.content.DialogInterface.OnClickListener
    {
        final SignUpClickListener signUpListener;
         ConfirmClickListener(SignUpClickListener signUpListener){
            this.signUpListener = signUpListener;
        }
        @Override
        public void onClick(DialogInterface dialog, int which)
        {
            ClassAllAdapter.callSignUp( signUpListener.adapter, signUpListener.model );
            dialog.dismiss();
        }
    }
