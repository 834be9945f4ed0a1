/*
 * Drives the address-book screens through Robolectric against a ShopServer that setUp replaces
 * before every test. Tests seed addresses straight into the signed-in account's server list, then
 * check both the views and what the server kept. The listed helper builds AddressActivity and
 * waits for its adapter, so every later row lookup depends on that wait. Pick mode is opened with
 * the "from" extra "0" plus an "id" extra, and the tests read the chosen address back from
 * GlobalState.selectedPair. Edits go through AddressEditActivity, reached from the list with
 * TestShop.next or built directly with "from" and "id" extras.
 */
package com.mx.talbetia.lord.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.mx.store8172.R;

import common.GlobalState;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

/** Delivery addresses (list and pick, add, edit and default, delete) against the stand-in server. */
@RunWith(AppTestRunner.class)
public class AddressTest {
    private ShopServer server;

    @Before
    public void setUp() {
        // Each test starts from the server TestShop.fresh() returns, so the seeded addresses and
        // request counts it checks are its own.
        server = TestShop.fresh();
    }

    /** An address kept on the server for the account (as an earlier UAA would leave it). */
    private void seed(String phone, String id, String receiver, String isDefault) {
        // The keys are the fields the tests read back. Every seeded address gets the same phone,
        // and its address text is the receiver plus "Street", so seeding "Office" lists as
        // "OfficeStreet".
        Map<String, String> a = new LinkedHashMap<>();
        a.put("id", id);
        a.put("receiver", receiver);
        a.put("phone", "13800109999");
        a.put("address", receiver + "Street");
        a.put("isdefault", isDefault);
        // Seeds are appended, so the first seed is row 0 and later ones follow in order; the row
        // indexes in the tests rely on this.
        server.user(phone).addresses.add(a);
    }

    private static AddressActivity listed(Intent intent) {
        // setup() runs create, start and resume, but the list fills asynchronously, so the adapter
        // can still be null right after.
        AddressActivity list = Robolectric.buildActivity(AddressActivity.class, intent).setup().get();
        TestShop.waitFor("address list", () -> list.adapter != null);
        // Extra run time lets the ListView lay out its child rows before row() reads them.
        TestShop.run(50);
        return list;
    }

    private static View row(AddressActivity list, int i, int id) {
        // getChildAt counts visible child views, not adapter positions, so i matches an adapter
        // position only while the list is scrolled to the top.
        return list.addressListView.getChildAt(i).findViewById(id);
    }

    private static void fill(AddressEditActivity edit, String name, String phone, String address) {
        edit.nameInput.setText(name);
        edit.phoneInput.setText(phone);
        edit.addressInput.setText(address);
    }

    @Test
    public void listsTheAddressesAndPickModeReturnsTheChosenOne() {
        TestShop.signIn("13800100001");
        seed("13800100001", "701", "Home", "1");
        seed("13800100001", "702", "Office", "0");
        AddressActivity list = listed(new Intent(TestShop.app(), AddressActivity.class));
        // Both seeded addresses are listed, and in plain list mode row 0 shows its edit button.
        assertEquals(2, list.adapter.getCount());
        assertTrue(TestShop.texts(list.addressListView).contains("OfficeStreet"));
        assertEquals(View.VISIBLE, row(list, 0, R.id.edit_btn).getVisibility());

        // checkout's address row opens the list in pick mode with the address it shows
        AddressActivity picker = listed(new Intent(TestShop.app(), AddressActivity.class).putExtra("from", "0").putExtra("id", "701"));
        // In pick mode the row whose id matches the "id" extra (701, row 0) starts checked.
        assertTrue(((CheckBox) row(picker, 0, R.id.check_box)).isChecked());
        // Clicking the other row's box picks 702 and closes the picker. Its id is left under "aid"
        // and its address text under "address" in GlobalState.selectedPair.
        row(picker, 1, R.id.check_box).performClick();
        assertTrue(picker.isFinishing());
        assertEquals("702", GlobalState.selectedPair.get("aid"));
        assertEquals("OfficeStreet", GlobalState.selectedPair.get("address"));
    }

