/*
 * Binds each Tweet to a list row: picks one of three images by position, fills name and date, and
 * builds the body as styled text with a clickable link that opens a web page. Taps on the image,
 * name and text are forwarded as child clicks.
 */
package tweet.adapter;

import android.content.Intent;
import android.net.Uri;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galdarix.cellarette.baselibrary.R;

import text.linkmovement.ClickableLinkMovement;
import span.SpanTextBuilder;

public class TweetAdapter extends BaseQuickAdapter<Tweet, BaseViewHolder> {

    public TweetAdapter(int layoutResId) {
        super(layoutResId);
    }


    @Override
    protected void convert(BaseViewHolder helper, Tweet item) {

        // Position modulo 3 cycles the images, e.g. rows 0 and 3 get the first, 4 the second, 5
        // the third; a negative position falls to default and leaves the image unchanged.
        switch (helper.getLayoutPosition() % 3) {
            case 0:
                helper.setImageResource(R.id.brademo1_img, R.drawable.animation_img1);
                break;
            case 1:
                helper.setImageResource(R.id.brademo1_img, R.drawable.animation_img2);
                break;
            case 2:
                helper.setImageResource(R.id.brademo1_img, R.drawable.animation_img3);
                break;
            default:
                break;
        }
        helper.setText(R.id.brademo1_tweetName, item.getUserName());
        helper.setText(R.id.brademo1_tweetDate, item.getCreatedAt());
        // Appends the post text and a fixed link label, then attaches a click span whose handler
        // opens a fixed URL through the adapter's context.
        SpanTextBuilder tb =SpanTextBuilder.from(mContext.getApplicationContext())
                .append(item.getText())
                .append("点击查看博客链接")
                .setClickableSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        Uri uri = Uri.parse("http://blog.example/demo");
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(uri);
                        mContext.startActivity(intent);
                    }
                });
        ((TextView)helper.getView(R.id.brademo1_tweetText)).setText(tb.build());
        ((TextView)helper.getView(R.id.brademo1_tweetText)).setMovementMethod(ClickableLinkMovement.getInstance());
        // The movement method set above handles taps on the span; the view stays clickable but
        // takes no focus or long presses.
        helper.getView(R.id.brademo1_tweetText).setFocusable(false);
        helper.getView(R.id.brademo1_tweetText).setClickable(true);
        helper.getView(R.id.brademo1_tweetText).setLongClickable(false);
        // Registers these three child views so their taps reach the adapter's child-click
        // listener.
        helper.addOnClickListener(R.id.brademo1_img);
        helper.addOnClickListener(R.id.brademo1_tweetName);
        helper.addOnClickListener(R.id.brademo1_tweetText);
    }
}
