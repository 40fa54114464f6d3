/*
 * Turns camera builders into finished objects: each options overload takes a builder and returns
 * what it builds, ImageAnalysis and CameraSelector through build() and a2_2 through e(), with no
 * settings changed in between.
 */
package camera.config;

import androidx.annotation.NonNull;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.a2_2;

/**
 * 摄像头配置类
 */
public class CameraConfig {
  /**
   * 配置图像分析用例
   */
  @NonNull
  public ImageAnalysis options(@NonNull ImageAnalysis.Builder imageAnalysisBuilder) {
    return imageAnalysisBuilder.build();
  }

  /**
   * 构建用例
   */
  @NonNull
  public a2_2 options(@NonNull a2_2.b_2 useCaseBuilder) {
    return useCaseBuilder.e();
  }

  /**
   * 配置前后摄像头
   */
  @NonNull
  public CameraSelector options(@NonNull CameraSelector.Builder cameraSelectorBuilder) {
    return cameraSelectorBuilder.build();
  }
}
