/*
 * Covers complaint entry, lookup, editing and deletion, each test starting on the home screen. One
 * test makes a complaint with a photo and follows it through the find screen, image view, edit and
 * delete, checking the server's Complaint table after each step. The other two tests check the
 * save validations and the find filters against the two seeded complaints. fillComplaint supplies
 * the shared form input, and the screen it fills must already be open and loaded.
 */
package distributor.dm.com.dm_distributor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import distributor.dm.com.dm_distributor.modules.dashboard.DashboardActivity;
import distributor.dm.com.dm_distributor.modules.feedback.ComplaintEntry;

/** Complaint entry, edit, delete and find. */
public class ComplaintTest extends AppTest {

    @Before
    public void home() throws Exception {
        atHome();
    }

    /** Fills the new-complaint form of the current screen. */
    private void fillComplaint() {
        // The waits after department, party type and product text let the lists that reload after
        // those choices fill before the next selection is made. The product is picked from the
        // suggestions that typing three letters brings up.
        device.select("spi_salesPerson", "AMIT SHAH").select("spi_department", "PACKAGING").waitForLoad(10)
                .select("spi_nature", "LEAKAGE")
                .select("spi_partyType", "RETAILER").waitForLoad(10).select("spi_partyName", "GUPTA KIRANA STORE")
                .type("edit_txtProduct", "Cho").waitForLoad(10).click("Choco Cream 100g")
                .type("edit_txtRemark", "Oil leaking from pack");
    }

    @Test
    public void aNewComplaintWithAPhotoIsSavedFoundEditedAndDeleted() throws Exception {
        open("Complaint/Suggestion").waitForLoad(10);
        fillComplaint();
        // The gallery asks for storage first, and opens once it is granted.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        device.click("takePicture").click("Gallery");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        device.current().onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(Intent.ACTION_PICK, shadowOf(device.current()).getNextStartedActivity().getAction());
        // Saving ends on the dashboard; the server check below confirms the save.
        device.click("takePicture").click("Camera").click("button1").waitForScreen(DashboardActivity.class, 5);
        // The joins turn each stored id back into its display name. The last field is TRUE only
        // when an image was stored. The new record is CMP-1003, following the two seeded
        // complaints.
        assertEquals("AMIT SHAH|LEAKAGE|Choco Cream 100g|GUPTA KIRANA STORE|Oil leaking from pack|TRUE",
                server.value("SELECT m.Smnm || '|' || n.Name || '|' || i.ItemName || '|' || p.Name || '|' || c.Remark || '|'"
                        + " || (c.Image IS NOT NULL) FROM Complaint c JOIN Salesman m ON m.Smid = c.Smid"
                        + " JOIN ComplaintNature n ON n.Id = c.NatureId JOIN Item i ON i.ItemId = c.ItemId"
                        + " JOIN Party p ON p.Id = c.PartyId WHERE c.DocId = 'CMP-1003'"));

        open("Find Complaint").waitForLoad(10);
        device.select("spi_Salesperson", "AMIT SHAH").click("btn_search").waitForLoad(10);
        assertTrue(rows("listview_complaintentry").startsWith("CMP-1003 | "));
        // Whatever the second cell holds is read back from the list itself, so the whole row, down
        // to its newline, can be matched without fixing that value in the test.
        assertTrue(rows("listview_complaintentry").contains("CMP-1003 | " + rows("listview_complaintentry").split(" \\| ")[1]
                + " | AMIT SHAH | LEAKAGE | Choco Cream 100g | GUPTA KIRANA STORE | View Image\n"));
        device.click("View Image");
        // The image opens in a dialog, and declineButton closes it before the row is clicked.
        assertTrue(device.dialog() != null && device.view("imageDialogView") != null);
        device.click("declineButton");

        // Opening a found complaint fills the form from the saved record, which is why the old
        // remark is there before it is overwritten.
        device.click("CMP-1003").waitForScreen(ComplaintEntry.class, 3).waitForLoad(10);
        assertEquals("Oil leaking from pack", ((android.widget.TextView) device.view("edit_txtRemark")).getText().toString());
        device.type("edit_txtRemark", "Two cartons leaking").click("update").waitForScreen(DashboardActivity.class, 5);
        assertEquals("Two cartons leaking", server.value("SELECT Remark FROM Complaint WHERE DocId = 'CMP-1003'"));

        // An unfiltered search still lists the complaint. button3, then OK, confirms the delete,
        // after which the server has no row for it.
        open("Find Complaint").click("btn_search").waitForLoad(10).click("CMP-1003").waitForScreen(ComplaintEntry.class, 3)
                .waitForLoad(10).click("button3").click("OK").waitForLoad(10);
        assertNull(server.value("SELECT DocId FROM Complaint WHERE DocId = 'CMP-1003'"));
    }

    @Test
    public void aComplaintNeedsADepartmentANatureAndARemark() throws Exception {
        open("Complaint/Suggestion").waitForLoad(10);
        device.menu("Save");
        assertTrue(device.screen().contains("-- toast: Please Select Department"));
        // Switching departments reloads the nature list, so nature is still unset. The checks run
        // department, then nature, then remark, one toast per missing field.
        device.select("spi_department", "PACKAGING").waitForLoad(10).select("spi_department", "QUALITY").waitForLoad(10)
                .menu("Save");
        assertTrue(device.screen().contains("-- toast: Please Select Nature"));
        device.select("spi_nature", "TASTE ISSUE").menu("Save");
        assertTrue(device.screen().contains("-- toast: Please Enter Remark"));
        // The count stays at the two seeded complaints, so no refused save wrote a row.
        assertEquals("2", server.value("SELECT COUNT(*) FROM Complaint"));
    }

    @Test
    public void findingComplaintsFiltersByNatureAndPerson() throws Exception {
        open("Find Complaint").waitForLoad(10);
        // With no filter, newer complaints come first: CMP-1002 sits above CMP-1001.
        device.click("btn_search").waitForLoad(10);
        assertTrue(rows("listview_complaintentry").startsWith("CMP-1002 | "));
        assertTrue(rows("listview_complaintentry").contains("\nCMP-1001 | "));
        device.click("filter").waitForLoad(10).select("spi_nature", "TORN PACK").click("btn_search").waitForLoad(10);
        assertTrue(rows("listview_complaintentry").matches("CMP-1001 \\| .* \\| AMIT SHAH \\| TORN PACK \\| Choco Cream 100g"
                + " \\| SHREE TRADERS\n"));
        // The nature filter from the step above is still set, so adding a salesperson narrows the
        // search to nothing and a toast replaces the list.
        device.click("filter").waitForLoad(10).select("spi_Salesperson", "NEHA GUPTA").click("btn_search").waitForLoad(10);
        assertTrue(device.screen().contains("-- toast: No Complain Entry Available."));
        // Setting both spinners back to --Select-- lifts the filters and restores the full list.
        device.select("spi_nature", "TORN PACK").select("spi_nature", "--Select--").select("spi_Salesperson", "--Select--")
                .click("btn_search").waitForLoad(10);
        assertTrue(rows("listview_complaintentry").startsWith("CMP-1002 | "));
        assertTrue(rows("listview_complaintentry").contains("\nCMP-1001 | "));
    }
}
