/*
 * Drives the report screens from the home menu against the stub web service and compares the rows
 * they show, so the expected texts follow that service's fixed data. Each test starts on the home
 * menu with the senior's data imported.
 */
package distributor.dm.com.dm_distributor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;

import distributor.dm.com.dm_distributor.modules.distributorSalesAnalysis.DistributorItemsActivity;
import distributor.dm.com.dm_distributor.modules.ledger.LedgerActivity;
import distributor.dm.com.dm_distributor.modules.saleRepAnalysis.SaleRepItemGroupActivity;
import distributor.dm.com.dm_distributor.modules.saleRepAnalysis.SaleRepItemsActivity;
import distributor.dm.com.dm_distributor.modules.saleVsTarget.SaleVsTargetActivity;

/** Ledger, order analysis, sales-rep analysis, secondary sale and distributor items. */
public class AnalysisTest extends AppTest {

    @Before
    public void home() throws Exception {
        atHome();
    }

    @Test
    public void theLedgerListsBalancesThenADistributorsEntriesWithTheBalanceCarried() {
        open("Ledger");
        assertEquals("GANESH AGENCIES | STATION ROAD | 1440.00 Dr\nPATEL DISTRIBUTORS | NAVRANGPURA | 5376.00 Dr\n"
                + "SHREE TRADERS | MI ROAD | 3688.00 Dr\nSINGH & SONS | MODEL TOWN | 500.00 Cr\n", rows("listViewPrimarySale"));
        // SHREE TRADERS is opened from the list; its ledger's last running balance below is the
        // 3688.00 listed here.
        device.click("SHREE TRADERS").waitForScreen(LedgerActivity.class, 3).waitForLoad(10);
        String[] entries = rows("listViewPrimarySale").split("\n");
        assertTrue(entries[0].startsWith("Opening Balance | "));
        assertTrue(String.join("\n", entries).contains(" | CHEQUE Cheque 110045 |   | 2000.00 | "));
        // The last entry's balance column, 3688.00, equals the distributor's balance on the list,
        // so the carried balance ends where the list says.
        assertTrue(entries[entries.length - 1], entries[entries.length - 1].matches(".* \\| Sale invoice INV-1001 \\| 3120.00 \\|   \\| 3688.00"));
        // Switching salesman on the list screen reloads it; a salesman with no distributors shows
        // the empty message and an empty list.
        device.back().select("spinnerSalesPerson", "DEEPAK RAO").waitForText("No Result Found", 3);
        assertEquals("", rows("listViewPrimarySale"));
    }

    @Test
    public void orderAnalysisSumsTheOrdersOfEachDistributorOfTheSalesman() {
        open("Distributor Order Analysis");
        device.select("spinnerSalesPerson", "AMIT SHAH").waitForLoad(10);
        // Only AMIT SHAH's two distributors appear, each with its summed order amount.
        assertEquals("GANESH AGENCIES | STATION ROAD | AJMER | 2200.00\nSHREE TRADERS | MI ROAD | JAIPUR | 7680.00\n",
                rows("listViewPrimarySale"));
    }

    @Test
    public void salesRepAnalysisGoesFromSegmentsToGroupsToItems() {
        open("Sales Rep Analysis");
        // Fifty days back in milliseconds; the L keeps 50 times 86400000, about 4.32 billion, from
        // overflowing int. English month names match the dd-MMM-yyyy form the date field takes.
        String from = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH).format(new Date(System.currentTimeMillis() - 50 * 86400000L));
        device.menu("Date Filter").click("etFromDate").date(from).click("buttonSubmit").waitForLoad(10);
        String segments = rows("listViewPrimarySale");
        assertTrue(segments, segments.startsWith("BEVERAGES | ") && segments.contains("\nSNACKS | ")
                && segments.matches("(?s).*\nBISCUITS \\| \\d+ \\| 7440 \\| .*")); // the group level's 7440.00
        device.click("SNACKS").waitForScreen(SaleRepItemGroupActivity.class, 3).waitForLoad(10);
        assertEquals("Chips | 9.000 | 1800.00 | 1800.00\nNamkeen | 21.600 | 4860.00 | 4860.00\n", rows("listViewPrimarySale"));
        device.click("Namkeen").waitForScreen(SaleRepItemsActivity.class, 3).waitForLoad(10);
        // Namkeen's items add up to its group row: 14.400 plus 7.200 is 21.600 weight and 3240.00
        // plus 1620.00 is 4860.00.
        assertEquals("Bhujia 400g | 36 | 14.400 | 3240.00\nMixture 200g | 36 | 7.200 | 1620.00\n", rows("listViewPrimarySale"));
    }

    @Test
    public void secondarySaleShowsTheRetailerEntriesOfTheChosenKind() {
        open("Secondary Sale");
        assertTrue(rows("listViewPrimarySale").contains(" | AMIT SHAH | GUPTA KIRANA STORE | Choco Cream 100g | PREMIUM | BISCUITS"
                + " | Cream Biscuits | 24 | 20.00 | 24.00 | 456.00\n"));
        // Changing the kind reloads the list with failed visits, whose rows carry other columns
        // than the order rows above.
        device.select("spinnerStatus", "FailedVisit").waitForLoad(10);
        assertTrue(rows("listViewPrimarySale").matches(".* \\| SUNIL VERMA \\| PATEL PROVISION \\| SHOP CLOSED \\| Owner away\n"));
    }

    @Test
    public void aSegmentOfTheDistributorsSaleAgainstTargetOpensItsItems() {
        open("Division Wise Sale");
        // A division row leads to the distributor's segments and a segment to its items.
        device.click("FOODS").waitForScreen(SaleVsTargetActivity.class, 3).waitForLoad(10);
        device.click("SNACKS").waitForScreen(DistributorItemsActivity.class, 3).waitForLoad(10);
        assertEquals("Mixture 200g | 12 | 2.400 | 540.00\nSalted Chips 50g | 60 | 3.000 | 600.00\n", rows("listViewPrimarySale"));
    }
}
