/*
 * Home screen of the photo dialer feature. onCreate inflates the layout, starts the ads and builds
 * the navigation drawer, then gives five tiles a press animation and one shared click listener
 * that dispatches by view id. The tiles either open other screens, start a gallery pick, or ask
 * the launcher to pin a dialpad shortcut. A picked image comes back through onActivityResult,
 * which stores its file path with type "gallery" in the "sharedPrefs" preferences. onBackPressed
 * and onResume share the static IntertitialAdsEvent.isBack flag: leaving by back sets it, and the
 * next onResume that checks it clears it and shows an interstitial.
 */
package com.solsarex.numberlocation.callerscreenid.location.CallerScreen1;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.sdk.ads.ads.AllNativeAds;
import com.sdk.ads.ads.IntertitialAdsEvent;
import com.solsarex.numberlocation.R;
import com.solsarex.numberlocation.callerscreenid.location.Common;
import com.solsarex.numberlocation.callerscreenid.location.activity.NewNumLocatorActivity;
import com.solsarex.numberlocation.callerscreenid.location.adapter.DrawerItemCustomAdapter;
import com.solsarex.numberlocation.callerscreenid.location.livelocation.DashboardActivity;
import com.solsarex.numberlocation.callerscreenid.location.pushAnimation.PushDownAnim;
import com.solsarex.numberlocation.callerscreenid.location.utills.DataModel;

public class PhotoPhoneDialer_HomeActivity extends AppCompatActivity {


    Toolbar toolbar;
    RelativeLayout dialpad,chooseBtn,chooseBG,CreateShortCut;
    ConstraintLayout defaultBG;
    ImageView rounddialpad,roundchoosebg,roundchoosebtn,roundcreatchortcut;
    SharedPref sharedPref;

    //Navigation Drawer
    private String[] mNavigationDrawerItemTitles;
    private DrawerLayout mDrawerLayout;
    private ListView mDrawerList;
    ActionBarDrawerToggle mDrawerToggle;
    private CharSequence mDrawerTitle;
    private CharSequence mTitle;
    ImageView imgDrawer;

