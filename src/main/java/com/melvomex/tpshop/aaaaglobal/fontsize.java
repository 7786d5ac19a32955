/*
 * Sets a TextView's text size from a small integer code by matching the code to a dimension
 * resource with the same number and applying that resource's pixel value. There is one static
 * method and no shared state, so it can be called from any code that has a TextView and a Context.
 */
package com.melvomex.tpshop.aaaaglobal;

import android.content.Context;
import android.util.TypedValue;
import android.widget.TextView;

import com.melvomex.tpshop.R;

public class fontsize {



    /**
     * Only a size from 1 to 62 changes the text; 0, negative or larger values leave the TextView
     * as it was and touch neither argument. The checks are separate ifs rather than else-ifs, but
     * at most one can match because size holds a single value. A null textView or context throws
     * only when size is in range. Example: size 14 applies R.dimen.size_14 as read by
     * getDimension, which returns the value already scaled to pixels for the current screen
     * density, so it is set in pixels.
     */
    public static void dosize(TextView textView, Context context, int size){
        // Each branch compares size with one literal and, on a match, reads the resource whose
        // suffix is that same number. So the code-to-resource mapping is by name only, and no
        // table or arithmetic is involved.
        if (size == 1){
            // getDimension converts whatever unit the resource declares (dp, sp or px) into
            // pixels. Passing COMPLEX_UNIT_PX keeps that value as is. The one-argument setTextSize
            // treats its value as sp, so it would scale an already-scaled number a second time and
            // make the text larger on dense screens.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.size_1));
        }
        // Every branch repeats the same two calls, getResources then getDimension, rather than
        // caching the Resources object. A lookup happens only for the single branch that matches.
        if (size == 2){
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.size_2));
        }
        if (size == 3){
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.size_3));
        }
        if (size == 4){
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.size_4));
        }
        if (size == 5){
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.size_5));
        }
        if (size == 6){
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.size_6));
        }
        if (size == 7){
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.size_7));
        }
        if (size == 8){
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.size_8));
        }
        if (size == 9){
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.size_9));
        }
        // Two-digit codes follow the same pattern. For example, 10 reads R.dimen.size_10, and
        // nothing derives it from size_1.
        if (size == 10){
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.size_10));
        }
        if (size == 11){
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.size_11));
        }
        if (size == 12){
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.size_12));
        }
        if (size == 13){
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.size_13));
        }
        if (size == 14){
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.size_14));
        }
        if (size == 15){
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.size_15));
        }
        if (size == 16){
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.size_16));
        }
        if (size == 17){
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.size_17));
        }
        if (size == 18){
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.size_18));
        }
        if (size == 19){
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.size_19));
        }
        // Size 20 maps to R.dimen.size_20. The resource values themselves live in the dimension
        // resources, so changing how large a given code renders means editing the resource, not
        // this method.
        if (size == 20){
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.size_20));
        }
        if (size == 21){
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.size_21));
        }
        if (size == 22){
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.size_22));
        }
        if (size == 23){
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.size_23));
        }
        if (size == 24){
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.size_24));
        }
        if (size == 25){
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.size_25));
        }
        if (size == 26){
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.size_26));
        }
        if (size == 27){
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.size_27));
        }
        if (size == 28){
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.size_28));
        }
        if (size == 29){
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.size_29));
        }
        // The mapping continues one branch per integer through the thirties, and no code in the
        // range is skipped.
        if (size == 30){
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.size_30));
        }
        if (size == 31){
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.size_31));
        }
        if (size == 32){
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.size_32));
        }
        if (size == 33){
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.size_33));
        }
        if (size == 34){
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.size_34));
        }
        if (size == 35){
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.size_35));
        }
        if (size == 36){
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.size_36));
        }
        if (size == 37){
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.size_37));
        }
        if (size == 38){
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.size_38));
        }
        if (size == 39){
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.size_39));
        }
        // Codes in the forties map the same way.
        if (size == 40){
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.size_40));
        }
        if (size == 41){
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.size_41));
        }
        if (size == 42){
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.size_42));
        }
        if (size == 43){
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.size_43));
        }
        if (size == 44){
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.size_44));
        }
        if (size == 45){
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.size_45));
        }
        if (size == 46){
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.size_46));
        }
        if (size == 47){
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.size_47));
        }
        if (size == 48){
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.size_48));
        }
        if (size == 49){
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.size_49));
        }
        // Codes in the fifties map the same way.
        if (size == 50){
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.size_50));
        }
        if (size == 51){
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.size_51));
        }
        if (size == 52){
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.size_52));
        }
        if (size == 53){
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.size_53));
        }
        if (size == 54){
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.size_54));
        }
        if (size == 55){
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.size_55));
        }
        if (size == 56){
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.size_56));
        }
        if (size == 57){
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.size_57));
        }
        if (size == 58){
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.size_58));
        }
        if (size == 59){
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.size_59));
        }
        // Codes 60 to 62 are the last ones the method recognises.
        if (size == 60){
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.size_60));
        }
        if (size == 61){
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.size_61));
        }
        // To support a new code such as 63, add both a size_63 dimension resource and a matching
        // branch here. A code with no branch is silently ignored.
        if (size == 62){
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.size_62));
        }
    }
}
