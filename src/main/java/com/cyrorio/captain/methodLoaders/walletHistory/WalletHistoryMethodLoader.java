/*
 * Keeps the host activity, a log tag taken from that activity's class name and a PreferenceHelper
 * built on it, and shows or hides a loading indicator that the caller passes in.
 */
package com.cyrorio.captain.methodLoaders.walletHistory;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.cyrorio.captain.utils.PreferenceHelper;
import com.wang.avi.AVLoadingIndicatorView;

public class WalletHistoryMethodLoader {

    private final String TAG;
    private final AppCompatActivity activity;
    private final PreferenceHelper preferenceHelper;

    public WalletHistoryMethodLoader(AppCompatActivity activity){
        this.activity = activity;
        TAG = activity.getClass().getSimpleName();
        preferenceHelper = new PreferenceHelper(activity);
    }

    void startAnimLoading(AVLoadingIndicatorView loadingIndicatorView) {
        loadingIndicatorView.setVisibility(View.VISIBLE);
    }


    void stopAnimLoading(AVLoadingIndicatorView loadingIndicatorView) {
        // GONE rather than INVISIBLE, so the hidden indicator also gives up its layout space.
        loadingIndicatorView.setVisibility(View.GONE);
    }
}
