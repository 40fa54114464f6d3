package comparator;

/**
 * Holds the shared default instance.
 */
public final class ComparatorHolder {

  /**
   * Created once at class load, and every caller gets the same instance.
   */
  private static StringComparator instance = new DefaultStringComparator();

  public static StringComparator getInstance() {
    return instance;
  }
}
