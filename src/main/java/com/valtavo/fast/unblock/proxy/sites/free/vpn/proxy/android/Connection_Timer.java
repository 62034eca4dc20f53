/*
 * Keeps a connection start time and a formatted "HH:MM:SS" duration in static fields that other
 * screens read directly. Creating the service records startTime, and each start request refreshes
 * elapsedTime through getElapsedTime(). getElapsedTime() can also be called while the service is
 * not running, and then measures from whatever startTime was last set. Destroying the service
 * leaves both static fields as they are.
 */
package com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class Connection_Timer extends Service {
    /**
     * Last formatted duration; it stays null until getElapsedTime() runs with startTime set, and
     * afterwards keeps its last value.
     */
    public static String elapsedTime;
    /**
     * Set in onCreate(); null until the service has been created once.
     */
    public static Date startTime;
    
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients can only start this service, not bind to it.
        return null;
    }
    
    // Pads one-digit values with a leading zero; longer values are kept as they are.
    public static String padTwoDigits(long value) {
        // A negative one-digit value such as -5 already has length 2, so it is returned as "-5"
        // with no padding.
        String temp = String.valueOf(value);
        if (temp.length() == 0) {
            temp = "00";
        } else if (temp.length() == 1) {
            temp = "0" + value;
        } else if (temp.length() == 2) {
            temp = String.valueOf(value);
        } else {
            temp = String.valueOf(value);
        }
        
        return temp;
    }
    
    /**
     * Formats the time from startTime to now as "HH:MM:SS". Example: 3,725,000 ms gives 1 hour, 62
     * minutes wrapped to 2, and 3725 s wrapped to 5, so "01:02:05". Hours are never wrapped, so
     * 100 hours shows as "100".
     */
    public static String getElapsedTime() {
        DateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date finishTime;
        finishTime = Calendar.getInstance().getTime();
        
        // With no startTime nothing is recomputed, and the previous elapsedTime is returned, which
        // is null before the first computation.
        if (startTime != null && finishTime != null) {
            long diffInMilliSec = finishTime.getTime() - startTime.getTime();
            
            // Each unit is taken from the whole difference, so seconds and minutes are running
            // totals until the wrapping below.
            long elapsedSeconds = TimeUnit.MILLISECONDS.toSeconds(diffInMilliSec);
            long elapsedMinutes = TimeUnit.MILLISECONDS.toMinutes(diffInMilliSec);
            long elapsedHours = TimeUnit.MILLISECONDS.toHours(diffInMilliSec);
            
            if (elapsedSeconds >= 60) {
                elapsedSeconds = elapsedSeconds % 60;
            }
            
            if (elapsedMinutes >= 60) {
                elapsedMinutes = elapsedMinutes % 60;
            }
            
            String decimalhours = padTwoDigits(elapsedHours);
            String decimalminutes = padTwoDigits(elapsedMinutes);
            String decimalseconds = padTwoDigits(elapsedSeconds);
            elapsedTime = decimalhours + ":" + decimalminutes + ":" + decimalseconds;
        }
        
        return elapsedTime;
    }
    
    @Override
    public void onCreate() {
        super.onCreate();
        DateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        
        // onCreate runs once per service instance, so further start requests while it runs keep
        // this start time.
        startTime = Calendar.getInstance().getTime();
        
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    
    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        // The returned string is not used here; the call refreshes the static elapsedTime.
        getElapsedTime();
    }
}
