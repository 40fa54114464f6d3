/*
 * Declares two comparison methods, each taking a pair of strings and returning an int.
 */
package comparator;

public interface StringComparator {

  int d(String s1, String s2);

  int i(String s1, String s2);
}
