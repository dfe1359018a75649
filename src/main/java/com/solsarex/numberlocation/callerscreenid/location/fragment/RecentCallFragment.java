/*
 * Shows a two-column grid of background entries in a RecyclerView, under an interstitial and a
 * native banner ad. The entry list is built once. On the first run it creates thirty DefaultBG
 * entries, saves them as JSON under "MyObject" in the "sharedPrefs" preferences and clears the
 * first-time flag. Later runs read that JSON back with Gson. init must run before the adapter is
 * made, because the adapter takes whatever list defaultBGS holds at that moment.
 */
package com.solsarex.numberlocation.callerscreenid.location.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sdk.ads.ads.AllNativeAds;
import com.sdk.ads.ads.IntertitialAdsEvent;
import com.sdk.ads.ads.Shared;
import com.solsarex.numberlocation.R;
import com.solsarex.numberlocation.callerscreenid.location.CallerScreen1.adapter.DefaultBGAdapter;
import com.solsarex.numberlocation.callerscreenid.location.CallerScreen1.model.DefaultBG;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class RecentCallFragment extends Fragment {


    /**
     * Starts as an empty list in onCreateView. init either fills this list or replaces it with a
     * new list decoded from preferences.
     */
    List<DefaultBG> defaultBGS;
    DefaultBGAdapter adapter;
    RecyclerView gridView;
    private Shared shared;


    public RecentCallFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_recent_call, container, false);

        IntertitialAdsEvent.CallInterstitial(getActivity());
        AllNativeAds.NativeBanner(getActivity(), view.findViewById(R.id.adsContainer));


        defaultBGS = new ArrayList<>();
        shared = new Shared(getActivity());
        // Runs before the adapter is created because the else branch replaces defaultBGS with a
        // new object. An adapter made earlier would keep showing the old empty list.
        init();

        gridView = view.findViewById(R.id.recycler);
        gridView.setLayoutManager(new GridLayoutManager(getActivity(), 2));

        // pass the backgrounds to the DefaultBGAdapter
        adapter = new DefaultBGAdapter(getActivity(), defaultBGS);

        gridView.setAdapter(adapter);


        return view;
    }

    private void init() {

        if (shared.isFirstTimeBG()) {


            // The first two entries get false and the remaining twenty-eight get true, thirty in
            // all. The saved JSON keeps this order, so later runs restore the same sequence.
            defaultBGS.add(new DefaultBG(false));
            defaultBGS.add(new DefaultBG(false));
            defaultBGS.add(new DefaultBG(true));
            defaultBGS.add(new DefaultBG(true));
            defaultBGS.add(new DefaultBG(true));
            defaultBGS.add(new DefaultBG(true));
            defaultBGS.add(new DefaultBG(true));
            defaultBGS.add(new DefaultBG(true));
            defaultBGS.add(new DefaultBG(true));
            defaultBGS.add(new DefaultBG(true));
            defaultBGS.add(new DefaultBG(true));
            defaultBGS.add(new DefaultBG(true));
            defaultBGS.add(new DefaultBG(true));
            defaultBGS.add(new DefaultBG(true));
            defaultBGS.add(new DefaultBG(true));
            defaultBGS.add(new DefaultBG(true));
            defaultBGS.add(new DefaultBG(true));
            defaultBGS.add(new DefaultBG(true));
            defaultBGS.add(new DefaultBG(true));
            defaultBGS.add(new DefaultBG(true));
            defaultBGS.add(new DefaultBG(true));
            defaultBGS.add(new DefaultBG(true));
            defaultBGS.add(new DefaultBG(true));
            defaultBGS.add(new DefaultBG(true));
            defaultBGS.add(new DefaultBG(true));
            defaultBGS.add(new DefaultBG(true));
            defaultBGS.add(new DefaultBG(true));
            defaultBGS.add(new DefaultBG(true));
            defaultBGS.add(new DefaultBG(true));
            defaultBGS.add(new DefaultBG(true));


            // Clearing the flag sends later views to the else branch, which reads the JSON written
            // just below. apply stores it asynchronously, without blocking the main thread.
            shared.setIsFirsttimeBg(false);
            SharedPreferences sharedPref = getActivity().getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPref.edit();
            Gson gson = new Gson();
            String json = gson.toJson(defaultBGS);
            editor.putString("MyObject", json);
            editor.apply();

        } else {

            SharedPreferences sharedPref = getActivity().getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE);
            Gson gson = new Gson();
            String json = sharedPref.getString("MyObject", "");
            // The anonymous TypeToken subclass keeps the generic List<DefaultBG> type at runtime.
            // This lets Gson build DefaultBG elements instead of generic maps.
            Type type = new TypeToken<List<DefaultBG>>() {
            }.getType();
            defaultBGS = gson.fromJson(json, type);

        }
    }


}
