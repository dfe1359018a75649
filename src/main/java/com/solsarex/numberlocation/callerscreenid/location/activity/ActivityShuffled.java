package com.solsarex.numberlocation.callerscreenid.location.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of screens that give their layout and set-up as two methods: onCreate sets the content view
 * from set_layout_shuffle and then runs set_onCreate_shuffle, so the views exist when set-up
 * looks them up.
 */
public abstract class ActivityShuffled extends AppCompatActivity {

    public abstract int set_layout_shuffle();

    public abstract void set_onCreate_shuffle();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(set_layout_shuffle());
        set_onCreate_shuffle();
    }
}
