/*
 * Writes to the Android log and, when the template debug flag is on, records which classes and
 * layout resources have been used in the application's shared name map.
 */
package com.melvomex.tpshop.aaaaglobal;

import android.util.Log;

public class logutill {

    public static boolean DEBUG = true;

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }

    /**
     * Stores the class's fully qualified name as both key and value, so repeated calls leave one
     * entry per class. params0 is not used.
     */
    public static <T> void logaction(String params0,Class<T> params1){
        if (constants.isdebuglogtemplate) {
            String clsnames = params1.getName();
            myapplication.templateactionview.put(clsnames,clsnames);
        }
    }

    public static void logtemplate(String params0,int params1){
        if (constants.isdebuglogtemplate) {
            // Turns the numeric layout id into its resource name through the application context.
            // This relies on myapplication.getInstance() already being set.
            String ids = myapplication.getInstance().tscc().getResources().getResourceName(params1);
            myapplication.templateactionview.put(ids,ids);
        }
    }
}
