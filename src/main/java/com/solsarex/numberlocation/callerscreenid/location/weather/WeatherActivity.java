/*
 * Shows the current weather for the fixed city Surat and offers a side drawer that leads to other
 * screens of the app. onCreate loads the layout and ads, wires the drawer through setDrawer, looks
 * up every weather view and then calls getData. getData shows a blocking spinner and asks
 * OpenWeatherMap for the weather in imperial units. Its asynchronous callback converts Fahrenheit
 * to Celsius, fills the views and dismisses the spinner; the progressDialog field is shared by
 * getData, both callbacks and onDestroy. Sunrise and sunset go through formatTime, which uses
 * java.time, so the views are filled only on API 26 and above.
 */
package com.solsarex.numberlocation.callerscreenid.location.weather;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.bumptech.glide.Glide;
import com.kwabenaberko.openweathermaplib.implementation.OpenWeatherMapHelper;
import com.kwabenaberko.openweathermaplib.implementation.callback.CurrentWeatherCallback;
import com.kwabenaberko.openweathermaplib.model.currentweather.CurrentWeather;
import com.sdk.ads.ads.AllNativeAds;
import com.sdk.ads.ads.IntertitialAdsEvent;
import com.solsarex.numberlocation.R;
import com.solsarex.numberlocation.callerscreenid.location.CallerScreen1.HomeBannerActivity;
import com.solsarex.numberlocation.callerscreenid.location.Common;
import com.solsarex.numberlocation.callerscreenid.location.activity.NewNumLocatorActivity;
import com.solsarex.numberlocation.callerscreenid.location.adapter.DrawerItemCustomAdapter;
import com.solsarex.numberlocation.callerscreenid.location.livelocation.DashboardActivity;
import com.solsarex.numberlocation.callerscreenid.location.utills.DataModel;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Date;
import java.util.Locale;

public class WeatherActivity extends AppCompatActivity {
    public static final String TAG = "WeatherActivity";
    ImageView icon;
    ProgressDialog progressDialog;
    Toolbar toolbar;
    TextView tv_sunrise;
    TextView tv_sunset;
    TextView tv_date;
    TextView tv_citycountry;
    TextView tv_feelslike;
    TextView tv_visibility;
    TextView tv_cloudcover;
    TextView tv_pressure;
    TextView tv_humidity;
    TextView tv_wind;
    TextView tv_smoke;
    TextView tv_tempreture;
    private CharSequence mTitle;
    private CharSequence mDrawerTitle;
    private DrawerLayout mDrawerLayout;
    private ListView mDrawerList;
    private String[] mNavigationDrawerItemTitles;
    ActionBarDrawerToggle mDrawerToggle;
    ImageView imgDrawer;

