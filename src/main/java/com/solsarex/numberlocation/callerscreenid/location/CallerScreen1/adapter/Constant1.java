/*
 * Holds a fixed public table of 26 int values in a static final array that any class can read.
 * Only the reference is final, so callers can still overwrite its elements.
 */
package com.solsarex.numberlocation.callerscreenid.location.CallerScreen1.adapter;

public class Constant1 {

    public static final int[] contact_character = new int[]{2131230728, 2131230824, 2131230857, 2131230943, 2131230985,
            2131230994, 2131231029, 2131231035, 2131231039, 2131231125, 2131231126, 2131231159,
            2131231172, 2131231213, 2131231242, 2131231248, 2131231295, 2131231297, 2131231346,
            2131231374, 2131231393, 2131231395, 2131231399, 2131231405, 2131231406, 2131231409};

}
