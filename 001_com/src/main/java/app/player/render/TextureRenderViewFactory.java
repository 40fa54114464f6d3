package app.player.render;

import android.content.Context;

import xyz.doikki.videoplayer.render.TextureRenderView;

/**
 * A {@link RenderView} factory that produces {@link TextureRenderView}.
 */
public class TextureRenderViewFactory extends RenderViewFactory {
  /**
   * Returns a new factory instance.
   */
  public static TextureRenderViewFactory create() {
    return new TextureRenderViewFactory();
  }

  @Override
  public RenderView createRenderView(Context context) {
    // Every call builds a new view. Nothing is cached or shared between callers.
    return new TextureRenderView(context);
  }
}
