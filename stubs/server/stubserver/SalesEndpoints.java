/*
 * Sales endpoints of the replacement web service (see WebService): sums of the seed invoices per
 * segment, product group, item and division, and targets against them.
 */
package stubserver;

import java.sql.SQLException;
import java.time.LocalDate;

final class SalesEndpoints {
    /** Invoice lines with their item, group, segment and distributor. */
    static final String ITEM_LINES = " FROM InvoiceLine l JOIN Invoice v ON v.InvoiceNo = l.InvoiceNo"
            + " JOIN Item i ON i.ItemId = l.ItemId JOIN ProductGroup g ON g.Id = i.GroupId JOIN Distributor d ON d.Pid = v.Pid";
    static final String LINES = ITEM_LINES + " JOIN Segment s ON s.SegmentId = g.SegmentId";
    /** One distributor, or (distid 0) those of the salesman's team, within the range; parameters: distid, smid, distid, from, to. */
    static final String SALE_FILTER = " WHERE (? = 0 AND d.Smid IN " + Endpoints.TEAM + " OR d.Pid = ?)"
            + " AND v.InvDate BETWEEN ? AND ?";
    static final String AMOUNT = "SUM(l.Qty * l.Rate)";
    static final String WEIGHT = "SUM(l.Qty * i.Weight)";
    /** Division "All" (or 0) is every division; parameters: division, division. */
    static final String DIVISION_FILTER = " AND (? IN ('All', '0', '') OR s.DivisionCode = ?)";

    private SalesEndpoints() {
    }

    static void register(WebService ws) {
        ws.on("MarkettingApp_SegmentInvoice", p -> sale(ws, p, "s.SegmentId AS \"segmentId\", s.SegmentName AS \"segmentName\"",
                "", "s.SegmentId, s.SegmentName ORDER BY s.SegmentName"));
        ws.on("MarkettingApp_ProductGroupInvoice", p -> sale(ws, p, "g.Id AS \"productGroupId\", g.Nm AS \"productGroup\"",
                " AND s.SegmentId = ?", "g.Id, g.Nm ORDER BY g.Nm", p.num("segmentid")));
        ws.on("MarkettingApp_ProductInvoice", p -> sale(ws, p, "i.ItemName AS \"itemName\", SUM(l.Qty) AS \"qty\"",
                " AND (g.Id = ? OR ? = 0) AND (s.SegmentId = ? OR ? = 0)", "i.ItemId, i.ItemName ORDER BY i.ItemName",
                p.num("productgroupid"), p.num("productgroupid"), p.num("segmentid"), p.num("segmentid")));
        ws.on("MarkettingApp_DistributorSalesAnalysisDivisionCodeWise", p -> ws.json("SELECT s.DivisionCode AS \"divisionCode\","
                + " SUM(l.Qty) AS \"totalQty\", " + AMOUNT + " AS \"totalAmount\"" + LINES
                + " WHERE v.Pid = ? AND v.InvDate BETWEEN ? AND ?" + DIVISION_FILTER
                + " GROUP BY s.DivisionCode ORDER BY s.DivisionCode", p.num("distid"), from(p), to(p),
                p.get("division"), p.get("division")));
        ws.on("MarkettingApp_GetDistributorTarget", p -> result(targets(ws, "t.Pid = ?", "v.Pid = ?", p.num("distid"),
                from(p), to(p), p.get("division"))));
        ws.on("MarkettingApp_GetSalesrepTarget", p -> result(targets(ws, "t.Pid IN (SELECT Pid FROM Distributor WHERE Smid IN "
                + Endpoints.TEAM + ")", "d.Smid IN " + Endpoints.TEAM, p.num("smid"),
                p.date("fromdt", financialYearStart().toString()), to(p), "All")));
        ws.on("MarkettingApp_DistributorAnalysis", p -> ws.json("SELECT m.Smid AS \"smId\", m.Smnm AS \"smName\","
                + " (SELECT COUNT(*) FROM Distributor d WHERE d.Smid = m.Smid) AS \"totalDistributor\","
                + " (SELECT COALESCE(SUM(l.Qty * l.Rate), 0) FROM InvoiceLine l JOIN Invoice v ON v.InvoiceNo = l.InvoiceNo"
                + " JOIN Distributor d ON d.Pid = v.Pid WHERE d.Smid = m.Smid) AS \"totalSale\","
                + " (SELECT CAST(COALESCE(SUM(" + Endpoints.OUTSTANDING + "), 0) AS BIGINT) FROM Distributor d"
                + " WHERE d.Smid = m.Smid) AS \"totalOutstanding\""
                + " FROM Salesman m WHERE m.Smid IN " + Endpoints.TEAM + " ORDER BY m.Lvl, m.Smnm", p.num("smid")));
        ws.on("MarkettingApp_DistributorAnalysisdetails", p -> result(ws.json("SELECT d.Pid AS \"partyId\","
                + " d.Pnm AS \"partyName\", (SELECT COALESCE(SUM(l.Qty * l.Rate), 0) FROM InvoiceLine l"
                + " JOIN Invoice v ON v.InvoiceNo = l.InvoiceNo WHERE v.Pid = d.Pid AND v.InvDate BETWEEN ? AND ?)"
                + " AS \"totalSale\", CAST(" + Endpoints.OUTSTANDING + " AS BIGINT) AS \"totalOutstanding\""
                + " FROM Distributor d WHERE d.Smid = ? ORDER BY d.Pnm", from(p), to(p), p.num("smid"))));
    }

