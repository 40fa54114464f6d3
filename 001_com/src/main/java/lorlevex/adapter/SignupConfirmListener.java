/*
 * Runs the plain sign-up when the user confirms, reading the adapter, item and holder from the
 * SignupClickListener that built the dialog.
 */
package lorlevex.adapter;

import android.app.Activity;
import android.content.DialogInterface;

class SignupConfirmListener implements DialogInterface.OnClickListener {
    final SignupClickListener clickListener;

    SignupConfirmListener(SignupClickListener signClick) {
        this.clickListener = signClick;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A null passcode marks a no-passcode sign-up. isJump false keeps the user on the list
        // with a toast.
        LorlevexClassSearchAdapter.joinClassFromDialog( clickListener.adapter, (Activity) clickListener.holder.viewParent.getContext(), null, clickListener.item, false);

        dialog.dismiss();
    }
}
