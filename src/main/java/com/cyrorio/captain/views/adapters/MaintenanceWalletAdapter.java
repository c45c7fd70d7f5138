/*
 * A plain adapter with no paging. It shows each maintenance wallet TransactionsObject in
 * AccountAdapter's item_account row, filling type, remarks, date and amount.
 */
package com.cyrorio.captain.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrorio.captain.R;
import com.cyrorio.captain.models.maintenanceModels.transactionsModel.TransactionsObject;
import com.cyrorio.captain.utils.AppUtils;

import java.util.ArrayList;

/**
 * The maintenance wallet's transactions: type, remarks, date and amount.
 */
public class MaintenanceWalletAdapter extends RecyclerView.Adapter<AccountAdapter.MyViewHolder> {
    /**
     * The list is held, not copied. The caller changes it and then notifies the adapter.
     */
    private final ArrayList<TransactionsObject> transactions;
    private final Context context;

    public MaintenanceWalletAdapter(ArrayList<TransactionsObject> transactions, Context context) {
        this.transactions = transactions;
        this.context = context;
    }

    @NonNull
    @Override
    public AccountAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // It reuses AccountAdapter's holder and layout, so wallet rows match account rows.
        return new AccountAdapter.MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_account, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AccountAdapter.MyViewHolder holder, int position) {
        TransactionsObject transaction = transactions.get(position);
        // These getters are inherited from MaintenanceWallet, because TransactionsObject adds no
        // members.
        holder.account_type.setText(transaction.getTransactionType());
        holder.account_remarks.setText(transaction.getRemarks());
        holder.account_date.setText(AppUtils.formatDateStringToReadableString(transaction.getTransactionDate()));
        // The amount is formatted with thousands separators and two decimals before it goes into
        // concat_amount. Text that is not a number passes through unchanged.
        holder.account_amount.setText(context.getString(R.string.concat_amount, AppUtils.formatNumbers(transaction.getTransactionAmount())));
    }

    @Override
    public int getItemCount() {
        return transactions.size();
    }
}
