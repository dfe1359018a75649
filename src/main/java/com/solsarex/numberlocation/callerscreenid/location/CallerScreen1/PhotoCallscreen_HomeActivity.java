/*
 * Runs the main caller-screen home screen. On creation it shows ads, builds the navigation drawer,
 * asks to become the default dialer (a role request on Android Q and later, a TelecomManager
 * prompt before that) and restores the in-call toggle and stored background settings. Taps on the
 * option cards open a camera or gallery chooser or other screens, and their results return through
 * onActivityResult, which saves the chosen image, records its path in SharedPref and Preference,
 * and copies it into private storage. Once the dialer request succeeds, deviceCheck may offer a
 * vendor auto-start settings screen. A Handler runnable is posted in onResume and removed in
 * onPause.
 */
package com.solsarex.numberlocation.callerscreenid.location.CallerScreen1;

import android.app.Activity;
import android.app.Dialog;
import android.app.role.RoleManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.telecom.TelecomManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.bumptech.glide.Glide;
import com.sdk.ads.ads.AllNativeAds;
import com.sdk.ads.ads.IntertitialAdsEvent;
import com.solsarex.numberlocation.R;
import com.solsarex.numberlocation.callerscreenid.location.CallerScreen1.Utils.Preference;
import com.solsarex.numberlocation.callerscreenid.location.Common;
import com.solsarex.numberlocation.callerscreenid.location.activity.NewNumLocatorActivity;
import com.solsarex.numberlocation.callerscreenid.location.adapter.DrawerItemCustomAdapter;
import com.solsarex.numberlocation.callerscreenid.location.livelocation.DashboardActivity;
import com.solsarex.numberlocation.callerscreenid.location.pushAnimation.PushDownAnim;
import com.solsarex.numberlocation.callerscreenid.location.utills.DataModel;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Fields hold the views, preference helpers and request codes that onCreate, the click listeners
 * and onActivityResult share.
 */
public class PhotoCallscreen_HomeActivity extends AppCompatActivity {
  /**
   * Request code for the pre-Q default dialer prompt started in onCreate; onActivityResult runs
   * deviceCheck under this code only if this package has become the default dialer.
   */
  private static int SETAS_DEFAULT_DIALER = 197;
  /**
   * Request code used by openDefaultAppDialog on every API level it supports; on Q and later
   * onActivityResult checks the dialer role under this code.
   */
  static final int DEFAULT_APP_REQ = 320;
  public ImageView callerIdIV;
  public Runnable runnable;
  CardView defaultBG;
  RelativeLayout customcaller;
  RelativeLayout different;
  CardView previews;
  Bitmap bitmap;

  public static boolean call;
  private String[] mNavigationDrawerItemTitles;
  private DrawerLayout mDrawerLayout;
  private ListView mDrawerList;
  ActionBarDrawerToggle mDrawerToggle;
  private CharSequence mDrawerTitle;
  private CharSequence mTitle;
  public static String id = "Photo_caller";
  ImageView imgDrawer, round, roundlo;
  public Preference mPreference;
  /**
   * 60 * 1000 = 60000 ms, so the runnable posted in onResume re-posts itself once a minute.
   */
  public int delay = 60 * 1000;
  /**
   * Created with no Looper argument, so it posts to the looper of the thread that builds the
   * activity, which is the main thread.
   */
  public Handler handler = new Handler();
  /**
   * Mirrors the Preference key "inCall", which reads as true when unset, so a fresh install shows
   * the toggle as on.
   */
  public boolean inCall = false;
  AudioManager audioManager;
  public Uri tempImageUri;
  /**
   * onRequestPermissionsResult asks for this whole list again under code 100 whenever any entry is
   * still missing.
   */
  private String[] permissionsRequired = new String[]{android.Manifest.permission.READ_PHONE_STATE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.READ_CONTACTS, android.Manifest.permission.CALL_PHONE, android.Manifest.permission.WRITE_CONTACTS, android.Manifest.permission.CAMERA, android.Manifest.permission.READ_CALL_LOG};
  //    Dialog
  TextView allow;
  /**
   * tick1 and tick2 are assigned in disclaimDialogBox; onActivityResult switches them to the
   * accepted icon after codes 1000 and 2000.
   */
  ImageView tick1;
  ImageView tick2;
  /**
   * deviceCheck sets these per device brand, and its allow button reads them to build the
   * ComponentName of the settings screen.
   */
  public String PACKAGE_NAME;
  public String PACKAGE_ACITIVITY;
  Toolbar toolbar;

