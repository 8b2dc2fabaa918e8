/*
 * Complaint endpoints of the replacement web service (see WebService): the lists the complaint
 * form offers, saving (new or edited) and deleting a complaint, finding complaints, and their
 * photos, stored with the complaint and served back by URL.
 */
package stubserver;

import java.sql.SQLException;
import java.util.Base64;

/**
 * Handlers are registered by name through ws.on, and the complaint queries share the COMPLAINT
 * joins. Saving turns a base64 photo into bytes unless it is empty or N/A. A Docid of 0 or empty
 * is inserted under a new CMP- number; any other is updated, the old photo is kept through
 * COALESCE, and "0" is answered when no row matched. In the search, smid 0 widens it to the team
 * of loginsmid, and nature 0 to every nature. Photo URLs are built from this server's port and the
 * DocId, and photo() gives null for an unknown DocId.
 */
final class ComplaintEndpoints {
    /** A complaint with its person, nature, department, product and party. */
    private static final String COMPLAINT = " FROM Complaint c JOIN Salesman m ON m.Smid = c.Smid"
            + " JOIN ComplaintNature n ON n.Id = c.NatureId JOIN Department t ON t.Id = n.DeptId"
            + " LEFT JOIN Item i ON i.ItemId = c.ItemId LEFT JOIN Party p ON p.Id = c.PartyId"
            + " LEFT JOIN PartyType pt ON pt.Id = p.PartyTypeId";

    private ComplaintEndpoints() {
    }

    static void register(WebService ws) {
        ws.on("JSGetUnderUser", p -> ws.json("SELECT m.Smid AS \"Id\", m.Smnm AS \"Name\", m.UserId AS \"UserId\","
                + " r.RoleName AS \"RoleName\" FROM Salesman m JOIN Role r ON r.RoleId = m.RoleId WHERE m.Smid IN "
                + Endpoints.TEAM + " ORDER BY m.Lvl, m.Smnm", p.num("Smid")));
        ws.on("JSGetDepartmentForComplain", p -> ws.json("SELECT Id AS \"Id\", Name AS \"Name\" FROM Department ORDER BY Id"));
        ws.on("JSGetcomplainnature", p -> ws.json("SELECT Id AS \"Id\", Name AS \"Name\" FROM ComplaintNature"
                + " WHERE DeptId = ? ORDER BY Name", p.num("deptID")));
        ws.on("JSGetcomplainnatureforfind", p -> ws.json("SELECT Id AS \"Id\", Name AS \"Name\" FROM ComplaintNature ORDER BY Name"));
        ws.on("JSGetpartytypeforComplainSuggestion", p -> ws.json("SELECT Id AS \"Id\", Name AS \"Name\" FROM PartyType ORDER BY Id"));
        ws.on("JSGetpartyforcomplain", p -> ws.json("SELECT Id AS \"Id\", Name AS \"Name\" FROM Party WHERE PartyTypeId = ?"
                + " AND Smid IN " + Endpoints.TEAM + " ORDER BY Name", p.num("partytype"), p.num("smid")));
        ws.on("JSGetitemsuggestionforcomplain", p -> ws.json("SELECT ItemId AS \"Id\", ItemName AS \"Name\" FROM Item"
                + " WHERE UPPER(ItemName) LIKE UPPER(?) ORDER BY ItemName", p.get("Itemprefix") + "%"));
        ws.on("xjsinsertcomplain", p -> save(ws, p));
        ws.on("JSFindComplaintDetail", p -> ws.json("SELECT FORMATDATETIME(c.ComplaintDate, 'dd/MMM/yyyy', 'en') AS \"Date\","
                + " c.NatureId AS \"CompNatid\", n.Name AS \"complainnature\", c.ItemId AS \"itemid\","
                + " COALESCE(i.ItemName, '') AS \"ItemName\", COALESCE(p.PartyTypeId, 0) AS \"partytypeid\","
                + " COALESCE(pt.Name, '') AS \"partytypename\", c.Smid AS \"smid\", m.Smnm AS \"smname\", t.Id AS \"deptid\","
                + " t.Name AS \"deptname\", c.Remark AS \"remark\", c.PartyId AS \"Distid\", COALESCE(p.Name, '') AS \"distname\", "
                + IMAGE_URL + " AS \"Imgurl\", c.BatchNo AS \"batchno\", c.MfgDate AS \"mfgdt\"" + COMPLAINT
                + " WHERE c.DocId = ?", images(ws), p.get("docid")));
        ws.on("JsDeleteComplaint", p -> ws.update("DELETE FROM Complaint WHERE DocId = ?", p.get("docid")) == 1
                ? "\"Complaint " + p.get("docid") + " Deleted\"" : "");
        ws.on("JSFindComplaint", p -> ws.json("SELECT FORMATDATETIME(c.ComplaintDate, 'dd/MMM/yyyy', 'en') AS \"Date\","
                + " m.Smnm AS \"SMName\", c.DocId AS \"DocId\", n.Name AS \"Complainnature\", COALESCE(i.ItemName, '') AS \"ItemName\","
                + " COALESCE(p.Name, '') AS \"Distributor\", " + IMAGE_URL + " AS \"Imgurl\"" + COMPLAINT
                + " WHERE (c.Smid = ? OR ? = 0 AND c.Smid IN " + Endpoints.TEAM + ") AND (c.NatureId = ? OR ? = 0)"
                + " AND c.ComplaintDate BETWEEN ? AND ? ORDER BY c.ComplaintDate DESC, c.DocId DESC",
                images(ws), p.num("smid"), p.num("smid"), p.num("loginsmid"), p.num("complainnatid"), p.num("complainnatid"),
                p.date("fdt", "2000-01-01"), p.date("Tdt", SalesEndpoints.to(p))));
    }

