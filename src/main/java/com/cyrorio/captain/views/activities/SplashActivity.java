/*
 * Shows a splash screen, then after a fixed wait reveals an emergency layout and moves on to
 * StartActivity. onCreate sets up the views, reads optional notification extras, and starts a
 * worker thread that sleeps 3 seconds before calling emergencySplasher. emergencySplasher builds
 * an RxJava chain and keeps its subscription in compositeDisposable, so onPause and onDestroy can
 * cancel the pending navigation. StartActivity can be reached either from that delayed chain or
 * from a tap on the exit image, and both paths finish this activity.
 */
package com.cyrorio.captain.views.activities;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cyrorio.captain.R;
import com.cyrorio.captain.utils.AppUtils;
import com.cyrorio.captain.utils.PreferenceHelper;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends Activity implements View.OnClickListener {

    private Class aClass;
    private RelativeLayout emergencyRelativeLayout;
    private ImageView imageView;
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    private PreferenceHelper preferenceHelper;

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestFeature has to run before setContentView, because the framework rejects window
        // features once content has been added.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.splash);
        emergencyRelativeLayout = findViewById(R.id.emergency_splash_capn_relative);
        imageView = findViewById(R.id.exit_emergency_splash_image_view);
        // The exit image stays hidden until emergencySplasher shows it, so tapping to skip only
        // becomes possible after the 3-second sleep.
        imageView.setVisibility(View.INVISIBLE);
        imageView.setOnClickListener(SplashActivity.this);
        preferenceHelper = new PreferenceHelper(SplashActivity.this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String messageType = bundle.getString("messageType");
            String body = bundle.getString("body");
            // Both extras must be non-null, non-empty and not the literal text "null". The inner
            // check also needs messageType to equal "1" after trimming, so " 1 " passes. The
            // parsed object is thrown away.
            if (messageType != null && !TextUtils.isEmpty(messageType) && !messageType.equalsIgnoreCase("null") && body != null && !TextUtils.isEmpty(body) && !body.equalsIgnoreCase("null")) {
                if (messageType != null && !TextUtils.isEmpty(messageType.trim()) && messageType.trim().equalsIgnoreCase("1")) {
                    try {
                        // Only checks that the body parses as JSON
                        new JSONObject(body);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // The finally block calls emergencySplasher even if the sleep is interrupted, so the
        // emergency layout still appears. The call runs on this worker thread, and the Rx chain
        // moves the view changes onto the main thread.
        Thread clockThread = new Thread() {
            public void run() {
                try {
                    sleep(3000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } finally {
                    emergencySplasher();
                }
            }
        };
        clockThread.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the splash disposes the pending delayed navigation, and any that the clock
        // thread starts later, and finishes this screen.
        compositeDisposable.dispose();
        finish();
    }

    private void emergencySplasher() {
        // clear disposes any earlier subscription but leaves the container usable. After onPause
        // has called dispose, anything added later is disposed at once, so no navigation happens
        // after the screen has been left.
        compositeDisposable.clear();
        // Shows the emergency layout and its exit image, a tap on which skips the wait, and opens
        // StartActivity 2 seconds later. Without a tap, the splash lasts about 5 seconds in all
        // (3 s sleep plus 2 s delay). In RxJava only the first subscribeOn takes effect. The
        // observeOn before flatMap is what puts setVisibility on the main thread.
        Observable.just(emergencyRelativeLayout)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(layout -> {
                    layout.setVisibility(View.VISIBLE);
                    imageView.setVisibility(View.VISIBLE);
                    return Observable.just(layout);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .delay(2, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Observer<RelativeLayout>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Keeping the subscription here is what lets onPause and onDestroy cancel
                        // the 2-second delay.
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(RelativeLayout layout) {
                        try {
                            // This runs on an io thread, because observeOn(Schedulers.io()) comes
                            // after the delay.
                            AppUtils.navigateToActivity(SplashActivity.this, StartActivity.class);
                            finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes any subscription still pending when the activity is torn down without going
        // through onPause.
        compositeDisposable.clear();
    }

    @Override
    public void onClick(View v) {
        // A tap skips the rest of the wait. The delayed chain is then disposed by onPause as this
        // screen leaves the foreground.
        try {
            AppUtils.navigateToActivity(SplashActivity.this, StartActivity.class);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
