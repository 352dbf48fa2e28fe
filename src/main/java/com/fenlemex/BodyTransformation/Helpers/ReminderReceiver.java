/*
 * Handles a reminder alarm broadcast by posting a system notification whose text is the TITLE
 * extra and whose tap opens MainActivity with the same extras. The ALERT_ID extra picks the
 * notification id, and the Cheat+ reminder is dropped when the stored supplement settings have it
 * turned off. A partial wake lock is taken at the start and released on every exit path.
 */
package com.fenlemex.BodyTransformation.Helpers;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.v4.app.NotificationCompat;

import com.fenlemex.BodyTransformation.BTApplication;
import com.fenlemex.BodyTransformation.MainActivity;
import com.fenlemex.BodyTransformation.Models.SupplementReminder;
import com.fenlemex.BodyTransformation.R;

/**
 * Receives the broadcasts that ReminderHelper.BootstrapReminder creates for AlarmManager.
 */
public class ReminderReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        // The launcher icon serves as the notification's small icon.
        int resIdSmallIcon = R.drawable.ic_launcher;

        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // The partial wake lock keeps the CPU running while the database read and notification
        // posting finish.
        PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "YOUR TAG");
        //Acquire the lock
        wl.acquire();

        Bundle bundle = intent.getExtras();

        // A broadcast with no extras posts nothing and only releases the lock.
        if (bundle != null) {

            // The id falls back to 0 when the extra is missing.
            int uniqueID = intent.getIntExtra("ALERT_ID", 0);

            // skip if supplement reminder && wants cheat+ not enabled
            if (uniqueID == ReminderHelper.ALERT_CHEATPLUS) {
                SupplementReminder sReminder = BTApplication.getDatabaseHelper().getSupplementReminder();

                if (!sReminder.isWantsCheatPlus()) {
                    // The early return must release the lock itself, since the release at the end
                    // is skipped.
                    wl.release();
                    return;
                }
            }

            String appNameString = "Body Transformation";
            String notificationBody = intent.getStringExtra("TITLE");

            Intent notificationIntent = new Intent(context, MainActivity.class);
            // All of the alarm's extras, including ALERT_ID and TITLE, pass through to
            // MainActivity.
            notificationIntent.putExtras(bundle);


            // The content intent's request code is the alert id, so each reminder's notification
            // keeps its own PendingIntent; a repeat of the same reminder replaces it.
            Notification notification = new NotificationCompat.Builder(context)
                    .setContentTitle(appNameString)
                    .setContentText(notificationBody)
                    .setContentIntent(PendingIntent.getActivity(context, uniqueID, notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT))
                    .setSmallIcon(resIdSmallIcon)
                    .setVibrate(new long[]{0, 500})
                    .setAutoCancel(true).setDefaults(Notification.DEFAULT_ALL).getNotification();

            setResultExtras(bundle);

            NotificationManager mNotifyMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Posting under the alert id means a new firing of the same reminder replaces its
            // earlier notification instead of adding another one.
            mNotifyMgr.notify(uniqueID, notification);
        }

        wl.release();
    }

}
