/*
 * Drives MainActivity under Robolectric to check how an app-open ad holds back the list. start
 * creates an activity without idling the main looper, so a shown ad's dismissal, which AppOpenAd
 * posts to that looper, has not run yet; listShown tells whether the list callback has run.
 * MainApplication.instance carries the held ad from one start to the next within a test.
 */
package kr.co.pridera.uninstall;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

import kr.co.pridera.uninstall.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppOpenAdTest {

    /** Creates a MainActivity as the host does, without running what it posts to the main looper. */
    private static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).create().get();
    }

    private static boolean listShown(MainActivity activity) {
        return ((RecyclerView) activity.findViewById(R.id.rcv_list)).getAdapter() != null;
    }

    @Test
    public void theAdLoadedAtFirstStartShowsAtTheNextAndTheListFollowsItsDismissal() {
        // No ad is ready at the first start, so the list shows at once.
        assertTrue(listShown(start()));

        MainActivity second = start();
        assertFalse(listShown(second));
        boolean[] released = {false};
        // A second caller while the ad is showing is not released, before or after the dismissal.
        MainApplication.instance.showAdIfAvailable(second, () -> released[0] = true);
        assertFalse(released[0]);

        // Runs the posted dismissal, which lets the second activity show its list.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(listShown(second));
        assertFalse(released[0]);
        // A new ad was requested on dismissal.
        assertFalse(listShown(start()));
    }

    @Test
    public void anAdLoadedFourHoursAgoIsNotShownAndAFreshOneIsRequested() {
        // Back-dates the load by 4 × 3,600,000 ms, four hours, so the next start skips this ad.
        MainApplication.instance.onAppOpenAdLoaded(new AppOpenAd(), new Date().getTime() - 4 * 3_600_000L);
        assertTrue(listShown(start()));
        // The fresh ad requested at that start now holds back this one.
        assertFalse(listShown(start()));
    }

    @Test
    public void anAdThatFailsToShowReleasesTheCallerAndIsReplaced() {
        MainApplication.instance.onAppOpenAdLoaded(new AppOpenAd(), new Date().getTime());
        // Built but never created, then finished, so show reports a failure to show.
        MainActivity finished = Robolectric.buildActivity(MainActivity.class).get();
        finished.finish();
        boolean[] released = {false};
        MainApplication.instance.showAdIfAvailable(finished, () -> released[0] = true);
        // Released at once on failure, without idling the looper.
        assertTrue(released[0]);

        MainActivity next = start();
        // A replacement ad was loaded and holds this start until the looper idles.
        assertFalse(listShown(next));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(listShown(next));
    }
}
