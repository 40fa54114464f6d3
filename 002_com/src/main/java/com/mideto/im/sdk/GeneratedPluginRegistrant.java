/*
 * Flutter plugin that ties the engine lifecycle to the signaling singleton. On attach it passes
 * the application context, the binary messenger and the assets to init. On detach it calls unInit,
 * which clears the handler.
 */
package com.mideto.im.sdk;

import android.util.Log;

import io.flutter.embedding.engine.plugins.FlutterPlugin;

public final class GeneratedPluginRegistrant implements FlutterPlugin {
  @Override
  public void onAttachedToEngine(FlutterPlugin.FlutterPluginBinding binding) {
    Log.d("sisyphus", "=======================onAttachedToEngine=======================");
    FlutterImSignalingChannel.getInstance().init(binding.getApplicationContext(), binding.getBinaryMessenger(), binding.getFlutterAssets());
  }

  @Override
  public void onDetachedFromEngine(FlutterPlugin.FlutterPluginBinding binding) {
    Log.d("sisyphus", "=======================onDetachedFromEngine=======================");
    FlutterImSignalingChannel.getInstance().unInit();
  }
}
