/*
 * Holds one contact's name, number, image URI, ids, email, favourite flag and optional bitmap. It
 * is Serializable so that DailpadContactAdapter can pass a whole instance to EditContactActivity
 * in an Intent extra under "contactobj". The getters hand back the stored values as they are, and
 * a field that was never set reads as null, 0 or false.
 */
package com.solsarex.numberlocation.callerscreenid.location.CallerScreen1.adapter;

import android.graphics.Bitmap;

import java.io.Serializable;

public class Contact implements Serializable {

    private String name;
    private String number;
    private String img_uri;
    private long contact_id;
    private Bitmap bitmap;
    /**
     * Unlike the other fields this one is package-visible, so classes in this package can read and
     * write it without going through getfav and setfav.
     */
    boolean isfav;
    private long photo_id;
    private String Email_id;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public boolean getfav() {
        return isfav;
    }

    public void setfav(boolean isFav) {
        this.isfav = isFav;
    }



    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getImgUri() {
        return img_uri;
    }

    /**
     * The URI is kept as a String, and the adapter parses it with Uri.parse each time it binds the
     * row.
     */
    public void setImageUri(String uri) {
        this.img_uri = uri;
    }

    public long getphotoid() {
        return photo_id;
    }

    public void setphotoid(long photo_id) {
        this.photo_id = photo_id;
    }

    public String getEmailId() {
        return Email_id;
    }

    public void setEmailId(String Email_id) {
        this.Email_id = Email_id;
    }

    public long getContactId() {
        return contact_id;
    }

    public void setContactId(long id) {
        this.contact_id = id;
    }
}
