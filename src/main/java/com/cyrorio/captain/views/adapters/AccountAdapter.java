/*
 * Pages a caller-owned list of Accounts into item_account rows. LoadMoreAdapter adds the scroll
 * listener that asks for more rows. The list is held, not copied, so rows the caller adds show up
 * after a notify call. MyViewHolder is shared with DeductionsAdapter and MaintenanceWalletAdapter,
 * which use the same layout.
 */
package com.cyrorio.captain.views.adapters;

import android.content.Context;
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
 * The transaction history rows: type, remarks, date and amount; pages load as the list scrolls.
 */
public class AccountAdapter extends LoadMoreAdapter<AccountAdapter.MyViewHolder> {
    private final ArrayList<Accounts> allAccounts;
    private final Context context;

    public AccountAdapter(ArrayList<Accounts> allAccounts, Context context, RecyclerView recyclerView) {
        // super registers the scroll listener first. The RecyclerView must already have a
        // LinearLayoutManager, because LoadMoreAdapter casts it.
        super(recyclerView);
        this.allAccounts = allAccounts;
        this.context = context;
    }

    /**
     * A public static class, so the other account-style adapters can build it without an
     * AccountAdapter.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        final TextView account_type, account_remarks, account_date, account_amount;

        MyViewHolder(View view) {
            super(view);
            account_type = view.findViewById(R.id.account_type);
            account_remarks = view.findViewById(R.id.account_remarks);
            account_date = view.findViewById(R.id.account_date);
            account_amount = view.findViewById(R.id.account_amount);
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_account, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        Accounts account = allAccounts.get(position);
        holder.account_type.setText(account.getPaymentType());
        holder.account_remarks.setText(account.getRemarks());
        // A date that does not parse is shown as the server sent it.
        holder.account_date.setText(AppUtils.formatDateStringToReadableString(account.getDateCreated()));
        // The number is formatted first, then placed into the concat_amount string. For example,
        // "2000" becomes "2,000.00" inside that string.
        holder.account_amount.setText(context.getString(R.string.concat_amount, AppUtils.formatNumbers(account.getAmout())));
    }

    @Override
    public int getItemCount() {
        // This size is the item count that LoadMoreAdapter compares with the last visible row.
        return allAccounts.size();
    }
}
