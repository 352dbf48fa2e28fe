/*
 * Callback contract that signals, with no arguments, that a pager's data set changed.
 */
package com.fenlemex.BodyTransformation.Delegates;

public interface ISettingsFragmentAdapterDelegate {

    void onPagerDatasetChanged();
}