    /**
     * Last gallery path picked here. It is static, so every instance of this activity in the
     * process sees the same value, and it is also saved under "path" in preferences.
     */
    static String imgpath;


    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before the ad is shown, so one back navigation leads to at most one
        // interstitial even if onResume runs again.
        if (IntertitialAdsEvent.isBack) {
            IntertitialAdsEvent.isBack = false;
            IntertitialAdsEvent.ShowInterstitialAdsOnBack(this);
        }
    }
    @Override
    public void onBackPressed() {
        // Back first closes an open drawer. Only when the drawer is closed does it set the ad flag
        // and leave the screen.
        if (mDrawerLayout.isDrawerOpen(Gravity.LEFT)) {
            mDrawerLayout.closeDrawers();
        } else {
            IntertitialAdsEvent.isBack = true;
            super.onBackPressed();
        }
    }


    /**
     * Builds seven drawer rows and wires their clicks. It sets a listener on imgDrawer, so
     * imgDrawer must be assigned before this runs, as onCreate does.
     */
    private void setDrawer() {
        mTitle = mDrawerTitle = getTitle();
        mNavigationDrawerItemTitles= getResources().getStringArray(R.array.navigation_drawer_items_array);
        mDrawerLayout = findViewById(R.id.drawer_layout);
        mDrawerList = findViewById(R.id.left_drawer);

        // The array index becomes the click position that selectItem switches on. For example,
        // "Number Locator" at index 3 opens NewNumLocatorActivity. Reordering these rows means
        // reordering the cases too.
        DataModel[] drawerItem = new DataModel[7];
        drawerItem[0] = new DataModel(0, "Caller Info");
        drawerItem[1] = new DataModel(R.drawable.personallogo,"Personalize Caller Screen");
        drawerItem[2] = new DataModel(R.drawable.colorfullogo,"Location Info");
        drawerItem[3] = new DataModel(R.drawable.numloclogo,"Number Locator");
        drawerItem[4] = new DataModel(R.drawable.drawer_share, "Share App");
        drawerItem[5] = new DataModel(R.drawable.drawer_rate, "Rate App");
        drawerItem[6] = new DataModel(R.drawable.ic_privacy_policy, "Privacy Policy");

        DrawerItemCustomAdapter adapter = new DrawerItemCustomAdapter(this, R.layout.list_view_item_row, drawerItem);
        mDrawerList.setAdapter(adapter);
        mDrawerList.setOnItemClickListener(new DrawerItemClickListener());

        mDrawerLayout = findViewById(R.id.drawer_layout);
        mDrawerLayout.setDrawerListener(mDrawerToggle);


        // The header image toggles the drawer on the start edge, so one tap opens it and the next
        // tap closes it.
        imgDrawer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
                    mDrawerLayout.closeDrawer(GravityCompat.START);
                } else {
                    mDrawerLayout.openDrawer(GravityCompat.START);
                }
            }
        });


    }

    private class DrawerItemClickListener implements ListView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView parent, View view, int position, long id) {
            selectItem(position);
        }
    }

    /**
     * Maps positions 1 to 6 to actions. Position 0, the "Caller Info" row with icon 0, falls to
     * default and does nothing. Cases 1 and 2 close the drawer before starting the next screen;
     * cases 3 to 6 run their action first and then close it.
     */
    private void selectItem(int position) {
        switch (position) {
            case 1:
                mDrawerLayout.closeDrawer(GravityCompat.START, true);
                startActivity(new Intent(this, HomeBannerActivity.class));
                break;
            case 2:
                mDrawerLayout.closeDrawer(GravityCompat.START, true);
                startActivity(new Intent(this, DashboardActivity.class));
                break;
            case 3:
                startActivity(new Intent(this, NewNumLocatorActivity.class));
                mDrawerLayout.closeDrawer(GravityCompat.START, true);
                break;
            case 4:
                Common.shareApp(this);
                mDrawerLayout.closeDrawer(GravityCompat.START, true);
                break;
            case 5:
                Common.rateApp(this);
                mDrawerLayout.closeDrawer(GravityCompat.START, true);
                break;
            case 6:
                Common.showPrivacy(this);
                mDrawerLayout.closeDrawer(GravityCompat.START, true);
                break;
            default:
                break;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_one);

        // Must exist before any tile click, because the shortcut dialog reads and writes the
        // shortcut flag through it.
        sharedPref = new SharedPref(this);
        IntertitialAdsEvent.CallInterstitial(this);
        IntertitialAdsEvent.ShowInterstitialAdsOnCreate(this);
        AllNativeAds.NativeAds(this,findViewById(R.id.adsContainer));

        // Looked up before setDrawer, which attaches its click listener.
        imgDrawer = findViewById(R.id.imgDrawer);
        setDrawer();

        dialpad = findViewById(R.id.dialpad);
        defaultBG = findViewById(R.id.defaultBG);
        chooseBtn = findViewById(R.id.chooseBtn);
        chooseBG = findViewById(R.id.chooseBG);
        CreateShortCut = findViewById(R.id.CreateShortCut);

        rounddialpad = findViewById(R.id.rounddialpad);
        roundchoosebg = findViewById(R.id.roundchoosebg);
        roundchoosebtn = findViewById(R.id.roundchoosebtn);
        roundcreatchortcut = findViewById(R.id.roundcreateshortcut);

        // Four separate Animation objects are loaded from the same resource, so each rotating
        // image runs its own copy.
        final Animation animationquad= AnimationUtils.loadAnimation(this,R.anim.slowrotation);
        final Animation animationbg= AnimationUtils.loadAnimation(this,R.anim.slowrotation);
        final Animation animationDial= AnimationUtils.loadAnimation(this,R.anim.slowrotation);
        final Animation animation= AnimationUtils.loadAnimation(this,R.anim.slowrotation);
        rounddialpad.startAnimation(animationquad);
        roundchoosebg.startAnimation(animationbg);
        roundcreatchortcut.startAnimation(animationDial);
        roundchoosebtn.startAnimation(animation);

        // The five tiles share one listener from getClickListener, which tells them apart by view
        // id. A tile added to this list also needs a matching case there, or its clicks do
        // nothing.
        PushDownAnim.setPushDownAnimTo(dialpad,defaultBG,chooseBtn,chooseBG,CreateShortCut)
                .setScale(1,8.0f)
                .setDurationPush(50)
                .setDurationRelease(125)
                .setInterpolatorPush(PushDownAnim.DEFAULT_INTERPOLATOR)
                .setInterpolatorRelease(PushDownAnim.DEFAULT_INTERPOLATOR)
                .setOnClickListener(getClickListener());
    }

    private View.OnClickListener getClickListener() {
        return view -> {
            // Any id without a case falls through silently.
            switch (view.getId()) {
                    case R.id.CreateShortCut:
                        CreateShortCut();
                        break;
                    case R.id.chooseBG:
                        chooseBG();
                        break;
                    case R.id.chooseBtn:
                        chooseBtn();
                        break;
                    case R.id.defaultBG:
                        defaultBG();
                        break;
                    case R.id.dialpad:
                        dialpad();
                        break;
                }
        };

    }

    public void dialpad(){
        // Opens the dialer with type "direct", while the pinned shortcut sends "sort", so the
        // dialer can tell the two entry points apart. FLAG_ACTIVITY_CLEAR_TOP clears any
        // activities above an existing dialer instance in the task.
        startActivity(new Intent(PhotoPhoneDialer_HomeActivity.this, NewPhotoPhoneDilerActivity.class).putExtra("type","direct").addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));

    }
    public void defaultBG(){
        startActivity(new Intent(PhotoPhoneDialer_HomeActivity.this,PhotoPhoneDialer_DefaultBGActivity.class));
    }

    public void chooseBtn(){
        startActivity(new Intent(PhotoPhoneDialer_HomeActivity.this,PhotoPhoneDialer_ButtonActivity.class));
    }

    public void chooseBG(){
        // Request code 1 is the value onActivityResult checks to recognise this pick.
        Intent intentPick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intentPick, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this pick with RESULT_OK and an Intent is handled. A cancelled pick returns
        // RESULT_CANCELED and stores nothing.
        if (requestCode == 1 && resultCode == RESULT_OK && null != data) {
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            // Asks the provider for the DATA column to turn the returned content Uri into a file
            // path string.
            Cursor cursor = getContentResolver().query(data.getData(), filePathColumn, null, null, null);
            // A provider may answer with no cursor, no row, no DATA column or a null path. Then
            // nothing is stored, as when the pick is cancelled.
            if (cursor == null) {
                return;
            }
            boolean hasRow = cursor.moveToFirst();

            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            String imgDecodableString = hasRow && columnIndex != -1 ? cursor.getString(columnIndex) : null;
            // The cursor is closed before the null check, so both the return path and the store
            // path release it.
            cursor.close();
            if (imgDecodableString == null) {
                return;
            }
            imgpath=imgDecodableString;
            // Path and type are written in one edit. apply updates the in-memory values at once
            // and writes to disk in the background, so readers in this process see both keys
            // together.
            SharedPreferences prefs = getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("path",imgpath);
            editor.putString("type","gallery");
            editor.apply();
            Toast.makeText(this, "Background Selected", Toast.LENGTH_SHORT).show();
        }
    }





    /**
     * Works only when the launcher supports pinned shortcuts; otherwise it just shows a toast. The
     * confirm dialog is not cancelable, so only the yes or no button closes it.
     */
    public void CreateShortCut(){
        boolean support = ShortcutManagerCompat.isRequestPinShortcutSupported(getApplicationContext());
        if(support) {

            final Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.custom_aler_shortcut);

            dialog.setCancelable(false);
            dialog.show();

            // Window size and background are set after show().
            dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            RelativeLayout txt_no = dialog.findViewById(R.id.txt_no);
            RelativeLayout txt_yes  = dialog.findViewById(R.id.txt_yes);
            txt_yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();

                    // The stored flag blocks repeat requests: once set, "yes" only shows "Already
                    // Added Shortcut!!".
                    if(sharedPref.getShortcut()){
                        Toast.makeText(PhotoPhoneDialer_HomeActivity.this, "Already Added Shortcut!!", Toast.LENGTH_LONG).show();
                    }else {
                        // Shortcut id "#1" targets the dialer with type "sort" and ACTION_MAIN.
                        ShortcutInfoCompat shortcut = new ShortcutInfoCompat.Builder(getApplicationContext(), "#1")
                                .setIntent(new Intent(getApplicationContext(),NewPhotoPhoneDilerActivity.class).putExtra("type","sort").setAction(Intent.ACTION_MAIN).putExtra("duplicate", false))
                                .setShortLabel("DialPad")
                                .setIcon(IconCompat.createWithResource(getApplicationContext(),R.drawable.logo))
                                .build();

                        // No callback is passed, so the toast and setShortCut(true) follow the
                        // request directly.
                        ShortcutManagerCompat.requestPinShortcut(getApplicationContext(),shortcut,null);
                        Toast.makeText(PhotoPhoneDialer_HomeActivity.this, "Shortcut Added", Toast.LENGTH_LONG).show();
                        sharedPref.setShortcut(true);
                    }
                }
            });

            txt_no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

        }
        else {
            Toast.makeText(this, "launcher does not support short cut icon", Toast.LENGTH_LONG).show();

        }
    }
}
