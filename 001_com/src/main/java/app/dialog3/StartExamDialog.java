/*
 * Shows a centered confirm dialog with a message and two text-view buttons, sized to three
 * quarters of the screen width. setContent stores the message and also runs initRes, which fills
 * the text and wires both buttons to this class. For that reason setContent must be called before
 * show, or taps never reach the listeners. Each button only forwards to its listener when one is
 * set, and neither button dismisses the dialog on its own, so the listeners must close it.
 */
package app.dialog3;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.zcolin.gui.ZDialog;

import com.pelvolin.frame.util.ScreenUtil;

public class StartExamDialog extends ZDialog implements View.OnClickListener
{
    private NoClickListener                 noListener;
    private YesClickListener                yesListener;
    private String                          content;
    private TextView yesView, noView;

    public StartExamDialog(Context context)
    {
        super(context, R.layout.dialog_lorlevex_start_exam);
        // Integer division drops remainders, so 1081 / 4 = 270 gives a width of 810.
        int width = ScreenUtil.getScreenWidth(context) / 4 * 3;
        setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        setDialogBackground(R.drawable.bt_whiteround_shape);
        setGravity(Gravity.CENTER);
    }

    /**
     * Fills the message, showing a null or empty content as an empty string, then wires both
     * buttons and turns off cancel through the ZDialog setter.
     */
    private void initRes()
    {
        ((TextView)findViewById(R.id.tv_text)).setText(TextUtils.isEmpty(content) ? "" : content);

        yesView = (TextView) findViewById(R.id.tv_yes);
        yesView.setOnClickListener(this);
        noView = (TextView) findViewById(R.id.tv_no);
        noView.setOnClickListener(this);
        setIsCancelAble(false);
    }

    public StartExamDialog setContent(String content)
    {
        this.content = content;
        // Calling setContent again refreshes the text and registers the same click handler again.
        initRes();
        return this;
    }

    @Override
    public void onClick(View v)
    {
        int id = v.getId();

        // A tap on a button whose listener is unset is ignored and the dialog stays open.
        if (id == R.id.tv_yes)
        {
            if (yesListener != null)
            {
                yesListener.onYesClick(this);
            }
        } else if (id == R.id.tv_no)
        {
            if (noListener != null)
            {
                noListener.onNoClick(this);
            }
        }
    }

    public static StartExamDialog create(Context context)
    {
        return new StartExamDialog(context);
    }

    public StartExamDialog setOnNoClickListener(NoClickListener queRenClickListener)
    {
        this.noListener = queRenClickListener;
        return this;
    }

    public StartExamDialog setOnYesClickListener(YesClickListener yesClickListener)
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
        void onYesClick(StartExamDialog dialog);
    }

    public interface NoClickListener
    {
        void onNoClick(StartExamDialog dialog);
    }
}
