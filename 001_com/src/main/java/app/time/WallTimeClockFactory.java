/*
 * Exposes the wall-time clock provider as a singleton Factory, created on first getInstance
 * through its holder class. Every get returns a fresh Clock from ClockModule after a not-null
 * check.
 */
package app.time;

import inject.Factory;
import inject.Preconditions;

public final class WallTimeClockFactory implements Factory<Clock> {
  private static final class Holder {
    private static final WallTimeClockFactory INSTANCE = new WallTimeClockFactory();
  }

  public static WallTimeClockFactory getInstance() {
    return Holder.INSTANCE;
  }

  public static Clock provideWallTimeClock() {
    return Preconditions.checkNotNull(ClockModule.provideWallTimeClock(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Clock get() {
    return provideWallTimeClock();
  }
}
