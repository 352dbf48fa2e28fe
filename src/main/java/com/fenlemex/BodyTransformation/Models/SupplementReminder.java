/*
 * Holds a set of yes/no preferences, one general reminder flag plus ten per-item flags, that are
 * read from the first row of a database cursor and written back as ContentValues under the same
 * column names. The cursor constructor turns each integer column into a flag, closes the cursor,
 * and records in IsPopulated whether a row was found. The no-argument constructor keeps the field
 * defaults instead. getContentValues stores each flag as 1 or 0, so a value written and read back
 * through the same columns comes out unchanged.
 */
package com.fenlemex.BodyTransformation.Models;

import android.content.ContentValues;
import android.database.Cursor;

public class SupplementReminder {

    /**
     * True only after the cursor constructor has read a row; false for an empty cursor, and left
     * at its default false for a null cursor or the no-argument constructor.
     */
    public boolean IsPopulated;
    /**
     * These initial values survive whenever no row is read (no-argument constructor, null or empty
     * cursor), so every flag except wantsSpryng starts enabled.
     */
    private boolean wantsReminder = true;
    private boolean wantsGlobalBlend = true;
    private boolean wantsXying = true;
    private boolean wantsAxion = true;
    private boolean wantsLean = true;
    private boolean wantsAccelerate = true;
    private boolean wantsFlush = true;
    private boolean wantsCheat = true;
    private boolean wantsCheatPlus = true;
    private boolean wantsSpryng = false;
    private boolean wantsXypstix = true;

    public SupplementReminder()
    {

    }

    /**
     * Reads only the first row; any further rows are ignored. The cursor is closed here in every
     * non-null case, so the caller must not use it after this constructor returns.
     */
    public SupplementReminder(Cursor cursor)
    {
        if (cursor != null) {
            try
            {
                if (cursor.moveToFirst()) {
                    // Any positive stored integer counts as true: 1 gives true, while 0 or a
                    // negative value gives false.
                    wantsReminder = (cursor.getInt(cursor.getColumnIndex("wantsReminder")) > 0);
                    wantsGlobalBlend = (cursor.getInt(cursor.getColumnIndex("wantsGlobalBlend")) > 0);
                    wantsXying = (cursor.getInt(cursor.getColumnIndex("wantsXying")) > 0);
                    wantsAxion = (cursor.getInt(cursor.getColumnIndex("wantsAxion")) > 0);
                    wantsLean = (cursor.getInt(cursor.getColumnIndex("wantsLean")) > 0);
                    wantsAccelerate = (cursor.getInt(cursor.getColumnIndex("wantsAccelerate")) > 0);
                    wantsFlush = (cursor.getInt(cursor.getColumnIndex("wantsFlush")) > 0);
                    wantsCheat = (cursor.getInt(cursor.getColumnIndex("wantsCheat")) > 0);
                    wantsCheatPlus = (cursor.getInt(cursor.getColumnIndex("wantsCheatPlus")) > 0);
                    wantsSpryng = (cursor.getInt(cursor.getColumnIndex("wantsSpryng")) > 0);
                    wantsXypstix = (cursor.getInt(cursor.getColumnIndex("wantsXypstix")) > 0);
                    IsPopulated = true;
                }
                else
                {
                    IsPopulated = false;
                }
            }
            finally {
                // Runs on both the populated and the empty branch, and also when a read throws, so
                // the cursor is released before any exception propagates.
                cursor.close();
            }
        }
    }

    public boolean isWantsReminder() {
        return wantsReminder;
    }

    public void setWantsReminder(boolean wantsReminder) {
        this.wantsReminder = wantsReminder;
    }

    public boolean isWantsGlobalBlend() {
        return wantsGlobalBlend;
    }

    public void setWantsGlobalBlend(boolean wantsGlobalBlend) {
        this.wantsGlobalBlend = wantsGlobalBlend;
    }

    public boolean isWantsXying() {
        return wantsXying;
    }

    public void setWantsXying(boolean wantsXying) {
        this.wantsXying = wantsXying;
    }

    public boolean isWantsAxion() {
        return wantsAxion;
    }

    public void setWantsAxion(boolean wantsAxion) {
        this.wantsAxion = wantsAxion;
    }

    public boolean isWantsLean() {
        return wantsLean;
    }

    public void setWantsLean(boolean wantsLean) {
        this.wantsLean = wantsLean;
    }

    public boolean isWantsAccelerate() {
        return wantsAccelerate;
    }

    public void setWantsAccelerate(boolean wantsAccelerate) {
        this.wantsAccelerate = wantsAccelerate;
    }

    public boolean isWantsFlush() {
        return wantsFlush;
    }

    public void setWantsFlush(boolean wantsFlush) {
        this.wantsFlush = wantsFlush;
    }

    public boolean isWantsCheat() {
        return wantsCheat;
    }

    public void setWantsCheat(boolean wantsCheat) {
        this.wantsCheat = wantsCheat;
    }

    public boolean isWantsCheatPlus() {
        return wantsCheatPlus;
    }

    public void setWantsCheatPlus(boolean wantsCheatPlus) {
        this.wantsCheatPlus = wantsCheatPlus;
    }

    public boolean isWantsSpryng() {
        return wantsSpryng;
    }

    public void setWantsSpryng(boolean wantsSpryng) {
        this.wantsSpryng = wantsSpryng;
    }

    public boolean isWantsXypstix() {
        return wantsXypstix;
    }

    public void setWantsXypstix(boolean wantsXypstix) {
        this.wantsXypstix = wantsXypstix;
    }

    /**
     * Column names match those read by the cursor constructor; each true flag becomes 1 and each
     * false flag 0, e.g. the default object yields 1 for every column except wantsSpryng, which
     * gets 0.
     */
    public ContentValues getContentValues(){
        ContentValues cv = new ContentValues();
        cv.put("wantsReminder", isWantsReminder() ? 1:0);
        cv.put("wantsGlobalBlend", isWantsGlobalBlend() ? 1:0);
        cv.put("wantsXying", isWantsXying() ? 1:0);
        cv.put("wantsAxion", isWantsAxion() ? 1:0);
        cv.put("wantsLean", isWantsLean() ? 1:0);
        cv.put("wantsAccelerate", isWantsAccelerate() ? 1:0);
        cv.put("wantsFlush", isWantsFlush() ? 1:0);
        cv.put("wantsCheat", isWantsCheat() ? 1:0);
        cv.put("wantsCheatPlus", isWantsCheatPlus() ? 1:0);
        cv.put("wantsSpryng", isWantsSpryng() ? 1:0);
        cv.put("wantsXypstix", isWantsXypstix() ? 1:0);

        return cv;
    }
}
