/*
 * Form for adding or changing one delivery address. The int extra "from" picks the mode: 0 shows
 * the add title and hides delete; 1 shows the modify title and the delete button, and on each
 * start fetches the stored address with a UAI request through AddressMessageTask. Save checks
 * name, phone and address in order, stops at the first failure with a toast, then sends UAA (add)
 * or UAU (update, with the id) through EventListTask. Delete asks for confirmation in a dialog
 * whose callback is AddressRefreshCallback.
 */
package com.mx.talbetia.lord.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.tasks.primary.AddressMessageTask;
import app.tasks.primary.EventListTask;
import callback.TaskCallback;
import common.Constants;
import common.GlobalState;
import dialog.DialogUtils;
import com.mx.talbetia.lord.common.util.RequestEncoder;
import com.mx.talbetia.lord.ui.view.PhoneMapUtils;
import com.mx.store8172.R;

import java.util.HashMap;

public class AddressEditActivity extends BaseActivity implements View.OnClickListener {

    private View topBar;
    private TextView titleText;
    private RelativeLayout leftReturnBtn, rightDeleteBtn;
    private RelativeLayout chooseAddressBtn;
    EditText nameInput, phoneInput;
    private EditText chooseAddressInput;
    EditText addressInput;
    CheckBox defaultAddressCheck;
    private Button saveBtn;
    /**
     * Starts false in onCreate; on save it becomes the isdefault value, "1" when true and "0"
     * otherwise.
     */
    boolean isDefault;
    /**
     * Reset to false at the start of each save tap and set by the first check that fails, so the
     * later checks are skipped.
     */
    private boolean invalid;
    /**
     * Taken from the "from" extra, 0 when it is absent. With any value other than 0 or 1 the title
     * and delete button keep their layout state, no fetch runs, and the saved map gets no
     * "request" entry.
     */
    private int mode;

