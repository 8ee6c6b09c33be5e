/*
 * Shows one video with its HTML description and a banner ad, and lets the user download the video
 * for local playback. create stores the Video in the arguments; initComponents reads it back, asks
 * VideoDAO whether it is already downloaded and for a playable Uri, and passes that Uri to
 * setUpVideo. The isDownloaded flag is shared by the menu and the download path: it greys out the
 * download action and blocks a second download. After a successful download the DAO records the
 * video and the player is set up again with the local path.
 */
package com.app.permisodeconducir.ui.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.app.permisodeconducir.R;
import com.app.permisodeconducir.model.Video;
import com.app.permisodeconducir.model.dao.VideoDAO;
import com.app.permisodeconducir.service.ServiceLocator;
import com.app.permisodeconducir.ui.dialog.DownloadFragmentDialog;
import com.app.permisodeconducir.ui.fragment.base.BaseAppFragment;
import com.app.permisodeconducir.ui.widget.VideoPlayer;
import com.app.permisodeconducir.util.AdManager;
import com.app.permisodeconducir.util.Constants.Global;
import com.beltedex.android.commonutils.utils.Callback;
import com.pixplicity.htmlcompat.HtmlCompat;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

/**
 * Fragment that show exact video and your description.
 *
 */
public class VideoFragment extends BaseAppFragment {
    private static final String TAG = VideoFragment.class.getName();
    /**
     * Null until initComponents finds the view; setUpVideo checks for that before touching it.
     */
    private VideoPlayer videoView;
    private Video video;
    private boolean isDownloaded;

    public VideoFragment() {
        super(R.layout.fragment_video);
    }

    /**
     * The Video is stored as a Parcelable under Global.VIDEO, so a fragment recreated by the
     * system gets the same video back from its arguments.
     */
    public static VideoFragment create(@NonNull final Video video) {
        final VideoFragment fragment = new VideoFragment();
        final Bundle args = new Bundle();
        args.putParcelable(Global.VIDEO, video);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is never called and the download action does not
        // appear.
        setHasOptionsMenu(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Players are released on pause as well as on destroy, so nothing keeps playing once the
        // fragment leaves the foreground.
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.video_menu, menu);
        // The menu reflects isDownloaded as set in initComponents; menu.getItem(0) assumes the
        // download action is the first item of video_menu, and disabling it keeps a downloaded
        // video from being fetched again here.
        if (isDownloaded) {
            final MenuItem item = menu.getItem(0);
            item.setIcon(getResources().getDrawable(R.drawable.ic_cloud_done));
            item.setEnabled(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if(item.getItemId() == R.id.action_video_download){
            // The download callback swaps the icon but does not disable the item, so this check is
            // what stops a repeat download once isDownloaded is true.
            if (!isDownloaded) {
                downloadVideo(item);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void initComponents(final View view) {
        final AdManager adManager = new AdManager(getActivity());

        videoView = view.findViewById(R.id.video_view);

        video = getArguments().getParcelable(Global.VIDEO);
        isDownloaded = new VideoDAO(getActivity()).isDownloaded(video);

        if (video == null) {
            Log.e(TAG, "Error video object is null.");
            return;
        }

        final VideoDAO videoDAO = new VideoDAO(getActivity());
        // The Uri arrives through a callback; on cancel the player is left unset and only a log
        // entry remains.
        videoDAO.getPath(video, new Callback<Uri>() {
            @Override
            public void onCallBackSuccess(final Uri uri) {
                setUpVideo(uri);
            }

            @Override
            public void onCallBackCancel(final Throwable t) {
                Log.e(TAG, "Error getting video path", t);
            }
        });

        final TextView descriptionTv = view.findViewById(R.id.description_tv);
        // The description is parsed as HTML, and the link movement method set next makes its
        // anchors tappable.
        final Spanned spanned = HtmlCompat.fromHtml(getActivity(), video.getDescription(), 0);
        descriptionTv.setMovementMethod(LinkMovementMethod.getInstance());
        descriptionTv.setText(spanned);

        // No parent container is passed, so only the ad request is made and the ad view keeps the
        // visibility its layout gives it.
        adManager.adLoad(null, view.findViewById(R.id.adView));
    }

    private void downloadVideo(final MenuItem item) {
        // With no Video in the arguments the action does nothing.
        if (video != null) {
            final VideoDAO videoDAO = new VideoDAO(getActivity());

            final DownloadFragmentDialog downloadFragmentDialog = new DownloadFragmentDialog();
            // The user cannot dismiss the dialog, so only the success or fail callback closes it.
            downloadFragmentDialog.setCancelable(false);
            downloadFragmentDialog.show(getSupportFragmentManager(), "DownloadDialog");

            ServiceLocator.getDownloadFileService().downloadVideo(getContext(), video.getPath(), new Callback() {

                @Override
                public void onCallBackSuccess() {
                    item.setIcon(getResources().getDrawable(R.drawable.ic_cloud_done));
                    // The download is recorded first and the flag is then re-read from the DAO
                    // rather than set to true, so the fragment agrees with what was stored.
                    videoDAO.putDownloadVideo(video);
                    isDownloaded = videoDAO.isDownloaded(video);

                    // Switches the player from the earlier Uri to the local copy.
                    setUpVideo(videoDAO.getLocalPath(video));

                    // The user may have left the app meanwhile: after onSaveInstanceState only a
                    // dismiss that allows state loss removes the dialog.
                    downloadFragmentDialog.dismissAllowingStateLoss();
                }

                @Override
                public void onCallBackFail() {
                    downloadFragmentDialog.dismissAllowingStateLoss();
                }

                @Override
                public void onCallBackProgress(final int currentProgress) {
                    // Progress is pushed only while the fragment is attached and its activity has
                    // not saved state; updates outside that window are dropped.
                    if (isOnSaveInstanceStateNotCalled()) {
                        downloadFragmentDialog.setProgress(currentProgress);
                    }
                }
            });
        }
    }

    private void setUpVideo(final Uri uri) {
        // A null or empty Uri, or a player not yet bound, leaves the player untouched. Full screen
        // is turned off, 0 is passed as the screen argument, and the video title goes as the extra
        // argument.
        if (videoView != null && uri != null && !uri.equals(Uri.EMPTY)) {
            final String videoPath = uri.toString();
            videoView.setUp(videoPath, false, 0, video.getTitle());
        }
    }
}
