/*
 * Shows a contacts list and a custom dial pad on one screen, switches between them with three tab
 * buttons, and places calls from either. onCreate wires every view, then asks for READ_CONTACTS on
 * API 23 and up and runs LoadContact. LoadContact queries phone rows off the main thread and hands
 * them to contactlist, the list the adapter and its search filter display. When the starting
 * intent carries a view, dial or contact action, the dial pad opens with the number from the
 * intent's data; otherwise the contacts tab opens. Key images and the background come from values
 * in the "sharedPrefs" preferences, and key presses click and vibrate according to SharedPref
 * settings. The call key goes through makeCall, which either dials directly or hands the number to
 * SimChooseActivity, depending on how many call-capable accounts can be read.
 */
package com.solsarex.numberlocation.callerscreenid.location.CallerScreen1;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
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
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.sdk.ads.ads.IntertitialAdsEvent;
import com.solsarex.numberlocation.R;
import com.solsarex.numberlocation.callerscreenid.location.CallerScreen1.adapter.Contact;
import com.solsarex.numberlocation.callerscreenid.location.CallerScreen1.adapter.NewConAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps every view reference in a field so the tab, keypad and call handlers set up in onCreate
 * can reach them later. contactlist is the single list the adapter is built on and that
 * LoadContact refills.
 */
public class PhotoPhoneDialerNewActivity extends AppCompatActivity {
    EditText editText;

    /**
     * Cleared in LoadContact.onPreExecute and filled only in onPostExecute. Its size also decides
     * whether a contacts tab click shows the loading animation.
     */
    public ArrayList<Contact> contactlist = new ArrayList<>();

    public TextView no_txt;
    ArrayList<Contact> contacts_temp = new ArrayList<>();
    private NewConAdapter adapter;

    private RecyclerView recyclerView;
    TextView tvempty;
    MediaPlayer mediaPlayer;

    Vibrator vibrator;
    ImageView btn0, btn1, btn2, btn3, btn4, btn5, btn6, btn7, btn8, btn9;
    ImageView btnStar;
    ImageView btnHash;
    ImageView btnClear;
    ImageView btnCall;
    ImageView divider;
    ImageView imgBg;
    String picturePath;
    LinearLayout KeyboardLayout;
    SharedPref sharedPref;
    private SearchView searchView;

    TextView tv_contact, tv_dialpad, tv_inapp;

    ImageView iv_contact, iv_dialpad, iv_inapp;
    LinearLayout ll_ctc, ll_contact, ll_dialpad, ll_inapp;

    LottieAnimationView lottieview;

