/*
 * Robolectric tests of MeController's local Dashboard store and of WooUtility's pure helpers; no
 * server is involved. row() builds a Dashboard whose compound key joins the id and the type value,
 * and store() inserts several through insertOrUpdateDashboardObjects. Each store test then reads
 * them back through the per-type queries or after the cleanup calls. The timestamps are small
 * multiples of DAY around a threshold, so the inclusive and exclusive boundaries can be read off
 * directly.
 */
package com.jalvovan.woo.activity.me;

import static org.junit.Assert.assertEquals;

import com.jalvovan.woo.controller.MeController;
import com.jalvovan.woo.model.Dashboard;
import com.jalvovan.woo.utility.WooUtility;
import com.jalvovan.woo.utility.constant.IAppConstant.DashboardType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import io.realm.RealmResults;

/** The rules under the "me" screens: dashboard expiry and cleanup, expiry day counts, height units. */
@RunWith(RobolectricTestRunner.class)
public class MeRulesTest {

    /**
     * One day in milliseconds, 86,400,000.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;
    private final MeController me = MeController.getInstance(RuntimeEnvironment.getApplication());

    private static Dashboard row(String wooId, DashboardType type, long timestamp) {
        Dashboard dashboard = new Dashboard();
        dashboard.setUserWooId(wooId);
        dashboard.setGroupType(type.getValue());
        dashboard.setCompoundKey(wooId + "-" + type.getValue());
        dashboard.setTimestamp(timestamp);
        return dashboard;
    }

    private static List<String> ids(List<Dashboard> rows) {
        return rows.stream().map(Dashboard::getUserWooId).collect(Collectors.toList());
    }

    private void store(Dashboard... rows) {
        ArrayList<Dashboard> list = new ArrayList<>();
        for (Dashboard row : rows) list.add(row);
        // Inserts the whole list in one call, in the order the rows were passed.
        me.insertOrUpdateDashboardObjects(list);
    }

    @Test
    public void theExpiryThresholdSplitsADashboardAndTheCombinedListJoinsVisitorsWithLikes() {
        long threshold = 10 * DAY;
        store(row("1", DashboardType.VISITOR, threshold + 1), row("2", DashboardType.VISITOR, threshold),
                row("3", DashboardType.LIKED_ME, threshold + 5), row("4", DashboardType.CRUSH, threshold + 9),
                row("0", DashboardType.VISITOR, threshold + 7));

        // A row strictly newer than the threshold is current (threshold+1). A row exactly at the
        // threshold already counts as expired.
        assertEquals(List.of("1"), ids(me.getRealmResultsForNonExpiryProfilesOfType(DashboardType.VISITOR, threshold)));
        assertEquals(List.of("2"), ids(me.getRealmResultsForExpiredProfilesOfType(DashboardType.VISITOR, threshold)));
        RealmResults<Dashboard> combined = me.getRealmResultsForNonExpiryProfilesOfType(DashboardType.VISITORS_LIKED_ME, threshold);
        // The combined type joins likes with visitors and leaves crushes out. The like at
        // threshold+5 precedes the visit at threshold+1, so rows come newest first.
        assertEquals(List.of("3", "1"), ids(combined));
        // The all-profiles query appends the expired visit after the current ones.
        assertEquals(List.of("3", "1", "2"), ids(me.getAllDashboardProfilesForType(DashboardType.VISITORS_LIKED_ME)));
    }

    @Test
    public void cleanupDropsOldProfilesButKeepsSkippedOnesUntilTheirOwnCleanup() {
        long cutoff = 20 * DAY;
        store(row("1", DashboardType.LIKED_ME, cutoff), row("2", DashboardType.LIKED_ME, cutoff + 1),
                row("3", DashboardType.SKIPPED_PROFILES, cutoff - DAY), row("4", DashboardType.SKIPPED_PROFILES, cutoff + 1));

        // Deletes at or before the cutoff: the like at exactly the cutoff goes, the one at
        // cutoff+1 stays. Skipped rows survive even when older.
        me.deleteProfilesOtherThanSkippedOlderThanGivenTimeStamp(cutoff);
        assertEquals(List.of("2"), ids(me.getAllDashboardProfilesForType(DashboardType.LIKED_ME)));
        assertEquals(List.of("4", "3"), ids(me.getAllDashboardProfilesForType(DashboardType.SKIPPED_PROFILES)));

        // The skipped cleanup uses the same boundary and leaves other dashboards untouched.
        me.deleteSkippedProfilesOlderThanGivenTimeStamp(cutoff);
        assertEquals(List.of("4"), ids(me.getAllDashboardProfilesForType(DashboardType.SKIPPED_PROFILES)));
        assertEquals(List.of("2"), ids(me.getAllDashboardProfilesForType(DashboardType.LIKED_ME)));
    }

    @Test
    public void expiryDayCountsRoundAPartDayUpAndNeverShowZero() {
        long survival = 100 * DAY;
        // An exact two-day gap gives 2. One millisecond more makes a part day, which rounds up to
        // 3.
        assertEquals(2, WooUtility.getExpiringDaysLeftForNonExpiryProfiles(survival, survival + 2 * DAY));
        assertEquals(3, WooUtility.getExpiringDaysLeftForNonExpiryProfiles(survival, survival + 2 * DAY + 1));
        assertEquals(2, WooUtility.getExpiringInDaysTime(3, survival, survival - DAY));
        // With 3 and a point three DAYs before survival, the count bottoms out at 1 instead of 0.
        assertEquals(1, WooUtility.getExpiringInDaysTime(3, survival, survival - 3 * DAY));
    }

    @Test
    public void heightsConvertBetweenFeetAndCentimetres() {
        // 5'10'' is 70 inches; 70 × 2.54 = 177.8, which rounds to 178.
        assertEquals(178, WooUtility.inchToCm("5'10''"));
        assertEquals("5'10''", WooUtility.cmToInch(178));
        // 183 / 2.54 ≈ 72.05 inches, which is 6 feet and 0 inches.
        assertEquals("6'0''", WooUtility.cmToInch(183));
        assertEquals("178 cms", WooUtility.getConvertedHeight("CM", "5'10''"));
        assertEquals("5'10''", WooUtility.getConvertedHeight("INCHES", "5'10''"));
        assertEquals("5'10'', Pune", WooUtility.getHeightLocationString("INCHES", "5'10''", "Pune"));
    }
}
