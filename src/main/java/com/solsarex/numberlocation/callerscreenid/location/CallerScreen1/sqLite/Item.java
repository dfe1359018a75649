/*
 * Pairs a display text with a file name for one row that SongHelper reads.
 */
package com.solsarex.numberlocation.callerscreenid.location.CallerScreen1.sqLite;

public class Item{
    public String dText;
    public String fileName;



    public Item(String dText, String fileName) {
        this.dText = dText;
        this.fileName = fileName;

    }


}
