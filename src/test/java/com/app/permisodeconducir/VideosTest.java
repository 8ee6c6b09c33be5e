/*
 * Checks the videos section: the list, a tapped video playing from the file store with its
 * description, downloading it to local storage, a download that ends while the screen is stopped,
 * lookup by id, and a failed download. The file store resolves video paths to files under
 * stubs/files, so byte sizes and file: URLs can be compared with those files. Downloads and
 * lookups finish in the background, and the tests idle or poll until the outcome shows.
 */
package com.app.permisodeconducir;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.app.permisodeconducir.model.Video;
import com.app.permisodeconducir.model.dao.VideoDAO;
import com.app.permisodeconducir.service.ServiceLocator;
import com.app.permisodeconducir.ui.activity.MainActivity;
import com.app.permisodeconducir.ui.activity.VideoActivity;
import com.app.permisodeconducir.ui.widget.VideoPlayer;
import com.beltedex.android.commonutils.utils.Callback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The videos list, watching a video from the file store and downloading it.
 */
@RunWith(RobolectricTestRunner.class)
public class VideosTest {

    private VideoActivity openSecondVideo() {
        MainActivity main = MainScreenTest.openMain(R.id.nav_videos);
        List<String> texts = Screens.texts(main);
        assertTrue(texts.contains("Cómo entrar y salir de una rotonda"));
        // Only the start of the description is matched, as the list shows a longer text.
        assertTrue(texts.stream().anyMatch(text -> text.startsWith("Paso a paso: colóquese")));

        // The second video, so its page index is 1.
        Screens.click(main, "Estacionamiento en paralelo");
        return Screens.next(main);
    }

    private Fragment currentPage(VideoActivity videoActivity) {
        ViewPager pager = videoActivity.findViewById(R.id.view_pager);
        // instantiateItem at the current index returns the page already shown.
        return (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
    }

    @Test
    public void tappedVideoPlaysFromTheFileStoreWithItsDescription() {
        VideoActivity videoActivity = openSecondVideo();

        assertEquals(1, ((ViewPager) videoActivity.findViewById(R.id.view_pager)).getCurrentItem());
        Fragment page = currentPage(videoActivity);
        VideoPlayer player = page.getView().findViewById(R.id.video_view);
        // Before a download the player streams the file store's link, a file: URI.
        assertTrue(player.url.startsWith("file:"));
        assertTrue(player.url.endsWith("/stubs/files/videos/video02.mp4"));
        String description = ((TextView) page.getView().findViewById(R.id.description_tv)).getText().toString();
        assertTrue(description.startsWith("Paso a paso: colóquese"));
        // HTML in the description is rendered, so no tag shows as text.
        assertFalse(description.contains("<b>"));
    }

    @Test
    public void downloadStoresTheVideoAndPlaysTheLocalFile() {
        VideoActivity videoActivity = openSecondVideo();
        Video video = videoActivity.getIntent().getParcelableExtra("video");

        // The download runs from the toolbar menu; true means the item was handled.
        assertTrue(shadowOf(videoActivity).clickMenuItem(R.id.action_video_download));
        // Polls up to 20 idle rounds until the DAO reports the video as downloaded.
        for (int i = 0; i < 20 && !new VideoDAO(videoActivity).isDownloaded(video); i++) {
            Screens.idle();
        }

        // The download is expected in the app's private files folder under the bare file name.
        File file = videoActivity.getFileStreamPath("video02.mp4");
        // Equal byte counts show the whole file was copied.
        assertEquals(new File("stubs/files/videos/video02.mp4").length(), file.length());
        assertTrue(new VideoDAO(videoActivity).isDownloaded(video));
        VideoPlayer player = currentPage(videoActivity).getView().findViewById(R.id.video_view);
        // Once downloaded, the player uses the plain local path, not a file: URI.
        assertEquals(file.getAbsolutePath(), player.url);
        // The download dialog must be gone or no longer added.
        assertTrue(videoActivity.getSupportFragmentManager().findFragmentByTag("DownloadDialog") == null
                || !videoActivity.getSupportFragmentManager().findFragmentByTag("DownloadDialog").isAdded());
    }

    @Test
    public void downloadEndingAfterTheUserLeftClosesItsDialog() {
        MainActivity main = MainScreenTest.openMain(R.id.nav_videos);
        Screens.click(main, "Estacionamiento en paralelo");
        // Built through a controller rather than Screens.start so the test can drive the
        // lifecycle.
        ActivityController<VideoActivity> controller =
                Robolectric.buildActivity(VideoActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        Screens.idle();
        VideoActivity videoActivity = controller.get();
        Video video = videoActivity.getIntent().getParcelableExtra("video");

        assertTrue(shadowOf(videoActivity).clickMenuItem(R.id.action_video_download));
        // The download then ends while the activity is stopped with its state saved, when a plain
        // fragment commit would throw IllegalStateException.
        controller.pause().saveInstanceState(new Bundle()).stop();
        for (int i = 0; i < 20 && !new VideoDAO(videoActivity).isDownloaded(video); i++) {
            Screens.idle();
        }
        // Back in the foreground, idling lets any dismissal deferred until resume run.
        controller.restart().resume();
        Screens.idle();

        assertTrue(new VideoDAO(videoActivity).isDownloaded(video));
        // Stricter than the check after a normal download: no dialog fragment may be left at all.
        assertNull(videoActivity.getSupportFragmentManager().findFragmentByTag("DownloadDialog"));
    }

    @Test
    public void videoIsFoundById() {
        Video[] found = new Video[1];
        // Id 2 is the same video as the second in the list.
        ServiceLocator.getVideoService().getVideoById(2L, new Callback<Video>() {
            @Override
            public void onCallBackSuccess(Video result) {
                found[0] = result;
            }
        });
        Screens.idle();

        assertEquals("Estacionamiento en paralelo", found[0].getTitle());
    }

    @Test
    public void missingFileInTheFileStoreFails() {
        boolean[] failed = new boolean[1];

        // No file of this name exists in the file store, so the request fails; only the failure
        // callback is overridden.
        ServiceLocator.getDownloadFileService().downloadVideoURL("no-existe.mp4", new Callback<android.net.Uri>() {
            @Override
            public void onCallBackFail() {
                failed[0] = true;
            }
        });
        Screens.idle();

        // The failure must reach onCallBackFail after idling.
        assertTrue(failed[0]);
    }
}
