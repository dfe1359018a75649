/*
 * Carries one sound's id, raw name and display name. insertData stores the values from getName and
 * getshowName.
 */
package com.solsarex.numberlocation.callerscreenid.location.CallerScreen1.sqLite;

public class Songs {

    //private variables
    String _id;
    /**
     * Holds the display name that getshowName returns and setshowName replaces.
     */
    String _origionalname;
    String _rawname;


    // Empty constructor
    public Songs(){

    }
    // constructor
    public Songs(String id, String rawName, String originalName){
        this._id = id;
        this._rawname = rawName;
        this._origionalname = originalName;

    }
    // constructor
    public Songs(String rawName, String originalName){
        this._rawname = rawName;
        this._origionalname = originalName;

    }


    /**
     * This stays null after the empty or two-argument constructor. Only the three-argument
     * constructor and setID set it.
     */
    public String getID(){
        return this._id;
    }

    // setting id
    public void setID(String id){
        this._id = id;
    }
    public void setshowName(String showName){
        this._origionalname = showName;
    }
    public String getshowName(){
        return this._origionalname;
    }




    public String getName(){
        return this._rawname;
    }

    // setting raw name
    public void setName(String name){
        this._rawname = name;
    }




}
