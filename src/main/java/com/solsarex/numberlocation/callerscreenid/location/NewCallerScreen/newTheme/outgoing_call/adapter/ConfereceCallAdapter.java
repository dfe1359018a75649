/*
 * A RecyclerView adapter that shows one row per conference member, with a name line and a number
 * line. It keeps the list it is given and reads it only when binding rows. A change to that list
 * therefore appears once the adapter is notified. The name comes from Utility.getNameFromCall, and
 * the number is used when no name is found.
 */
package com.solsarex.numberlocation.callerscreenid.location.NewCallerScreen.newTheme.outgoing_call.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solsarex.numberlocation.R;
import com.solsarex.numberlocation.callerscreenid.location.NewCallerScreen.newTheme.model.CallModel;
import com.solsarex.numberlocation.callerscreenid.location.NewCallerScreen.utils.Utility;

import java.util.List;

/**
 * The members of a conference call: each one's name, when it is a contact, and number.
 */
public class ConfereceCallAdapter extends RecyclerView.Adapter<ConfereceCallAdapter.ViewHolder> {
    private final Context context;
    /**
     * This is the caller's list object itself, not a copy, so its size and content drive
     * getItemCount and onBindViewHolder.
     */
    private final List<CallModel> members;

    public ConfereceCallAdapter(Context context, List<CallModel> members) {
        this.context = context;
        this.members = members;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is still
        // passed so the row's layout params are resolved.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.conference_call_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CallModel member = members.get(position);
        String name = Utility.getNameFromCall(member, context);
        // With an empty or null name, for example for a number that is not a contact, the number
        // fills both lines. A member without a handle shows an empty string in both lines.
        holder.name.setText(TextUtils.isEmpty(name) ? member.getPhnNumber() : name);
        holder.number.setText(member.getPhnNumber());
    }

    @Override
    public int getItemCount() {
        // This is read at every layout, so it follows the list's current size.
        return members.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name, number;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.conference_name);
            number = itemView.findViewById(R.id.conference_number);
        }
    }
}
