/*
 * Pages a caller-owned list of ManifestByCaptainCodeObject into item_online_manifest rows.
 * LoadMoreAdapter adds the scroll listener that requests the next page, and it requires a
 * LinearLayoutManager on the RecyclerView beforehand. The list is held, not copied, so appended
 * manifests show up after a notify call.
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
import com.cyrorio.captain.models.bookingModels.manifestModel.ManifestByCaptainCodeObject;
import com.cyrorio.captain.utils.AppUtils;

import java.util.ArrayList;

/**
 * The captain's manifests: route, bus, departure date and seats; pages load as the list scrolls.
 */
public class OnlineManifestAdapter extends LoadMoreAdapter<OnlineManifestAdapter.MyViewHolder> {
    private final ArrayList<ManifestByCaptainCodeObject> manifests;
    private final Context context;

    public OnlineManifestAdapter(ArrayList<ManifestByCaptainCodeObject> manifests, Context context, RecyclerView recyclerView) {
        // super registers the scroll listener before the fields are set, but the listener reads
        // neither field.
        super(recyclerView);
        this.manifests = manifests;
        this.context = context;
    }

    /**
     * Holds the route, bus, date and seats views so that binding only sets text.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        final TextView manifest_route, manifest_bus, manifest_date, manifest_seats;

        MyViewHolder(View view) {
            super(view);
            manifest_route = view.findViewById(R.id.manifest_route);
            manifest_bus = view.findViewById(R.id.manifest_bus);
            manifest_date = view.findViewById(R.id.manifest_date);
            manifest_seats = view.findViewById(R.id.manifest_seats);
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself.
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_online_manifest, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        ManifestByCaptainCodeObject manifest = manifests.get(position);
        holder.manifest_route.setText(manifest.getRouteName());
        holder.manifest_bus.setText(manifest.getPhysicalBusRegistrationNumber());
        // A departure date that does not parse is shown as sent.
        holder.manifest_date.setText(AppUtils.formatDateStringToReadableString(manifest.getDepartureDate()));
        // The seat count goes into the manifest_seats string as its format argument, not as raw
        // text.
        holder.manifest_seats.setText(context.getString(R.string.manifest_seats, manifest.getNumberofseats()));
    }

    @Override
    public int getItemCount() {
        // This is the count that LoadMoreAdapter's five-row lookahead checks.
        return manifests.size();
    }
}
