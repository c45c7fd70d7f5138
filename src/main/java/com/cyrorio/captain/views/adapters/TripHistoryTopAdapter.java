/*
 * Shows each MonthlyTripSummaryObject as an item_trip_summary row with a month label and the
 * per-trip amount. The list is held, not copied, and there is no paging.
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
import com.cyrorio.captain.models.bookingModels.tripsHistoryModel.MonthlyTripSummaryObject;
import com.cyrorio.captain.utils.AppUtils;

import java.text.DateFormatSymbols;
import java.util.ArrayList;

/**
 * The monthly trip summary on top of the trip lists: the month and the amount per trip.
 */
public class TripHistoryTopAdapter extends RecyclerView.Adapter<TripHistoryTopAdapter.MyViewHolder> {
    private final ArrayList<MonthlyTripSummaryObject> summaries;
    private final Context context;

    /**
     * The context is kept to resolve concat_amount when binding.
     */
    public TripHistoryTopAdapter(ArrayList<MonthlyTripSummaryObject> summaries, Context context) {
        this.summaries = summaries;
        this.context = context;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        final TextView summary_month, summary_amount;

        MyViewHolder(View view) {
            super(view);
            summary_month = view.findViewById(R.id.summary_month);
            summary_amount = view.findViewById(R.id.summary_amount);
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trip_summary, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        MonthlyTripSummaryObject summary = summaries.get(position);
        // getShortMonths is zero-based and follows the device locale, so month 3 with year Y gives
        // "Mar Y" in English.
        holder.summary_month.setText(new DateFormatSymbols().getShortMonths()[summary.getMonth() - 1] + " " + summary.getYear());
        holder.summary_amount.setText(context.getString(R.string.concat_amount,
                AppUtils.formatNumbers(String.valueOf(summary.getAmountPerTrip()))));
    }

    @Override
    public int getItemCount() {
        return summaries.size();
    }
}
