/*
 * Exercises the sales screens opened from home: charts, distributor and sales-rep drill-downs,
 * targets, division-wise sale, distributor analysis, and the order screen. Tests compare list rows
 * with seeded figures, whose totals carry from one level to the next, and read chart data straight
 * from the chart views. Filters come from spinners or the Date Filter menu, and a range with no
 * sales clears both the list and the chart data. The text helper reads a TextView by id.
 */
package distributor.dm.com.dm_distributor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;

import org.junit.Before;
import org.junit.Test;

import distributor.dm.com.dm_distributor.common.Constants;
import distributor.dm.com.dm_distributor.modules.dashboard.UserDashboard;
import distributor.dm.com.dm_distributor.modules.distributorSalesAnalysis.DistributorListActivity;
import distributor.dm.com.dm_distributor.modules.saleVsTarget.DivisionCategoryActivity;
import distributor.dm.com.dm_distributor.modules.saleVsTarget.SaleVsTargetActivity;
import distributor.dm.com.dm_distributor.modules.sales.ItemGroupActivity;
import distributor.dm.com.dm_distributor.modules.sales.ItemsActivity;
import distributor.dm.com.dm_distributor.modules.target.TargetActivity;

/** The sales screens and the order screen, opened from home. */
public class SalesTest extends AppTest {

    @Before
    public void home() throws Exception {
        atHome();
    }

    @Test
    public void salesChartsShowWeightPerSegmentAndTargetAgainstSale() {
        open("Sales Charts");
        assertTrue(device.current() instanceof UserDashboard);
        // Each row is segment, weight and amount. The pie's second entry carries the middle
        // segment's 50.4.
        assertEquals("BEVERAGES | 36.000 | 3564.00\nBISCUITS | 50.400 | 7920.00\nSNACKS | 30.600 | 6660.00\n",
                rows("listViewPiChartDetails"));
        PieChart pie = (PieChart) device.view("piChart");
        assertEquals(50.4f, pie.getData().getDataSets().get(0).getEntries().get(1).getY(), 0.001f);
        BarChart bars = (BarChart) device.view("barChart");
        // Bar data arrives after the screen loads, so it is polled for up to 100 × 0.1 s = 10 s.
        for (int i = 0; i < 100 && bars.getData() == null; i++) {
            device.waitFor(0.1);
        }
        assertEquals("Target", bars.getData().getDataSets().get(0).getLabel());
        assertEquals(3, bars.getData().getDataSets().get(1).getEntries().size());
    }

    @Test
    public void distributorSalesDrillDownFromSegmentToGroupToItems() {
        open("Distributor Sales Analysis");
        assertEquals("GANESH AGENCIES", ((android.widget.TextView) device.view("textViewPersonName")).getText().toString());
        // Amounts add up level by level: 1860.00 + 1140.00 = 3000.00 for the distributor, and the
        // groups give 960.00 + 900.00 = 1860.00 and 4.8 + 7.2 = 12.0 for the segment.
        assertEquals("BISCUITS | 12.000 | 1860.00\nSNACKS | 5.400 | 1140.00\n", rows("listViewPrimarySale"));
        device.click("BISCUITS").waitForScreen(ItemGroupActivity.class, 3).waitForLoad(10);
        assertEquals("Cream Biscuits | 4.800 | 960.00\nGlucose Biscuits | 7.200 | 900.00\n", rows("listViewPrimarySale"));
        device.click("Cream Biscuits").waitForScreen(ItemsActivity.class, 3).waitForLoad(10);
        assertEquals("Orange Cream 100g | 48 | 4.800 | 960.00\n", rows("listViewPrimarySale"));
    }

    @Test
    public void salesRepSalesFollowThePersonChosenInTheFilterAndTheirTeam() {
        open("Sales Rep Sales Analysis");
        assertEquals("18144.00", text("textViewAmount"));
        // Choosing a person in the filter replaces the default view, cutting the amount from
        // 18144.00 to that person's 8688.00.
        device.menu("Date Filter").select("spinner", "AMIT SHAH").click("buttonSubmit").waitForLoad(10);
        assertEquals("AMIT SHAH", text("textViewPersonName"));
        assertEquals("8688.00", text("textViewAmount"));
        device.click("SNACKS").waitForScreen(ItemGroupActivity.class, 3).waitForLoad(10);
        assertEquals("Chips | 3.000 | 600.00\nNamkeen | 12.000 | 2700.00\n", rows("listViewPrimarySale"));
    }

