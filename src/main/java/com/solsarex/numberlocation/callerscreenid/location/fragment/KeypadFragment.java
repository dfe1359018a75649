/*
 * Shows a phone dial pad in a fragment: the keys append to a read-only display field, each change
 * to that field filters a contact list, and the call key places a call to the typed number.
 * onCreateView first runs init, which wires the views and reads the key theme and background from
 * the "sharedPrefs" preferences, and then starts ContactInfo, which reads phone contacts off the
 * main thread and builds the adapter that the field's text watcher filters. The display field, the
 * add-number button, the list and its adapter are static, so each newly created view replaces them
 * for every holder. SharedPref decides whether a key press plays a click sound and vibrates, and
 * Comman.outNumber, when not empty, prefills the field.
 */
package com.solsarex.numberlocation.callerscreenid.location.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.provider.ContactsContract;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solsarex.numberlocation.R;
import com.solsarex.numberlocation.callerscreenid.location.CallerScreen1.Comman;
import com.solsarex.numberlocation.callerscreenid.location.CallerScreen1.PhotoPhoneDialer_DefaultBGActivity;
import com.solsarex.numberlocation.callerscreenid.location.CallerScreen1.SharedPref;
import com.solsarex.numberlocation.callerscreenid.location.CallerScreen1.adapter.Contact;
import com.solsarex.numberlocation.callerscreenid.location.CallerScreen1.adapter.DailpadContactAdapter;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds the view references and the key, background and contact state for one dial pad screen;
 * init must run before ContactInfo, since the task uses the list view that init looks up.
 */
public class KeypadFragment extends Fragment {

    ImageView btn0, btn1, btn2, btn3, btn4, btn5, btn6, btn7, btn8, btn9;
    TextView tv_one;
    ImageView btnHash, btnStar, btnClear, btnCall;
    ImageView divider;
    LinearLayout KeyboardLayout, lnr_bg_trans;
    /**
     * Static, so the number field is reached through the class; each new view assigns it afresh in
     * init.
     */
    public static EditText editText;
    /**
     * Static like editText and set in init; its click opens contact creation for the typed number.
     */
    public static ConstraintLayout imgAddNumber;
    ImageView imgBg;
    TelecomManager telecomManager;
    Vibrator vibrator;
    MediaPlayer mediaPlayer;
    /**
     * Stays null unless READ_PHONE_STATE was granted when init ran on API 23 or later.
     */
    List<PhoneAccountHandle> phoneAccountHandleList;
    RelativeLayout rel_1, rel_2, rel_3, rel_4, rel_5, rel_6, rel_7, rel_8, rel_9, rel_zero, rel_star, rel_hash;
    /**
     * Grows by the letter group of each press on keys 2 to 9; the clear key leaves it unchanged.
     */
    StringBuilder arBtnAlpha = new StringBuilder();

    /**
     * Theme index read by btnKeysLoad, defaulting to 11, and used once by the theme chain at the
     * end of init.
     */
    int key_position;
    /**
     * Static list view; ContactInfo hides it and attaches the adapter to whichever view is stored
     * here when the load ends.
     */
    public static RecyclerView recylerviewContactFilter;
    private ArrayList<Contact> contactItems;
    private String name, phone, image_uri, id;
    private byte[] contactImage = null;
    private Bitmap bitmap;
    private int queryLength;
    String picturePath;
    /**
     * Null until the first contact load finishes; the text watcher skips filtering while it is
     * null.
     */
    public static DailpadContactAdapter dailpadContactAdapter;
    /**
     * Index into PhotoPhoneDialer_DefaultBGActivity.imageID, read from "value_bg" with default 0.
     */
    int savePosition;
    SharedPref sharedPref;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Passing false leaves the inflated view unattached, so the fragment manager adds it to
        // the container itself.
        View view = inflater.inflate(R.layout.keypad_fragment, container, false);

        Log.e("LOG-1", "0");

        // init must come before the task: execute runs onPreExecute at once on this thread, and
        // that hides recylerviewContactFilter, which is set inside init.
        init(view);

        // Each new view starts a fresh contact load, for example when the fragment returns from
        // the back stack.
        new ContactInfo().execute();

