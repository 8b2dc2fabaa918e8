/*
 * Beat plan endpoints of the replacement web service (see WebService): the team's weekly plans,
 * a plan's days, the owner's areas and their beats, and the senior's approval of a plan.
 */
package stubserver;

import java.sql.SQLException;
import java.util.List;

/**
 * Handlers are registered by name through ws.on. Approval sets the status on every row of the
 * plan. It then pairs the comma-separated areas and beats with the plan's days in date order,
 * stopping at six or at the shortest list. It answers st 1 only if at least one row was changed.
 */
final class BeatEndpoints {

    private BeatEndpoints() {
    }

    static void register(WebService ws) {
        ws.on("xJSGetBeatPlanForApproval", p -> ws.json("SELECT b.DocId AS \"DocId\","
                + " FORMATDATETIME(MIN(b.CreatedDate), 'dd/MMM/yyyy', 'en') AS \"VDate\","
                + " FORMATDATETIME(MIN(b.PlannedDate), 'dd/MMM/yyyy', 'en') AS \"FromDate\", MAX(b.AppRemark) AS \"AppRemark\","
                + " MAX(b.AppStatus) AS \"AppStatus\", b.Smid AS \"SMId\", MAX(b.AndroidId) AS \"Android_Id\""
                + " FROM BeatPlan b WHERE b.Smid IN " + Endpoints.TEAM + " AND b.Smid <> ?"
                + " GROUP BY b.DocId, b.Smid ORDER BY MIN(b.PlannedDate) DESC, b.DocId", p.num("Smid"), p.num("Smid")));
        ws.on("xJSGetAreaForBeat", p -> ws.json("SELECT AId AS \"AId\", ANm AS \"ANm\" FROM Area WHERE Smid = ? ORDER BY ANm",
                p.num("SMId")));
        ws.on("xJSFillBeat", p -> {
            if (!p.get("areaid").matches("-?\\d+")) {
                throw new IllegalArgumentException("areaid must be a number: " + p.get("areaid"));
            }
            return ws.json("SELECT Bid AS \"Bid\", BNm AS \"BNm\" FROM Beat WHERE AId = ? ORDER BY BNm", p.num("areaid"));
        });
        ws.on("xJSGetBestDetail", p -> ws.json("SELECT FORMATDATETIME(PlannedDate, 'dd/MMM/yyyy', 'en') AS \"Date\","
                + " AreaId AS \"AreaId\", BeatId AS \"BeatId\", AppStatus AS \"AppStatus\" FROM BeatPlan"
                + " WHERE Smid = ? AND DocId = ? ORDER BY PlannedDate", p.num("Smid"), p.get("Docid")));
        ws.on("xJSInsertBeatApproval", p -> approve(ws, p));
    }

    /**
     * Stores the senior's decision and remark on every day of the plan, and the area and beat of
     * days 1 to 6 as sent (a holiday is sent as -1/-1).
     */
    private static String approve(WebService ws, WebService.Params p) throws SQLException {
        long smid = p.num("Smid");
        String docId = p.get("Docid");
        int changed = ws.update("UPDATE BeatPlan SET AppStatus = ?, AppRemark = ?, AppBy = ?, AppBySmid = ?,"
                + " AppDate = CURRENT_TIMESTAMP WHERE Smid = ? AND DocId = ?", p.get("status"), p.get("remark"),
                p.num("Senior_userid"), p.num("Senior_smid"), smid, docId);
        String[] areas = p.get("Aid").split(",");
        String[] beats = p.get("Bid").split(",");
        List<String> days = ws.column("SELECT PlannedDate FROM BeatPlan WHERE Smid = ? AND DocId = ? ORDER BY PlannedDate",
                smid, docId);
        for (int i = 0; i < Math.min(6, Math.min(days.size(), Math.min(areas.length, beats.length))); i++) {
            ws.update("UPDATE BeatPlan SET AreaId = ?, BeatId = ? WHERE Smid = ? AND DocId = ? AND PlannedDate = ?",
                    Integer.parseInt(areas[i].trim()), Integer.parseInt(beats[i].trim()), smid, docId, days.get(i));
        }
        return "[{\"st\":\"" + (changed > 0 ? 1 : 0) + "\"}]";
    }
}