    static String from(WebService.Params p) {
        return p.date("fromdt", "2000-01-01");
    }

    static String to(WebService.Params p) {
        return p.date("todt", LocalDate.now().toString());
    }

    /** The first of April that starts the current financial year. */
    static LocalDate financialYearStart() {
        LocalDate today = LocalDate.now();
        return LocalDate.of(today.getMonthValue() >= 4 ? today.getYear() : today.getYear() - 1, 4, 1);
    }

    static String result(String rows) {
        return "[{\"result\":" + rows + "}]";
    }

    /** Sale grouped by the given columns (extra: more conditions on extraArgs), with the totals of the same lines: [{totalAmount, totalWeight, result}]. */
    private static String sale(WebService ws, WebService.Params p, String columns, String extra, String groupBy,
                               Object... extraArgs) throws SQLException {
        Object[] args = new Object[5 + extraArgs.length];
        System.arraycopy(new Object[]{p.num("distid"), p.num("smid"), p.num("distid"), from(p), to(p)}, 0, args, 0, 5);
        System.arraycopy(extraArgs, 0, args, 5, extraArgs.length);
        String rows = ws.json("SELECT " + columns + ", " + WEIGHT + " AS \"weight\", " + AMOUNT + " AS \"amount\""
                + LINES + SALE_FILTER + extra + " GROUP BY " + groupBy, args);
        String totals = ws.json("SELECT COALESCE(" + AMOUNT + ", 0) AS \"totalAmount\", COALESCE(" + WEIGHT
                + ", 0) AS \"totalWeight\"" + LINES + SALE_FILTER + extra, args);
        return "[" + totals.substring(1, totals.length() - 2) + ",\"result\":" + rows + "}]";
    }

    /** Target and achieved sale per segment that has either, whole numbers, over the months of the range. */
    private static String targets(WebService ws, String targetFilter, String saleFilter, long id, String from, String to,
                                  String division) throws SQLException {
        return ws.json("SELECT * FROM (SELECT s.SegmentId AS \"segmentId\", s.SegmentName AS \"segment\","
                + " (SELECT COALESCE(SUM(t.Amount), 0) FROM Target t WHERE t.SegmentId = s.SegmentId AND " + targetFilter
                + " AND t.MonthStart BETWEEN DATE_TRUNC('MONTH', CAST(? AS DATE)) AND ?) AS \"target\","
                + " (SELECT CAST(COALESCE(" + AMOUNT + ", 0) AS BIGINT)" + ITEM_LINES
                + " WHERE g.SegmentId = s.SegmentId AND " + saleFilter + " AND v.InvDate BETWEEN ? AND ?) AS \"acheive\""
                + " FROM Segment s WHERE 1 = 1" + DIVISION_FILTER + ") r WHERE r.\"target\" <> 0 OR r.\"acheive\" <> 0"
                + " ORDER BY r.\"segment\"",
                id, from, to, id, from, to, division, division);
    }
}
