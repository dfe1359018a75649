/*
 * Declares end, answer and silence operations for a ringing call.
 */
package com.solsarex.numberlocation.callerscreenid.location.NewCallerScreen.service;

public interface ITelephony {
	boolean endCall();
	void answerRingingCall();
	void silenceRinger();
}
