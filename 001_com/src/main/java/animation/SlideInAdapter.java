/*
 * Slides each newly shown item up into place by animating translationY from the view's measured
 * height down to 0, so it starts one item height below its final spot.
 */
package animation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SlideInAdapter extends AnimationAdapter {

	public SlideInAdapter(RecyclerView.Adapter wrappedAdapter) {
		super(wrappedAdapter);
	}

	@Override
	protected Animator[] createAnimators(View view) {
		return new Animator[] { ObjectAnimator.ofFloat(view,
				"translationY", view.getMeasuredHeight(), 0) };
	}

}
