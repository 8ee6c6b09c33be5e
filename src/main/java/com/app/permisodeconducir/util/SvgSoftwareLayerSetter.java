/*
 * Glide listener for PictureDrawable loads that toggles how the target ImageView draws the picture
 * and hides a loading view found in the Activity passed to the constructor. On success the view
 * gets a software layer, and on failure its layer is reset to none. Both callbacks return false,
 * so Glide still hands the result or error to the target itself.
 */
package com.app.permisodeconducir.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.drawable.PictureDrawable;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.Target;

/**
 * Listener which updates the SVG either to be rendered in HARDWARE or in SOFTWARE.
 */
@TargetApi(11)
public class SvgSoftwareLayerSetter<T> implements RequestListener<T, PictureDrawable> {

    private View loadView;

    public SvgSoftwareLayerSetter(Activity activity) {
        // findViewById returns null when the layout has no view with this id, which is why both
        // callbacks check loadView.
        loadView = activity.findViewById(com.app.permisodeconducir.R.id.glide_loading_view);

    }

    @Override
    public boolean onException(Exception e, T model, Target<PictureDrawable> target, boolean isFirstResource) {
        // The target must be an ImageViewTarget, or this cast throws ClassCastException.
        ImageView view = ((ImageViewTarget<?>) target).getView();
        // setLayerType exists only from API 11, hence the version guard.
        if (Build.VERSION_CODES.HONEYCOMB <= Build.VERSION.SDK_INT) {
            view.setLayerType(View.LAYER_TYPE_NONE, null);
        }

        if (loadView != null)
            loadView.setVisibility(View.GONE);

        return false;
    }

    @Override
    public boolean onResourceReady(PictureDrawable resource, T model, Target<PictureDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
        ImageView view = ((ImageViewTarget<?>) target).getView();
        if (Build.VERSION_CODES.HONEYCOMB <= Build.VERSION.SDK_INT) {
            view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        if (loadView != null)
            loadView.setVisibility(View.GONE);

        return false;
    }
}