        return view;
    }

    /**
     * Encodes the bitmap as JPEG at quality 100 into memory and returns all of the encoded bytes;
     * a null bitmap throws here.
     */
    private byte[] getImageBytes(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        return baos.toByteArray();
    }

    /**
     * Looks up the views, sets up the field and every key listener, and then applies the stored
     * key theme; btnKeysLoad must run before that theme chain.
     */
    private void init(View view) {
        sharedPref = new SharedPref(getActivity());
        KeyboardLayout = view.findViewById(R.id.KeyboardLayout);
        recylerviewContactFilter = view.findViewById(R.id.recylerviewContactFilter);

        imgAddNumber = view.findViewById(R.id.imgAddNumber);

        rel_1 = view.findViewById(R.id.rel_1);
        rel_2 = view.findViewById(R.id.rel_2);
        rel_3 = view.findViewById(R.id.rel_3);
        rel_4 = view.findViewById(R.id.rel_4);
        rel_5 = view.findViewById(R.id.rel_5);
        rel_6 = view.findViewById(R.id.rel_6);
        rel_7 = view.findViewById(R.id.rel_7);
        rel_8 = view.findViewById(R.id.rel_8);
        rel_9 = view.findViewById(R.id.rel_9);
        rel_zero = view.findViewById(R.id.rel_zero);
        rel_star = view.findViewById(R.id.rel_star);
        rel_hash = view.findViewById(R.id.rel_hash);

        editText = view.findViewById(R.id.textDigit);

        // Opens the contacts app to add the typed number; an empty field still sends the bare
        // "tel:" URI.
        imgAddNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ContactsContract.Intents.SHOW_OR_CREATE_CONTACT, Uri.parse("tel:" + editText.getText().toString()));
                // With SHOW_OR_CREATE_CONTACT, this extra skips the confirmation prompt and goes
                // straight to creating a contact when no contact matches the number.
                intent.putExtra(ContactsContract.Intents.EXTRA_FORCE_CREATE, true);
                startActivity(intent);
            }
        });

        // Prefills the field before the text watcher is attached, so this text does not filter the
        // list.
        if (Comman.outNumber != null && !Comman.outNumber.equals("")) {
            editText.setText(Comman.outNumber);
        }
        // TYPE_NULL keeps the soft keyboard away, so only the on-screen keys and the clear key
        // change the text.
        editText.setInputType(InputType.TYPE_NULL);
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters the contact adapter on the full current text at each change, including
                // deletions. Until the first load has made the adapter, keys only type.
                if (dailpadContactAdapter != null) {
                    dailpadContactAdapter.getFilter().filter(s);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        btn0 = view.findViewById(R.id.btn0);
        tv_one = view.findViewById(R.id.tv_one);
        lnr_bg_trans = view.findViewById(R.id.lnr_bg_trans);
        btn1 = view.findViewById(R.id.btn1);
        btn2 = view.findViewById(R.id.btn2);
        btn3 = view.findViewById(R.id.btn3);
        btn4 = view.findViewById(R.id.btn4);
        btn5 = view.findViewById(R.id.btn5);
        btn6 = view.findViewById(R.id.btn6);
        btn7 = view.findViewById(R.id.btn7);
        btn8 = view.findViewById(R.id.btn8);
        btn9 = view.findViewById(R.id.btn9);
        btnStar = view.findViewById(R.id.btnStar);
        btnHash = view.findViewById(R.id.btnHash);
        btnClear = view.findViewById(R.id.btnClear);
        btnCall = view.findViewById(R.id.btnCall);
        divider = view.findViewById(R.id.lin2);
        imgBg = view.findViewById(R.id.imgBg);

        // One player serves every key; each press restarts the same click sound when sound is on.
        mediaPlayer = MediaPlayer.create(getActivity(), R.raw.buttonclick);


        // Loads key_position here so the theme chain further down reads the stored value and not
        // the field's initial 0.
        btnKeysLoad();
        selectBackground();

        // Hidden even when the field was prefilled, until a key is pressed; theme 11 shows it
        // again at the end of init.
        btnClear.setVisibility(View.GONE);
        vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);

        // Removes only the last character, for example "123" becomes "12", and the deletion
        // refilters the list; once the field is empty, the clear key hides itself.
        btnClear.setOnClickListener(v -> {
            int len = editText.getText().length();
            if (len > 0) {
                editText.getText().delete(len - 1, len);
                if (editText.getText().length() <= 0) {
                    btnClear.setVisibility(View.GONE);
                }
            }
        });


        // Every digit, star and hash key follows the same steps: show the clear key, append its
        // character, then play sound and vibrate if SharedPref allows each.
        btn0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnClear.setVisibility(View.VISIBLE);
                editText.append("0");
                if (sharedPref.getSound()) {
                    mediaPlayer.start();
                }
                if (sharedPref.getVibration()) {
                    doVibration();
                }
            }

        });

        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnClear.setVisibility(View.VISIBLE);
                editText.append("1");
                if (sharedPref.getSound()) {
                    mediaPlayer.start();
                }
                if (sharedPref.getVibration()) {
                    doVibration();
                }
            }
        });

        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Keys 2 to 9 also add their letter group to arBtnAlpha before appending the
                // digit.
                arBtnAlpha.append("ABC");
                btnClear.setVisibility(View.VISIBLE);
                editText.append("2");
                if (sharedPref.getSound()) {
                    mediaPlayer.start();
                }
                if (sharedPref.getVibration()) {
                    doVibration();
                }
            }
        });


        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                arBtnAlpha.append("DEF");
                btnClear.setVisibility(View.VISIBLE);
                editText.append("3");
                if (sharedPref.getSound()) {
                    mediaPlayer.start();
                }
                if (sharedPref.getVibration()) {
                    doVibration();
                }
            }
        });

        btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                arBtnAlpha.append("GHI");
                btnClear.setVisibility(View.VISIBLE);
                editText.append("4");

                if (sharedPref.getSound()) {
                    mediaPlayer.start();
                }
                if (sharedPref.getVibration()) {
                    doVibration();
                }

            }
        });

        btn5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                arBtnAlpha.append("jKL");
                btnClear.setVisibility(View.VISIBLE);
                editText.append("5");
                if (sharedPref.getSound()) {
                    mediaPlayer.start();
                }
                if (sharedPref.getVibration()) {
                    doVibration();
                }
            }
        });


        btn6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                arBtnAlpha.append("MNO");
                btnClear.setVisibility(View.VISIBLE);
                editText.append("6");
                if (sharedPref.getSound()) {
                    mediaPlayer.start();
                }
                if (sharedPref.getVibration()) {
                    doVibration();
                }
            }
        });

        btn7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                arBtnAlpha.append("PQRS");
                btnClear.setVisibility(View.VISIBLE);
                editText.append("7");

                if (sharedPref.getSound()) {
                    mediaPlayer.start();
                }
                if (sharedPref.getVibration()) {
                    doVibration();
                }
            }
        });

        btn8.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                arBtnAlpha.append("TUV");
                btnClear.setVisibility(View.VISIBLE);
                editText.append("8");
                if (sharedPref.getSound()) {
                    mediaPlayer.start();
                }
                if (sharedPref.getVibration()) {
                    doVibration();
                }
            }
        });

        btn9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                arBtnAlpha.append("WXYZ");
                btnClear.setVisibility(View.VISIBLE);
                editText.append("9");
                if (sharedPref.getSound()) {
                    mediaPlayer.start();
                }
                if (sharedPref.getVibration()) {
                    doVibration();
                }
            }
        });

        btnHash.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                btnClear.setVisibility(View.VISIBLE);
                editText.append("#");
                if (sharedPref.getSound()) {
                    mediaPlayer.start();
                }
                if (sharedPref.getVibration()) {
                    doVibration();
                }
            }
        });

        btnStar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnClear.setVisibility(View.VISIBLE);
                editText.append("*");
                if (sharedPref.getSound()) {
                    mediaPlayer.start();
                }
                if (sharedPref.getVibration()) {
                    doVibration();
                }

            }

        });

        // The TelecomManager and the account list are taken only if READ_PHONE_STATE is already
        // granted.
        if (ActivityCompat.checkSelfPermission(this.getActivity(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                telecomManager = (TelecomManager) getActivity().getSystemService(Context.TELECOM_SERVICE);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // API 23 or later implies the LOLLIPOP check above held, so telecomManager is set
                // by this point.
                phoneAccountHandleList = telecomManager.getCallCapablePhoneAccounts();
            }
        }

        // Handles three cases: an empty field shows a toast, a missing CALL_PHONE permission
        // triggers a request, and otherwise the number is called.
        btnCall.setOnClickListener(v -> {
                    String number = editText.getText().toString();
                    if (number.isEmpty()) {
                        Toast.makeText(getActivity(), "Please Enter Number..", Toast.LENGTH_SHORT).show();
                    } else if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        // The press that asks for the permission does not dial; the user presses
                        // the key again after granting it.
                        requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 1);
                    } else {
                        // ACTION_CALL places the call without a confirmation screen. It needs the
                        // CALL_PHONE permission, asked for above; the call key dials once it is
                        // granted. fromParts encodes the number, so a '#' stays part of it.
                        Intent callIntent = new Intent(Intent.ACTION_CALL);
                        callIntent.setData(Uri.fromParts("tel", number, null));
                        startActivity(callIntent);

                    }
                }
        );

        // Apply the key theme stored in preferences
        if (key_position == 0) {
            // Stored values 0 to 9 map to key_1 to key_10 selectors, so position p uses key_(p+1):
            // a stored 3 gives key_4_selector. All twelve keys get the same image, and 10 gives
            // the same image as 9.
            Log.e("LOG-1", "1");

            btn1.setImageResource(R.drawable.key_1_selector);
            btn2.setImageResource(R.drawable.key_1_selector);
            btn3.setImageResource(R.drawable.key_1_selector);
            btn4.setImageResource(R.drawable.key_1_selector);
            btn5.setImageResource(R.drawable.key_1_selector);
            btn6.setImageResource(R.drawable.key_1_selector);
            btn7.setImageResource(R.drawable.key_1_selector);
            btn8.setImageResource(R.drawable.key_1_selector);
            btn9.setImageResource(R.drawable.key_1_selector);
            btn0.setImageResource(R.drawable.key_1_selector);
            btnHash.setImageResource(R.drawable.key_1_selector);
            btnStar.setImageResource(R.drawable.key_1_selector);

        } else if (key_position == 1) {
            Log.e("LOG-1", "2");

            btn1.setImageResource(R.drawable.key_2_selector);
            btn2.setImageResource(R.drawable.key_2_selector);
            btn3.setImageResource(R.drawable.key_2_selector);
            btn4.setImageResource(R.drawable.key_2_selector);
            btn5.setImageResource(R.drawable.key_2_selector);
            btn6.setImageResource(R.drawable.key_2_selector);
            btn7.setImageResource(R.drawable.key_2_selector);
            btn8.setImageResource(R.drawable.key_2_selector);
            btn9.setImageResource(R.drawable.key_2_selector);
            btn0.setImageResource(R.drawable.key_2_selector);
            btnHash.setImageResource(R.drawable.key_2_selector);
            btnStar.setImageResource(R.drawable.key_2_selector);

        } else if (key_position == 2) {
            Log.e("LOG-1", "3");

            btn1.setImageResource(R.drawable.key_3_selector);
            btn2.setImageResource(R.drawable.key_3_selector);
            btn3.setImageResource(R.drawable.key_3_selector);
            btn4.setImageResource(R.drawable.key_3_selector);
            btn5.setImageResource(R.drawable.key_3_selector);
            btn6.setImageResource(R.drawable.key_3_selector);
            btn7.setImageResource(R.drawable.key_3_selector);
            btn8.setImageResource(R.drawable.key_3_selector);
            btn9.setImageResource(R.drawable.key_3_selector);
            btn0.setImageResource(R.drawable.key_3_selector);
            btnHash.setImageResource(R.drawable.key_3_selector);
            btnStar.setImageResource(R.drawable.key_3_selector);
        } else if (key_position == 3) {
            Log.e("LOG-1", "10");

            btn1.setImageResource(R.drawable.key_4_selector);
            btn2.setImageResource(R.drawable.key_4_selector);
            btn3.setImageResource(R.drawable.key_4_selector);
            btn4.setImageResource(R.drawable.key_4_selector);
            btn5.setImageResource(R.drawable.key_4_selector);
            btn6.setImageResource(R.drawable.key_4_selector);
            btn7.setImageResource(R.drawable.key_4_selector);
            btn8.setImageResource(R.drawable.key_4_selector);
            btn9.setImageResource(R.drawable.key_4_selector);
            btn0.setImageResource(R.drawable.key_4_selector);
            btnHash.setImageResource(R.drawable.key_4_selector);
            btnStar.setImageResource(R.drawable.key_4_selector);
        } else if (key_position == 4) {
            Log.e("LOG-1", "4");

            btn1.setImageResource(R.drawable.key_5_selector);
            btn2.setImageResource(R.drawable.key_5_selector);
            btn3.setImageResource(R.drawable.key_5_selector);
            btn4.setImageResource(R.drawable.key_5_selector);
            btn5.setImageResource(R.drawable.key_5_selector);
            btn6.setImageResource(R.drawable.key_5_selector);
            btn7.setImageResource(R.drawable.key_5_selector);
            btn8.setImageResource(R.drawable.key_5_selector);
            btn9.setImageResource(R.drawable.key_5_selector);
            btn0.setImageResource(R.drawable.key_5_selector);
            btnHash.setImageResource(R.drawable.key_5_selector);
            btnStar.setImageResource(R.drawable.key_5_selector);

        } else if (key_position == 5) {
            Log.e("LOG-1", "5");

            btn1.setImageResource(R.drawable.key_6_selector);
            btn2.setImageResource(R.drawable.key_6_selector);
            btn3.setImageResource(R.drawable.key_6_selector);
            btn4.setImageResource(R.drawable.key_6_selector);
            btn5.setImageResource(R.drawable.key_6_selector);
            btn6.setImageResource(R.drawable.key_6_selector);
            btn7.setImageResource(R.drawable.key_6_selector);
            btn8.setImageResource(R.drawable.key_6_selector);
            btn9.setImageResource(R.drawable.key_6_selector);
            btn0.setImageResource(R.drawable.key_6_selector);
            btnHash.setImageResource(R.drawable.key_6_selector);
            btnStar.setImageResource(R.drawable.key_6_selector);

        } else if (key_position == 6) {
            Log.e("LOG-1", "6");

            btn1.setImageResource(R.drawable.key_7_selector);
            btn2.setImageResource(R.drawable.key_7_selector);
            btn3.setImageResource(R.drawable.key_7_selector);
            btn4.setImageResource(R.drawable.key_7_selector);
            btn5.setImageResource(R.drawable.key_7_selector);
            btn6.setImageResource(R.drawable.key_7_selector);
            btn7.setImageResource(R.drawable.key_7_selector);
            btn8.setImageResource(R.drawable.key_7_selector);
            btn9.setImageResource(R.drawable.key_7_selector);
            btn0.setImageResource(R.drawable.key_7_selector);
            btnHash.setImageResource(R.drawable.key_7_selector);
            btnStar.setImageResource(R.drawable.key_7_selector);
        } else if (key_position == 7) {
            Log.e("LOG-1", "7");

            btn1.setImageResource(R.drawable.key_8_selector);
            btn2.setImageResource(R.drawable.key_8_selector);
            btn3.setImageResource(R.drawable.key_8_selector);
            btn4.setImageResource(R.drawable.key_8_selector);
            btn5.setImageResource(R.drawable.key_8_selector);
            btn6.setImageResource(R.drawable.key_8_selector);
            btn7.setImageResource(R.drawable.key_8_selector);
            btn8.setImageResource(R.drawable.key_8_selector);
            btn9.setImageResource(R.drawable.key_8_selector);
            btn0.setImageResource(R.drawable.key_8_selector);
            btnHash.setImageResource(R.drawable.key_8_selector);
            btnStar.setImageResource(R.drawable.key_8_selector);

        } else if (key_position == 8) {
            Log.e("LOG-1", "8");

            btn1.setImageResource(R.drawable.key_9_selector);
            btn2.setImageResource(R.drawable.key_9_selector);
            btn3.setImageResource(R.drawable.key_9_selector);
            btn4.setImageResource(R.drawable.key_9_selector);
            btn5.setImageResource(R.drawable.key_9_selector);
            btn6.setImageResource(R.drawable.key_9_selector);
            btn7.setImageResource(R.drawable.key_9_selector);
            btn8.setImageResource(R.drawable.key_9_selector);
            btn9.setImageResource(R.drawable.key_9_selector);
            btn0.setImageResource(R.drawable.key_9_selector);
            btnHash.setImageResource(R.drawable.key_9_selector);
            btnStar.setImageResource(R.drawable.key_9_selector);

        } else if (key_position == 9) {
            Log.e("LOG-1", "9");

            btn1.setImageResource(R.drawable.key_10_selector);
            btn2.setImageResource(R.drawable.key_10_selector);
            btn3.setImageResource(R.drawable.key_10_selector);
            btn4.setImageResource(R.drawable.key_10_selector);
            btn5.setImageResource(R.drawable.key_10_selector);
            btn6.setImageResource(R.drawable.key_10_selector);
            btn7.setImageResource(R.drawable.key_10_selector);
            btn8.setImageResource(R.drawable.key_10_selector);
            btn9.setImageResource(R.drawable.key_10_selector);
            btn0.setImageResource(R.drawable.key_10_selector);
            btnHash.setImageResource(R.drawable.key_10_selector);
            btnStar.setImageResource(R.drawable.key_10_selector);

        } else if (key_position == 10) {
            Log.e("LOG-1", "9");

            btn1.setImageResource(R.drawable.key_10_selector);
            btn2.setImageResource(R.drawable.key_10_selector);
            btn3.setImageResource(R.drawable.key_10_selector);
            btn4.setImageResource(R.drawable.key_10_selector);
            btn5.setImageResource(R.drawable.key_10_selector);
            btn6.setImageResource(R.drawable.key_10_selector);
            btn7.setImageResource(R.drawable.key_10_selector);
            btn8.setImageResource(R.drawable.key_10_selector);
            btn9.setImageResource(R.drawable.key_10_selector);
            btn0.setImageResource(R.drawable.key_10_selector);
            btnHash.setImageResource(R.drawable.key_10_selector);
            btnStar.setImageResource(R.drawable.key_10_selector);

        } else if (key_position == 11) {
            // Theme 11, also the default when nothing is stored, hides each rel_ layout, gives
            // each key its own btn_*_key image and shows the clear key with btn_back_key from the
            // start.
            rel_1.setVisibility(View.GONE);
            btn1.setImageResource(R.drawable.key_11_selector);
            rel_2.setVisibility(View.GONE);
            btn2.setImageResource(R.drawable.btn_2_key);
            rel_3.setVisibility(View.GONE);
            btn3.setImageResource(R.drawable.btn_3_key);
            rel_4.setVisibility(View.GONE);
            btn4.setImageResource(R.drawable.btn_4_key);
            rel_5.setVisibility(View.GONE);
            btn5.setImageResource(R.drawable.btn_5_key);
            rel_6.setVisibility(View.GONE);
            btn6.setImageResource(R.drawable.btn_6_key);
            rel_7.setVisibility(View.GONE);
            btn7.setImageResource(R.drawable.btn_7_key);
            rel_8.setVisibility(View.GONE);
            btn8.setImageResource(R.drawable.btn_8_key);
            rel_9.setVisibility(View.GONE);
            btn9.setImageResource(R.drawable.btn_9_key);
            rel_zero.setVisibility(View.GONE);
            btn0.setImageResource(R.drawable.btn_0_key);
            rel_hash.setVisibility(View.GONE);
            btnHash.setImageResource(R.drawable.btn_hash_key);
            rel_star.setVisibility(View.GONE);
            btnStar.setImageResource(R.drawable.btn_start_key);

            btnClear.setVisibility(View.VISIBLE);
            btnClear.setImageResource(R.drawable.btn_back_key);
        }

    }

    /**
     * The "type" preference picks the background: "background" uses a built-in image, "gallery"
     * uses a stored file, and any other value, including a missing one, hides lnr_bg_trans.
     */
    private void selectBackground() {
        SharedPreferences prefs = getActivity().getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE);
        String type = prefs.getString("type", "");

        if (type.equals("background")) {
            lnr_bg_trans.setVisibility(View.VISIBLE);
            bgFromDefault();
        } else if (type.equals("gallery")) {
            lnr_bg_trans.setVisibility(View.VISIBLE);
            bgFromGallery();
        } else {
            lnr_bg_trans.setVisibility(View.GONE);
        }
    }

    /**
     * A stored index beyond the length of imageID throws an ArrayIndexOutOfBoundsException here.
     */
    private void bgFromDefault() {
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE);
        savePosition = sharedPreferences.getInt("value_bg", 0);

        Log.e("getpos", "" + savePosition);

        imgBg.setImageResource(PhotoPhoneDialer_DefaultBGActivity.imageID[savePosition]);
    }

    /**
     * BitmapFactory.decodeFile returns null for an empty or unreadable path, and setting a null
     * bitmap leaves imgBg with no image.
     */
    private void bgFromGallery() {
        SharedPreferences prefs = getActivity().getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE);
        picturePath = prefs.getString("path", "");
        imgBg.setImageBitmap(BitmapFactory.decodeFile(picturePath));
    }

    /**
     * Returns null below API 23 or without READ_PHONE_STATE, and otherwise returns the accounts
     * that can place calls, which may be an empty list.
     */
    public List<PhoneAccountHandle> getPhoneAccounts() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            return null;


        TelecomManager telecomManager = (TelecomManager) getActivity().getSystemService(Context.TELECOM_SERVICE);
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED)
            return null;

        return telecomManager.getCallCapablePhoneAccounts();
    }

    private void doVibration() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Vibrates for 400 ms at the default amplitude, so the device picks
            // the strength.
            vibrator.vibrate(VibrationEffect.createOneShot(400, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            // Before API 26, the millisecond overload gives the same 400 ms vibration.
            vibrator.vibrate(400);
        }
    }

    /**
     * Calls getPhoneAccounts up to three times. A null result means the accounts could not be
     * checked and does not block the call; only an empty list shows the toast. On API 22, for
     * example, null lets the call intent start.
     */
    public void makeCall(Uri number) {
        Log.e("PhoneAccounts", getPhoneAccounts() + "");
        if (getPhoneAccounts() != null && getPhoneAccounts().size() == 0)
            Toast.makeText(getActivity(), "No SIM Available..", Toast.LENGTH_SHORT).show();
        else {
            Intent intent = new Intent(Intent.ACTION_CALL);
            intent.setData(number);
            startActivity(intent);
        }
    }

    private void btnKeysLoad() {
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE);
        // Defaults to 11, so a device with no saved theme gets the per-key images branch.
        key_position = sharedPreferences.getInt("value_btn", 11);
    } // btnKeys


    private void readContacts() {
    }

    /**
     * Inner class, so it writes the fragment's contactItems from the worker thread; AsyncTask
     * makes that write visible to onPostExecute on the main thread.
     */
    public class ContactInfo extends AsyncTask<Void, Void, Void> {
        // Taken on the main thread when the task is made, so a load that runs after the screen is
        // left still has a resolver.
        private final ContentResolver resolver = getActivity().getContentResolver();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            recylerviewContactFilter.setVisibility(View.GONE);
        }

        @Override
        protected Void doInBackground(Void... params) {

            Log.e("AAAA", "1");

            // A new list on each run, so the list given to an earlier adapter is not changed by a
            // later load.
            contactItems = new ArrayList<>();

            Uri uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
            // The column indices below follow this projection order: 0 name, 1 photo URI, 2
            // number, 3 photo id, 4 contact id. Rows come sorted by SORT_KEY_PRIMARY.
            @SuppressLint("Recycle") Cursor cursor = resolver.query(uri, new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.PHOTO_URI, ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.Contacts.Photo.PHOTO_ID, ContactsContract.CommonDataKinds.Phone.CONTACT_ID}, null, null, ContactsContract.CommonDataKinds.Phone.SORT_KEY_PRIMARY);
            // Each phone row becomes one Contact, so a contact with two numbers appears twice; an
            // empty result leaves the list empty.
            if (cursor.moveToFirst()) {
                do {
                    String namePhone = cursor.getString(0);
                    String numberPhone = cursor.getString(2);
                    String imageUri = cursor.getString(1);
                    long photoId = cursor.getLong(3);

                    Contact contact = new Contact();

                    contact.setName(namePhone);
                    contact.setNumber(numberPhone);
                    contact.setImageUri(imageUri);
                    contact.setphotoid(photoId);
                    contact.setContactId(cursor.getLong(4));
                    contactItems.add(contact);
                } while (cursor.moveToNext());
            }
            // Closed only after every row has been copied into Contact objects.
            cursor.close();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            Log.e("AAAA", "2");
            // A screen left before the load ended takes no adapter: the static views may be a
            // newer screen's.
            if (!isAdded()) {
                return;
            }

            // Keeps the list hidden while the new adapter is attached.
            recylerviewContactFilter.setVisibility(View.GONE);
            // Replaces the static adapter; text typed before the load ended is filtered only at
            // the next change to the field.
            dailpadContactAdapter = new DailpadContactAdapter(KeypadFragment.this.getContext(), contactItems);
            LinearLayoutManager verticalLayoutManager = new LinearLayoutManager(KeypadFragment.this.getContext(), RecyclerView.VERTICAL, false);
            recylerviewContactFilter.setLayoutManager(verticalLayoutManager);
            recylerviewContactFilter.setAdapter(dailpadContactAdapter);

        }
    }


}
