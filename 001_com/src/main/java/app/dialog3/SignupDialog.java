/*
 * Builds a centered yes/no dialog from a ZDialog layout whose two choices are image views. Callers
 * chain create, the two listener setters and build, then call show. Only build looks up the views
 * and registers this class as their click handler, so a dialog shown without build ignores both
 * taps. The listener fields are read at click time, so the setters may also be called after build.
 */
package app.dialog3;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.pelvolin.lighthouse10.R;
import com.zcolin.gui.ZDialog;

import com.pelvolin.frame.util.ScreenUtil;

public class SignupDialog extends ZDialog implements View.OnClickListener
{
    private NoClickListener  noListener;
    private YesClickListener yesListener;
    private ImageView        yesView, noView;

    public SignupDialog(Context context)
    {
        super(context, R.layout.dialog_lorlevex_siginup);
        // The width is three quarters of the screen, using integer division, e.g. 1080 / 4 * 3 =
        // 810.
        int width = ScreenUtil.getScreenWidth(context) / 4 * 3;
        setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        setDialogBackground(R.drawable.bt_whiteround_shape);
        setGravity(Gravity.CENTER);
    }

    private void initRes()
    {
        yesView = (ImageView) findViewById(R.id.tv_yes);
        yesView.setOnClickListener(this);

        noView = (ImageView) findViewById(R.id.tv_no);
        noView.setOnClickListener(this);

        setIsCancelAble(false);
    }

    @Override
    public void onClick(View v)
    {
        int id = v.getId();

        // Yes with no listener just dismisses. No with no listener does nothing and leaves the
        // dialog open.
        if (id == R.id.tv_yes)
        {
            if (yesListener != null)
            {
                yesListener.onYesClick(this);
            }
            else
            {
                dismiss();
            }
        } else if (id == R.id.tv_no)
        {
            if (noListener != null)
            {
                noListener.onNoClick(this);
            }
        }
    }

    public static SignupDialog create(Context context)
    {
        return new SignupDialog(context);
    }

    public SignupDialog build()
    {
        initRes();
        return this;
    }

    public SignupDialog setOnNoClickListener(NoClickListener queRenClickListener)
    {
        this.noListener = queRenClickListener;
        return this;
    }

    public SignupDialog setOnYesClickListener(YesClickListener yesClickListener)
    {
        this.yesListener = yesClickListener;
        return this;
    }

    @Override
    public void show()
    {
        super.show();
    }

    public interface YesClickListener
    {
        void onYesClick(SignupDialog dialog);
    }

    public interface NoClickListener
    {
        void onNoClick(SignupDialog dialog);
    }
}