    @Override
    public void onBackPressed() {
        // The flag is static, so it outlives this activity; onResume in this class reads it and
        // clears it again.
        IntertitialAdsEvent.isBack = true;
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before the ad call, so one back press leads to at most one
        // ShowInterstitialAdsOnBack call from here.
        if (IntertitialAdsEvent.isBack) {
            IntertitialAdsEvent.isBack = false;
            IntertitialAdsEvent.ShowInterstitialAdsOnBack(this);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout has to be set before any findViewById below, or every lookup returns null.
        setContentView(R.layout.activity_dialer_new);
        IntertitialAdsEvent.CallInterstitial(this);
        sharedPref = new SharedPref(this);

        lottieview = findViewById(R.id.lottieview);

        ll_ctc = findViewById(R.id.ll_ctc);
        ll_contact = findViewById(R.id.ll_contact);
        iv_contact = findViewById(R.id.iv_contact);
        tv_contact = findViewById(R.id.tv_contact);
        ll_dialpad = findViewById(R.id.ll_dialpad);
        iv_dialpad = findViewById(R.id.iv_dialpad);
        tv_dialpad = findViewById(R.id.tv_dialpad);
        ll_inapp = findViewById(R.id.ll_inapp);
        iv_inapp = findViewById(R.id.iv_inapp);
        tv_inapp = findViewById(R.id.tv_inapp);
        try {
            // getStringExtra returns null when the "type" extra is absent, and equalsIgnoreCase
            // then throws. The catch leaves ll_inapp at its layout visibility. Only "sort", in any
            // letter case, shows the in-app tab at this point.
            if (getIntent().getStringExtra("type").equalsIgnoreCase("sort")) {
                ll_inapp.setVisibility(View.VISIBLE);
            } else {
                ll_inapp.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        recyclerView = findViewById(R.id.recycler_view);
        tvempty = findViewById(R.id.tvempty);
        no_txt = findViewById(R.id.no_txt);
        searchView = findViewById(R.id.searchView);
        searchView.setQueryHint(getResources().getString(R.string.search_hint));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextChange(String query) {
                // Each keystroke and each submit pass the whole current query to the adapter's
                // filter. Returning false keeps the SearchView's default handling. adapter is
                // assigned further down in onCreate, before the user can type a query.
                adapter.getFilter().filter(query);
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                adapter.getFilter().filter(query);
                return false;
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter is created over contactlist before loading starts. LoadContact later calls
        // addAll and notifyDataSetChanged on this same list and adapter to refresh the view.
        adapter = new NewConAdapter(this, contactlist);
        recyclerView.setAdapter(adapter);
        // From API 23, READ_CONTACTS is a runtime permission, so loading waits for the Dexter
        // grant. Older versions hold the permission from install and load at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Mpermission("1");  // 1 = read contact
        } else {
            new LoadContact().execute();
        }

        KeyboardLayout = findViewById(R.id.KeyboardLayout);
        editText = findViewById(R.id.textDigit);
        // TYPE_NULL stops the system soft keyboard from opening for this field, so characters
        // arrive only through the keypad buttons' append calls.
        editText.setInputType(InputType.TYPE_NULL);
        editText.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable editable) {
            }

            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }
        });

