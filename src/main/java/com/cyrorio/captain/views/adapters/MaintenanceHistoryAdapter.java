/*
 * Pages a caller-owned list of MaintenanceHistoryObject into item_maintenance_history rows.
 * LoadMoreAdapter's scroll listener asks for more rows as the end comes near. The list is held,
 * not copied, so appended jobs show up after a notify call. The date and cost go through AppUtils,
 * which returns its input unchanged when the input does not parse.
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
import com.cyrorio.captain.models.authenticateModels.maintenanaceHistoryModel.MaintenanceHistoryObject;
import com.cyrorio.captain.utils.AppUtils;

import java.util.ArrayList;

/**
 * The captain's maintenance jobs: description, date and cost; pages load as the list scrolls.
 */
public class MaintenanceHistoryAdapter extends LoadMoreAdapter<MaintenanceHistoryAdapter.MyViewHolder> {
    private final ArrayList<MaintenanceHistoryObject> allMaintenance;
    private final Context context;

    public MaintenanceHistoryAdapter(ArrayList<MaintenanceHistoryObject> allMaintenance, Context context, RecyclerView recyclerView) {
        // super adds the scroll listener, and that needs a RecyclerView that already has a
        // LinearLayoutManager.
        super(recyclerView);
        this.allMaintenance = allMaintenance;
        this.context = context;
    }

    /**
     * This holder is used only by this adapter and its layout.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        final TextView maintenance_type, maintenance_date, cost_repair;

        MyViewHolder(View view) {
            super(view);
            maintenance_type = view.findViewById(R.id.maintenance_type);
            maintenance_date = view.findViewById(R.id.maintenance_date);
            cost_repair = view.findViewById(R.id.cost_repair);
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_maintenance_history, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        MaintenanceHistoryObject job = allMaintenance.get(position);
        holder.maintenance_type.setText(job.getJobDescription());
        // An entry date that does not parse is shown as received.
        holder.maintenance_date.setText(AppUtils.formatDateStringToReadableString(job.getEntryDate()));
        // A cost of "350" becomes "350.00" inside concat_amount, and text that is not a number is
        // shown as is.
        holder.cost_repair.setText(context.getString(R.string.concat_amount, AppUtils.formatNumbers(job.getTotalCost())));
    }

    @Override
    public int getItemCount() {
        // LoadMoreAdapter's end check counts against this size.
        return allMaintenance.size();
    }
}
