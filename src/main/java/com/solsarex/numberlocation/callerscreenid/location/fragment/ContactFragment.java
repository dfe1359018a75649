package com.solsarex.numberlocation.callerscreenid.location.fragment;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.sdk.ads.ads.AllNativeAds;
import com.sdk.ads.ads.IntertitialAdsEvent;
import com.solsarex.numberlocation.R;
import com.solsarex.numberlocation.callerscreenid.location.CallerScreen1.adapter.Contact;
import com.solsarex.numberlocation.callerscreenid.location.CallerScreen1.adapter.NewConAdapter;

import java.util.ArrayList;

/**
 * Lists phone contacts with live search. The list and adapter are static, so every instance of
 * this fragment shares one contact list.
 */
public class ContactFragment extends  Fragment {


    private RecyclerView recyclerView;
    private SearchView searchView;
    public static ArrayList<Contact> contactlist = new ArrayList<>();
    public static NewConAdapter adapter;

    public static TextView tvempty;
    String search_txt;
    LottieAnimationView lottieview;

    public ContactFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        View v = inflater.inflate(R.layout.contact_framgment, container, false);


        IntertitialAdsEvent.CallInterstitial(getActivity());
        AllNativeAds.NativeBanner(getActivity(), v.findViewById(R.id.adsContainer));

        init(v);


        return v;

    }

    private void init(View view) {


        recyclerView = view.findViewById(R.id.recycler_view);
        tvempty = view.findViewById(R.id.tvempty);
        lottieview = view.findViewById(R.id.lottieview);



        searchView = view.findViewById(R.id.searchView);
        searchView.setQueryHint(getResources().getString(R.string.search_hint));

        // adding on click listener to our search view.
        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // opening a search view on clicking on search icon.
                searchView.setIconified(false);
            }
        });


        // adding on query listener for our search view.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {

                // Filtering runs through the adapter's filter. Returning false leaves SearchView's
                // default submit handling in place.
                adapter.getFilter().filter(query);


                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                adapter.getFilter().filter(newText);


                return false;
            }
        });

        // The adapter is bound to contactlist before loading starts, so it shows the same list
        // object that the task fills on the main thread.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new NewConAdapter(getActivity(), contactlist);
        recyclerView.setAdapter(adapter);




        // Loading runs off the main thread. Results appear only once onPostExecute notifies the
        // adapter.
        new LoadContact().execute();


    }


    private class LoadContact extends AsyncTask<Void, Void, Void> {
        // Taken on the main thread when the task is made, so a load that runs after the screen is
        // left still has a resolver. The rows read go into loaded.
        private final ContentResolver cr = getActivity().getContentResolver();
        private final ArrayList<Contact> loaded = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The list is cleared first so that reopening the screen does not append a second copy
            // of every contact.
            contactlist.clear();
            lottieview.setVisibility(View.VISIBLE);

        }

        // Reads all phone contacts, sorted by sort key, into loaded
        @Override
        protected Void doInBackground(Void... arg0) {
            Uri PhoneCONTENT_URI = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
            String DISPLAY_NAME =  ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME;
            String PHONE_NUMBER = ContactsContract.CommonDataKinds.Phone.NUMBER;
            String PHOTO_URL = ContactsContract.CommonDataKinds.Phone.PHOTO_URI;
            String PHOTO_ID = ContactsContract.CommonDataKinds.Phone.PHOTO_ID;

            // The column order here fixes the cursor indices below: 0 is the name, 1 the photo
            // URI, 2 the number, 3 the photo id and 4 the contact id.
            String[] PROJECTION = new String[] {DISPLAY_NAME, PHOTO_URL,PHONE_NUMBER,PHOTO_ID, ContactsContract.CommonDataKinds.Phone.CONTACT_ID };

            Cursor cursor = cr.query(PhoneCONTENT_URI,
                    PROJECTION, null,null,
                    ContactsContract.Contacts.SORT_KEY_PRIMARY);

            // The query returns one row per phone number, so a contact with two numbers gives two
            // entries.
            if(cursor.moveToFirst()){


                do {
                    String name = cursor.getString(0);
                    String phone = cursor.getString(2);
                    String imguri = cursor.getString(1);
                    long photo = cursor.getLong(3);

                    Contact contact = new Contact();
                    contact.setName(name);
                    contact.setNumber(phone);
                    contact.setImageUri(imguri);
                    contact.setphotoid(photo);
                    contact.setContactId(cursor.getLong(4));

                    loaded.add(contact);

                }while(cursor.moveToNext());

            }

            cursor.close();

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

            super.onPostExecute(result);
            // The rows reach the adapter's list here, on the main thread. A screen left before the
            // load ended takes none.
            if (!isAdded()) {
                return;
            }
            contactlist.addAll(loaded);
            lottieview.setVisibility(View.GONE);

            // When there are no rows, only the empty message is shown and the adapter is not
            // notified.
            if(contactlist.size() == 0){
                tvempty.setVisibility(View.VISIBLE);
            }else {
                tvempty.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();
            }

        }
    }





}
