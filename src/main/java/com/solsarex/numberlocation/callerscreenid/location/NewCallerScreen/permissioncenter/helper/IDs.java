/*
 * Holds string keys naming device settings (task kill prevention, auto start, pop-up, lock screen)
 * plus an incoming-call key.
 */
package com.solsarex.numberlocation.callerscreenid.location.NewCallerScreen.permissioncenter.helper;

public class IDs {

   public static final String PREVENT_KILL= "prevent_task_kill";
   public static final String AUTO_START= "auto_start";
   public static final String POP_UP= "pop_up";
   public static final String SHOW_LOCK_SCREEN= "show_lock";

   public static final String INCOMING_CALL= "incomig";

}
