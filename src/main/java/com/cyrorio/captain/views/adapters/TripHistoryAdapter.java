/*
 * Shows a paged list of past trips in a RecyclerView and asks a listener for the next page as the
 * user scrolls near the end. The constructor attaches a scroll listener that checks how close the
 * last visible row is to the end of the list. The list passed in is shared with the caller and
 * read directly for every count and bind. A loading flag links the scroll check to setLoaded: a
 * request sets it, and only setLoaded clears it, so the caller must call setLoaded after each page
 * arrives or no further pages are requested.
 */
package com.cyrorio.captain.views.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrorio.captain.R;
import com.cyrorio.captain.interfaces.OnClickInterfaces;
import com.cyrorio.captain.models.TripHistory;
import com.cyrorio.captain.models.authenticateModels.pageTripHistoryModel.PageTripHistoryObject;
import com.cyrorio.captain.utils.AppUtils;
import com.cyrorio.captain.utils.PreferenceHelper;

import java.util.ArrayList;

public class TripHistoryAdapter extends RecyclerView.Adapter<TripHistoryAdapter.MyViewHolder>{
    private final Context context;
    private final PreferenceHelper preferenceHelper;
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;
    private OnClickInterfaces.OnLoadMoreListener onLoadMoreListener;
    private final ArrayList<PageTripHistoryObject> allHistory;
    private boolean isLoading;
    /**
     * Rows left before the end at which the next page is requested; the other two fields are
     * rewritten on every scroll event.
     */
    private int visibleThreshold = 5,lastVisibleItem,totalItemCount;



    /**
     * The RecyclerView must already have a LinearLayoutManager, because it is cast and kept once
     * here for all later scroll checks.
     */
    public TripHistoryAdapter(ArrayList<PageTripHistoryObject> listType,Context context,RecyclerView recyclerView) {
        this.allHistory = listType;
        this.context = context;
        preferenceHelper = new PreferenceHelper(context);

        final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView
                .getLayoutManager();
        recyclerView
                .addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);

                        totalItemCount = linearLayoutManager.getItemCount();
                        lastVisibleItem = linearLayoutManager
                                .findLastVisibleItemPosition();
                        // Asks for more once the last visible row is within five of the end. With
                        // 20 rows, reaching position 15 gives 20 <= 20, so it loads. An adapter
                        // the list no longer shows asks for nothing.
                        if (recyclerView.getAdapter() == TripHistoryAdapter.this && !isLoading
                                && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                            if (onLoadMoreListener != null) {
                                onLoadMoreListener.onLoadMore();
                            }
                            // The flag is set after the listener runs, and it blocks further
                            // requests until setLoaded is called.
                            isLoading = true;
                        }
                    }
                });

    }

    /**
     * Looks the item up by equals and removes it at that index, then notifies the same position so
     * only that row is animated out.
     */
    public void remove(TripHistory item){
        int position = allHistory.indexOf(item);
        allHistory.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * The list is changed before notifying, so the item count the view reads already includes the
     * new row.
     */
    public void add(int position, PageTripHistoryObject item){
        allHistory.add(position, item);
        notifyItemInserted(position);
    }

    /**
     * Looks up the row's text views once per inflated layout so binding does not search the view
     * tree again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder{
        public TextView trip_route_name,trip_vehicle_type,trip_cost,trip_date,tvCaptainRating;
        public MyViewHolder(View view) {
            super(view);
            trip_route_name=view.findViewById(R.id.trip_route_name);
            trip_date = view.findViewById(R.id.trip_date);
            trip_cost = view.findViewById(R.id.trip_cost);
            trip_vehicle_type = view.findViewById(R.id.trip_vehicle_type);
            tvCaptainRating = view.findViewById(R.id.tvCaptainRating);
        }
    }



    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType)  {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_trip_history, parent, false);
        return new MyViewHolder(itemView);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        if(allHistory!=null)
        {

            if(allHistory.get(position)!=null )
            {


                    holder.trip_route_name.setText(allHistory.get(position).getRoute().trim());
                    holder.trip_vehicle_type.setText(allHistory.get(position).getVehicleModel().trim());
                    // Shows the currency unit, a space, then the fee as returned.
                    holder.trip_cost.setText(context.getString(R.string.payment_unit) + " " + allHistory.get(position).getCaptainFee());
                    String date = AppUtils.formatDateStringToReadableString(allHistory.get(position).getJourneyDate().trim());
                    holder.trip_date.setText(date);


                    String rating = String.valueOf(allHistory.get(position).getAverageRating());
                    // Empty text or the text "null" counts as no rating, and the rating view is
                    // then hidden.
                    if(!TextUtils.isEmpty(rating) && !rating.equalsIgnoreCase("null") ) {
                        // A recycled row may have hidden it for an unrated trip.
                        holder.tvCaptainRating.setVisibility(View.VISIBLE);
                        holder.tvCaptainRating.setText(String.valueOf(allHistory.get(position).getAverageRating()));
                    }else {

                        holder.tvCaptainRating.setVisibility(View.GONE);

                    }


            }
        }


    }

    @Override
    public int getItemCount() {
        // Reads the shared list's live size, so any change the caller makes to it must be followed
        // by a notify call.
        return allHistory.size();
    }

    public void setOnLoadMoreListener(OnClickInterfaces.OnLoadMoreListener mOnLoadMoreListener) {
        this.onLoadMoreListener = mOnLoadMoreListener;
    }


    @Override
    public int getItemViewType(int position) {
        // Null entries count as loading rows and all others as trips.
        return allHistory.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    /**
     * Called by the caller once a requested page has been added, so the next scroll near the end
     * can ask again.
     */
    public void setLoaded() {
        isLoading = false;
    }



}
