/*
 * Fades each newly shown item from startAlpha up to full opacity by animating the view's alpha
 * property; the one-argument constructor starts from 0, fully transparent.
 */
package animation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class FadeInAdapter extends AnimationAdapter {

	private final float startAlpha;

	public FadeInAdapter(RecyclerView.Adapter wrappedAdapter) {
		this(wrappedAdapter, 0f);
	}

	public FadeInAdapter(RecyclerView.Adapter wrappedAdapter,
                         float startAlpha) {
		super(wrappedAdapter);
		this.startAlpha = startAlpha;
	}

	@Override
	protected Animator[] createAnimators(View view) {
		return new Animator[] { ObjectAnimator.ofFloat(view, "alpha",
				startAlpha, 1f) };
	}

}
