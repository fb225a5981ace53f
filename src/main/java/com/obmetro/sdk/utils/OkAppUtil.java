/*
 * Ends the game: finishing first marks the activity as finishing, then killing the current process
 * stops everything else.
 */
package com.obmetro.sdk.utils;

import android.app.Activity;
import android.os.Process;

public class OkAppUtil {
    /**
     * Finishes the game's activity and kills its process.
     */
    public static void exitGameProcess(Activity activity) {
        activity.finish();
        Process.killProcess(Process.myPid());
    }
}
