/*
 * Lists the user's delivery addresses. Each time the screen starts, it builds a UAL request with
 * the selected item's token and the user id and runs AddressListTask, with AddressCallback
 * handling the reply. Reloading in onStart lets the list refresh after returning from the edit
 * screen. Both the top-right add button and the add-address button open AddressEditActivity in add
 * mode.
 */
package com.mx.talbetia.lord.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.goods.AddressListAdapter;
import app.tasks.primary.AddressListTask;
import callback.TaskCallback;
import common.GlobalState;
import common.Constants;
import com.mx.talbetia.lord.common.util.RequestEncoder;
import com.mx.talbetia.lord.ui.view.PhoneMapUtils;
import com.mx.store8172.R;

import java.util.HashMap;

public class AddressActivity extends BaseActivity implements View.OnClickListener {

    private View topBar;
    LinearLayout noAddressLayout;
    ListView addressListView;
    private RelativeLayout leftReturnBtn, rightAddBtn;
    private Button addAddressBtn;
    private TextView titleText;

    /**
     * Both come from the launching intent's string extras and are null when the caller did not
     * supply them.
     */
    String from, id;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.adress_layout);
        initViews();
        from = this.getIntent().getStringExtra("from");
        id = this.getIntent().getStringExtra("id");
    }

    private void initViews() {
        topBar = findViewById(R.id.top);
        topBar.setBackgroundColor(HomeActivity.barColor);

        leftReturnBtn = (RelativeLayout) findViewById(R.id.left_return_btn);
        rightAddBtn = (RelativeLayout) findViewById(R.id.right_add_btn);
        rightAddBtn.setVisibility(View.VISIBLE);
        titleText = (TextView) findViewById(R.id.the_title);
        titleText.setText(getResources().getString(R.string.address));
        addAddressBtn = (Button) findViewById(R.id.add_address);
        addressListView = (ListView) findViewById(R.id.adress_listview);
        addressListView.setVisibility(View.VISIBLE);
        noAddressLayout = (LinearLayout) findViewById(R.id.noaddress_lay);
        leftReturnBtn.setOnClickListener(this);
        rightAddBtn.setOnClickListener(this);
        addAddressBtn.setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        // Loading here rather than in onCreate reruns the request every time the activity returns
        // to the foreground, for example after AddressEditActivity finishes.
        super.onStart();
        loadAddressList();
    }

    AddressListAdapter adapter;

    public void loadAddressList() {
        HashMap paramAddressList = new HashMap();
        // Requires GlobalState.selectedItem to be non-null and its "token" entry to be a String;
        // any other type fails at this cast.
        paramAddressList.put("token", (String) GlobalState.selectedItem.get("token"));
        paramAddressList.put("uid", Constants.userId);

        HashMap<String, Object> tokenMap2 = new HashMap<String, Object>();
        tokenMap2.put("request", "UAL");
        tokenMap2.put("param", paramAddressList);
        // The encoded request and the address_layout container are handed to AddressListTask, and
        // AddressCallback is also given the task.
        String json2 = RequestEncoder.encode(tokenMap2);
        AddressListTask task = new AddressListTask("", this, (ViewGroup) findViewById(R.id.address_layout), json2);
        task.execute(new TaskCallback[]{new AddressCallback(this, task)});
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_return_btn:
                PhoneMapUtils.startScaleAnimation(leftReturnBtn, 0.75f);
                finish();
                break;
            case R.id.right_add_btn: {
                PhoneMapUtils.startScaleAnimation(rightAddBtn, 0.75f);
                Intent intent = new Intent(AddressActivity.this, AddressEditActivity.class);
                // The int 0 is read by AddressEditActivity through getIntExtra as add mode; it is
                // an int extra, unlike the string "from" this activity itself reads.
                intent.putExtra("from", 0);
                startActivity(intent);
                break;
            }
            case R.id.add_address: {
                // The wide button gets a 0.9f scale, while the small title-bar buttons use 0.75f.
                PhoneMapUtils.startScaleAnimation(addAddressBtn, 0.9f);
                Intent intent = new Intent(AddressActivity.this, AddressEditActivity.class);
                intent.putExtra("from", 0);
                startActivity(intent);
                break;
            }
            default:
                break;
        }
    }
}
