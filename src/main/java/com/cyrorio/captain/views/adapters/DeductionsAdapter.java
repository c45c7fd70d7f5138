package com.cyrorio.captain.views.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrorio.captain.R;
import com.cyrorio.captain.models.Accounts;
import com.cyrorio.captain.utils.AppUtils;

import java.util.ArrayList;

/**
 * The deduction rows: remarks, date and amount.
 */
public class DeductionsAdapter extends RecyclerView.Adapter<DeductionsAdapter.MyViewHolder> {
    private final ArrayList<Accounts> allDeductions;

    public DeductionsAdapter(ArrayList<Accounts> allDeductions) {
        this.allDeductions = allDeductions;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        final TextView deduction_remarks, deduction_date, deduction_amount;

        MyViewHolder(View view) {
            super(view);
            deduction_remarks = view.findViewById(R.id.deduction_remarks);
            deduction_date = view.findViewById(R.id.deduction_date);
            deduction_amount = view.findViewById(R.id.deduction_amount);
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_deduction, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        Accounts deduction = allDeductions.get(position);
        holder.deduction_remarks.setText(deduction.getRemarks());
        holder.deduction_date.setText(AppUtils.formatDateStringToReadableString(deduction.getDateCreated()));
        holder.deduction_amount.setText(holder.itemView.getContext().getString(R.string.concat_amount,
                AppUtils.formatNumbers(deduction.getAmout())));
    }

    @Override
    public int getItemCount() {
        return allDeductions.size();
    }
}
