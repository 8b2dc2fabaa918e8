/*
 * Report endpoints of the replacement web service (see WebService): pending orders (ordered less
 * shipped), latest invoices, last expense groups and in-time statistics, from the seed data.
 */
package stubserver;

final class ReportEndpoints {
    /** Pending order lines with their item, group, segment and distributor. */
    private static final String PENDING = " FROM PendingLine p JOIN Item i ON i.ItemId = p.ItemId"
            + " JOIN ProductGroup g ON g.Id = i.GroupId JOIN Segment s ON s.SegmentId = g.SegmentId"
            + " JOIN Distributor d ON d.Pid = p.Pid";
    private static final String PENDING_QTY = "SUM(p.OrderQty - p.ShippedQty)";
    /** One distributor's pending lines ordered within the range; parameters: distid, from, to. */
    private static final String PENDING_OF = PENDING + " WHERE p.Pid = ? AND p.OrderDt BETWEEN ? AND ?";
    /** An invoice's net amount (with tax) over the lines of the division filter. */
    private static final String NET = "CAST(SUM(l.Qty * l.Rate * (100 + l.TaxPct) / 100) AS DECIMAL(12,2))";
    /** Where each person of a team stands on a day; parameters: date, smid, smid. */
    private static final String IN_TIME = "SELECT m.Smnm AS \"name\", COALESCE(FORMATDATETIME(a.InTime, 'HH:mm'), '') AS \"inTime\","
            + " COALESCE(a.Location, '') AS \"location\", CASE WHEN a.InTime IS NULL THEN 'Absent'"
            + " WHEN a.InTime <= TIME '09:30:00' THEN 'On Time' ELSE 'Late' END AS bucket"
            + " FROM Salesman m LEFT JOIN Attendance a ON a.Smid = m.Smid AND a.AttDate = ?"
            + " WHERE m.Smid IN " + Endpoints.TEAM + " AND m.Smid <> ?";

    private ReportEndpoints() {
    }

