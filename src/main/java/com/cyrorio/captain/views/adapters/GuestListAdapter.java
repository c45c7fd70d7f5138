/*
 * Shows one trip's passengers, one item_guest row per PassengersList entry. The list is held, not
 * copied, so changes the caller makes show up after a notify call. The adapter has no paging and
 * no click handling.
 */
package com.cyrorio.captain.views.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrorio.captain.R;
import com.cyrorio.captain.models.bookingModels.manifestViewModel.PassengersList;

import java.util.List;

/**
 * The passengers of one trip: seat, name, phone and booking reference.
 */
public class GuestListAdapter extends RecyclerView.Adapter<GuestListAdapter.MyViewHolder> {
    private final List<PassengersList> guests;

    public GuestListAdapter(List<PassengersList> guests) {
        this.guests = guests;
    }

    /**
     * Holds the four views, looked up once per inflated row so binding does no lookups.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        final TextView guest_seat, guest_name, guest_phone, guest_ref_code;

        MyViewHolder(View view) {
            super(view);
            guest_seat = view.findViewById(R.id.guest_seat);
            guest_name = view.findViewById(R.id.guest_name);
            guest_phone = view.findViewById(R.id.guest_phone);
            guest_ref_code = view.findViewById(R.id.guest_ref_code);
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself.
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_guest, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        PassengersList guest = guests.get(position);
        // String.valueOf turns the seat into text. If setText got an int, it would look it up as a
        // string resource id.
        holder.guest_seat.setText(String.valueOf(guest.getSeatNumber()));
        holder.guest_name.setText(guest.getFullName());
        holder.guest_phone.setText(guest.getPhoneNumber());
        // Phone and reference are shown as stored, without formatting.
        holder.guest_ref_code.setText(guest.getRefCode());
    }

    @Override
    public int getItemCount() {
        // The row count follows the held list, so an empty list shows no rows.
        return guests.size();
    }
}
