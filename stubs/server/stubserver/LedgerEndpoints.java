/*
 * Ledger and analysis endpoints of the replacement web service (see WebService): distributors'
 * balances and ledgers (invoices less payments), order amounts per distributor, and the retailer
 * entries of the secondary sale.
 */
package stubserver;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.List;

final class LedgerEndpoints {

    private LedgerEndpoints() {
    }

    static void register(WebService ws) {
        ws.on("MarkettingApp_DistributorLedgerDetails", p -> ws.json("SELECT d.Pid AS \"partyId\", d.Pnm AS \"partyName\","
                + " d.Area AS \"areaName\", " + Endpoints.OUTSTANDING + " AS \"balance\" FROM Distributor d"
                + " WHERE d.Smid IN " + Endpoints.TEAM + " ORDER BY d.Pnm", p.num("smid")));
        ws.on("MarkettingApp_GetDistributorLedger", p -> ledger(ws, p.num("distid"), SalesEndpoints.from(p), SalesEndpoints.to(p)));
        ws.on("MarkettingApp_DistributorOrderAnalysis", p -> ws.json("SELECT d.Pnm AS \"distributorName\", d.Area AS \"area\","
                + " c.NM AS \"city\", SUM(l.Qty * l.Rate) AS \"orderAMount\" FROM SalesOrder o"
                + " JOIN OrderLine l ON l.OrderNo = o.OrderNo JOIN Distributor d ON d.Pid = o.Pid LEFT JOIN City c ON c.Cid = d.CityId"
                + " WHERE d.Smid IN " + Endpoints.TEAM + " AND o.OrderDt BETWEEN ? AND ? GROUP BY d.Pid, d.Pnm, d.Area, c.NM"
                + " ORDER BY d.Pnm", p.num("smid"), SalesEndpoints.from(p), SalesEndpoints.to(p)));
        ws.on("FFMSApp_SecondarySalesDetailsRetailerwise", p -> ws.json("SELECT m.Smnm AS \"name\", e.Retailer AS \"partyname\","
                + " e.Item AS \"item\", e.Remark AS \"remark\", FORMATDATETIME(e.EntryDate, 'dd/MMM/yyyy', 'en') AS \"date\","
                + " e.Qty AS \"qty\", e.OrderAmount AS \"orderAmount\", e.Reason AS \"reason\", e.ProductClass AS \"productClass\","
                + " e.ProductSegment AS \"productSegment\", e.ProductGroup AS \"productGroup\", e.Rate AS \"rate\","
                + " e.Discount AS \"discount\", e.Mode AS \"mode\", e.ChequeNo AS \"chequeno\", e.ChequeDt AS \"chequedt\","
                + " e.PaymentAmount AS \"paymentamount\", e.Bank AS \"bank\", e.Branch AS \"branch\", e.PaymentDt AS \"paymentdt\""
                + " FROM DsrEntry e JOIN Salesman m ON m.Smid = e.Smid WHERE e.Smid IN " + Endpoints.TEAM
                + " AND e.Status = ? AND e.EntryDate BETWEEN ? AND ? ORDER BY e.EntryDate DESC, e.Id",
                p.num("smid"), p.get("status"), SalesEndpoints.from(p), SalesEndpoints.to(p)));
    }

    /** The opening balance, then each invoice (debit) and payment (credit) in the range, the balance carried. */
    private static String ledger(WebService ws, long distid, String from, String to) throws SQLException {
        String opening = ws.value("SELECT (SELECT COALESCE(SUM(l.Qty * l.Rate), 0) FROM InvoiceLine l JOIN Invoice v"
                + " ON v.InvoiceNo = l.InvoiceNo WHERE v.Pid = ? AND v.InvDate < ?) - (SELECT COALESCE(SUM(Amount), 0)"
                + " FROM Payment WHERE Pid = ? AND PayDate < ?)", distid, from, distid, from);
        List<String> entries = ws.column("SELECT e FROM (SELECT v.InvDate AS d, 1 AS k, v.InvoiceNo || '|'"
                + " || FORMATDATETIME(v.InvDate, 'dd/MMM/yyyy', 'en') || '|Sale invoice ' || v.InvoiceNo || '|'"
                + " || SUM(l.Qty * l.Rate) || '|0' AS e FROM Invoice v JOIN InvoiceLine l ON l.InvoiceNo = v.InvoiceNo"
                + " WHERE v.Pid = ? AND v.InvDate BETWEEN ? AND ? GROUP BY v.InvoiceNo, v.InvDate"
                + " UNION ALL SELECT PayDate, 2, 'RCPT|' || FORMATDATETIME(PayDate, 'dd/MMM/yyyy', 'en') || '|' || Mode || ' '"
                + " || Narration || '|0|' || Amount FROM Payment WHERE Pid = ? AND PayDate BETWEEN ? AND ?) x ORDER BY d, k",
                distid, from, to, distid, from, to);
        BigDecimal balance = new BigDecimal(opening);
        StringBuilder rows = new StringBuilder("[").append(row("OPEN", "", "Opening Balance", "0", "0", balance));
        for (String entry : entries) {
            String[] f = entry.split("\\|");
            balance = balance.add(new BigDecimal(f[3])).subtract(new BigDecimal(f[4]));
            rows.append(',').append(row(f[0], f[1], f[2], f[3], f[4], balance));
        }
        return SalesEndpoints.result(rows.append(']').toString());
    }

    private static String row(String vno, String date, String narration, String debit, String credit, BigDecimal balance) {
        return "{\"VNo\":" + WebService.quote(vno) + ",\"Date\":" + WebService.quote(date) + ",\"Narration\":"
                + WebService.quote(narration) + ",\"Debit\":" + WebService.quote(money(debit)) + ",\"Credit\":"
                + WebService.quote(money(credit)) + ",\"Balance\":" + WebService.quote(money(balance.toPlainString())) + "}";
    }

    private static String money(String amount) {
        return new BigDecimal(amount).setScale(2, java.math.RoundingMode.HALF_UP).toPlainString();
    }
}