  /**
   * An open drawer is closed first, and only a back press with the drawer closed leaves the
   * activity.
   */
  public void onBackPressed() {
    if (this.mDrawerLayout.isDrawerOpen(Gravity.LEFT)) {
      this.mDrawerLayout.closeDrawers();
    } else {
      // onResume in this class reads and clears this flag to show the back interstitial.
      IntertitialAdsEvent.isBack = true;
      super.onBackPressed();
    }
  }

  /**
   * Stores the caller-screen image path and the auto-start flag that gates deviceCheck.
   */
  SharedPref sharedPref;
  /**
   * Holds either the stored video URI or the color URI, chosen by the "alvideo" flag; onCreate and
   * result code 99 reload it.
   */
  private String uri;

  /**
   * Passes the tapped row position to selectItem, so positions must match the order of the
   * dataModels array.
   */
  private class DrawerItemClickListener implements ListView.OnItemClickListener {
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      PhotoCallscreen_HomeActivity.this.selectItem(position);
    }
  }

  private void setDrawer() {
    this.mTitle = this.mDrawerTitle = getTitle();
    this.mNavigationDrawerItemTitles = getResources().getStringArray(R.array.navigation_drawer_items_array);
    this.mDrawerLayout = findViewById(R.id.drawer_layout);
    this.mDrawerList = findViewById(R.id.left_drawer);

    // The array order fixes the positions selectItem switches on: 0 is the "Caller Info" header
    // with icon 0 and has no case, 1 opens HomeBannerActivity, 2 DashboardActivity, 3
    // NewNumLocatorActivity, and 4 to 6 share, rate and show the privacy policy.
    DataModel[] dataModels = new DataModel[]{
            new DataModel(0, "Caller Info"),
            new DataModel(R.drawable.personallogo, "Personalize Caller Screen"),
            new DataModel(R.drawable.colorfullogo, "Location Info"),
            new DataModel(R.drawable.numloclogo, "Number Locator"),
            new DataModel(R.drawable.drawer_share, "Share App"),
            new DataModel(R.drawable.drawer_rate, "Rate App"),
            new DataModel(R.drawable.ic_privacy_policy, "Privacy Policy")
    };
    DrawerItemCustomAdapter adapter = new DrawerItemCustomAdapter(this,
            R.layout.list_view_item_row, dataModels);
    mDrawerList.setAdapter(adapter);

    this.mDrawerList.setOnItemClickListener(new DrawerItemClickListener());

    // Looks up the same drawer layout already found above before the drawer listener is attached.
    mDrawerLayout = findViewById(R.id.drawer_layout);    //drawerlayout is the root View in my XML.
    mDrawerLayout.setDrawerListener(mDrawerToggle);

    // The toolbar button toggles the drawer on the START edge: open closes it, closed opens it.
    this.imgDrawer.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (PhotoCallscreen_HomeActivity.this.mDrawerLayout.isDrawerOpen(Gravity.START)) {
          PhotoCallscreen_HomeActivity.this.mDrawerLayout.closeDrawer(Gravity.START);
        } else {
          PhotoCallscreen_HomeActivity.this.mDrawerLayout.openDrawer(Gravity.START);
        }
      }
    });

  }

  /**
   * Positions without a case, such as 0, do nothing and leave the drawer open. Every other case
   * closes the drawer with animation, in either order relative to its action.
   */
  private void selectItem(int position) {
    switch (position) {
      case 1:
        this.mDrawerLayout.closeDrawer(Gravity.START, true);
        startActivity(new Intent(this, HomeBannerActivity.class));
        break;
      case 2:
        this.mDrawerLayout.closeDrawer(Gravity.START, true);
        startActivity(new Intent(this, DashboardActivity.class));
        break;
      case 3:
        startActivity(new Intent(this, NewNumLocatorActivity.class));
        this.mDrawerLayout.closeDrawer(Gravity.START, true);
        break;
      case 4:
        // Sharing, rating and the privacy page run through the Common helpers with this activity
        // as context.
        Common.shareApp(this);
        this.mDrawerLayout.closeDrawer(Gravity.START, true);
        break;
      case 5:
        Common.rateApp(this);
        this.mDrawerLayout.closeDrawer(Gravity.START, true);
        break;
      case 6:
        Common.showPrivacy(this);
        this.mDrawerLayout.closeDrawer(Gravity.START, true);
        break;
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.callerscreen_activity_home);
    sharedPref = new SharedPref(this);
    IntertitialAdsEvent.CallInterstitial(PhotoCallscreen_HomeActivity.this);
    IntertitialAdsEvent.ShowInterstitialAdsOnCreate(PhotoCallscreen_HomeActivity.this);

    AllNativeAds.NativeAds(PhotoCallscreen_HomeActivity.this, findViewById(R.id.adsContainer));
    imgDrawer = findViewById(R.id.imgDrawer);
    roundlo = findViewById(R.id.roundlo);
    round = findViewById(R.id.round);

    // Each ring gets its own Animation instance from the same resource, so their timing state is
    // kept separately.
    final Animation slowrotation = AnimationUtils.loadAnimation(this,R.anim.slowrotation);
    final Animation slowrotation1 = AnimationUtils.loadAnimation(this,R.anim.slowrotation);

    round.startAnimation(slowrotation);
    roundlo.startAnimation(slowrotation1);


    setDrawer();
    audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
    // Hardware volume keys adjust the music stream while this screen is shown.
    this.setVolumeControlStream(AudioManager.STREAM_MUSIC);

    // The stored values are copied into Comman's static fields for other screens.
    Comman.pref = getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
    // Each key falls back to an empty string when it has never been saved.
    Comman.temp_resultUri_image_1 = Comman.pref.getString("resultUri_image_1", "");
    Comman.bg1 = Comman.pref.getString("bg1", "");
    Comman.resultUri_cameraImage_1 = Comman.pref.getString("resultUri_cameraImage_1", "");


    mPreference = new Preference(this);
    // Q and later check the dialer role through RoleManager; older versions compare the default
    // dialer package with this package.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      RoleManager roleManager = (RoleManager) getSystemService(ROLE_SERVICE);

      if (!roleManager.isRoleHeld(RoleManager.ROLE_DIALER)) {

        Log.e("@@T", "AAIVO");
        // Passing the activity lets openDefaultAppDialog cast it and start the role request for a
        // result under DEFAULT_APP_REQ.
        openDefaultAppDialog(this);
      } else {
        Log.e("@@F", "AAIVO");

      }

    } else {

      TelecomManager telecomManager = null;


      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        telecomManager = (TelecomManager) getSystemService(TELECOM_SERVICE);

      }

      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {


        // When another app is the default dialer, the system change-dialer prompt starts with
        // SETAS_DEFAULT_DIALER, and onActivityResult handles the answer.
        if (!getPackageName().equals(telecomManager.getDefaultDialerPackage())) {
          Log.e("@@JT", "AAIVO");
          startActivityForResult(new Intent(TelecomManager.ACTION_CHANGE_DEFAULT_DIALER)
                  .putExtra(TelecomManager.EXTRA_CHANGE_DEFAULT_DIALER_PACKAGE_NAME, getPackageName()), SETAS_DEFAULT_DIALER);
        } else {
          Log.e("@@JF", "AAIVO");
        }
      }

    }


    defaultBG = findViewById(R.id.defaultBG);
    customcaller = findViewById(R.id.customcaller);
    different = findViewById(R.id.different);
    callerIdIV = findViewById(R.id.callerIdIV);
    previews = findViewById(R.id.preview);
    inCall = mPreference.getBoolean("inCall", true);

    if (inCall == true) {
      callerIdIV.setImageResource(R.drawable.ic_on1);
    } else {
      callerIdIV.setImageResource(R.drawable.ic_off1);
    }
    // Vibration is switched on again each time this screen is created, whatever was stored before.
    mPreference.setBoolean("vibrate", true);
    setTheme();

    // "alvideo" decides which stored URI key feeds uri; the same choice is repeated for result
    // code 99.
    if (mPreference.getBoolean("alvideo")) {

      uri = (mPreference.getString("videouri"));

    } else {
      uri = (mPreference.getString("coloruri"));
    }
    Log.d("AAA", "" + uri);

    AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
    // The volume is set to half the maximum by integer division, so a maximum of 15 gives 7. Flag
    // 0 changes it without showing the volume UI.
    int volume = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    am.setStreamVolume(AudioManager.STREAM_MUSIC, volume / 2, 0);

    // The tap re-reads the stored value instead of the inCall field, flips it, and sets the
    // matching icon, so the icon and the preference stay in step.
    callerIdIV.setOnClickListener(view -> {

      inCall = mPreference.getBoolean("inCall", true);
      if (inCall) {
        mPreference.setBoolean("inCall", false);
        callerIdIV.setImageResource(R.drawable.ic_off1);

      } else {
        mPreference.setBoolean("inCall", true);
        callerIdIV.setImageResource(R.drawable.ic_on1);

      }


    });

    // One press animation and one shared listener cover all four cards; getClickListener branches
    // on the view id.
    PushDownAnim.setPushDownAnimTo(defaultBG, different, customcaller, previews)
            .setScale(1, 8)
            .setDurationPush(50)
            .setDurationRelease(125)
            .setInterpolatorPush(PushDownAnim.DEFAULT_INTERPOLATOR)
            .setInterpolatorRelease(PushDownAnim.DEFAULT_INTERPOLATOR)
            .setOnClickListener(getClickListener());

  }

  /**
   * The listener branches on view id; defaultBG has no case, so tapping it only plays the press
   * animation.
   */
  private View.OnClickListener getClickListener() {
    return view -> {
      switch (view.getId()) {
        case R.id.customcaller:
          final CharSequence[] options = {"Take Photo", "Choose from Gallery"};
          final AlertDialog.Builder builder = new AlertDialog.Builder(PhotoCallscreen_HomeActivity.this);
          builder.setTitle("Add Photo!");
          // The tapped index selects a label from options, and the label string decides between
          // camera and gallery.
          builder.setItems(options, (dialog, item) -> {
            if (options[item].equals("Take Photo")) {
              Intent takePicIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
              // Result code 10 is read back in onActivityResult as a thumbnail bitmap from the
              // "data" extra.
              startActivityForResult(takePicIntent, 10);
              dialog.dismiss();
            } else if (options[item].equals("Choose from Gallery")) {
              Intent pickPhoto = new Intent(Intent.ACTION_PICK);
              pickPhoto.setType("image/*");
              // Result code 20 returns a content URI whose file path onActivityResult looks up
              // through MediaStore.
              startActivityForResult(pickPhoto, 20);
              dialog.dismiss();
            }
          });
          builder.show();
          break;

        case R.id.different:
          startActivity(new Intent(PhotoCallscreen_HomeActivity.this, NewDiffernetCallerActivity.class));
          break;
        case R.id.preview:
          startActivity(new Intent(PhotoCallscreen_HomeActivity.this, PreviewActivityNew.class));
          break;
      }
    };
  }



  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Back from notification listener settings: tick1 is marked when access is on, and allow is
    // enabled only if overlay permission is also granted.
    if (requestCode == 1000) {
      if (NotificationManagerCompat.getEnabledListenerPackages(getApplicationContext()).contains(getApplicationContext().getPackageName())) {
        Log.e("true", "Yes");
        tick1.setImageResource(R.drawable.permission_accept);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Settings.canDrawOverlays(this)) {
          Common.prmission_ad = "0";
          allow.setEnabled(true);
          allow.setBackgroundResource(R.drawable.blackbutton);
        }
      }
    } else if (requestCode == 2000) {

      // Back from overlay settings: the same check in reverse, and allow is enabled only when
      // notification access is also on.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        if (Settings.canDrawOverlays(this)) {
          tick2.setImageResource(R.drawable.permission_accept);

          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && NotificationManagerCompat.getEnabledListenerPackages(getApplicationContext()).contains(getApplicationContext().getPackageName())) {
            Common.prmission_ad = "0";
            allow.setEnabled(true);
            allow.setBackgroundResource(R.drawable.blackbutton);
          }
        }
      }
    }
    if (resultCode == Activity.RESULT_OK) {
      if (requestCode == 99) {
        try {
          if (mPreference.getBoolean("alvideo")) {
            uri = (mPreference.getString("videouri"));

          } else {
            uri = (mPreference.getString("coloruri"));
          }
        } catch (Exception e) {
          return;
        }
      }
    }
    // Without EXTRA_OUTPUT the camera returns only a thumbnail bitmap in the "data" extra. A
    // cancelled capture is ignored; when saveBitMap returns null the catch reports it.
    if (requestCode == 10 && resultCode == RESULT_OK) {
      try {
        // A missing data intent or extra throws, and the catch below turns it into a toast; on
        // success the saved file path is stored as the caller screen.
        File path = saveBitMap(PhotoCallscreen_HomeActivity.this, (Bitmap) data.getExtras().get("data"));
        sharedPref.setCallerScreen(path.getAbsolutePath());
        Log.e("CallerScreen1","TakePic"+path.getAbsolutePath());
      } catch (Exception e) {
        Toast.makeText(PhotoCallscreen_HomeActivity.this, "Unable to save the image", Toast.LENGTH_SHORT).show();
      }
    }
    // Result code 11 only reapplies the theme from the stored preferences.
    if (resultCode == RESULT_OK && requestCode == 11) {
      setTheme();
    }
    if (resultCode == Activity.RESULT_OK && requestCode == 20) {
      // The DATA column of the picked content URI gives a file path on disk.
      String[] filePathColumn = {MediaStore.Images.Media.DATA};
      Cursor cursor = getContentResolver().query(data.getData(), filePathColumn, null, null, null);
      if (cursor != null) {
        // Only the first row of the cursor is read.
        cursor.moveToFirst();
        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
        String picturePath = cursor.getString(columnIndex);
        sharedPref.setCallerScreen(picturePath);
        cursor.close();
        // The picked file is decoded and copied to a fixed private file. bgThemePath stores that
        // copy, bgTheme the original content URI, and both boolean flags turn on the custom
        // background.
        Bitmap bitmap = BitmapFactory.decodeFile(picturePath);
        tempImageUri = saveImageToInternalStorage(this, bitmap);
        mPreference.setString("bgThemePath", String.valueOf(tempImageUri));
        mPreference.setString("bgTheme", String.valueOf(data.getData()));
        mPreference.setBoolean("boolTheme", true);
        mPreference.setBoolean("defaultCheck", true);
        Log.e("CallerScreen1","Gallery"+picturePath);
        // RESULT_OK is set but the activity stays open; the return skips the dialer checks below.
        setResult(RESULT_OK);
        return;
      } else {
        // Without a cursor this screen finishes with RESULT_CANCELED and shows the no-image
        // message.
        setResult(RESULT_CANCELED);
        finish();
        Toast.makeText(this,getString(R.string.no_image),Toast.LENGTH_SHORT).show();
      }
    }
    // On Q and later, deviceCheck runs only when the dialer role is held and the auto-start flag
    // is not yet set, and the flag is set first so the offer comes once.
    if (requestCode == DEFAULT_APP_REQ && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      RoleManager roleManager = (RoleManager) getSystemService(ROLE_SERVICE);
      if (roleManager.isRoleHeld(RoleManager.ROLE_DIALER) && !sharedPref.getAutoStart()) {
        sharedPref.setAutoStart(true);
        deviceCheck();
      }
    }
    // The pre-Q path has no such flag, so deviceCheck runs each time this result arrives with this
    // package as default dialer.
    if (requestCode == SETAS_DEFAULT_DIALER) {
      TelecomManager telecomManager = (TelecomManager) getSystemService(TELECOM_SERVICE);
      if (getPackageName().equals(telecomManager.getDefaultDialerPackage())) {
        deviceCheck();
      }
    }
  }

  /**
   * Compresses to JPEG at quality 60 in memory, then writes a file named by the current
   * millisecond count, such as "<millis>.jpg", at the external storage root. IOException goes to
   * the caller.
   */
  public static File savebitmap(Bitmap bmp) throws IOException {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    bmp.compress(Bitmap.CompressFormat.JPEG, 60, bytes);
    File f = new File(Environment.getExternalStorageDirectory() + File.separator + System.currentTimeMillis() + ".jpg");
    f.createNewFile();
    FileOutputStream fo = new FileOutputStream(f);
    fo.write(bytes.toByteArray());
    fo.close();
    return f;
  }

