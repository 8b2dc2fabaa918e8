/*
 * The endpoints of the replacement web service (see WebService): parameterized SQL over the
 * seed data, with the keys the app reads.
 */
package stubserver;

import java.sql.SQLException;

/**
 * Registers each named call with the web service as a lambda that binds request parameters into
 * SQL and returns JSON rows whose column aliases are the keys the app reads. Several lists take a
 * salesman id and a minDate, expanding TEAM, a recursive walk down UnderId, to cover everyone
 * under that salesman, and return only rows newer than minDate in MS order. maxTimeStamp reports
 * the newest MS as a string, with "0" for an empty list or an unknown master, before the other
 * endpoint groups are added.
 */
final class Endpoints {
    /** The salesman and everybody under him, as a subquery of Smid values (parameter: Smid). */
    static final String TEAM = "(WITH RECURSIVE team(Smid) AS (SELECT Smid FROM Salesman WHERE Smid = ?"
            + " UNION ALL SELECT s.Smid FROM Salesman s JOIN team t ON s.UnderId = t.Smid) SELECT Smid FROM team)";
    /** What distributor d owes: invoiced less paid. */
    static final String OUTSTANDING = "(SELECT COALESCE(SUM(l.Qty * l.Rate), 0) FROM InvoiceLine l JOIN Invoice v"
            + " ON v.InvoiceNo = l.InvoiceNo WHERE v.Pid = d.Pid) - (SELECT COALESCE(SUM(a.Amount), 0) FROM Payment a"
            + " WHERE a.Pid = d.Pid)";

    private Endpoints() {
    }

    static void register(WebService ws) {
        // login and sync
        ws.on("MarkettingApp_EmployeeDetails", p -> ws.json("SELECT Smid AS \"smid\", RoleId AS \"roleid\","
                + " Smnm AS \"smname\", UserId AS \"userid\", UserName AS \"UserName\", Pwd AS \"Pwd\""
                + " FROM Salesman WHERE Mobile = ?", p.get("mobile")));
        ws.on("JSGetUserDetailByPDAId", p -> ws.json("SELECT DSRAllowDays AS \"DSRAllowDays\", ActiveYN AS \"ActiveYN\""
                + " FROM Salesman WHERE PdaId = ?", p.get("PDA_Id")));
        ws.on("MarkettingApp_GetMaxTimeStamp", p -> maxTimeStamp(ws, p.get("master"), p.num("ConPer_Id")));
        ws.on("DistributorApp_GetProducts", p -> ws.json("SELECT i.ItemId AS \"itemid\", i.ItemName AS \"itemname\","
                + " i.Unit AS \"Unit\", i.StdPk AS \"StdPk\", i.MRP AS \"MRP\", g.Id AS \"productgroupid\","
                + " g.Nm AS \"productgroupname\", s.SegmentId AS \"SegmentId\", s.SegmentName AS \"segmentname\","
                + " i.MS AS \"milisecond\" FROM Item i JOIN ProductGroup g ON g.Id = i.GroupId"
                + " JOIN Segment s ON s.SegmentId = g.SegmentId WHERE i.MS > ? ORDER BY i.MS", p.num("minDate")));
        ws.on("DistributorApp_ProductGroup", p -> ws.json("SELECT g.Id AS \"Id\", g.Nm AS \"Nm\", g.MS AS \"MS\","
                + " s.SegmentId AS \"segmentid\", s.SegmentName AS \"segmentname\" FROM ProductGroup g"
                + " JOIN Segment s ON s.SegmentId = g.SegmentId WHERE g.MS > ? ORDER BY g.MS", p.num("minDate")));
        ws.on("xJSGetCountry_TimeStampWise", p -> ws.json("SELECT Cid AS \"Cid\", NM AS \"NM\", MS AS \"MS\""
                + " FROM Country WHERE MS > ? ORDER BY MS", p.num("minDate")));
        ws.on("xJSGetStates_TimeStampWise_new", p -> ws.json("SELECT Sid AS \"Sid\", NM AS \"NM\", Rid AS \"Rid\","
                + " MS AS \"MS\" FROM State WHERE MS > ? ORDER BY MS", p.num("minDate")));
        ws.on("xJSGetCities_TimeStampWise_new", p -> ws.json("SELECT Cid AS \"Cid\", NM AS \"NM\", Did AS \"Did\","
                + " SId AS \"SId\", MS AS \"MS\" FROM City WHERE MS > ? ORDER BY MS", p.num("minDate")));
        ws.on("DistributorApp_GetDynamicMenu", p -> ws.json("SELECT FormFilter AS \"Form_Filter\", PageId AS \"pageid\","
                + " ViewP AS \"viewp\", AddP AS \"addp\", EditP AS \"editp\", DeleteP AS \"deletep\","
                + " PageName AS \"pagename\", DisplayName AS \"displayname\", ParentId AS \"parentid\","
                + " LevelIdx AS \"level_idx\", Idx AS \"idx\", Icon AS \"Icon\" FROM Menu WHERE RoleId = ? ORDER BY Idx",
                p.num("role_id")));
        ws.on("MarkettingApp_GetDistributors", p -> ws.json(distributors("d.MS > ?"), p.num("ConPer_Id"), p.num("minDate")));
        ws.on("xJSGetSrep", p -> ws.json("SELECT Smid AS \"Smid\", Lvl AS \"Lvl\", UserId AS \"Uid\", Smnm AS \"Smnm\","
                + " MS AS \"MS\" FROM Salesman WHERE Smid IN " + TEAM + " AND MS > ? ORDER BY MS",
                p.num("userId"), p.num("minDate")));
        ws.on("MarkettingApp_Division", p -> ws.json("SELECT DivisionCode AS \"DivisionCode\" FROM Division"
                + " ORDER BY DivisionCode"));
        SalesEndpoints.register(ws);
        ReportEndpoints.register(ws);
        ExpenseEndpoints.register(ws);
        BeatEndpoints.register(ws);
        ComplaintEndpoints.register(ws);
        LedgerEndpoints.register(ws);
    }

