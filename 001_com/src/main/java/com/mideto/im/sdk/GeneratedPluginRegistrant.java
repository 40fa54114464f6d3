/*
 * Ties the signaling channel singleton to the Flutter engine's lifetime. Attaching builds the
 * channel on the engine's messenger; detaching removes the channel's incoming call handler.
 */
package com.mideto.im.sdk;

import android.util.Log;

import androidx.annotation.NonNull;

import io.flutter.embedding.engine.plugins.FlutterPlugin;

public final class GeneratedPluginRegistrant implements FlutterPlugin {

    @Override
    public void onAttachedToEngine(@NonNull FlutterPluginBinding binding) {
        Log.d("sisyphus", "=======================onAttachedToEngine=======================");
        // Must run before any outgoing FlutterImSignalingChannel call, because those calls use the
        // channel created here.
        FlutterImSignalingChannel.getInstance().init(binding.getApplicationContext(), binding.getBinaryMessenger(), binding.getFlutterAssets());
    }

    @Override
    public void onDetachedFromEngine(@NonNull FlutterPluginBinding binding) {
        Log.d("sisyphus", "=======================onDetachedFromEngine=======================");
        FlutterImSignalingChannel.getInstance().unInit();
    }
}
