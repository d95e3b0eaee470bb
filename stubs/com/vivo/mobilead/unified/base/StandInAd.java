// Stand-in for the vivo ad SDK, which no package registry serves.
// What the stand-in ads share: callbacks come later on the main looper, an empty position id fails
// the load, and the ads show as plain placeholders over the activity.
package com.vivo.mobilead.unified.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.vivo.mobilead.unified.base.callback.MediaListener;

public abstract class StandInAd {
    public static final String TAG = "VivoAdSDK";
    /** How long a stand-in video plays. */
    public static final long VIDEO_MS = 15000;

    protected final Handler mHandler = new Handler(Looper.getMainLooper());
    protected final Activity mActivity;
    private final AdParams mParams;
    private final StandInAdListener mListener;
    protected MediaListener mMediaListener;
    private View mView;

    protected StandInAd(Activity activity, AdParams params, StandInAdListener listener) {
        mActivity = activity;
        mParams = params;
        mListener = listener;
    }

    /** Called on the main looper once a load has succeeded. */
    protected abstract void onLoaded();

    public void loadAd() {
        load("loadAd");
    }

    protected void load(String how) {
        Log.i(TAG, getClass().getSimpleName() + " " + how + " " + mParams.mPositionId);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(mParams.mPositionId)) {
                    mListener.onAdFailed(new VivoAdError(402, "position id is empty"));
                } else {
                    onLoaded();
                }
            }
        });
    }

    /** Lays the view over the activity, then calls onAdShow. */
    protected void present(final Activity activity, final View view, final ViewGroup.LayoutParams params) {
        Log.i(TAG, getClass().getSimpleName() + " show " + mParams.mPositionId);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mView = view;
                activity.addContentView(view, params);
                mListener.onAdShow();
            }
        });
    }

    /**
     * A full-screen placeholder with a Close button. A video one plays for VIDEO_MS; closing it
     * earlier stops it before completion.
     */
    protected void showFullScreen(Activity activity, final boolean video) {
        FrameLayout frame = new FrameLayout(activity);
        frame.addView(label(activity, video ? "Video Ad" : "Ad", Color.rgb(0x28, 0x35, 0x93)));
        Button close = new Button(activity);
        close.setText("Close");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                destroy();
                mListener.onAdClose();
            }
        });
        frame.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        present(activity, frame, new ViewGroup.LayoutParams(-1, -1));
        if (video && mMediaListener != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mMediaListener.onVideoStart();
                }
            });
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mMediaListener.onVideoCompletion();
                }
            }, VIDEO_MS);
        }
    }

    /** Calls onAdClick when the view is tapped. */
    protected void reportClicks(View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onAdClick();
            }
        });
    }

    /** Stops what is pending and removes the shown view. */
    public void destroy() {
        mHandler.removeCallbacksAndMessages(null);
        if (mView != null && mView.getParent() != null) {
            ((ViewGroup) mView.getParent()).removeView(mView);
        }
        mView = null;
    }

    /** A solid placeholder with a word on it. */
    public static TextView label(Context context, String word, int colour) {
        TextView view = new TextView(context);
        view.setText(word);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(colour);
        view.setGravity(Gravity.CENTER);
        return view;
    }
}
