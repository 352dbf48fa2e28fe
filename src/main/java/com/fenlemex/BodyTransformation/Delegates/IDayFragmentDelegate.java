/*
 * Callback contract through which a chosen day number reaches a listener such as DayFragment.
 */
package com.fenlemex.BodyTransformation.Delegates;

public interface IDayFragmentDelegate {
    void dayChosen(int dayNum);
}
