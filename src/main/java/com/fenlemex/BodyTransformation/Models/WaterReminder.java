/*
 * Holds an on/off water reminder and an interval in hours, loaded from the first row of a cursor
 * and saved back as ContentValues under the same column names. A non-positive stored interval is
 * replaced by 2 whenever it is read through the getter.
 */
package com.fenlemex.BodyTransformation.Models;

import android.content.ContentValues;
import android.database.Cursor;

public class WaterReminder {
    public boolean IsPopulated;
    private boolean wantsReminder;
    /**
     * Raw value as set or loaded; 0, the default when nothing was loaded, and any negative value
     * mean no interval was chosen.
     */
    private int reminderFrequencyInHours;

    public WaterReminder()
    {

    }

    public boolean isWantsReminder() {
        return wantsReminder;
    }

    public void setWantsReminder(boolean wantsReminder) {
        this.wantsReminder = wantsReminder;
    }

    public int getReminderFrequencyInHours() {
        // E.g. a stored 0 or -3 returns 2, while 5 returns 5.
        if(reminderFrequencyInHours > 0) {
            return reminderFrequencyInHours;
        }else{
            return 2; // Default value
        }
    }

    public void setReminderFrequencyInHours(int reminderFrequencyInHours) {
        this.reminderFrequencyInHours = reminderFrequencyInHours;
    }

    public WaterReminder(Cursor cursor) {
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    wantsReminder = cursor.getInt(cursor.getColumnIndex("wantsReminder")) > 0;
                    reminderFrequencyInHours = cursor.getInt(cursor.getColumnIndex("reminderFrequencyInHours"));
                    IsPopulated = true;
                }
                else
                {
                    IsPopulated = false;
                }
            }
            finally {
                cursor.close();
            }
        }
    }

    public ContentValues getContentValues(){
        ContentValues cv = new ContentValues();
        cv.put("wantsReminder", isWantsReminder() ? 1:0);
        // Goes through the getter rather than the field, so a loaded 0 is saved as 2.
        cv.put("reminderFrequencyInHours", getReminderFrequencyInHours());

        return cv;
    }
}
