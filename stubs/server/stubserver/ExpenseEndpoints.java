/*
 * Expense endpoints of the replacement web service (see WebService): the senior's team with their
 * expense groups, a group's expenses, approving or rejecting one, and submitting the group.
 */
package stubserver;

import java.math.BigDecimal;

/**
 * Adds the expense calls to the web service: counts and lists cover the senior's TEAM, and approve
 * changes an expense only when the amount parses, lies between 0 and its claim and belongs to a
 * group of the given salesman; otherwise it reports not updated.
 */
final class ExpenseEndpoints {

    private ExpenseEndpoints() {
    }

    static void register(WebService ws) {
        ws.on("GetNoOfExpForApproval", p -> ws.json("SELECT m.Smid AS \"id\", m.Smnm AS \"Nm\","
                + " (SELECT COUNT(*) FROM ExpenseGroup g WHERE g.Smid = m.Smid) AS \"NoOfGroup\","
                + " CASE WHEN EXISTS (SELECT 1 FROM ExpenseGroup g WHERE g.Smid = m.Smid AND g.St <> 'Approved')"
                + " THEN 'Pending' ELSE 'Approved' END AS \"St\" FROM Salesman m WHERE m.Smid IN " + Endpoints.TEAM
                + " AND m.Smid <> ? ORDER BY m.Lvl, m.Smnm", p.num("Smid"), p.num("Smid")));
        ws.on("GetGroupForApproval", p -> ws.json("SELECT Id AS \"id\", Name AS \"Nm\", St AS \"St\" FROM ExpenseGroup"
                + " WHERE Smid = ? ORDER BY CreatedDt DESC, Id DESC", p.num("smid")));
        // the expense list, named in Constants (…ExpenseApproval?smid=&groupid=)
        ws.onSuffix("ExpenseApproval", p -> ws.json("SELECT e.Id AS \"Id\", e.Conveyance AS \"conveynance\","
                + " e.ExpenseTyp AS \"ExpenseTyp\", e.FromCity AS \"FromCity\", e.ToCity AS \"ToCity\", e.City AS \"city\","
                + " FORMATDATETIME(e.ExpenseDate, 'dd-MMM-yyyy', 'en') AS \"ExpenseDate\", e.FromTime AS \"Fromtime\","
                + " e.ToTime AS \"totime\", e.ClaimAmount AS \"ClaimAmount\", e.BillAmount AS \"BillAmount\","
                + " e.AppAmount AS \"AppAmount\", e.Status AS \"Status\", e.AttachmentUrl AS \"AttachmentUrl\","
                + " e.SeniorRemark AS \"SeniorRemark\", e.FromArea AS \"FromArea\", e.ToArea AS \"ToArea\", e.DA AS \"DA\""
                + " FROM Expense e JOIN ExpenseGroup g ON g.Id = e.GroupId WHERE g.Smid = ? AND g.Id = ?"
                + " ORDER BY e.ExpenseDate, e.Id", p.num("smid"), p.num("groupid")));
        ws.on("ApproveExpense", p -> approve(ws, p));
        ws.on("SubmitApprovalBySenior", p -> ws.update("UPDATE ExpenseGroup SET St = 'Approved', ApprovedBy = ?,"
                + " ApprovedAt = CURRENT_TIMESTAMP WHERE Id = ?", p.num("smid"), p.num("groupid")) == 1
                ? "\"Approval Submitted Successfully\"" : "\"No such expense group\"");
    }

    /** Sets the approved amount and remark of the owner's expense: 0 rejects it, up to the claim approves it. */
    private static String approve(WebService ws, WebService.Params p) throws java.sql.SQLException {
        BigDecimal amount;
        try {
            amount = new BigDecimal(p.get("appamount"));
        } catch (NumberFormatException e) {
            return "\"Invalid amount\"";
        }
        int changed = ws.update("UPDATE Expense SET AppAmount = ?, SeniorRemark = ?, Status = ? WHERE Id = ?"
                + " AND ? BETWEEN 0 AND ClaimAmount AND GroupId IN (SELECT Id FROM ExpenseGroup WHERE Smid = ?)",
                amount, p.get("remark"), amount.signum() == 0 ? 2 : 1, p.num("id"), amount, p.num("smid"));
        return changed == 1 ? "\"Expense Updated Successfully\"" : "\"Expense not updated\"";
    }
}
