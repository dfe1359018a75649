/*
 * Reads the Contact passed in the intent and fills the views, keeping the number field disabled
 * until the edit icon is tapped. Call, message and share all read the field's current text through
 * number(), so they use an edited number even before it is saved. saveNumber first changes the
 * matching phone row in the contacts provider. It then changes the same entries in
 * ContactFragment.contactlist and in the keypad adapter's list, and sets Comman.isUpdateContact.
 */
package com.solsarex.numberlocation.callerscreenid.location.activity;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.sdk.ads.ads.AllNativeAds;
import com.solsarex.numberlocation.R;
import com.solsarex.numberlocation.callerscreenid.location.CallerScreen1.Comman;
import com.solsarex.numberlocation.callerscreenid.location.CallerScreen1.adapter.Contact;
import com.solsarex.numberlocation.callerscreenid.location.fragment.ContactFragment;
import com.solsarex.numberlocation.callerscreenid.location.fragment.KeypadFragment;
import com.solsarex.numberlocation.databinding.ActivityEditContactBinding;

import java.util.List;

/**
 * Shows the contact passed as "contactobj" (name, photo, number). The number can be edited and
 * saved into the contact; the contact can be called, messaged and shared.
 */
public class EditContactActivity extends AppCompatActivity {

    ActivityEditContactBinding binding;
    Contact contact;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEditContactBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        AllNativeAds.NativeBanner(this, binding.adsContainer);

        // The extra must be present: without "contactobj" the cast yields null and the next line
        // throws.
        contact = (Contact) getIntent().getSerializableExtra("contactobj");
        binding.contactName.setText(contact.getName());
        binding.edtMobileNo.setText(contact.getNumber());
        // The number is edited only after the edit icon is tapped.
        binding.edtMobileNo.setEnabled(false);
        // A contact with no photo URI gets the default account icon.
        if (contact.getImgUri() != null) {
            binding.imgUser.setImageURI(Uri.parse(contact.getImgUri()));
        } else {
            binding.imgUser.setImageResource(R.drawable.ic_baseline_account_circle_24);
        }

        binding.imgBack.setOnClickListener(v -> onBackPressed());
        binding.imgEditnumber.setOnClickListener(v -> {
            binding.edtMobileNo.setEnabled(true);
            binding.edtMobileNo.requestFocus();
        });
        binding.imgSaveContact.setOnClickListener(v -> saveNumber());
        // ACTION_CALL places the call at once, without a dialer step; Android allows it only with
        // the CALL_PHONE permission.
        binding.lnrCall.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number()))));
        // One listener serves both message views, so they stay the same.
        View.OnClickListener message = v -> startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + number())));
        binding.lnrMssgae.setOnClickListener(message);
        binding.sndMsg.setOnClickListener(message);
        binding.shareContact.setOnClickListener(v -> {
            // The shared text is the name, a newline and the field's number, for example
            // "name\n5550101"; the contact's name is also the chooser's title.
            Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, contact.getName() + "\n" + number());
            startActivity(Intent.createChooser(share, contact.getName()));
        });
    }

    /**
     * Trimmed, so "  5550101 " gives "5550101", and a field of only spaces reads as empty, which
     * saveNumber refuses.
     */
    private String number() {
        return binding.edtMobileNo.getText().toString().trim();
    }

    /**
     * Writes the number into this contact's phone row that held the old one, and into the dialer's
     * contact lists, which Comman.isUpdateContact has the dialer redraw. An empty number is refused.
     */
    private void saveNumber() {
        // The old number is read before the contact is changed. It is the key that finds the
        // provider row and the list entries.
        String old = contact.getNumber();
        String number = number();
        if (number.isEmpty()) {
            Toast.makeText(this, "Please Enter Number..", Toast.LENGTH_SHORT).show();
            return;
        }
        ContentValues values = new ContentValues();
        values.put(Phone.NUMBER, number);
        // Only this contact's phone row whose stored number equals old exactly is changed; the
        // contact's other phone rows stay as they are.
        getContentResolver().update(ContactsContract.Data.CONTENT_URI, values,
                ContactsContract.Data.CONTACT_ID + "=? AND " + ContactsContract.Data.MIMETYPE + "=? AND " + Phone.NUMBER + "=?",
                new String[]{String.valueOf(contact.getContactId()), Phone.CONTENT_ITEM_TYPE, old});

        // contactlist must be non-null here, since renumber iterates it directly.
        renumber(ContactFragment.contactlist, contact.getContactId(), old, number);
        // The keypad adapter is checked for null; when it exists its contact list is renumbered
        // too.
        if (KeypadFragment.dailpadContactAdapter != null) {
            renumber(KeypadFragment.dailpadContactAdapter.contact, contact.getContactId(), old, number);
        }
        // The contact now holds the new number, so a second save matches on it as the old value.
        contact.setNumber(number);
        binding.edtMobileNo.setEnabled(false);
        Comman.isUpdateContact = true;
        Toast.makeText(this, "Contact Saved", Toast.LENGTH_SHORT).show();
    }

    /**
     * Matches on both contact id and old number. Another number of the same contact, and the same
     * number under another contact, stay unchanged. old must be non-null because equals is called
     * on it.
     */
    private static void renumber(List<Contact> contacts, long contactId, String old, String number) {
        for (Contact c : contacts) {
            if (c.getContactId() == contactId && old.equals(c.getNumber())) {
                c.setNumber(number);
            }
        }
    }
}