/**
 * Saves under Pictures in a folder named after the app and returns null if that folder can't be
 * made. An IOException while writing is only logged, and the file is still scanned and returned.
 */
private File saveBitMap(Context context, Bitmap drawableBitmap) {
  File pictureFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), getString(R.string.app_name));

  if (!pictureFile.exists()) {
    if (!pictureFile.mkdirs()) {
      Log.i("TAG", "Can't create directory to save the image");
      return null;
    }
  }

  // The millisecond timestamp keeps names distinct between saves made at different moments.
  String filename = pictureFile.getPath() + File.separator + System.currentTimeMillis() + ".jpg";
  pictureFile = new File(filename);

  try {
    pictureFile.createNewFile();
    FileOutputStream oStream = new FileOutputStream(pictureFile);

    // PNG is lossless, so the quality argument of 100 has no effect on the output.
    drawableBitmap.compress(Bitmap.CompressFormat.PNG, 100, oStream);
    oStream.flush();
    oStream.close();
    // scanGallery shows the same toast again when the scan completes.
    Toast.makeText(this, "Save Image Successfully..", Toast.LENGTH_SHORT).show();
  } catch (IOException e) {
    e.printStackTrace();
    Log.i("TAG", "There was an issue saving the image.");
  }

  scanGallery(context, pictureFile.getAbsolutePath());
  return pictureFile;
}

  /**
   * Asks the media scanner to index the new file so it shows in the gallery. The completion
   * callback can arrive off the main thread, so the toast is posted with runOnUiThread.
   */
  private void scanGallery(Context cntx, String path) {
    try {
      MediaScannerConnection.scanFile(cntx, new String[]{path}, null, new MediaScannerConnection.OnScanCompletedListener() {
        public void onScanCompleted(String path, Uri uri) {
          runOnUiThread(new Runnable() {
            @Override
            public void run() {
              Toast.makeText(PhotoCallscreen_HomeActivity.this, "Save Image Successfully..", Toast.LENGTH_SHORT).show();
            }
          });

        }
      });
    } catch (Exception e) {
      e.printStackTrace();
      Log.i("TAG", "There was an issue scanning gallery.");
    }
  }

  /**
   * Writes the bitmap as JPEG quality 100 to the fixed name tempImage.jpg in a private app
   * directory, so each pick replaces the previous copy. A failed write is only logged, and the
   * path is returned anyway.
   */
  public Uri saveImageToInternalStorage(Context context, Bitmap mainBitmap) {
    ContextWrapper cw = new ContextWrapper(PhotoCallscreen_HomeActivity.this);
    File directory = cw.getDir(getResources().getString(R.string.app_name) + "tempSave", Context.MODE_PRIVATE);
    if (!directory.exists()) {
      directory.mkdirs();
    }
    File mypath = new File(directory, "tempImage" + ".jpg");
    FileOutputStream fos = null;
    try {
      fos = new FileOutputStream(mypath);
      mainBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
      fos.flush();
      fos.close();
    } catch (Exception e) {
      e.printStackTrace();
    }
    try {
      // Written to "MyPref", where Comman.pref reads it. The returned URI is still a bare absolute
      // path with no scheme.
      Comman.editor = getSharedPreferences("MyPref", MODE_PRIVATE).edit();
      // Each put is committed at once, so both keys are written before this method returns.
      Comman.editor.putString("bg1", String.valueOf(Uri.parse(mypath.getAbsolutePath()))).commit();
      Comman.editor.putString("type", "bg").commit();
    } catch (Exception e) {

    }
    return Uri.parse(mypath.getAbsolutePath());

  }

  @Override
  public void onResume() {

    // Re-posts itself every delay ms while the activity is resumed
    runnable = () -> {
      handler.postDelayed(runnable, delay);
    };
    // The first run starts one delay after resume, and each run schedules the next, forming a
    // chain that onPause breaks.
    handler.postDelayed(runnable, delay);
    super.onResume();
    // The back flag is cleared before the back interstitial is shown, so one back press leads to
    // at most one such ad here.
    if (IntertitialAdsEvent.isBack) {
      IntertitialAdsEvent.isBack = false;
      IntertitialAdsEvent.ShowInterstitialAdsOnBack(PhotoCallscreen_HomeActivity.this);
    }
  }

  /**
   * Does nothing below Android M. Q and later use the RoleManager dialer request, and M to P use
   * the change-dialer intent, both with DEFAULT_APP_REQ. The context must be an Activity, and any
   * failure, including a failed cast, is swallowed.
   */
  public static void openDefaultAppDialog(Context context) {
    try {
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return;

      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        ((Activity) context).startActivityForResult(((RoleManager) ((Activity) context).getSystemService(Context.ROLE_SERVICE)).createRequestRoleIntent(RoleManager.ROLE_DIALER), DEFAULT_APP_REQ);
      } else {
        Intent intent = new Intent();
        intent.setAction(TelecomManager.ACTION_CHANGE_DEFAULT_DIALER);
        intent.putExtra(TelecomManager.EXTRA_CHANGE_DEFAULT_DIALER_PACKAGE_NAME, context.getPackageName());
        ((Activity) context).startActivityForResult(intent, DEFAULT_APP_REQ);
      }
    } catch (Exception e) {
    }
  }

  @Override
  public void onPause() {

    // Removing the pending callback stops the one-minute chain while the activity is paused.
    handler.removeCallbacks(runnable);
    super.onPause();
  }

  public void setTheme() {
    mPreference.getBoolean("boolTheme").booleanValue();
    String bgThemePath = mPreference.getString("bgThemePath");
    Glide.with((Activity) this).load(Uri.parse("file:///android_asset/" + bgThemePath));
  }

  /**
   * A null context or array, or an empty array, counts as granted. The method returns false at the
   * first permission not granted.
   */
  public static boolean hasPermissions(Context context, String... permissions) {
    if (!(context == null || permissions == null)) {
      for (String permission : permissions) {
        if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
          return false;
        }
      }
    }
    return true;
  }

  /**
   * Any denial under code 100 triggers the same request again, so the prompt comes back until
   * every permission in the list is granted.
   */
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    if (requestCode == 100 && !hasPermissions(PhotoCallscreen_HomeActivity.this, this.permissionsRequired)) {
      ActivityCompat.requestPermissions(PhotoCallscreen_HomeActivity.this, this.permissionsRequired, 100);
    }
  }

  /**
   * Builds a non-cancelable full-screen dialog whose allow button stays disabled until
   * onActivityResult sees both notification access and overlay permission granted.
   */
  public void disclaimDialogBox() {
    final Dialog dialog = new Dialog(PhotoCallscreen_HomeActivity.this, R.style.fulldialog);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setCancelable(false);
    dialog.setContentView(R.layout.callerscreen_disclaimer_d);
    this.allow = dialog.findViewById(R.id.allow);
    TextView notificationAccess = dialog.findViewById(R.id.textView1);
    this.allow.setEnabled(false);
    this.tick1 = dialog.findViewById(R.id.tick1);
    this.tick2 = dialog.findViewById(R.id.tick2);

    notificationAccess.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Launches notification listener settings only when access is missing, and sets
        // prmission_ad to "1" first; onActivityResult sets it back to "0" once both grants are
        // present.
        if (!NotificationManagerCompat.getEnabledListenerPackages(PhotoCallscreen_HomeActivity.this.getApplicationContext()).contains(PhotoCallscreen_HomeActivity.this.getApplicationContext().getPackageName())) {
          Common.prmission_ad = "1";
          PhotoCallscreen_HomeActivity.this.startActivityForResult(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"), 1000);
        }
      }
    });
    dialog.findViewById(R.id.textView2).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(PhotoCallscreen_HomeActivity.this)) {
          Common.prmission_ad = "1";
          Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION");
          // The package: URI opens the overlay permission page for this app rather than the
          // general list.
          intent.setData(Uri.fromParts("package", PhotoCallscreen_HomeActivity.this.getPackageName(), null));
          PhotoCallscreen_HomeActivity.this.startActivityForResult(intent, 2000);
        }
      }
    });
    this.allow.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {

        dialog.dismiss();
        // On Q and later, a missing dialer role starts the role request; otherwise deviceCheck
        // runs once, guarded by the auto-start flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
          RoleManager roleManager = (RoleManager) getSystemService(ROLE_SERVICE);
          if (!roleManager.isRoleHeld(RoleManager.ROLE_DIALER)) {
            openDefaultAppDialog(PhotoCallscreen_HomeActivity.this);
          } else if (!sharedPref.getAutoStart()) {
            sharedPref.setAutoStart(true);
            deviceCheck();
          }
        } else {
          Toast.makeText(PhotoCallscreen_HomeActivity.this, "NEW TOAST", Toast.LENGTH_SHORT).show();
          TelecomManager telecomManager = (TelecomManager) getSystemService(TELECOM_SERVICE);
          if (!getPackageName().equals(telecomManager.getDefaultDialerPackage())) {
            Intent intent = new Intent(TelecomManager.ACTION_CHANGE_DEFAULT_DIALER)
                    .putExtra(TelecomManager.EXTRA_CHANGE_DEFAULT_DIALER_PACKAGE_NAME,
                            getPackageName());
            // Started without a request code, so no SETAS_DEFAULT_DIALER result comes back from
            // this prompt.
            startActivity(intent);
          }
        }


      }
    });
    dialog.setCancelable(false);
    dialog.show();

  }

  // Shows a dialog leading to the vendor's auto start settings on known brands
  public void deviceCheck() {

    // The first brand is matched on Build.MANUFACTURER, the others on Build.BRAND, and only the
    // first match is used.
    final String manufacturer = Build.MANUFACTURER;
    final View view = LayoutInflater.from(this).inflate(R.layout.callerscreen_checkbox, null);
    // Only the stored value "checked" suppresses the dialog; the default "NOT checked" lets it
    // show.
    final String skipMessage = mPreference.getString("skipMessage", "NOT checked");
    final Dialog dialog = new Dialog(this, R.style.Transparent);
    dialog.setContentView(view);
    final TextView allow = view.findViewById(R.id.tvallow);
    TextView message = view.findViewById(R.id.tvptext);
    message.setText("Your device requires additional AUTO START permission to work efficiently.");
    final CheckBox checkBox = view.findViewById(R.id.skip);
    allow.setOnClickListener(new View.OnClickListener() {
      public void onClick(View view) {
        dialog.dismiss();
        try {
          // An unchecked box keeps the previous stored value rather than resetting it.
          String checkValue = skipMessage;
          if (checkBox.isChecked()) {
            checkValue = "checked";
          }
          mPreference.setString("skipMessage", checkValue);
          Intent intent = new Intent();
          // If the vendor screen does not exist, startActivity throws, the catch swallows it, and
          // the follow-up toast is skipped.
          intent.setComponent(new ComponentName(PACKAGE_NAME, PACKAGE_ACITIVITY));
          startActivity(intent);
          Toast.makeText(getApplicationContext(), "Turn on autostart for this app from the list", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
        }
      }
    });
    // The first five brand branches set the target settings screen and show the dialog unless the
    // user chose to skip it; devices matching no branch get no dialog.
    if (manufacturer.equalsIgnoreCase("Xiaomi")) {
      PACKAGE_NAME = "com.miui.securitycenter";
      PACKAGE_ACITIVITY = "com.miui.permcenter.autostart.AutoStartManagementActivity";
      if (!skipMessage.equals("checked")) {
        dialog.show();
      }
    } else if (Build.BRAND.equalsIgnoreCase("Letv")) {
      PACKAGE_NAME = "com.letv.android.letvsafe";
      PACKAGE_ACITIVITY = "com.letv.android.letvsafe.AutobootManageActivity";
      if (!skipMessage.equals("checked")) {
        dialog.show();
      }
    } else if (Build.BRAND.equalsIgnoreCase("Honor")) {
      PACKAGE_NAME = "com.huawei.systemmanager";
      PACKAGE_ACITIVITY = "com.huawei.systemmanager.optimize.process.ProtectActivity";
      if (!skipMessage.equals("checked")) {
        dialog.show();
      }
    } else if (Build.BRAND.equalsIgnoreCase("vivo")) {
      PACKAGE_NAME = "com.vivo.permissionmanager";
      PACKAGE_ACITIVITY = "com.vivo.permissionmanager.activity.BgStartUpManagerActivity";
      if (!skipMessage.equals("checked")) {
        dialog.show();
      }
    } else if (Build.BRAND.equalsIgnoreCase("oppo")) {
      PACKAGE_NAME = "com.coloros.safecenter";
      PACKAGE_ACITIVITY = "com.coloros.safecenter.permission.startup.StartupAppListActivity";

      if (!skipMessage.equals("checked")) {
        dialog.show();
      }
    } else if (Build.BRAND.equalsIgnoreCase("oneplus")) {
      PACKAGE_NAME = "com.oneplus.security";
      PACKAGE_ACITIVITY = "com.oneplus.security.chainlaunch.view.ChainLaunchAppListActivity";
      skipMessage.equals("checked");
    }
  }
}