    @Test
    public void scrollingThePickerKeepsTheChosenAddress() {
        TestShop.signIn("13800100007");
        // Fifteen addresses, ids 730 to 744, with only 730 as the default. This makes the list
        // longer than the screen, so scrolling reuses row views.
        for (int i = 0; i < 15; i++) {
            seed("13800100007", String.valueOf(730 + i), "Place" + i, i == 0 ? "1" : "0");
        }
        AddressActivity picker = listed(new Intent(TestShop.app(), AddressActivity.class).putExtra("from", "0").putExtra("id", "730"));
        // Opening the picker on 730 records it as selected before any click.
        assertEquals("730", GlobalState.selectedPair.get("aid"));
        for (int i = 0; i < 15; i++) {
            // Each step scrolls by one row's height; fifteen steps push row 730 off the top, which
            // the first-visible-position check confirms.
            picker.addressListView.scrollListBy(picker.addressListView.getChildAt(0).getHeight());
        }
        assertTrue(picker.addressListView.getFirstVisiblePosition() > 0);
        assertFalse(picker.isFinishing());
        assertEquals("730", GlobalState.selectedPair.get("aid"));
        // None of the visible rows may show a checked box, because a reused row must not carry
        // 730's check onto another address. The selection must also stay 730 without the picker
        // closing.
        for (int i = 0; i < picker.addressListView.getChildCount(); i++) {
            assertFalse(((CheckBox) row(picker, i, R.id.check_box)).isChecked());
        }
    }

    @Test
    public void addsAnAddressWhichIsSavedAndListed() {
        TestShop.signIn("13800100002");
        // The controller is kept so the test can cycle the list's lifecycle after saving.
        ActivityController<AddressActivity> controller = Robolectric.buildActivity(AddressActivity.class).setup();
        AddressActivity list = controller.get();
        // A new account has no addresses, so the empty layout shows in place of the list.
        TestShop.waitFor("empty list", () -> list.noAddressLayout.getVisibility() == View.VISIBLE);

        list.findViewById(R.id.add_address).performClick();
        AddressEditActivity edit = TestShop.next(list, AddressEditActivity.class);
        fill(edit, "Ann", "13800100020", "5 Lake Road");
        // Checking default makes the saved entry's isdefault "1" on the server.
        edit.defaultAddressCheck.setChecked(true);
        edit.findViewById(R.id.save).performClick();
        // Saving is asynchronous, so the test waits for the edit screen to finish before reading
        // the toast and the server list.
        TestShop.waitFor("saved", edit::isFinishing);
        assertEquals(TestShop.res(R.string.save_success), ShadowToast.getTextOfLatestToast());
        List<Map<String, String>> kept = server.user("13800100002").addresses;
        assertEquals("5 Lake Road", kept.get(0).get("address"));
        assertEquals("1", kept.get(0).get("isdefault"));

        // Cycling pause to resume makes the list load again, and the new address appears once the
        // adapter holds one row.
        controller.pause().stop().start().resume();
        TestShop.waitFor("listed", () -> list.adapter != null && list.adapter.getCount() == 1);
    }

    @Test
    public void editsAnAddressAndMakesItTheDefault() {
        TestShop.signIn("13800100003");
        seed("13800100003", "711", "Home", "1");
        seed("13800100003", "712", "Office", "0");
        AddressActivity list = listed(new Intent(TestShop.app(), AddressActivity.class));
        // Row 1 is the second seed, 712 "Office", which is not the default.
        row(list, 1, R.id.edit_btn).performClick();
        AddressEditActivity edit = TestShop.next(list, AddressEditActivity.class);
        // The form is filled by a UAI request after the screen opens. The test waits for the name
        // so the default box is read only after the data has arrived.
        TestShop.waitFor("UAI fills the form", () -> "Office".equals(edit.nameInput.getText().toString()));
        assertFalse(edit.defaultAddressCheck.isChecked());

        edit.addressInput.setText("9 New Road");
        // Making 712 the default must also clear 711, so the server ends with 712 at "1" and 711
        // at "0".
        edit.defaultAddressCheck.setChecked(true);
        edit.findViewById(R.id.save).performClick();
        TestShop.waitFor("saved", edit::isFinishing);
        List<Map<String, String>> kept = server.user("13800100003").addresses;
        assertEquals("9 New Road", kept.get(1).get("address"));
        assertEquals("1", kept.get(1).get("isdefault"));
        assertEquals("0", kept.get(0).get("isdefault"));
    }