    static void register(WebService ws) {
        ws.on("MarkettingApp_DistributorPendingOrder", p -> ws.json("SELECT d.Pid AS \"partyId\", d.Pnm AS \"partyName\","
                + " d.Area AS \"areaName\", SUM((p.OrderQty - p.ShippedQty) * p.Rate) AS \"pendingAmt\"" + PENDING
                + " WHERE d.Smid IN " + Endpoints.TEAM + SalesEndpoints.DIVISION_FILTER
                + " GROUP BY d.Pid, d.Pnm, d.Area HAVING " + PENDING_QTY + " > 0 ORDER BY d.Pnm",
                p.num("smid"), p.get("division"), p.get("division")));
        ws.on("DistributorApp_PendingOrderSegmentwise", p -> ws.json("SELECT s.SegmentId AS \"itemId\","
                + " s.SegmentName AS \"itemname\", SUM(p.OrderQty) AS \"orderQty\","
                + " SUM((p.OrderQty - p.ShippedQty) * p.Rate) AS \"pendingAmt\", " + PENDING_QTY + " AS \"pendingQty\","
                + " SUM(SUM((p.OrderQty - p.ShippedQty) * p.Rate)) OVER () AS \"totalAmt\"" + PENDING_OF
                + " GROUP BY s.SegmentId, s.SegmentName HAVING " + PENDING_QTY + " > 0 ORDER BY s.SegmentName",
                p.num("distid"), SalesEndpoints.from(p), SalesEndpoints.to(p)));
        ws.on("DistributorApp_PendingOrderItemwiseService", p -> ws.json("SELECT i.ItemId AS \"itemId\","
                + " i.ItemName AS \"itemname\", SUM(p.OrderQty) AS \"orderQty\", SUM(p.ShippedQty) AS \"shippedQty\", "
                + PENDING_QTY + " AS \"pendingQty\"" + PENDING_OF + " AND s.SegmentId = ?"
                + " GROUP BY i.ItemId, i.ItemName HAVING " + PENDING_QTY + " > 0 ORDER BY i.ItemName",
                p.num("distid"), SalesEndpoints.from(p), SalesEndpoints.to(p), p.num("segmentid")));
        ws.on("DistributorApp_GetDistributorPendingOrder", p -> ws.json("SELECT p.OrderNo AS \"OrderNo\","
                + " FORMATDATETIME(p.OrderDt, 'dd-MMM-yyyy', 'en') AS \"OrderDt\", p.OrderQty AS \"orderQty\","
                + " p.ShippedQty AS \"shippedQty\", p.OrderQty - p.ShippedQty AS \"pendingQty\"" + PENDING_OF
                + " AND p.ItemId = ? AND p.OrderQty > p.ShippedQty ORDER BY p.OrderDt DESC",
                p.num("distid"), SalesEndpoints.from(p), SalesEndpoints.to(p), p.num("itemid")));
        ws.on("MarkettingApp_Last10ExpenseGroup", p -> ws.json("SELECT g.Name AS \"GroupName\","
                + " COALESCE(SUM(e.ClaimAmount), 0) AS \"TotalAmount\" FROM ExpenseGroup g LEFT JOIN Expense e"
                + " ON e.GroupId = g.Id WHERE g.Smid = ? GROUP BY g.Id, g.Name, g.CreatedDt"
                + " ORDER BY g.CreatedDt DESC, g.Id DESC LIMIT 10", p.num("smid")));
        ws.on("MarkettingApp_DistributorLatest9Sale", p -> ws.json("SELECT d.Pid AS \"partyId\", d.Pnm AS \"partyName\","
                + " d.Area AS \"areaName\", (SELECT " + NET + " FROM InvoiceLine l WHERE l.InvoiceNo = v.InvoiceNo)"
                + " AS \"lastInvoiceAmount\", FORMATDATETIME(v.InvDate, 'dd-MMM-yyyy', 'en') AS \"lastInvoicedate\""
                + " FROM Distributor d JOIN Invoice v ON v.InvoiceNo = (SELECT x.InvoiceNo FROM Invoice x"
                + " WHERE x.Pid = d.Pid ORDER BY x.InvDate DESC, x.InvoiceNo DESC LIMIT 1)"
                + " WHERE d.Smid IN " + Endpoints.TEAM + " ORDER BY v.InvDate DESC, d.Pnm", p.num("smid")));
        ws.on("MarkettingApp_GetTop9Sale", p -> ws.json("SELECT v.InvoiceNo AS \"invoiceNo\","
                + " FORMATDATETIME(v.InvDate, 'dd-MMM-yyyy', 'en') AS \"date\", " + NET + " AS \"netAmount\","
                + " v.Transporter AS \"transporter\"" + SalesEndpoints.LINES + " WHERE v.Pid = ?"
                + SalesEndpoints.DIVISION_FILTER + " GROUP BY v.InvoiceNo, v.InvDate, v.Transporter"
                + " ORDER BY v.InvDate DESC, v.InvoiceNo DESC LIMIT 9", p.num("distid"), p.get("division"), p.get("division")));
        ws.on("MarkettingApp_GetTop5SaleInvoiceItemWise", p -> ws.json("SELECT i.ItemId AS \"syncId\","
                + " i.ItemName AS \"itemName\", l.Qty AS \"qty\", i.Unit AS \"unit\", l.Rate AS \"rate\","
                + " l.Qty * l.Rate AS \"amount\", CAST(l.Qty * l.Rate * l.TaxPct / 100 AS DECIMAL(12,2)) AS \"tax\","
                + " CAST(l.Qty * l.Rate * (100 + l.TaxPct) / 100 AS DECIMAL(12,2)) AS \"netAmount\", l.CaseNo AS \"caseno\""
                + " FROM InvoiceLine l JOIN Item i ON i.ItemId = l.ItemId WHERE l.InvoiceNo = ? ORDER BY l.CaseNo",
                p.get("invoiceNo")));
        ws.on("FFMSApp_GetInTimeStatistics", p -> ws.json("SELECT b.NAME AS \"name\", (SELECT COUNT(*) FROM (" + IN_TIME
                + ") x WHERE x.bucket = b.NAME) AS \"count\" FROM (VALUES ('On Time', 1), ('Late', 2), ('Absent', 3))"
                + " b(NAME, ORD) ORDER BY b.ORD", p.date("date", SalesEndpoints.to(p)), p.num("smid"), p.num("smid")));
        ws.on("FFMSApp_GetInTimeStatisticsDetails", p -> ws.json("SELECT \"name\", \"inTime\", \"location\" FROM (" + IN_TIME
                + ") x WHERE x.bucket = ? ORDER BY \"inTime\", \"name\"", p.date("date", SalesEndpoints.to(p)),
                p.num("smid"), p.num("smid"), p.get("status")));
    }
}
