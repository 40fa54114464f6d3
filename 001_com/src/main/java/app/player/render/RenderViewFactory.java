package app.player.render;

import android.content.Context;

/**
 * A factory for creating {@link RenderView} instances.
 */
public abstract class RenderViewFactory {

  /**
   * Creates a {@link RenderView}.
   *
   * @param context The {@link Context} for the renderView.
   * @return The created renderView.
   */
  public abstract RenderView createRenderView(Context context);
}
