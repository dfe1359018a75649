/*
 * Declares an empty public class with no fields or methods.
 */
package com.solsarex.numberlocation;

public class DataBindingTriggerClass{

}
