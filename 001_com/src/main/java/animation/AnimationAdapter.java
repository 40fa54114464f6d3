/*
 * Decorates another RecyclerView adapter: item count, view types, ids, observers and lifecycle
 * calls are forwarded to the wrapped adapter, and onBindViewHolder also runs the Animator objects
 * a subclass builds for the bound item view. Its only added state is the animation settings and
 * lastPosition, the highest adapter position animated so far. With firstOnly true, a position
 * animates only while it lies past every position animated before.
 */
package animation;

import android.animation.Animator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Wraps an adapter and animates item views the first time they are bound.
 */
public abstract class AnimationAdapter extends
        RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private RecyclerView.Adapter<RecyclerView.ViewHolder> wrappedAdapter;
	private int duration = 250;
	private Interpolator interpolator = new LinearInterpolator();
	/**
	 * Starts at -1 so that position 0 counts as not yet animated on the first bind.
	 */
	private int lastPosition = -1;
	private boolean firstOnly = true;

	public AnimationAdapter(RecyclerView.Adapter<RecyclerView.ViewHolder> wrappedAdapter) {
		this.wrappedAdapter = wrappedAdapter;
	}

	/**
	 * Subclasses return the animators to run on one item view; each bind that animates calls this
	 * again, so a fresh set is built every time.
	 */
	protected abstract Animator[] createAnimators(View view);

	@Override
	public void onAttachedToRecyclerView(RecyclerView recyclerView) {
		super.onAttachedToRecyclerView(recyclerView);
		wrappedAdapter.onAttachedToRecyclerView(recyclerView);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		RecyclerView.ViewHolder holder = wrappedAdapter.onCreateViewHolder(parent, viewType);
		return holder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// The wrapped adapter binds first, so the view already holds its content when the
		// animators are created for it.
		wrappedAdapter.onBindViewHolder(holder, position);

		int adapterPosition = holder.getAdapterPosition();
		// Example with firstOnly true: binds at 0, 1 and 2 animate and leave lastPosition at 2;
		// scrolling back rebinds 1, which is not above 2, so the else branch runs.
		if (!firstOnly || adapterPosition > lastPosition) {
			for (Animator animator : createAnimators(holder.itemView)) {
				animator.setDuration(duration).start();
				animator.setInterpolator(interpolator);
			}
			lastPosition = adapterPosition;
		} else {
			// Positions already animated go to OrgInfo.clearAnimation instead of starting
			// animators.
			OrgInfo.clearAnimation(holder.itemView);
		}

	}

	@Override
	public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
		super.onDetachedFromRecyclerView(recyclerView);
		wrappedAdapter.onDetachedFromRecyclerView(recyclerView);
	}

	@Override
	public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
		super.onViewAttachedToWindow(holder);
		wrappedAdapter.onViewAttachedToWindow(holder);
	}

	@Override
	public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
		super.onViewDetachedFromWindow(holder);
		wrappedAdapter.onViewDetachedFromWindow(holder);
	}

	@Override
	public void onViewRecycled(RecyclerView.ViewHolder holder) {
		wrappedAdapter.onViewRecycled(holder);
		super.onViewRecycled(holder);
	}

	@Override
	public void registerAdapterDataObserver(final RecyclerView.AdapterDataObserver observer) {
		super.registerAdapterDataObserver(observer);
		// The observer is registered on both adapters, so notifications raised by the wrapped
		// adapter also reach the RecyclerView.
		wrappedAdapter.registerAdapterDataObserver(observer);
	}

	@Override
	public void unregisterAdapterDataObserver(final RecyclerView.AdapterDataObserver observer) {
		super.unregisterAdapterDataObserver(observer);
		wrappedAdapter.unregisterAdapterDataObserver(observer);
	}

	@Override
	public int getItemCount() {
		return wrappedAdapter.getItemCount();
	}

	@Override
	public int getItemViewType(int position) {
		return wrappedAdapter.getItemViewType(position);
	}

	@Override
	public long getItemId(int position) {
		return wrappedAdapter.getItemId(position);
	}

}
