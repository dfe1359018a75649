/*
 * Pairs an int button value with a lock flag. It implements Serializable, which allows it to be
 * stored as an Intent or Bundle extra.
 */
package com.solsarex.numberlocation.callerscreenid.location.CallerScreen1.model;

import java.io.Serializable;

public class Btn implements Serializable {
    private int button;
    private boolean isbtnLock=false;

    public Btn(int button, boolean isbtnLock) {
        this.button = button;
        this.isbtnLock = isbtnLock;
    }

    public boolean isIsbtnLock() {
        return isbtnLock;
    }

    public void setIsbtnLock(boolean isbtnLock) {
        this.isbtnLock = isbtnLock;
    }

    public int getButton() {
        return button;
    }

    public void setButton(int button) {
        this.button = button;
    }
}
