/*
 * Follows a senior's expense approval from the team list, through a person's expense groups, to
 * one group's expense lines. Each line is approved with an amount or rejected with a remark, and
 * the server's Expense rows record the status, the approved amount and the remark. Submitting the
 * group marks the ExpenseGroup row Approved and leaves its lines read-only. The second test checks
 * the amount validations, which leave the line unchanged.
 */
package distributor.dm.com.dm_distributor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Before;
import org.junit.Test;

import distributor.dm.com.dm_distributor.modules.expenseaprroval.ExpenseGroupActivity;
import distributor.dm.com.dm_distributor.modules.expenseaprroval.ExpenseListActivity;

/** A senior approves and rejects his team's expenses and submits the group. */
public class ExpenseApprovalTest extends AppTest {

    @Before
    public void home() throws Exception {
        atHome();
        open("Expense Approval");
    }

    @Test
    public void aSeniorApprovesOneExpenseRejectsAnotherAndSubmitsTheGroup() throws Exception {
        // Each team member is listed with a count, and members with zero are still shown.
        assertEquals("AMIT SHAH | 3\nSUNIL VERMA | 1\nDEEPAK RAO | 0\nNEHA GUPTA | 1\n", rows("listView"));
        device.click("AMIT SHAH").waitForScreen(ExpenseGroupActivity.class, 3).waitForLoad(10);
        assertEquals("JAIPUR TOUR WEEK 1\nAJMER VISIT\nDISTRIBUTOR MEET\n", rows("listView"));
        device.click("JAIPUR TOUR WEEK 1").waitForScreen(ExpenseListActivity.class, 3).waitForLoad(10);
        // Splitting on the label gives two parts when it appears exactly once.
        assertEquals(2, rows("listViewPendingOrder").split("Attachment").length); // only the hotel bill has one
        device.click("Attachment");
        assertTrue(device.screen().contains("-- view: https://bills.example.com/112.jpg\n"));

        device.click("SINDHI CAMP - STATION ROAD").type("amountText", "400").type("remarkText", "fine").click("approve")
                .waitForLoad(10);
        // The second line is reached through its amount. Rejecting it stores status 2 with an
        // approved amount of 0.00, while the approved line above stores status 1 with 400.00.
        device.click("1800.00").type("remarkText", "no bill").click("cancel").waitForLoad(10);
        assertEquals("1 400.00 fine", server.value("SELECT Status || ' ' || AppAmount || ' ' || SeniorRemark FROM Expense WHERE Id = 111"));
        assertEquals("2 0.00 no bill", server.value("SELECT Status || ' ' || AppAmount || ' ' || SeniorRemark FROM Expense WHERE Id = 112"));
        // The group total row reflects the single approval of 400.00.
        assertTrue(rows("listViewPendingOrder").contains(" | 450.00 | 450.00 | 0.00 | 400.00\n"));
        android.widget.ListView list = (android.widget.ListView) device.view("listViewPendingOrder");
        // Row 2's view is passed as the recycled view for row 0. This checks that reusing an
        // already-handled row's view still shows the approve button for a pending line.
        View approvedOnPendingRow = list.getAdapter().getView(0, list.getAdapter().getView(2, null, list), list);
        assertEquals(View.VISIBLE, approvedOnPendingRow.findViewById(R.id.approveButton).getVisibility());

        // Submitting asks for confirmation and then reports success before going back to the
        // groups.
        device.menu("Submit").click("Yes").waitForText("Approval Submitted Successfully", 3).click("Ok")
                .waitForScreen(ExpenseGroupActivity.class, 3).waitForLoad(10);
        assertEquals("Approved", server.value("SELECT St FROM ExpenseGroup WHERE Id = 11"));
        device.click("JAIPUR TOUR WEEK 1").waitForScreen(ExpenseListActivity.class, 3).waitForLoad(10);
        // Once the group is submitted, its list offers no save menu, and tapping a line opens no
        // approval dialog.
        assertFalse(device.screen().contains("menu_save"));
        device.click("SINDHI CAMP - STATION ROAD");
        assertTrue(device.dialog() == null);
    }

    @Test
    public void anApprovedAmountMustBeGivenAndNotExceedTheClaim() throws Exception {
        device.click("SUNIL VERMA").waitForScreen(ExpenseGroupActivity.class, 3).waitForLoad(10);
        device.click("AHMEDABAD TRIP").waitForScreen(ExpenseListActivity.class, 3).waitForLoad(10);
        // An empty field and a lone "." both count as no amount. 1500 is above this line's claim,
        // so it is refused while the dialog stays open and the status stays 0.
        device.click("NAVRANGPURA - ALKAPURI").type("amountText", "").click("approve");
        assertTrue(device.screen().contains("-- toast: Please enter approve amount."));
        device.type("amountText", ".").click("approve");
        assertTrue(device.screen().contains("-- toast: Please enter approve amount."));
        device.type("amountText", "1500").click("approve");
        assertTrue(device.screen().contains("-- toast: Approve amount can not be greater than claim amount."));
        assertTrue(device.dialog() != null);
        assertEquals("0", server.value("SELECT Status FROM Expense WHERE Id = 211"));
    }
}
