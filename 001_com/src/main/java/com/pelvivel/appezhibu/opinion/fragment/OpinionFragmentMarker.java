/*
 * Declares an empty final class with no members or behavior.
 */
package com.pelvivel.appezhibu.opinion.fragment;

public final class OpinionFragmentMarker {

}