    /**
     * String extra "id", null when absent; it is used only in mode 1, for the fetch and the
     * update.
     */
    String addressId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.adress_edit_layout);
        mode = this.getIntent().getIntExtra("from", 0);
        addressId = this.getIntent().getStringExtra("id");
        isDefault = false;
        invalid = false;
        initViews();
    }

    private void initViews() {
        topBar = findViewById(R.id.top);
        topBar.setBackgroundColor(HomeActivity.barColor);
        titleText = (TextView) findViewById(R.id.the_title);
        leftReturnBtn = (RelativeLayout) findViewById(R.id.left_return_btn);
        rightDeleteBtn = (RelativeLayout) findViewById(R.id.right_delete_btn);
        chooseAddressBtn = (RelativeLayout) findViewById(R.id.choose_address_btn);
        defaultAddressCheck = (CheckBox) findViewById(R.id.default_address);
        saveBtn = (Button) findViewById(R.id.save);
        nameInput = (EditText) findViewById(R.id.name);
        phoneInput = (EditText) findViewById(R.id.mobile_phone);
        chooseAddressInput = (EditText) findViewById(R.id.choose_address);
        addressInput = (EditText) findViewById(R.id.address);

        // mode 0 adds a new address, mode 1 modifies an existing one
        if (mode == 0) {
            titleText.setText(getResources().getString(R.string.add_anew_address));
            saveBtn.setText(getResources().getString(R.string.submit_goods_information));
            rightDeleteBtn.setVisibility(View.GONE);
        } else if (mode == 1) {
            titleText.setText(getResources().getString(R.string.modify_the_address));
            saveBtn.setText(getResources().getString(R.string.save));
            rightDeleteBtn.setVisibility(View.VISIBLE);
        }
        // The save button background comes from the image file gg_an_1.png, loaded through
        // PhoneMapUtils, not from a drawable resource.
        PhoneMapUtils.loadBackgroundFromFile(saveBtn, "gg_an_1.png", this);
        leftReturnBtn.setOnClickListener(this);
        rightDeleteBtn.setOnClickListener(this);
        chooseAddressBtn.setOnClickListener(this);
        saveBtn.setOnClickListener(this);
        defaultAddressCheck.setOnCheckedChangeListener(new AddressCheckedListener(this));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Because this runs on every start, coming back to the screen in modify mode fetches the
        // address again.
        if (mode == 1) {
            HashMap paramAddressInfo = new HashMap();
            paramAddressInfo.put("id", addressId);
            // Requires GlobalState.selectedItem to hold a String "token"; the UAI request also
            // carries the address id and the user id.
            paramAddressInfo.put("token", (String) GlobalState.selectedItem.get("token"));
            paramAddressInfo.put("uid", Constants.userId);

            HashMap<String, Object> tokenMap = new HashMap<String, Object>();
            tokenMap.put("request", "UAI");
            tokenMap.put("param", paramAddressInfo);
            String json = RequestEncoder.encode(tokenMap);
            AddressMessageTask task = new AddressMessageTask("", this, (ViewGroup) findViewById(R.id.address_detail_layout), json);
            task.execute(new TaskCallback[]{new AddressEditCallback(this, task)});
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_return_btn:
                PhoneMapUtils.startScaleAnimation(leftReturnBtn, 0.75f);
                finish();
                break;
            case R.id.right_delete_btn:
                PhoneMapUtils.startScaleAnimation(rightDeleteBtn, 0.75f);
                DialogUtils.showConfirmDialog(AddressEditActivity.this, getResources().getString(R.string.sure_delete_address),
                        getResources().getString(R.string.warm_prompt), true,
                        getResources().getString(R.string.determine), getResources().getString(R.string.cancel),
                        new AddressRefreshCallback(AddressEditActivity.this));
                break;
            case R.id.choose_address_btn:
                PhoneMapUtils.startScaleAnimation(chooseAddressBtn, 0.75f);
                // Only the press animation plays; no other action is taken.
                break;
            case R.id.save:
                PhoneMapUtils.startScaleAnimation(saveBtn, 0.9f);
                // Cleared so that a failure from an earlier tap does not block this one.
                invalid = false;
                String name = nameInput.getText().toString();
                String phone = phoneInput.getText().toString();
                String address = addressInput.getText().toString();
                // Checks run in the order name, phone, address. For example, name "A", a
                // 10-character phone and an empty address show only the phone-length toast,
                // because invalid then skips the address check.
                if (!invalid && name.length() == 0) {
                    Toast.makeText(AddressEditActivity.this, getResources().getString(R.string.contact_canot_empty), Toast.LENGTH_SHORT).show();
                    invalid = true;
                }
                if (!invalid) {
                    if (phone.length() == 0) {
                        Toast.makeText(AddressEditActivity.this, getResources().getString(R.string.phone_number_canot_empty), Toast.LENGTH_SHORT).show();
                        invalid = true;
                    } else if (phone.length() < 11) {
                        Toast.makeText(AddressEditActivity.this, getResources().getString(R.string.toast_reminder_colourful12), Toast.LENGTH_SHORT).show();
                        invalid = true;
                    }
                }
                if (!invalid && address.length() == 0) {
                    Toast.makeText(AddressEditActivity.this, getResources().getString(R.string.address_cannot_empty), Toast.LENGTH_SHORT).show();
                    invalid = true;
                }
                if (!invalid) {
                    // The map always carries uid, the selected item's token, phone, address and
                    // receiver (the contact name).
                    HashMap paramUserAddress = new HashMap();
                    paramUserAddress.put("uid", Constants.userId);
                    paramUserAddress.put("token", (String) GlobalState.selectedItem.get("token"));
                    paramUserAddress.put("phone", phone);
                    paramUserAddress.put("address", address);
                    paramUserAddress.put("receiver", name);
                    // The id is added only for an update (mode 1).
                    if (mode == 1) {
                        paramUserAddress.put("id", addressId);
                    }
                    if (isDefault) {
                        paramUserAddress.put("isdefault", "1");
                    } else {
                        paramUserAddress.put("isdefault", "0");
                    }

                    // The request name follows the mode: UAA for add and UAU for update.
                    HashMap<String, Object> tokenMap1 = new HashMap<String, Object>();
                    if (mode == 0) {
                        tokenMap1.put("request", "UAA");
                    } else if (mode == 1) {
                        tokenMap1.put("request", "UAU");
                    }
                    tokenMap1.put("param", paramUserAddress);
                    String json1 = RequestEncoder.encode(tokenMap1);
                    // The save reuses EventListTask with the same container as the fetch. The
                    // reply goes to AddressSaveCallback.
                    EventListTask task1 = new EventListTask("", this, (ViewGroup) findViewById(R.id.address_detail_layout), json1);
                    task1.execute(new TaskCallback[]{new AddressSaveCallback(this)});
                }
                break;
            default:
                break;
        }
    }
}
