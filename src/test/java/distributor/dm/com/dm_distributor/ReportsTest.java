/*
 * Walks the report screens that drill down from a list into its details: pending orders by
 * distributor, segment, item and order; latest invoices and their lines; a salesman's last expense
 * groups; and attendance buckets per day. Each test opens its screen from home, then compares the
 * list rows with seeded figures, often after a division, salesman or date filter. The
 * pending-order date filter is followed across the drill-down, and a refresh keeps it. Date ranges
 * that end before they start are refused with Constants.DATE_MSG_ERROR.
 */
package distributor.dm.com.dm_distributor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;

import distributor.dm.com.dm_distributor.common.Constants;
import distributor.dm.com.dm_distributor.modules.latest9SaleInovice.Latest5SaleInvoiceActivity;
import distributor.dm.com.dm_distributor.modules.latest9SaleInovice.Latest5SaleInvoiceDetailsActivity;
import distributor.dm.com.dm_distributor.modules.pendingOrder.PendingOrderActivity;
import distributor.dm.com.dm_distributor.modules.pendingOrder.PendingOrderCategoryActivity;
import distributor.dm.com.dm_distributor.modules.pendingOrder.PendingOrderItemActivity;
import distributor.dm.com.dm_distributor.modules.reports.inTimeStatistics.InTimeStatisticsDetailsActivity;

/** Pending orders, latest invoices, last expenses, in-time statistics. */
public class ReportsTest extends AppTest {

    @Before
    public void home() throws Exception {
        atHome();
    }

