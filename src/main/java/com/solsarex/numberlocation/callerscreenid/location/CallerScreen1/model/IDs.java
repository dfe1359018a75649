/*
 * Groups three public string constants in one class so they can be shared by other code.
 */
package com.solsarex.numberlocation.callerscreenid.location.CallerScreen1.model;

public class IDs {

    public static final String INCOMING_CALL = "incomig";
    public static final String PREVENT_KILL = "prevent_task_kill";
    public static final String POP_UP = "pop_up";
}