    @Test
    public void deletesAnAddressAfterTheConfirmDialog() {
        TestShop.signIn("13800100004");
        seed("13800100004", "721", "Home", "1");
        seed("13800100004", "722", "Office", "0");
        // "from" is the int 1 here, while the pick-mode list takes the String "0". With the id,
        // this intent opens the edit screen for 722 without going through the list.
        Intent intent = new Intent(TestShop.app(), AddressEditActivity.class).putExtra("from", 1).putExtra("id", "722");
        AddressEditActivity edit = Robolectric.buildActivity(AddressEditActivity.class, intent).setup().get();
        TestShop.waitFor("UAI fills the form", () -> "Office".equals(edit.nameInput.getText().toString()));

        // Delete asks first, and only the dialog's positive button sends the request.
        edit.findViewById(R.id.right_delete_btn).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestShop.waitFor("deleted", edit::isFinishing);
        assertEquals(TestShop.res(R.string.delete_success), ShadowToast.getTextOfLatestToast());
        List<Map<String, String>> kept = server.user("13800100004").addresses;
        // Only 722 is removed; 721 stays as the single entry.
        assertEquals(1, kept.size());
        assertEquals("721", kept.get(0).get("id"));
    }

    @Test
    public void anEmptyReceiverPhoneOrAddressIsRefusedAndNothingIsSent() {
        TestShop.signIn("13800100005");
        // The UAA count must stay at this value, because every case is refused before anything is
        // sent.
        int sent = server.count("UAA");
        AddressEditActivity edit = Robolectric.buildActivity(AddressEditActivity.class,
                new Intent(TestShop.app(), AddressEditActivity.class).putExtra("from", 0)).setup().get();
        // Each case blanks one of receiver, phone or address and names the toast expected for that
        // blank.
        String[][] cases = {{"", "13800100050", "1 Road", TestShop.res(R.string.contact_canot_empty)},
                {"Bob", "", "1 Road", TestShop.res(R.string.phone_number_canot_empty)}, {"Bob", "13800100050", "", TestShop.res(R.string.address_cannot_empty)}};
        for (String[] c : cases) {
            // fill rewrites all three fields each round, so a blank from one case never leaks into
            // the next.
            fill(edit, c[0], c[1], c[2]);
            edit.findViewById(R.id.save).performClick();
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        // Pending work is run so that a request started by mistake would reach the server before
        // the count is compared.
        TestShop.run(100);
        assertEquals(sent, server.count("UAA"));
        assertFalse(edit.isFinishing());
    }

    @Test
    public void aFailedListRequestIsOnlyLoggedAndLeavesTheListEmpty() {
        TestShop.signIn("13800100006");
        // Only the next UAL call fails, and that call is the list load the activity sends during
        // setup.
        server.failNext("UAL");
        AddressActivity list = Robolectric.buildActivity(AddressActivity.class).setup().get();
        // The failure shows only as a log entry under ErrorReporter. No adapter is set, the empty
        // layout stays hidden and no toast appears.
        TestShop.waitFor("failure logged", () -> !ShadowLog.getLogsForTag("ErrorReporter").isEmpty());
        assertNull(list.adapter);
        assertEquals(0, list.addressListView.getCount());
        assertEquals(View.GONE, list.noAddressLayout.getVisibility());
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
