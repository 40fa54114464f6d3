/*
 * Binds a user's course records into rows with a title, teacher, credit hours and duration, a
 * study percentage with a progress bar, a play button and a delete label. The percentage is
 * computed in BigDecimal from string fields by chaining the three private helpers in setUpData.
 * Taps are forwarded to a CreditRecordListener. Because checkItem calls that listener directly,
 * setListener must run before the delete label can be tapped.
 */
package lorlevex.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexCreditRecord;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import java.math.BigDecimal;

public class CreditRecordAdapter3 extends BaseRecyclerAdapter<LorlevexCreditRecord.DtdktClassHourBean> {

    private String category = "1";

    private CreditRecordListener listener;

    /**
     * onPlay receives the tapped row's bean; onDelete receives the adapter position captured when
     * the row was bound.
     */
    public interface CreditRecordListener {
        void onPlay(LorlevexCreditRecord.DtdktClassHourBean goodBean);

        void onDelete(int position);
    }

    public void setListener(CreditRecordListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_lorlevex_course_list_my;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    @Override
    public void setUpData(BaseRecyclerAdapter.CommonHolder viewHolder, final int position, int viewType, final LorlevexCreditRecord.DtdktClassHourBean bean) {
        final TextView tv_title = getView(viewHolder, R.id.tv_title);
        final TextView tv_zhujiangren = getView(viewHolder, R.id.tv_zhujiangren);//主讲人
        final TextView tv_hour = getView(viewHolder, R.id.tv_hour);//学时、时长
        final TextView tv_progress = getView(viewHolder, R.id.tv_study_progress_value);//已学习
        final ProgressBar progressBar = getView(viewHolder, R.id.pb_progressbar);
        final ImageView imageView = getView(viewHolder, R.id.imageView);

        ImageLoaderUtils.displayImage(viewHolder.itemView.getContext(), bean.courseCover, imageView, R.drawable.listnews_placeholder);

        // The server may send the literal "null". An empty or "null" name clears the title.
        if (!TextUtils.isEmpty(bean.name) && !"null".equals(bean.name)) {
            tv_title.setText(bean.name);
        } else {
            tv_title.setText("");
        }
        // The teacher value is trimmed before it is tested, so a blank value or a padded "null"
        // shows the 暂无 label.
        if (!TextUtils.isEmpty(bean.teacher) && !TextUtils.isEmpty(bean.teacher.trim()) && !"null".equals(bean.teacher.trim())) {
            tv_zhujiangren.setText("主讲人: " + bean.teacher.trim());
        } else {
            tv_zhujiangren.setText("主讲人: 暂无");
        }

		// Credit hours and the preformatted duration string are inserted exactly as the bean holds
		// them.
		tv_hour.setText("学时："+bean.creditHour+"  时长："+bean.showCourseDuration);

		// value stays 0 if the computation below throws, so the bar then shows no progress.
		Integer value = 0;
		// Duration in minutes × 60, rounded to 3 places, gives seconds; studyTimes ÷ seconds is
		// rounded HALF_UP to 3 places; × 100 is rounded HALF_DOWN to 1 place and capped at 100.
		// For example, 14.767 gives 886.020, 885.02/886.020 gives 0.999, and that gives 99.9. A
		// null or non-numeric field, or a zero duration, throws and shows 0%.
		try {
			//studyTimes秒/课程时长14.767分钟*60=886.02,885.02/886.02*100=99.887....%
			String per = multiplyCapped(divideDecimal(bean.studyTimes, multiplyScaled(bean.courseDuration, "60", 3), 3), "100", 1);

			tv_progress.setText(per+"%");
			// Parsing and then casting truncates, so "99.9" becomes a bar value of 99.
			float f = Float.parseFloat(per);
			value = (int) f;
		} catch (Exception e) {
			e.printStackTrace();
			tv_progress.setText("0%");
		}
		// Finished rows replace the computed text with 100% and hide the bar; other rows show the
		// bar at the truncated value.
		if (bean.studyStatus.equals("2") || bean.recordStatus ==1) {
			tv_progress.setText("100%");	//    0 未开始学习, 1学习中，2学习结束
			progressBar.setVisibility(View.GONE);
		} else {
			progressBar.setVisibility(View.VISIBLE);
			progressBar.setProgress(value);
		}


		//button
        final Button btn_play = getView(viewHolder, R.id.btn_play);
        // Passes the bean bound to this row; the tap does nothing while no listener is set.
        btn_play.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onPlay(bean);
				}
			}
		});

        final TextView checkbox = getView(viewHolder, R.id.iv_collect_check);
        checkbox.setText("删除");
        // The delete label is visible only for beans whose toDelete flag is set.
        if (bean.toDelete) {
            checkbox.setVisibility(View.VISIBLE);
        } else {
            checkbox.setVisibility(View.GONE);
        }

        // The position captured at bind time is the one that reaches onDelete.
        checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 删除列表中的条目
                checkItem(position);
            }
        });
    }

    public void checkItem(int position) {
        listener.onDelete(position);
    }

	// v1 / v2，四舍五入保留 scale 位小数
	private String divideDecimal(String v1,String v2,int scale){
		// Only a negative scale is rejected; a scale of zero is accepted.
		if(scale<0) {
			throw new IllegalArgumentException( "保留的小数位数必须大于零");
		}
		// new BigDecimal(String) throws on a null or non-numeric string, and setUpData catches
		// that.
		BigDecimal b1=new BigDecimal(v1);
		BigDecimal b2=new BigDecimal(v2);
		// Rounds the quotient HALF_UP to scale places, e.g. 1/3 at scale 3 gives 0.333. A zero
		// divisor throws ArithmeticException.
		return b1.divide(b2, scale,BigDecimal.ROUND_HALF_UP).toString();
	}

	// v1 * v2，四舍五入保留 scale 位小数
	private String multiplyScaled(String v1,String v2,int scale){
		if(scale<0) {
			throw new IllegalArgumentException( "保留的小数位数必须大于零");
		}
		BigDecimal b1=new BigDecimal(v1);
		BigDecimal b2=new BigDecimal(v2);
		// Rounds after the exact product, e.g. 14.767 × 60 at scale 3 gives 886.020.
		return  b1.multiply(b2).setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
	}

	// v1 * v2，五舍六入保留 scale 位小数
	private String multiplyCapped(String v1,String v2,int scale){	//最终与100比较，并取较小的
		if(scale<0) {
			throw new IllegalArgumentException("保留的小数位数必须大于零");
		}
		BigDecimal b1=new BigDecimal(v1);
		BigDecimal b2=new BigDecimal(v2);
		// With HALF_DOWN, an exact half at the dropped digit rounds down: 99.95 gives 99.9, while
		// 99.96 gives 100.0.
		BigDecimal bigDecimal = b1.multiply(b2).setScale(scale, BigDecimal.ROUND_HALF_DOWN);
		// Any result above 100 returns "100", e.g. 1.050 × 100 = 105.0. A result of exactly 100
		// keeps its scaled form "100.0".
		if(bigDecimal.doubleValue()>100){
			return "100";
		}
		return  bigDecimal.toString();
	}

}