    @Test
    public void pendingOrdersGoFromDistributorToSegmentToItemToOrders() {
        open("Pending Order");
        assertNull(device.dialog());
        assertEquals("GANESH AGENCIES | STATION ROAD | 1240.00\nPATEL DISTRIBUTORS | NAVRANGPURA | 2550.00\n"
                + "SHREE TRADERS | MI ROAD | 4020.00\n", rows("listViewPrimarySale"));
        // The division filter keeps only the pending value inside that division, so the
        // distributor's 4020.00 drops to 1980.00.
        device.select("spinnerDivision", "BEVERAGES").waitForLoad(10);
        assertEquals("SHREE TRADERS | MI ROAD | 1980.00\n", rows("listViewPrimarySale"));
        device.click("SHREE TRADERS").waitForScreen(PendingOrderCategoryActivity.class, 3).waitForLoad(10);
        // The header total covers all segments, not only the division chosen on the list: 1980.00
        // + 2040.00 = 4020.00.
        assertEquals("4020.00", ((android.widget.TextView) device.view("textViewTotalPendingOrder")).getText().toString());
        // The last column is the second minus what the item screen shows as done: 150 − 48 = 102.
        assertEquals("BEVERAGES | 20 | 1980.00 | 20\nBISCUITS | 150 | 2040.00 | 102\n", rows("listViewItems"));
        device.click("BISCUITS").waitForScreen(PendingOrderItemActivity.class, 3).waitForLoad(10);
        assertEquals("Choco Cream 100g | 150 | 48 | 102\n", rows("listViewItems"));
        device.click("Choco Cream 100g").waitForScreen(PendingOrderActivity.class, 3).waitForLoad(10);
        String orders = rows("listViewPendingOrder");
        // The per-order figures add up to the item's: 50 + 52 = 102 pending.
        assertTrue(orders, orders.startsWith("SO-502 | ") && orders.contains(" | 50 | 0 | 50\nSO-501 | ")
                && orders.endsWith(" | 100 | 48 | 52\n"));
        device.back().back().menu("Date Filter");
        assertTrue(device.screen().contains("* SHREE TRADERS\n")); // the filter starts on the opened distributor
        // A from date in 2030 gets the date-range toast, and the filter dialog stays open.
        device.select("spinner", "GANESH AGENCIES").click("etFromDate")
                .date("10-Jan-2030").click("buttonSubmit");
        assertTrue(device.screen().contains("-- toast: " + Constants.DATE_MSG_ERROR));
        assertTrue(device.dialog() != null);
        // A from date eight days back keeps only the newer pending orders, so the total becomes
        // 240.00 + 1000.00 = 1240.00 across the two segments.
        Calendar from = Calendar.getInstance();
        from.add(Calendar.DAY_OF_MONTH, -8);
        device.click("etFromDate").date(new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH).format(from.getTime()))
                .click("buttonSubmit").waitForLoad(10);
        assertEquals("1240.00", ((android.widget.TextView) device.view("textViewTotalPendingOrder")).getText().toString());
        String segments = "BISCUITS | 60 | 240.00 | 12\nSNACKS | 100 | 1000.00 | 100\n";
        assertEquals(segments, rows("listViewItems"));
        device.click("BISCUITS").waitForScreen(PendingOrderItemActivity.class, 3).waitForLoad(10);
        // Under the same range the item row reads 60 − 48 = 12, matching the segment's 12.
        assertEquals("Orange Cream 100g | 60 | 48 | 12\n", rows("listViewItems"));
        // Refresh reloads under the chosen distributor and range, so the segment rows stay the
        // same.
        device.back().menu("Refresh").waitForLoad(10);
        assertEquals(segments, rows("listViewItems"));
    }

    @Test
    public void aPendingOrderRangeEndingBeforeItStartsIsRefused() {
        open("Pending Order");
        // The range ends nine days before it starts, so it is refused before any query and the
        // dialog stays open.
        device.menu("Date Filter").click("etFromDate").date("10-Jan-2020").click("etToDate").date("01-Jan-2020")
                .click("buttonSubmit");
        assertTrue(device.screen().contains("-- toast: " + Constants.DATE_MSG_ERROR));
        assertTrue(device.dialog() != null);
    }

    @Test
    public void latestInvoicesGoFromDistributorToItsInvoicesToTheirLines() {
        open("Latest Sale Invoice");
        assertTrue(rows("listViewPrimarySale").contains("SHREE TRADERS | MI ROAD | 3427.20 | "));
        device.click("SHREE TRADERS").waitForScreen(Latest5SaleInvoiceActivity.class, 3).waitForLoad(10);
        String invoices = rows("listViewItems");
        // Invoices are listed from INV-1001 onward, and the last one ends with an amount of
        // 504.00.
        assertTrue(invoices, invoices.startsWith("INV-1001 | ") && invoices.contains("\nINV-1002 | ")
                && invoices.endsWith(" | 504.00\n"));
        device.select("spinnerDivision", "BEVERAGES").waitForLoad(10);
        assertTrue(rows("listViewItems").matches("INV-1002 \\| .* \\| 1330.56\n"));
        device.click("INV-1002").waitForScreen(Latest5SaleInvoiceDetailsActivity.class, 3).waitForLoad(10);
        // Each line is quantity × rate, then tax: 36 × 25.00 = 900.00 + 45.00 = 945.00, and 12 ×
        // 99.00 = 1188.00 + 142.56 = 1330.56. The second matches the invoice total shown above.
        assertEquals("1201 | Glucose Plus 200g | 36 | PCS | 25.00 | 900.00 | 45.00 | 945.00 | C1\n"
                + "3101 | Mango Juice 1L | 12 | BTL | 99.00 | 1188.00 | 142.56 | 1330.56 | C2\n", rows("listViewPendingOrder"));
    }

    @Test
    public void lastExpensesListTheChosenSalesmansGroupsAndSayWhenThereAreNone() {
        open("Last 10 Expense");
        // Before any salesman is chosen, the list shows a single group.
        assertEquals("REGIONAL REVIEW | 3200.00\n", rows("listViewPrimarySale"));
        device.select("spinnerSalesPerson", "AMIT SHAH").waitForLoad(10);
        assertEquals("JAIPUR TOUR WEEK 1 | 2550.00\nAJMER VISIT | 1250.00\nDISTRIBUTOR MEET | 2500.00\n",
                rows("listViewPrimarySale"));
        // A salesman with no groups gets the no-result message and an empty list.
        device.select("spinnerSalesPerson", "DEEPAK RAO").waitForText("No Result Found", 3);
        assertEquals("", rows("listViewPrimarySale"));
    }

    @Test
    public void inTimeStatisticsCountPeoplePerBucketOfTheChosenDay() {
        open("In Time Statistics");
        // The buckets total four people on both days; only their split changes with the date.
        assertEquals("On Time | 2\nLate | 1\nAbsent | 1\n", rows("listViewAttendance"));
        device.click("On Time").waitForScreen(InTimeStatisticsDetailsActivity.class, 3).waitForLoad(10);
        assertEquals("AMIT SHAH | 09:05 | JAIPUR OFFICE\nNEHA GUPTA | 09:20 | LUDHIANA DEPOT\n",
                rows("listViewAttendanceDetails"));
        device.back();
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        device.menu("Date Filter").click("etDate")
                .date(new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH).format(yesterday.getTime()))
                .click("buttonSubmit").waitForLoad(10);
        assertEquals("On Time | 1\nLate | 1\nAbsent | 2\n", rows("listViewAttendance"));
    }
}
