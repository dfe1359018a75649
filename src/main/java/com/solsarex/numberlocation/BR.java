/*
 * Holds binding resource ids; the only one, _all, is zero.
 */
package com.solsarex.numberlocation;

public class BR {
  public static final int _all = 0;
}