    @Test
    public void aRangeWithoutSalesShowsNoResultAndAToDateBeforeTheFromDateIsRefused() {
        open("Sales Rep Sales Analysis");
        // A to date before the from date is refused. Moving it after the from date gives a 2010
        // range with no sales, which zeroes the amount and empties the list.
        device.menu("Date Filter").click("etFromDate").date("01-Jan-2010").click("etToDate").date("31-Dec-2009")
                .click("buttonSubmit");
        assertTrue(device.screen().contains("-- toast: " + Constants.DATE_MSG_ERROR));
        device.click("etToDate").date("31-Jan-2010").click("buttonSubmit").waitForText("No Result Found", 3);
        assertEquals("0.00", text("textViewAmount"));
        assertEquals("", rows("listViewPrimarySale"));
    }

    @Test
    public void distributorTargetShowsBarsAndRowsPerSegmentOfTheChosenDivision() {
        open("Distributor Target");
        assertTrue(device.current() instanceof TargetActivity);
        // Unfiltered, three segment rows appear. The FOODS division keeps two, and bar dataset 0
        // has one entry per remaining segment.
        assertEquals(3, rows("listViewTarget").split("\n").length);
        device.select("spinnerDivision", "FOODS").waitForLoad(10);
        String rows = rows("listViewTarget");
        assertTrue(rows, rows.startsWith("BISCUITS | ") && rows.contains("\nSNACKS | ") && !rows.contains("BEVERAGES"));
        BarChart bars = (BarChart) device.view("barChart");
        assertEquals("Achieve", bars.getData().getDataSets().get(1).getLabel());
        assertEquals(2, bars.getData().getDataSets().get(0).getEntries().size());
        device.menu("menu_filter").click("etFromDate").date("01-Jan-2010").click("etToDate").date("31-Jan-2010")
                .click("buttonSubmit").waitForText("No Result Found", 3);
        // The same chart object is checked again: a range without results clears its data instead
        // of keeping the earlier bars.
        assertNull("no bars of the earlier range", bars.getData());
    }

    @Test
    public void divisionWiseSaleOpensSaleAgainstTargetOfThatDivision() {
        open("Division Wise Sale");
        assertTrue(device.current() instanceof DivisionCategoryActivity);
        assertEquals("FOODS | 156 | 3000.00\n", rows("listViewDivision"));
        device.click("FOODS").waitForScreen(SaleVsTargetActivity.class, 3).waitForLoad(10);
        String rows = rows("listViewPrimarySale");
        assertTrue(rows, rows.startsWith("BISCUITS | ") && rows.contains("\nSNACKS | "));
    }

    @Test
    public void distributorAnalysisGoesFromPersonToDistributorsToTargetOrDivisions() {
        open("Distributor Analysis");
        // Each row ends with a balance and its Dr or Cr side. The person's distributors below add
        // up to it: 3000.00 + 5688.00 = 8688.00 and 1440 + 3688 = 5128 Dr.
        assertTrue(rows("listViewPrimarySale").contains("AMIT SHAH | 2 | 8688.00 | 5128 Dr\n"));
        assertTrue(rows("listViewPrimarySale").contains("NEHA GUPTA | 1 | 3000.00 | 500 Cr\n"));
        device.click("AMIT SHAH").waitForScreen(DistributorListActivity.class, 3).waitForLoad(10);
        assertEquals("GANESH AGENCIES | 3000.00 | 1440 Dr | Target\nSHREE TRADERS | 5688.00 | 3688 Dr | Target\n",
                rows("listViewPrimarySale"));
        // The Target cell opens the target screen titled with that row's distributor. Tapping the
        // name instead opens its divisions.
        device.click("Target").waitForScreen(TargetActivity.class, 3).waitForLoad(10);
        assertEquals("GANESH AGENCIES", ((TargetActivity) device.current()).getSupportActionBar().getTitle());
        device.back().click("SHREE TRADERS").waitForScreen(DivisionCategoryActivity.class, 3).waitForLoad(10);
        assertNull(device.dialog());
        // The divisions add up to the distributor's sale: 1188.00 + 4500.00 = 5688.00.
        assertEquals("BEVERAGES | 12 | 1188.00\nFOODS | 132 | 4500.00\n", rows("listViewDivision"));
        device.select("spinnerDivision", "BEVERAGES").waitForLoad(10);
        assertEquals("BEVERAGES | 12 | 1188.00\n", rows("listViewDivision"));
    }

    @Test
    public void orderListsTheItemsOfTheChosenGroup() {
        open("Order");
        // A fixed 0.8 s wait is used here, after which the screen text must list only the chosen
        // group's items and prices.
        device.select("productGroupId", "NAMKEEN").waitFor(0.8);
        String screen = device.screen();
        assertTrue(screen, screen.contains("\"Bhujia 400g\"") && screen.contains("\"Mixture 200g\"")
                && screen.contains("\"45.00\"") && !screen.contains("Salted Chips"));
    }

    private String text(String id) {
        return ((android.widget.TextView) device.view(id)).getText().toString();
    }
}
