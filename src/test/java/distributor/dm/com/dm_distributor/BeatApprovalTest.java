/*
 * Drives the beat-plan approval screens from the plan list. Each test opens a plan, changes it on
 * the entry screen, and checks both the toast shown and the BeatPlan rows that the server query
 * reads back. The first test covers an approval that saves and returns to the list. The second
 * covers the save checks that keep the plan pending.
 */
package distributor.dm.com.dm_distributor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

import distributor.dm.com.dm_distributor.modules.beatApproval.BeatAproval;
import distributor.dm.com.dm_distributor.modules.beatApproval.BeatAprovalEntry;

/** A senior approves a weekly beat plan of his team. */
public class BeatApprovalTest extends AppTest {

    @Before
    public void home() throws Exception {
        // Every test starts on the plan list, so the row counts and labels asserted below depend
        // on that screen and on the seeded plans.
        atHome();
        open("Plan");
    }

    @Test
    public void theSeniorApprovesAPlanWithAChangedBeatAndReturnsToTheList() throws Exception {
        // The list holds three plans with BP-201 first; rows gives one line per row with its cells
        // joined by " | ".
        assertEquals(3, rows("listView").split("\n").length);
        assertTrue(rows("listView").startsWith("BP-201 | "));
        // The entry screen loads the plan's days after it appears, so the wait must come before
        // its contents are read.
        device.click("BP-201").waitForScreen(BeatAprovalEntry.class, 3).waitForLoad(10);
        assertTrue(device.screen().contains("* SINDHI CAMP MARKET"));
        assertTrue(device.view("save").isEnabled());

        // Picking an area reloads the beat choices, so the wait sits between the area and the beat
        // selections; otherwise the beat label would not be found yet.
        device.select("day1AreaSpinner", "MI ROAD").waitForLoad(10).select("day1BeatSpinner", "MI ROAD WEST")
                .type("editText7", "Covers the market").click("save").waitForScreen(BeatAproval.class, 5);
        assertTrue(device.screen().contains("-- toast: Record Update Successfully"));
        // MAX collapses the plan's per-day rows into one value each, giving status, remark and
        // approver id as one "|"-joined string.
        assertEquals("Approve|Covers the market|1", server.value("SELECT MAX(AppStatus) || '|' || MAX(AppRemark) || '|'"
                + " || MAX(AppBySmid) FROM BeatPlan WHERE DocId = 'BP-201'"));
        // Ordered by date, the first day holds the area and beat chosen above (101 and 1012),
        // while the fourth day, left unchosen, is stored as -1 for both.
        assertEquals("101 1012", server.value("SELECT AreaId || ' ' || BeatId FROM BeatPlan WHERE DocId = 'BP-201'"
                + " ORDER BY PlannedDate LIMIT 1"));
        assertEquals("-1 -1", server.value("SELECT AreaId || ' ' || BeatId FROM BeatPlan WHERE DocId = 'BP-201'"
                + " ORDER BY PlannedDate OFFSET 3 ROWS FETCH FIRST 1 ROW ONLY"));
        device.waitForLoad(10);
        assertTrue(rows("listView").contains("BP-201 | "));
        assertTrue(rows("listView").contains(" | Covers the market | Approved"));
    }

    @Test
    public void aSaveIsRefusedWithoutARemarkOrWithAnAreaButNoBeat() throws Exception {
        device.click("BP-301").waitForScreen(BeatAprovalEntry.class, 3).waitForLoad(10);
        // This order shows which check wins: an area without a beat is refused before the remark
        // is looked at, and resetting the beat with a remark present brings the beat message back.
        device.select("day1AreaSpinner", "NAVRANGPURA").waitForLoad(10).click("save");
        assertTrue(device.screen().contains("-- toast: Please select atleast one beat"));
        device.select("day1BeatSpinner", "CG ROAD").click("save");
        assertTrue(device.screen().contains("-- toast: Please Insert Remark"));
        device.select("day1BeatSpinner", "--Select--").type("editText7", "ok").click("save");
        assertTrue(device.screen().contains("-- toast: Please select atleast one beat"));
        // Since every save was refused, the screen stays on the entry and the plan keeps its
        // Pending status.
        assertTrue(device.current() instanceof BeatAprovalEntry);
        assertEquals("Pending", server.value("SELECT MAX(AppStatus) FROM BeatPlan WHERE DocId = 'BP-301'"));
    }
}