    /** The photo's URL on this server (parameter: the server's images address), or N/A without a photo. */
    private static final String IMAGE_URL = "CASE WHEN c.Image IS NULL THEN 'N/A' ELSE ? || c.DocId || '.jpg' END";

    private static String images(WebService ws) {
        return "http://127.0.0.1:" + ws.port() + "/images/";
    }

    /** Inserts a complaint (Docid 0, answering its new DocId) or updates it; a photo other than N/A replaces the old one. */
    private static String save(WebService ws, WebService.Params p) throws SQLException {
        String docId = p.get("Docid");
        String image = p.get("image1");
        byte[] photo = image.isEmpty() || image.equalsIgnoreCase("N/A") ? null : Base64.getMimeDecoder().decode(image);
        Object[] fields = {p.num("smid"), p.num("userid"), p.num("compnatid"), p.num("itemid"), p.num("partyid"),
                p.get("remark"), p.get("batchno"), p.get("mfgdt")};
        if (docId.equals("0") || docId.isEmpty()) {
            docId = "CMP-" + ws.value("SELECT NEXT VALUE FOR ComplaintNo");
            ws.update("INSERT INTO Complaint(DocId, ComplaintDate, Smid, UserId, NatureId, ItemId, PartyId, Remark, BatchNo,"
                    + " MfgDate, Image) VALUES (?, CURRENT_DATE, ?, ?, ?, ?, ?, ?, ?, ?, ?)", docId, fields[0], fields[1],
                    fields[2], fields[3], fields[4], fields[5], fields[6], fields[7], photo);
        } else if (ws.update("UPDATE Complaint SET Smid = ?, UserId = ?, NatureId = ?, ItemId = ?, PartyId = ?, Remark = ?,"
                + " BatchNo = ?, MfgDate = ?, Image = COALESCE(?, Image) WHERE DocId = ?", fields[0], fields[1], fields[2],
                fields[3], fields[4], fields[5], fields[6], fields[7], photo, docId) == 0) {
            return "\"0\"";
        }
        return "\"" + docId + "\"";
    }

    /** The stored photo of a complaint, by its DocId. */
    static byte[] photo(WebService ws, String docId) throws SQLException {
        try (java.sql.PreparedStatement st = ws.db.prepareStatement("SELECT Image FROM Complaint WHERE DocId = ?")) {
            st.setString(1, docId);
            try (java.sql.ResultSet rs = st.executeQuery()) {
                return rs.next() ? rs.getBytes(1) : null;
            }
        }
    }
}