        try {
            // For a plain explicit start getAction() is null, so equals throws and the catch opens
            // the contacts tab, the same layout as the else branch. Any of the three matched
            // actions opens the dial pad tab with the intent's number already filled in.
            if (getIntent().getAction().equals(Intent.ACTION_VIEW) || getIntent().getAction().equals("com.android.phone.action.CONTACT") || getIntent().getAction().equals(Intent.ACTION_DIAL)) {
                lottieview.setVisibility(View.GONE);
                KeyboardLayout.setVisibility(View.VISIBLE);
                // For these actions the in-app tab is shown whatever the "type" extra checked
                // earlier said.
                ll_inapp.setVisibility(View.VISIBLE);
                ll_ctc.setVisibility(View.GONE);
                iv_dialpad.setImageResource(R.drawable.ic_dial_blue);
                iv_contact.setImageResource(R.drawable.ic_contacts);
                iv_inapp.setImageResource(R.drawable.ic_inapp);

                tv_dialpad.setTextColor(getResources().getColor(R.color.main_color));
                tv_contact.setTextColor(getResources().getColor(R.color.temp_color));
                tv_inapp.setTextColor(getResources().getColor(R.color.temp_color));

                // A null getData() also throws here and falls to the catch. The catch switches
                // back to contacts, but steps already applied in this branch stay, such as
                // lottieview hidden and ll_inapp shown.
                String mobile = getIntent().getData().toString();
                String mobileno = "";
                // Example: "tel:+91123" becomes "+91123" and then "123". replace removes every
                // occurrence of the substring, not only a leading one. Data without "tel:" has
                // only "+91" removed.
                if (mobile.contains("tel:")) {
                    String number = mobile.replace("tel:", "");
                    if (mobile.contains("+91")) {
                        mobileno = number.replace("+91", "");
                        editText.setText(mobileno);
                    } else {
                        editText.setText(number);
                    }

                } else {
                    if (mobile.contains("+91")) {
                        String number = mobile.replace("+91", "");
                        editText.setText(number);
                    } else {
                        editText.setText(mobile);
                    }

                }
            } else {
                // With no matching action the contacts tab opens. lottieview is not touched here;
                // only LoadContact and the contacts tab click change it.
                ll_ctc.setVisibility(View.VISIBLE);
                KeyboardLayout.setVisibility(View.GONE);
                iv_contact.setImageResource(R.drawable.ic_contacts_blue);
                iv_dialpad.setImageResource(R.drawable.ic_dial);
                iv_inapp.setImageResource(R.drawable.ic_inapp);

                tv_contact.setTextColor(getResources().getColor(R.color.main_color));
                tv_dialpad.setTextColor(getResources().getColor(R.color.temp_color));
                tv_inapp.setTextColor(getResources().getColor(R.color.temp_color));
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The catch repeats the else branch's contacts-tab layout, so any exception in the
            // intent handling still leaves a usable screen.
            ll_ctc.setVisibility(View.VISIBLE);
            KeyboardLayout.setVisibility(View.GONE);
            iv_contact.setImageResource(R.drawable.ic_contacts_blue);
            iv_dialpad.setImageResource(R.drawable.ic_dial);
            iv_inapp.setImageResource(R.drawable.ic_inapp);

            tv_contact.setTextColor(getResources().getColor(R.color.main_color));
            tv_dialpad.setTextColor(getResources().getColor(R.color.temp_color));
            tv_inapp.setTextColor(getResources().getColor(R.color.temp_color));
        }

        ll_contact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The animation shows whenever contactlist is empty, both while a load is still
                // running and after a load that found no rows. tvempty is set by LoadContact, not
                // here.
                if (contactlist.size() == 0) {
                    lottieview.setVisibility(View.VISIBLE);
                } else {
                    lottieview.setVisibility(View.GONE);
                }
                ll_ctc.setVisibility(View.VISIBLE);
                KeyboardLayout.setVisibility(View.GONE);
                iv_contact.setImageResource(R.drawable.ic_contacts_blue);
                iv_dialpad.setImageResource(R.drawable.ic_dial);
                iv_inapp.setImageResource(R.drawable.ic_inapp);

                tv_contact.setTextColor(getResources().getColor(R.color.main_color));
                tv_dialpad.setTextColor(getResources().getColor(R.color.temp_color));
                tv_inapp.setTextColor(getResources().getColor(R.color.temp_color));
            }
        });

        ll_dialpad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tab handler gives its own tab the blue icon and main_color and the other
                // two temp_color. It also shows only its own panel: ll_ctc for contacts,
                // KeyboardLayout for the dial pad, neither for in-app.
                lottieview.setVisibility(View.GONE);
                KeyboardLayout.setVisibility(View.VISIBLE);
                ll_ctc.setVisibility(View.GONE);
                iv_dialpad.setImageResource(R.drawable.ic_dial_blue);
                iv_contact.setImageResource(R.drawable.ic_contacts);
                iv_inapp.setImageResource(R.drawable.ic_inapp);

                tv_dialpad.setTextColor(getResources().getColor(R.color.main_color));
                tv_contact.setTextColor(getResources().getColor(R.color.temp_color));
                tv_inapp.setTextColor(getResources().getColor(R.color.temp_color));
            }
        });

        ll_inapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The in-app tab is highlighted before the launch is tried. If the package is
                // missing, the toast appears with both other panels hidden.
                lottieview.setVisibility(View.GONE);
                KeyboardLayout.setVisibility(View.GONE);
                ll_ctc.setVisibility(View.GONE);
                iv_inapp.setImageResource(R.drawable.ic_inapp_blue);
                iv_dialpad.setImageResource(R.drawable.ic_dial);
                iv_contact.setImageResource(R.drawable.ic_contacts);

                tv_inapp.setTextColor(getResources().getColor(R.color.main_color));
                tv_dialpad.setTextColor(getResources().getColor(R.color.temp_color));
                tv_contact.setTextColor(getResources().getColor(R.color.temp_color));

                // Looks up the launcher entry of another installed package by its name. On success
                // this activity finishes, so it is removed from the back stack.
                Intent launchIntent = getPackageManager().getLaunchIntentForPackage("com.callerscreenid.callernamelo");
                // Without that package there is no launch intent: a toast says so and this screen
                // stays.
                if (launchIntent == null) {
                    Toast.makeText(PhotoPhoneDialerNewActivity.this, "unable to find app", Toast.LENGTH_LONG).show();
                    return;
                }
                startActivity(launchIntent);
                finish();
            }
        });

        btn0 = findViewById(R.id.btn0);
        btn1 = findViewById(R.id.btn1);
        btn2 = findViewById(R.id.btn2);
        btn3 = findViewById(R.id.btn3);
        btn4 = findViewById(R.id.btn4);
        btn5 = findViewById(R.id.btn5);
        btn6 = findViewById(R.id.btn6);
        btn7 = findViewById(R.id.btn7);
        btn8 = findViewById(R.id.btn8);
        btn9 = findViewById(R.id.btn9);
        btnStar = findViewById(R.id.btnStar);
        btnHash = findViewById(R.id.btnHash);
        btnClear = findViewById(R.id.btnClear);
        btnCall = findViewById(R.id.btnCall);

        // Order matters here: selectBackground needs imgBg found on the next line, and btnKeysLoad
        // must run before the key_position checks at the end of onCreate.
        divider = findViewById(R.id.lin2);
        imgBg = findViewById(R.id.imgBg);
        // One shared player is restarted on each key press when sound is enabled.
        mediaPlayer = MediaPlayer.create(this, R.raw.buttonclick);
        btnKeysLoad();
        selectBackground();
        // The clear key starts hidden. Every keypad press shows it, and the clear handler hides it
        // again once the field is empty.
        btnClear.setVisibility(View.GONE);
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        btnClear.setOnClickListener(view -> {
            // Deletes only the last character: "123" (length 3) becomes "12" via delete(2, 3). On
            // an empty field the press does nothing.
            int length = editText.getText().length();
            if (length > 0) {
                editText.getText().delete(length - 1, length);
                if (editText.getText().length() <= 0) {
                    btnClear.setVisibility(View.GONE);
                }
            }
        });
        // Each of the twelve keys follows the same steps. It shows clear and appends its
        // character, then plays the click and vibrates when the matching SharedPref setting is on.
        btn0.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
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
            public void onClick(View view) {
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
            public void onClick(View view) {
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
            public void onClick(View view) {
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
            public void onClick(View view) {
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
            public void onClick(View view) {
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
            public void onClick(View view) {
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
            public void onClick(View view) {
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
            public void onClick(View view) {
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
            public void onClick(View view) {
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
            public void onClick(View view) {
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
            public void onClick(View view) {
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
        // telecomManager and phoneAccountHandleList are filled only when READ_PHONE_STATE is
        // already granted at creation. makeCall does not read them; it queries accounts again
        // through getPhoneAccounts.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                telecomManager = (TelecomManager) getSystemService(Context.TELECOM_SERVICE);
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                phoneAccountHandleList = telecomManager.getCallCapablePhoneAccounts();
            }
        }
        btnCall.setOnClickListener(view -> {

            // Trimmed text is placed after "tel:", so an empty field still produces the URI
            // "tel:". fromParts encodes it, so a '#' stays part of the number.
            makeCall(Uri.fromParts("tel", editText.getText().toString().trim(), null));

        });

        // key_position comes from "value_btn". Values 0 through 9 pick the key_1 to key_10
        // selectors for all twelve digit, star and hash keys; for example 3 gives key_4_selector.
        // Any other value leaves the layout's images. The clear and call keys are never restyled.
        if (key_position == 0) {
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
        }

    }

    /**
     * Stays 0 until btnKeysLoad reads it during onCreate.
     */
    int key_position;
    TelecomManager telecomManager;
    List<PhoneAccountHandle> phoneAccountHandleList;
    private static int firstVisibleInListview;
    // Intent extra keys used by various vendors to pick the SIM slot
    private static final String[] simSlotName = {
            "extra_asus_dial_use_dualsim",
            "com.android.phone.extra.slot",
            "slot",
            "simslot",
            "sim_slot",
            "subscription",
            "Subscription",
            "phone",
            "com.android.phone.DialingMode",
            "simSlot",
            "slot_id",
            "simId",
            "simnum",
            "phone_type",
            "slotId",
            "slotIdx"
    };

    /**
     * Reads "type" from the private "sharedPrefs" file. "background" picks a preset image and
     * "gallery" a saved file path. Anything else, including the empty default when nothing was
     * saved, shows the first preset image.
     */
    private void selectBackground() {
        SharedPreferences prefs = getSharedPreferences("sharedPrefs", MODE_PRIVATE);
        String type = prefs.getString("type", "");
        if (type.equals("background")) {
            bgFromDefault();
        } else if (type.equals("gallery")) {
            bgFromGallery();
        } else {
            imgBg.setImageResource(PhotoPhoneDialer_DefaultBGActivity.imageID[0]);
        }
    }

    private void bgFromDefault() {
        SharedPreferences prefs = getSharedPreferences("sharedPrefs", MODE_PRIVATE);
        // value_bg must be a valid index into PhotoPhoneDialer_DefaultBGActivity.imageID. Its
        // default of 0 gives the same image as the fallback in selectBackground.
        savePosition = prefs.getInt("value_bg", 0);
        imgBg.setImageResource(PhotoPhoneDialer_DefaultBGActivity.imageID[savePosition]);
    }

    private void bgFromGallery() {
        SharedPreferences prefs = getSharedPreferences("sharedPrefs", MODE_PRIVATE);
        picturePath = prefs.getString("path", "");
        // BitmapFactory.decodeFile returns null when the path is empty or cannot be decoded, and
        // setImageBitmap(null) then leaves the background blank.
        imgBg.setImageBitmap(BitmapFactory.decodeFile(picturePath));
    }

    int savePosition;

    /**
     * null is returned both below API 23 and when READ_PHONE_STATE is missing. makeCall treats
     * null like a device with one account and dials directly.
     */
    public List<PhoneAccountHandle> getPhoneAccounts() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return null;
        TelecomManager telecomManager = (TelecomManager) getSystemService(Context.TELECOM_SERVICE);
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            return null;
        } else
            return telecomManager.getCallCapablePhoneAccounts();
    }


    private void makeCall(Uri uri) {
        // A direct call happens when accounts cannot be read (below API 23, or without
        // READ_PHONE_STATE) or when exactly one account exists. Zero accounts, or two or more, go
        // to SimChooseActivity. ACTION_CALL needs CALL_PHONE: without it the permission is asked
        // for instead, and the call key dials once it is granted.
        if (getPhoneAccounts() == null || getPhoneAccounts().size() == 1) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 1);
                return;
            }
            Intent intent = new Intent(Intent.ACTION_CALL);
            intent.setData(uri);
            startActivity(intent);
            return;
        }
        // The chooser receives the URI's string form in the "uri" extra, for example "tel:123".
        Intent intent = new Intent(this, SimChooseActivity.class);
        intent.putExtra("uri", uri.toString());
        startActivity(intent);
    }

    /**
     * The number callPhone dials. oncontactselected sets it before the permission check, so the
     * grant callback reads the value current at that time.
     */
    String search_txt;

    /**
     * Dials the second argument, im, which is stored in search_txt. On API 23 and up the call
     * waits for CALL_PHONE through Dexter; below that callPhone runs at once.
     */
    public void oncontactselected(String contactNumber, String im) {
        search_txt = im;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            MpermissionCall();
        } else {
            callPhone();
        }

    }

    /**
     * Builds "tel:" plus search_txt and calls directly. It skips the account check in makeCall, so
     * this path never opens SimChooseActivity.
     */
    public void callPhone() {
        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + search_txt));
        startActivity(intent);
    }

    private void MpermissionCall() {
        Dexter.withActivity(this).withPermissions(Manifest.permission.CALL_PHONE).withListener(new MultiplePermissionsListener() {
            @Override
            public void onPermissionsChecked(MultiplePermissionsReport report) {
                // A denial does nothing; callPhone runs only when the grant is reported. The
                // rationale callback continues the request at once, so no explanation appears
                // before the system prompt.
                if (report.areAllPermissionsGranted()) {

                    callPhone();
                }
            }

            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken token) {
                token.continuePermissionRequest();
            }
        }).check();
    }

    /**
     * value selects what happens after READ_CONTACTS is granted, and only "1", which starts
     * LoadContact, is handled. If the permission is denied, contactlist stays empty, so a contacts
     * tab click shows the loading animation.
     */
    public void Mpermission(final String value) {
        Dexter.withActivity(PhotoPhoneDialerNewActivity.this).withPermissions(Manifest.permission.READ_CONTACTS).withListener(new MultiplePermissionsListener() {
            @Override
            public void onPermissionsChecked(MultiplePermissionsReport report) {
                if (report.areAllPermissionsGranted()) {
                    if (value.equals("1")) {
                        new LoadContact().execute();
                    }

                }
            }

            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken token) {
                token.continuePermissionRequest();
            }
        }).check();
    }

    private void doVibration() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Vibrates for 400 ms at the default strength. API 26 and up take a VibrationEffect;
            // older versions use the duration overload.
            vibrator.vibrate(VibrationEffect.createOneShot(400, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(400);
        }
    }

    /**
     * Runs the contacts query off the main thread. An AsyncTask executes only once, so every load
     * needs a new instance, as in the execute calls above.
     */
    private class LoadContact extends AsyncTask<Void, Void, Void> {
        // The rows read go into loaded; onPostExecute hands them to contactlist on the main thread.
        private final ArrayList<Contact> loaded = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // contactlist is cleared on the main thread before the query starts, so a repeated
            // load does not append to the old rows.
            contactlist.clear();
            lottieview.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... voids) {

            Uri uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
            String[] projection = {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.PHOTO_URI, ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.PHOTO_ID};
            // Returns one row per phone number, not per person, ordered by SORT_KEY_PRIMARY. A
            // contact with two numbers gives two Contact entries with the same name.
            Cursor cursor = getContentResolver().query(uri, projection, null, null, ContactsContract.CommonDataKinds.StructuredName.SORT_KEY_PRIMARY);
            // moveToFirst is false on an empty result, so the loop is skipped and onPostExecute
            // receives an empty list.
            if (cursor.moveToFirst()) {
                do {
                    // The indices follow the projection order: 0 name, 1 photo URI, 2 number, 3
                    // photo id.
                    String name = cursor.getString(0);
                    String number = cursor.getString(2);
                    String img = cursor.getString(1);
                    long id = cursor.getLong(3);

                    Contact c = new Contact();
                    c.setName(name);
                    c.setNumber(number);
                    c.setImageUri(img);
                    c.setphotoid(id);

                    loaded.add(c);

                } while (cursor.moveToNext());
            }
            // The cursor is closed once all rows have been copied into Contact objects, so nothing
            // reads it afterwards.
            cursor.close();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Rows reach contactlist only here on the main thread, so the adapter's list does not
            // change while the background query runs.
            contactlist.addAll(loaded);
            lottieview.setVisibility(View.GONE);
            // With no rows only tvempty is shown. The adapter is notified only when rows were
            // added.
            if (contactlist.size() == 0) {
                tvempty.setVisibility(View.VISIBLE);
            } else {
                tvempty.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();
            }
        }
    }

    private void btnKeysLoad() {
        SharedPreferences shared = getSharedPreferences("sharedPrefs", MODE_PRIVATE);
        // A missing "value_btn" gives 0, which selects the key_1_selector style for the keypad.
        key_position = shared.getInt("value_btn", 0);
    }
}
