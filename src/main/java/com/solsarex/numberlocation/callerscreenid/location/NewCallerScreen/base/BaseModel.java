/*
 * Empty Serializable base type that models extend so their instances can be serialized.
 */
package com.solsarex.numberlocation.callerscreenid.location.NewCallerScreen.base;

import java.io.Serializable;

public class BaseModel implements Serializable {
}
