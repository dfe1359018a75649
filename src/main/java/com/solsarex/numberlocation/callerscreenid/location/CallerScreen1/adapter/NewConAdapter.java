/*
 * Shows contacts in a RecyclerView list, filters them by a search text, supplies the letter for a
 * fast-scroll bubble, and deletes a contact found by phone number. The adapter keeps two lists:
 * the full source list, and the list it currently displays, which the filter swaps in. Binding and
 * clicks share lastpos, playingHolder and isshow, so the row marked as active depends on the order
 * of binds, clicks and recycles. The static pair deleteContact and getContactID resolves a number
 * to a contact id and then deletes that contact's raw contacts.
 */
package com.solsarex.numberlocation.callerscreenid.location.CallerScreen1.adapter;

import android.app.Activity;
import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.RemoteException;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.futuremind.recyclerviewfastscroll.SectionTitleProvider;
import com.solsarex.numberlocation.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class NewConAdapter extends RecyclerView.Adapter<NewConAdapter.MyViewHolder> implements SectionTitleProvider, Filterable {
    /**
     * Source list that the filter searches. Only the constructor assigns it, so filtering never
     * replaces it.
     */
    public ArrayList<Contact> contactforsearch;
    /**
     * List that rows and the item count are read from. It starts as the same object as
     * contactforsearch, and each filter result replaces it.
     */
    public ArrayList<Contact> contact;
    public Context mContext;
    /**
     * Adapter position of the row last bound or clicked, or -1 before the first bind.
     */
    int lastpos;
    String img_uri;
    /**
     * Holder of the row made active by the last click or matching bind. A recycle of the row at
     * lastpos sets it back to null.
     */
    public MyViewHolder playingHolder;

    /**
     * Contact of the latest bind, held in a field and overwritten on every onBindViewHolder call.
     */
    public Contact contact_object;
    /**
     * Flag flipped by updatePlayingView and by clicks on the lastpos row, set true by clicks on
     * other rows and set false by updateNonPlayingView.
     */
    boolean isshow = false;

    /**
     * Both list fields get the same list object, so search and display share it until the first
     * filter result arrives.
     */
    public NewConAdapter(Context context, ArrayList<Contact> contactlist) {

        this.contactforsearch = contactlist;
        this.mContext = context;
        this.contact = contactlist;
        lastpos = -1;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Passing false leaves the inflated row detached, because RecyclerView attaches it itself.
        return new MyViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_contact_list, parent, false));

    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int position) {

        // Rows read from contact, the filtered list, so a position here is a position in the
        // current search result and not in the full list.
        contact_object = this.contact.get(position);
        myViewHolder.contact_name.setText(contact_object.getName());
        myViewHolder.contact_number.setText(contact_object.getNumber());

        myViewHolder.lay.setTag(position);

        // If this row's position equals lastpos, it becomes playingHolder and isshow flips. In
        // both branches lastpos then takes this holder's position, so each bind is compared with
        // the row bound before it: binding row 3 and then row 3 again takes this branch the second
        // time.
        if (position == this.lastpos) {
            playingHolder = myViewHolder;
            updatePlayingView();
            lastpos = myViewHolder.getAdapterPosition();

        } else {
            updateNonPlayingView(myViewHolder);
            lastpos = myViewHolder.getAdapterPosition();
        }

        myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // A click on the row at lastpos only flips isshow. A click on any other row clears
                // the flag through the old playingHolder, makes this row playingHolder and sets
                // isshow to true.
                if (lastpos == myViewHolder.getAdapterPosition()) {

                    if (isshow) {
                        isshow = !isshow;
                    } else {
                        isshow = !isshow;
                    }

                    lastpos = myViewHolder.getAdapterPosition();

                } else {

                    if (playingHolder != null) {
                        updateNonPlayingView(playingHolder);
                    }

                    playingHolder = myViewHolder;
                    isshow = true;
                    lastpos = myViewHolder.getAdapterPosition();
                }


            }
        });

        // A contact photo wins when there is one; otherwise a letter avatar or the generic icon is
        // picked from the name.
        Bitmap photo = contact_object.getBitmap();
        if (photo == null) {
            // Letter avatar index from the first character of the name (A-Z / a-z), -1 otherwise
            char c = contact_object.getName().charAt(0);
            int letterIndex = -1;

            // For example, 'C' and 'c' both give index 2. Digits and other characters keep -1 and
            // get the generic icon. The name must be non-empty for charAt(0).
            if (c < 'A' || c > 'Z') {
                if (c >= 'a' && c <= 'z') {
                    letterIndex = c - 'a';
                }
            } else {
                letterIndex = c - 'A';
            }


            Bitmap largeIcon = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_contacts);

            if (letterIndex != -1) {
                // letterIndex is always 0-25 here, one per letter.
                Bitmap largeIcon_ = BitmapFactory.decodeResource(mContext.getResources(), Constant1.contact_character[letterIndex]);
                myViewHolder.img_contact.setImageBitmap(largeIcon_);
            } else {

                Bitmap largeIcon1 = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_contacts);
                myViewHolder.img_contact.setImageBitmap(largeIcon1);
            }


        } else {
            Bitmap largeIcon = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_contacts);

            myViewHolder.img_contact.setImageBitmap(photo);
        }


    }

    @Override
    public Filter getFilter() {
        return myFilter;
    }


    public Filter myFilter = new Filter() {
        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {

            // The filtered list is set before the notify call so that getItemCount and the binds
            // that follow read the new rows. Both count branches notify the same way.
            contact = (ArrayList<Contact>) results.values;
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetChanged();
            }

            // This toggles the host screen's empty-state view, the contact page's or the
            // one-screen dialer's: it shows when no contact matched.
            View tvempty = ((Activity) mContext).findViewById(R.id.tvempty);
            if (contact.size() == 0) {
               tvempty.setVisibility(View.VISIBLE);
            } else {
                tvempty.setVisibility(View.GONE);
            }
        }

        @Override
        public FilterResults performFiltering(CharSequence constraint) {

            // A new list is built on each call, which leaves the full list in contactforsearch
            // unchanged.
            FilterResults results = new FilterResults();
            ArrayList<Contact> FilteredArray = new ArrayList<>();

            // With no constraint or no source list, the results hold no values and a count of 0.
            if (constraint == null || contactforsearch == null) {
                return results;
            }
            // Match on name or number, case-insensitive

            constraint = constraint.toString().toLowerCase();
            for (int i = 0; i < contactforsearch.size(); i++) {
                Contact temp = contactforsearch.get(i);

                // The name is tested first, and the else-if stops a contact from being added twice
                // when both its name and its number match.
                if (temp.getName().toLowerCase().contains(constraint.toString().toLowerCase()))
                    FilteredArray.add(temp);
                else if (temp.getNumber().toLowerCase().contains(constraint.toString().toLowerCase()))
                    FilteredArray.add(temp);

            }

            // The count and values come from the same list, so publishResults sees a consistent
            // pair.
            results.count = FilteredArray.size();
            results.values = FilteredArray;
            return results;
        }
    };

    /**
     * Holds the row's views, looked up once per inflated row, so binds do not call findViewById
     * again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView contact_name, contact_number;
        CircleImageView img_contact;
        LinearLayout lay;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);


            lay = itemView.findViewById(R.id.lay);
            img_contact = itemView.findViewById(R.id.contact_pic);
            contact_name = itemView.findViewById(R.id.contact_name);
            contact_number = itemView.findViewById(R.id.contact_number);
        }
    }
    @Override
    public void onViewRecycled(NewConAdapter.MyViewHolder holder) {
        super.onViewRecycled(holder);
        if (lastpos == holder.getAdapterPosition()) {
            updateNonPlayingView(playingHolder);
            playingHolder = null;
        }

    }

    /**
     * Flips isshow from whichever value it holds.
     */
    private void updatePlayingView() {

        if (isshow) {
            isshow = !isshow;

        } else {
            isshow = !isshow;
        }
    }

    @Override
    public int getItemCount() {
        return contact.size();
    }

    @Override
    public String getSectionTitle(int position) {
        // First character of the name, as used by the fast-scroll bubble; every name needs at
        // least one character.
        return contact.get(position).getName().substring(0,1);
    }

    /**
     * Only resets the shared isshow flag; the holder passed in is not read.
     */
    public void updateNonPlayingView(MyViewHolder holder) {

        isshow = false;
    }

    /**
     * Deletes every raw contact that belongs to the contact found for this number, in a
     * single-operation batch. The toast shows only if a raw contact was deleted; failures are only
     * logged.
     */
    public static void deleteContact(ContentResolver resolver, String number, Context context) {

        // A single delete on RawContacts selected by CONTACT_ID. The id comes from getContactID,
        // which returns -1 when the number finds nothing or the lookup fails.
        ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();
        String where = ContactsContract.RawContacts.CONTACT_ID + "=?";
        operations.add(ContentProviderOperation.newDelete(ContactsContract.RawContacts.CONTENT_URI)
                .withSelection(where, new String[]{String.valueOf(getContactID(resolver, number))})
                .build());
        try {
            // applyBatch returns one result per operation, so index 0 is this delete, and its
            // count is the number of raw contacts removed.
            if (resolver.applyBatch(ContactsContract.AUTHORITY, operations)[0].count > 0) {
                Toast.makeText(context, "Contact Delete Succesfully", Toast.LENGTH_SHORT).show();
            }

        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }
    }

    private static long getContactID(ContentResolver resolver, String number) {
        // PhoneLookup's filter URI takes the encoded number as its last path segment and matches
        // stored phone numbers against it.
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));

        Cursor cursor = null;
        try {
            cursor = resolver.query(uri, new String[]{ContactsContract.PhoneLookup._ID}, null, null, null);
            // Only the first matching row's _ID is returned; any other contacts that share the
            // number are ignored.
            if (cursor.moveToFirst()) {
                long id = cursor.getLong(cursor.getColumnIndex(ContactsContract.PhoneLookup._ID));
                if (cursor != null) {
                    cursor.close();
                }
                return id;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return -1;
    }


}
