package com.solsarex.numberlocation.callerscreenid.location.utills;

/**
 * One drawer row: an icon resource (0 for the header row) and its title.
 */
public class DataModel {

    public int icon;
    public String name;

    public DataModel(int icon, String name) {
        this.icon = icon;
        this.name = name;
    }
}
