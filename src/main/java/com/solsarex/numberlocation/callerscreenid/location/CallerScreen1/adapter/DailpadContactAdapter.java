/*
 * Lists contacts for the dial pad, narrowed as digits are typed, and highlights the typed digits
 * inside each matching number. The adapter keeps two list references. `contact` is the full list
 * that the filter searches, and `contactFilterList` is the list that is shown, which
 * publishResults replaces. The filter also stores the typed pattern in filterPattern, and binding
 * reads it back to place the highlight. publishResults shows or hides views held in
 * KeypadFragment's static fields, so that fragment must be set up first. Tapping a row dials
 * through makeCall, while the edit icon opens EditContactActivity with the Contact serialized. The
 * static deleteContact finds a contact id by phone number and deletes that contact's raw contacts
 * in one batch.
 */
package com.solsarex.numberlocation.callerscreenid.location.CallerScreen1.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.OperationApplicationException;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.provider.ContactsContract;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.solsarex.numberlocation.R;
import com.solsarex.numberlocation.callerscreenid.location.CallerScreen1.Comman;
import com.solsarex.numberlocation.callerscreenid.location.CallerScreen1.SimChooseActivity;
import com.solsarex.numberlocation.callerscreenid.location.activity.EditContactActivity;
import com.solsarex.numberlocation.callerscreenid.location.fragment.KeypadFragment;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DailpadContactAdapter extends RecyclerView.Adapter<DailpadContactAdapter.MyViewHolder> implements Filterable {

    public Context mContext;
    /**
     * This is the list that is displayed and counted. publishResults swaps it for each filter
     * result.
     */
    public ArrayList<Contact> contactFilterList;
    /**
     * This is the full list that the filter searches. It is never replaced, so clearing the input
     * brings every contact back.
     */
    public ArrayList<Contact> contact;
    /**
     * performFiltering writes this pattern, lowercased and trimmed, and binding reads it. An empty
     * string means no highlight.
     */
    String filterPattern = "";

    public DailpadContactAdapter(Context context, ArrayList<Contact> list) {

        this.mContext = context;
        this.contactFilterList = list;
        this.contact = list;

        // The list must not be null, since its size is read here.
        Log.e("contactFilterList", contactFilterList.size() + "");
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new MyViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_keypad_search_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        Contact contact_object=contactFilterList.get(position);
        holder.contact_name.setText(contact_object.getName());

        if (!filterPattern.equals("")) {
            String number = contact_object.getNumber();
            // The match ignores case. For example, number "+1 555 0123" with pattern "555" gives
            // startPos 3 and endPos 6, so characters 3 to 5 are coloured.
            int startPos = number.toLowerCase(Locale.US).indexOf(filterPattern.toLowerCase(Locale.US));
            int endPos = startPos + filterPattern.length();

            // A number that does not contain the pattern, such as a row bound from the full list,
            // is shown as plain text.
            if (startPos != -1) {
                Spannable spannable = new SpannableString(number);

                ColorStateList colors = ColorStateList.valueOf(mContext.getResources()
                        .getColor(R.color.selected_text));

                // A text size of -1 keeps the current size, so only the colour changes.
                TextAppearanceSpan highlightSpan = new TextAppearanceSpan(null, Typeface.NORMAL, -1,
                        colors, null);
                spannable.setSpan(highlightSpan, startPos, endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.contact_number.setText(spannable);
            } else {
                holder.contact_number.setText(contact_object.getNumber());
            }
        } else {
            holder.contact_number.setText(contact_object.getNumber());
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener keeps this row's Contact, so the number that gets dialled is the
                // one shown at bind time.
                makeCall(Uri.parse("tel:"+contact_object.getNumber()));
            }
        });

        holder.edit_number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is the position in the filtered list, which is not the contact's index in
                // the full list.
                Comman.com_pos = position;
                Intent i = new Intent(mContext, EditContactActivity.class);
                Bundle extras = new Bundle();
                extras.putSerializable("contactobj", contact_object);
                i.putExtras(extras);
                mContext.startActivity(i);
            }
        });


        // A null URI falls back to the default account icon.
        if (contact_object.getImgUri() != null) {
            holder.img_contact.setImageURI(Uri.parse(contact_object.getImgUri()));
        } else {
            holder.img_contact.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_baseline_account_circle_24));
        }

    }

    @Override
    public int getItemCount() {
        return contactFilterList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        CircleImageView img_contact;
        TextView contact_number,contact_name;
        ImageView edit_number;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            img_contact = itemView.findViewById(R.id.contact_pic);
            contact_name = itemView.findViewById(R.id.contact_name);
            contact_number = itemView.findViewById(R.id.contact_number);
            edit_number = itemView.findViewById(R.id.edit_number);
        }
    }

    /**
     * A null account list (before API 23, or without READ_PHONE_STATE) counts like a single
     * account and dials directly, once CALL_PHONE is granted: without it the permission is asked
     * for instead. Zero or several accounts go to SimChooseActivity.
     */
    public void makeCall(Uri uri) {
        // getPhoneAccounts is called twice here. A null result counts as a single account.
        if (getPhoneAccounts() == null || getPhoneAccounts().size() == 1) {
            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                // Permission is requested with request code 1, and no call is placed on this tap.
                ActivityCompat.requestPermissions((Activity) mContext, new String[]{Manifest.permission.CALL_PHONE}, 1);
                return;
            }
            Intent intent = new Intent(Intent.ACTION_CALL);
            intent.setData(uri);
            mContext.startActivity(intent);
        } else {
            // The number is passed to SimChooseActivity as a URI string under the "uri" key.
            Intent i = new Intent(mContext, SimChooseActivity.class);
            i.putExtra("uri", uri.toString());
            mContext.startActivity(i);
        }
    }

    public List<PhoneAccountHandle> getPhoneAccounts() {

        // getCallCapablePhoneAccounts needs API 23, so older devices get null and always dial
        // directly.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return null;
        } else {
            TelecomManager telecomManager = (TelecomManager) mContext.getSystemService(Context.TELECOM_SERVICE);

            // Without READ_PHONE_STATE the accounts cannot be listed, so this also returns null.
            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_PHONE_STATE) !=
                    PackageManager.PERMISSION_GRANTED) {
                return null;
            } else {
                return telecomManager.getCallCapablePhoneAccounts();
            }
        }
    }

    public Filter myFilter = new Filter() {
        @Override
        public FilterResults performFiltering(CharSequence constraint) {

            FilterResults filterResults = new FilterResults();
            List<Contact> contactFilter = new ArrayList<>();

            // Empty input clears the highlight pattern and gives back the whole list, as at the
            // start.
            if (TextUtils.isEmpty(constraint)) {
                filterPattern = "";
                // This returns the full list object itself, not a copy.
                filterResults.values = contact;
                filterResults.count = contact.size();
            } else {
                // If the full list is null, the results keep null values and a count of 0.
                if (constraint != null && contact != null) {
                    // The input is lowercased and trimmed, so " 55 " becomes "55".
                    filterPattern = constraint.toString().toLowerCase().trim();
                    int listLength = contact.size();
                    for (int i = 0; i < listLength; i++) {
                        Contact listItem = contact.get(i);
                        String contact = listItem.getNumber().toLowerCase();
                        // This is a plain substring test. For example, "12" matches both "5512"
                        // and "1234".
                        if (contact.contains(filterPattern)) {
                            contactFilter.add(listItem);
                        }
                    }

                    filterResults.values = contactFilter;
                    filterResults.count = contactFilter.size();
                    Log.e("values", filterResults.values + "");
                    Log.e("values", filterResults.count + "");
                }
            }
            return filterResults;
        }

        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {
            // Filter runs publishResults on the main thread, so views can be changed here.
            contactFilterList = (ArrayList<Contact>) results.values;

            // The list is refreshed on every result, so no match leaves no rows.
            if (contactFilterList != null) {
                notifyDataSetChanged();
            }
            // An empty keypad field hides the result list, whatever the results were.
            if (KeypadFragment.editText.getText().toString().contentEquals("")) {
                KeypadFragment.recylerviewContactFilter.setVisibility(View.GONE);
            } else {
                if (results.count == 0) {
                    // When nothing matches, the add-number image is shown and the list keeps its
                    // current visibility.
                    KeypadFragment.imgAddNumber.setVisibility(View.VISIBLE);
                } else {
                    KeypadFragment.recylerviewContactFilter.setVisibility(View.VISIBLE);
                    KeypadFragment.imgAddNumber.setVisibility(View.GONE);
                }
            }
        }
    };

    @Override
    public Filter getFilter() {
        return myFilter;
    }

    //Delete the raw contacts of the contact matching the phone number.
    public static void deleteContact(ContentResolver contentResolver, String phone, Context context) {
        // If no contact matches, the id -1 becomes the selection argument "-1", so the delete
        // removes nothing.
        String contactId = String.valueOf(getContactID(contentResolver, phone));
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        operations.add(ContentProviderOperation.newDelete(ContactsContract.RawContacts.CONTENT_URI)
                .withSelection(ContactsContract.RawContacts.CONTACT_ID + "=?", new String[]{contactId})
                .build());

        try {
            // A failed batch is only logged, and a batch that deletes nothing shows no toast.
            if (contentResolver.applyBatch(ContactsContract.AUTHORITY, operations)[0].count > 0) {
                Toast.makeText(context, "Contact Delete Succesfully", Toast.LENGTH_SHORT).show();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }
    }

    //Fetch ContactID, or -1 if none is found
    private static long getContactID(ContentResolver contentResolver, String contactNumber) {
        //query the PhoneLookup table for the number
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(contactNumber));
        Cursor cursor = null;
        try {
            // Only _ID is requested. If several contacts share the number, the first row returned
            // wins.
            cursor = contentResolver.query(uri, new String[]{ContactsContract.PhoneLookup._ID}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex(ContactsContract.PhoneLookup._ID);
                    return cursor.getLong(columnIndex);
                }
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
