/*
 * Callback contract that reports whether reminders were switched on or off.
 */
package com.fenlemex.BodyTransformation.Delegates;

public interface ISettingsRemindersDelegate {

    void RemindersToggled(boolean enabled);
}