    /** The distributors of a salesman's team (first parameter: Smid), filtered by extra. */
    private static String distributors(String extra) {
        return "SELECT d.Pid AS \"Pid\", d.Pnm AS \"Pnm\", d.Add1 AS \"Add1\", d.Area AS \"Add2\", d.Pin AS \"Pin\","
                + " d.CityId AS \"Aid\", d.Email AS \"Em\", d.Mobile AS \"Mo\", '' AS \"Indid\", '' AS \"Rmk\","
                + " d.Pid AS \"SyncId\", s.Smnm AS \"Ctp\", '' AS \"CSTNo\", '' AS \"Vattin\", '' AS \"SrTx\","
                + " '' AS \"Panno\", d.CityId AS \"Cid\", d.CreditLimit AS \"Crlmt\", 0 AS \"OS\", d.Phone AS \"Ph\","
                + " 0 AS \"Opor\", d.CreditDays AS \"Crd\", d.MS AS \"MS\" FROM Distributor d"
                + " JOIN Salesman s ON s.Smid = d.Smid WHERE d.Smid IN " + TEAM + " AND " + extra + " ORDER BY d.MS";
    }

    /** The newest MS of a master list, over the same rows the list returns for this salesman. */
    private static String maxTimeStamp(WebService ws, String master, long smid) throws SQLException {
        String max;
        switch (master) {
            case "Products":
                max = ws.value("SELECT MAX(MS) FROM Item");
                break;
            case "ProGroup":
                max = ws.value("SELECT MAX(MS) FROM ProductGroup");
                break;
            case "Distributors":
                max = ws.value("SELECT MAX(MS) FROM Distributor WHERE Smid IN " + TEAM, smid);
                break;
            case "SalesPerson":
                max = ws.value("SELECT MAX(MS) FROM Salesman WHERE Smid IN " + TEAM, smid);
                break;
            default:
                max = null;
        }
        return "[{\"MaxTmStmp\":" + WebService.quote(max == null ? "0" : max) + "}]";
    }
}
