/*
 * Shows the detail of one signal passed in the arguments: the action bar title from its type, its
 * description, an image whose location SignalDAO resolves asynchronously, and a banner ad. The
 * image is loaded with Glide only when the path callback succeeds, and failures are logged.
 */
package com.app.permisodeconducir.ui.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.app.permisodeconducir.DLRDApplication;
import com.app.permisodeconducir.R;
import com.app.permisodeconducir.model.Signal;
import com.app.permisodeconducir.model.dao.SignalDAO;
import com.app.permisodeconducir.util.AdManager;
import com.app.permisodeconducir.util.GlideUtils;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.ads.AdView;
import com.beltedex.android.commonutils.fragment.BaseFragment;
import com.beltedex.android.commonutils.utils.Callback;

public class SignalFragment extends BaseFragment<DLRDApplication> {

    public static final String TAG = SignalFragment.class.getSimpleName();
    private ImageView signalSrcIv;
    private TextView  descriptionTv;

    public static SignalFragment create(Signal signal) {
        SignalFragment fragment = new SignalFragment();

        Bundle args = new Bundle();
        args.putParcelable("signal", signal);
        fragment.setArguments(args);

        return fragment;
    }

    public SignalFragment() {
        super(R.layout.fragment_signal);
    }

    @Override
    protected void initComponents(View view) {
        AdManager adManager = new AdManager(getActivity());
        // Reads the signal packed by create; a null signal stops setup before any view is filled.
        Signal signal = getArguments().getParcelable("signal");
        if (signal == null) {
            Log.e(TAG, "Error signal is null");
            return;
        }
        // An unknown type code gives null, and in that case the title is left as it was.
        Signal.SignalType type = Signal.SignalType.get(signal.getType());

        if (type != null) {
            getSupportActivity().setTitle(type.getNameRes());
        }

        signalSrcIv = view.findViewById(R.id.signal_src_iv);

        SignalDAO signalDAO = new SignalDAO();
        // The path arrives through a callback, so the image may be loaded after the description
        // and ad have already been set up.
        signalDAO.getPath(getActivity(), signal, new Callback<Uri>() {
            @Override
            public void onCallBackSuccess(Uri result) {
                try {
                    // DiskCacheStrategy.SOURCE keeps the original source data in Glide's disk
                    // cache rather than resized versions.
                    GlideUtils.getRequestBuilder(getActivity())
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE).load(result).into(signalSrcIv);
                } catch (Exception e) {
                    // getString needs the fragment to be attached, so the toast is shown only
                    // while it is added; the error is logged either way.
                    if (isAdded()) {
                        Toast.makeText(getActivity(), getString(R.string.general_fail), Toast.LENGTH_SHORT).show();
                    }
                    Log.e(TAG, "Error getting image", e);
                }

            }

            @Override
            public void onCallBackCancel(Throwable throwable) {
                Log.e(TAG, "Error getting image", throwable);
            }
        });

        descriptionTv = view.findViewById(R.id.description_tv);
        descriptionTv.setText(signal.getDescription());

        AdView adView = view.findViewById(R.id.adView);
        adManager.adLoad(null, adView);
    }


}
