/*
 * A plain adapter with no paging. It binds Accounts rows as deductions into the item_account
 * layout through AccountAdapter's view holder.
 */
package com.cyrorio.captain.views.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrorio.captain.R;
import com.cyrorio.captain.models.Accounts;
import com.cyrorio.captain.utils.AppUtils;

import java.util.ArrayList;

/**
 * The deduction rows: remarks, date and amount, in the account rows' layout.
 */
public class DeductionsAdapter extends RecyclerView.Adapter<AccountAdapter.MyViewHolder> {
    private final ArrayList<Accounts> allDeductions;

    public DeductionsAdapter(ArrayList<Accounts> allDeductions) {
        this.allDeductions = allDeductions;
    }

    @NonNull
    @Override
    public AccountAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // It reuses AccountAdapter's holder and layout, so deductions look like account rows.
        return new AccountAdapter.MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_account, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AccountAdapter.MyViewHolder holder, int position) {
        Accounts deduction = allDeductions.get(position);
        // account_type is never set here, so it keeps whatever the layout inflates with.
        holder.account_remarks.setText(deduction.getRemarks());
        holder.account_date.setText(AppUtils.formatDateStringToReadableString(deduction.getDateCreated()));
        // There is no context field, so the row's own context resolves the amount string.
        holder.account_amount.setText(holder.itemView.getContext().getString(R.string.concat_amount,
                AppUtils.formatNumbers(deduction.getAmout())));
    }

    @Override
    public int getItemCount() {
        return allDeductions.size();
    }
}