    /**
     * An open drawer is closed first. Otherwise the flag is set so the screen resumed next shows
     * the back interstitial, and the screen is left.
     */
    public void onBackPressed() {
        if (this.mDrawerLayout.isDrawerOpen(Gravity.LEFT)) {
            this.mDrawerLayout.closeDrawers();
        } else {
            IntertitialAdsEvent.isBack = true;
            super.onBackPressed();
        }
    }
    /**
     * Needs imgDrawer already looked up, because it attaches a click listener to it; onCreate
     * assigns imgDrawer just before calling this. selectItem reads a tapped row by its index in
     * the array built here, so the entries and its cases must stay in the same order.
     */
    private void setDrawer() {

        mTitle = mDrawerTitle = getTitle();
        mNavigationDrawerItemTitles = getResources().getStringArray(R.array.navigation_drawer_items_array);
        mDrawerLayout = findViewById(R.id.drawer_layout);
        mDrawerList = findViewById(R.id.left_drawer);

        // Drawer menu entries
        DataModel[] drawerItem = new DataModel[7];
        // Entry 0 has no icon, and selectItem has no case for position 0, so tapping it does
        // nothing and leaves the drawer open.
        drawerItem[0] = new DataModel(0, "Caller Info");
        drawerItem[1] = new DataModel(R.drawable.personallogo, "Personalize Caller Screen");
        drawerItem[2] = new DataModel(R.drawable.colorfullogo, "Location Info");
        drawerItem[3] = new DataModel(R.drawable.numloclogo, "Number Locator");
        drawerItem[4] = new DataModel(R.drawable.drawer_share, "Share App");
        drawerItem[5] = new DataModel(R.drawable.drawer_rate, "Rate App");
        drawerItem[6] = new DataModel(R.drawable.ic_privacy_policy, "Privacy Policy");
        DrawerItemCustomAdapter adapter = new DrawerItemCustomAdapter(this, R.layout.list_view_item_row, drawerItem);
        mDrawerList.setAdapter(adapter);
        mDrawerList.setOnItemClickListener(new DrawerItemClickListener());
        mDrawerLayout = findViewById(R.id.drawer_layout);
        mDrawerLayout.setDrawerListener(mDrawerToggle);

        // The image toggles the drawer from the START edge: if the drawer is open it closes,
        // otherwise it opens.
        imgDrawer.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View view) {
                        if (WeatherActivity.this.mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
                            WeatherActivity.this.mDrawerLayout.closeDrawer(GravityCompat.START);
                        } else {
                            WeatherActivity.this.mDrawerLayout.openDrawer(GravityCompat.START);
                        }
                    }
                });
    }
    /**
     * Forwards the tapped row's position, which is the same as its index in the drawerItem array
     * from setDrawer.
     */
    private class DrawerItemClickListener implements ListView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            selectItem(position);
        }
    }
    /**
     * Cases 1 to 6 each close the drawer and run their action. Cases 1 and 2 close it before
     * starting the next screen, and cases 3 to 6 close it after. Any other position falls through
     * with no effect.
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

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come first, because every findViewById below, including the ad container R.id.ban,
        // searches this layout.
        setContentView(R.layout.activity_weather);
        IntertitialAdsEvent.CallInterstitial(this);
        IntertitialAdsEvent.ShowInterstitialAdsOnCreate(this);
        AllNativeAds.NativeBanner(this, findViewById(R.id.ban));
        imgDrawer=findViewById(R.id.imgDrawer);
        setDrawer();
        this.tv_humidity = findViewById(R.id.tv_humidity);
        this.tv_wind = findViewById(R.id.tv_wind);
        // A TextView runs a marquee only while it is selected, so this lets the wind text scroll
        // if the layout gives it marquee ellipsizing.
        this.tv_wind.setSelected(true);
        this.tv_pressure = findViewById(R.id.tv_pressure);
        this.tv_cloudcover = findViewById(R.id.tv_cloudcover);
        this.tv_visibility = findViewById(R.id.tv_visibility);
        this.tv_feelslike = findViewById(R.id.tv_feelslike);
        this.tv_tempreture = findViewById(R.id.tv_tempreture);
        this.tv_smoke = findViewById(R.id.tv_smoke);
        this.tv_citycountry = findViewById(R.id.tv_citycountry);
        this.tv_sunrise = findViewById(R.id.tv_sunrise);
        this.tv_sunset = findViewById(R.id.tv_sunset);
        this.tv_date = findViewById(R.id.tv_date);
        this.icon = findViewById(R.id.icon);

        // Called last because the callback writes into the views looked up above.
        getData();
    }

    /**
     * Shows the spinner, then starts the request. The spinner can't be cancelled, so it stays up
     * until a callback or onDestroy dismisses it.
     */
    public void getData() {
        this.progressDialog = new ProgressDialog(this);
        this.progressDialog.setCancelable(false);
        this.progressDialog.setMessage("Loading");
        this.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        this.progressDialog.setProgress(0);
        this.progressDialog.show();
        // The API key is read from the string resource OPEN_WEATHER_MAP_API_KEY.
        OpenWeatherMapHelper helper = new OpenWeatherMapHelper(getString(R.string.OPEN_WEATHER_MAP_API_KEY));
        // Imperial units return temperatures in Fahrenheit and wind speed in miles per hour. That
        // is why the callback converts both temperatures and labels wind in miles/hour.
        helper.setUnits("imperial");
        helper.setLanguage("en");
        // The city is fixed, so every call fetches the same place; the fixed zone in formatTime
        // matches it.
        helper.getCurrentWeatherByCityName("Surat", new CurrentWeatherCallback() {

            public void onSuccess(CurrentWeather currentWeather) {
                // The answer arrives asynchronously and can come after the screen is destroyed; in
                // that case no view or dialog is touched.
                if (isDestroyed()) {
                    return;
                }
                // The API gives time in seconds since the epoch and Date expects milliseconds, so
                // 1,700,000,000 s becomes 1,700,000,000,000 ms.
                Date date = new Date(currentWeather.getDt().longValue() * 1000);
                // Unlike formatTime, this uses the device's default time zone and locale.
                String dateText = new SimpleDateFormat("EEE, d MMM yyyy, HH:mm").format(date);

                // Fahrenheit to Celsius
                Double celsius = (currentWeather.getMain().getTemp() - 32.0) * 5.0d / 9.0d;
                // celsiusText holds the unrounded current Celsius temperature and is used only in the log line. For
                // example, 98.6 °F gives (98.6 − 32) × 5 / 9 = 37.0 °C.
                String celsiusText = String.valueOf(celsius);
                // "#.##" keeps at most two decimals and drops trailing zeros. A feels-like of 80
                // °F gives 48 × 5 / 9 = 26.666…, shown as "26.67"; 77 °F gives exactly 25, shown
                // as "25".
                String feelsLikeText = new DecimalFormat("#.##").format((currentWeather.getMain().getFeelsLike() - 32.0) * 5.0d / 9.0d);
                StringBuilder sb = new StringBuilder();
                // The icon URL is the weather_icon_url resource, then the icon code of the first
                // weather entry, then ".png".
                sb.append(getString(R.string.weather_icon_url));
                // Reads entry 0, so the response's weather list needs at least one element.
                sb.append(currentWeather.getWeather().get(0).getIcon());
                sb.append(".png");
                // Glide fetches the image asynchronously and sets it on the icon view when it
                // arrives.
                Glide.with(WeatherActivity.this).load(sb.toString()).into(WeatherActivity.this.icon);
                // All view updates sit inside this check because formatTime needs java.time. Below
                // API 26 only the icon is loaded, and the text views keep their layout text.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Verbose debug dump of the same values; it does not change any view.
                    Log.v("@@@@@----", "Coordinates: " + currentWeather.getCoord().getLat() + ", " + currentWeather.getCoord().getLon() + "\nWeather Description: " + currentWeather.getWeather().get(0).getDescription() + "\nTemperature: " + celsiusText + "\u00b0C" + "\nFeels Like: " + feelsLikeText + "\u00b0C\nWind Speed: " + currentWeather.getWind().getSpeed() + "miles/hour\nHumidity" + currentWeather.getMain().getHumidity() + "%\nPressure" + currentWeather.getMain().getPressure() + "hPa\nVisibility" + currentWeather.getVisibility() + "m" + "\nDate" + dateText + "\nsunrise" + WeatherActivity.this.formatTime(Instant.ofEpochSecond(currentWeather.getSys().getSunrise().longValue())) + "\nsunset" + WeatherActivity.this.formatTime(Instant.ofEpochSecond(currentWeather.getSys().getSunset().longValue())) + "\ncloud cover" + currentWeather.getClouds().getAll() + "%" + "\nCity, Country: " + currentWeather.getName() + ", " + currentWeather.getSys().getCountry());
                    WeatherActivity.this.tv_humidity.setText(currentWeather.getMain().getHumidity() + " %");
                    WeatherActivity.this.tv_wind.setText(currentWeather.getWind().getSpeed() + " miles/hour");
                    WeatherActivity.this.tv_pressure.setText(currentWeather.getMain().getPressure() + " hPa");
                    WeatherActivity.this.tv_cloudcover.setText(currentWeather.getClouds().getAll() + " %");
                    WeatherActivity.this.tv_visibility.setText(currentWeather.getVisibility() + " m");
                    WeatherActivity.this.tv_feelslike.setText(feelsLikeText + " \u00b0C");
                    // String.format uses the default locale, so the decimal separator can be a
                    // comma.
                    WeatherActivity.this.tv_tempreture.setText(String.format("%.2f", celsius) + " \u00b0C");
                    // The description comes from the same first weather entry as the icon.
                    WeatherActivity.this.tv_smoke.setText(currentWeather.getWeather().get(0).getDescription());
                    WeatherActivity.this.tv_citycountry.setText(currentWeather.getName() + ", " + currentWeather.getSys().getCountry());
                    WeatherActivity.this.tv_date.setText(dateText);
                    // Sunrise and sunset arrive as epoch seconds and are shown in Asia/Kolkata
                    // time through formatTime.
                    WeatherActivity.this.tv_sunrise.setText(WeatherActivity.this.formatTime(Instant.ofEpochSecond(currentWeather.getSys().getSunrise().longValue())));
                    WeatherActivity.this.tv_sunset.setText(WeatherActivity.this.formatTime(Instant.ofEpochSecond(currentWeather.getSys().getSunset().longValue())));
                }
                // Runs on every API level, so the spinner goes away even when the views were not
                // filled.
                WeatherActivity.this.progressDialog.dismiss();
                Log.e("currentWeather", currentWeather.toString());
            }

            // A failure only closes the spinner and logs. The views keep the text they were
            // inflated with. An answer that arrives after the screen is gone is dropped.
            public void onFailure(Throwable throwable) {
                if (isDestroyed()) {
                    return;
                }
                WeatherActivity.this.progressDialog.dismiss();
                Log.v(WeatherActivity.TAG, throwable.getMessage());
            }
        });
    }

    /** The spinner goes with the screen, so a pending request leaks no window. */
    @Override
    protected void onDestroy() {
        progressDialog.dismiss();
        super.onDestroy();
    }

    /**
     * Formats a sunrise or sunset instant as, for example, "6:05 AM" in the fixed zone
     * Asia/Kolkata, the zone of the city shown (Surat), whatever the device zone. Below API 26 it returns an empty string.
     */
    public String formatTime(Instant instant) {
        DateTimeFormatter formatter = null;
        // Both checks test the same condition, so formatter is never null when it is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Locale.ENGLISH keeps the "AM"/"PM" marker in English whatever the device language.
            formatter = DateTimeFormatter.ofPattern("h:mm a", Locale.ENGLISH).withZone(ZoneId.of("Asia/Kolkata"));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return formatter.format(instant);
        }
        return "";
    }
}
