/*
 * Writes debug messages to the platform log under one fixed tag, each prefixed with a running
 * count.
 */
package brimetro.thundercloud.com.proclehealthworks.dialogs;

import android.util.Log;

public class DebugLog {
    public static final String tag = "w";
    static int logCount = 0;
    public static void log(String data){
        Log.d(tag, "\n"
                + (++logCount)
                + " : \n "
                + data + " \n");
    }
}
