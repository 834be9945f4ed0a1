/*
 * Shows the app's About page: it colours the title bar with HomeActivity.barColor, writes the
 * installed versionName into the version field, and on creation sends an ABOUT request for the
 * current user through GetAboutOurTask, whose reply goes to AboutOurLoadCallback. The back button
 * plays a press animation and closes the activity.
 */
package com.mx.talbetia.lord.ui.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.store.task.GetAboutOurTask;
import callback.TaskCallback;
import common.Constants;
import com.mx.talbetia.lord.common.util.RequestEncoder;
import com.mx.talbetia.lord.ui.view.PhoneMapUtils;
import com.mx.store8172.R;

import java.util.HashMap;
import java.util.List;

public class AboutOurActivity extends BaseActivity implements View.OnClickListener {

    private View topBar;
    private RelativeLayout leftReturnBtn;
    private TextView titleText, titleName;

    TextView aboutTitle, aboutContent;
    private TextView aboutVersion;

    List<String> items = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_our_layout);
        initViews();
        loadAboutData();
        // items is reset to null after loadAboutData has started the task.
        items = null;
    }

    private void initViews() {
        topBar = findViewById(R.id.top);
        topBar.setBackgroundColor(HomeActivity.barColor);

        leftReturnBtn = (RelativeLayout) findViewById(R.id.left_return_btn);
        leftReturnBtn.setVisibility(View.VISIBLE);
        titleText = (TextView) findViewById(R.id.the_title);
        titleText.setVisibility(View.VISIBLE);
        titleText.setText(getResources().getString(R.string.about_us));
        titleName = (TextView) findViewById(R.id.title_name);
        titleName.setVisibility(View.GONE);

        aboutTitle = (TextView) findViewById(R.id.about_our_title);
        aboutContent = (TextView) findViewById(R.id.about_our_content);
        aboutVersion = (TextView) findViewById(R.id.about_our_version);

        // getPackageInfo can throw NameNotFoundException; any failure is only printed, and the
        // version field keeps whatever text the layout gives it.
        try {
            PackageManager packageManager = getPackageManager();
            PackageInfo info = packageManager.getPackageInfo(getPackageName(), 0);
            aboutVersion.setText(info.versionName);
        } catch (Exception e) {
            e.printStackTrace();
        }

        leftReturnBtn.setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * The request nests its parameters: "request" is ABOUT and "param" carries uid. The encoded
     * string and the about_our_layout container go to GetAboutOurTask, and the callback is given
     * the task as well.
     */
    public void loadAboutData() {
        HashMap param = new HashMap();
        param.put("uid", Constants.userId);

        HashMap<String, Object> sendEventMessageParam = new HashMap<String, Object>();
        sendEventMessageParam.put("request", "ABOUT");
        sendEventMessageParam.put("param", param);
        String json = RequestEncoder.encode(sendEventMessageParam);

        GetAboutOurTask task = new GetAboutOurTask("",
                this, (ViewGroup) findViewById(R.id.about_our_layout), json);
        task.execute(new TaskCallback[]{new AboutOurLoadCallback(this, task)});
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_return_btn:
                // The press animation is started just before finish(), so the activity closes
                // right away.
                PhoneMapUtils.startScaleAnimation(leftReturnBtn, 0.75f);
                finish();
                break;
        }

    }
}
