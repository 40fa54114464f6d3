/*
 * Declares a Dagger module that supplies a Clock under two qualifiers, wall time and monotonic.
 * Each provider builds a new instance on every call.
 */
package app.time;

import com.google.android.datatransport.runtime.dagger.Module;
import com.google.android.datatransport.runtime.dagger.Provides;
import com.google.android.datatransport.runtime.time.Monotonic;
import com.google.android.datatransport.runtime.time.WallTime;

@Module
public abstract class ClockModule {
  @Provides
  @WallTime
  static Clock provideWallTimeClock() {
    return new WallTimeClock();
  }

  @Provides
  @Monotonic
  static Clock provideMonotonicClock() {
    return new MonotonicClock();
  }
}
