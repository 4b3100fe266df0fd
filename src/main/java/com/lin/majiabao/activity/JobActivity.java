/*
 * Shows one job posting passed in through the intent and marks whether it is already in the saved
 * collection. start packs the JobEntity under "key_job". onInitView reads it back, closes the
 * screen if it is absent, sets the toolbar title and reads the collection JSON from LoginPrefs to
 * set the collect button's selected state. It then fills each detail row: a text field is hidden
 * when empty and otherwise shown with a Chinese label in front, except the detail text, which is
 * shown bare.
 */
package com.lin.majiabao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import app.main.callback.CollectionClickListener;
import app.main.callback.JobBackListener;
import app.session.JobListTypeTokenCopy;
import app.session.LoginPrefs;
import app.text.StringHelper;

import com.google.gson.Gson;
import com.lin.deshengpingtai.R;
import com.lin.linbase.base.BaseActivity;
import com.lin.majiabao.base.BaseThemeActivity;
import com.lin.majiabao.entity.JobEntity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import lib.util.DensityUtils;

public class JobActivity extends BaseThemeActivity {

    // 招工信息
    private JobEntity job;
    // 收藏控件
    private ImageView collectionButton;
    // 薪资水平
    private TextView salaryView;
    // 更新时间
    private TextView timeView;
    // 工作地点
    private TextView workPlaceView;
    // 公司名称
    private TextView companyView;
    // 工作详情
    private TextView detailView;
    // 联系人
    private TextView contactsView;
    // 公司地址
    private TextView companyPlaceView;
    // 手机
    private TextView phoneView;
    // 微信
    private TextView vxView;
    // qq
    private TextView qqView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_job;
    }

    /**
     * The extra key must match the one read in onInitView; the JobEntity travels as a Parcelable.
     */
    public static void start(BaseActivity activity, JobEntity jobEntity) {
        Intent intent = new Intent(activity, JobActivity.class);
        intent.putExtra("key_job", jobEntity);
        activity.startActivity(intent);
    }

    @Override
    public void onInitView(View rootView, @Nullable Bundle savedInstanceState) {
        DensityUtils.transparentStatusBar(this);
        // A missing extra gives null, and the activity finishes before touching any views.
        job = getIntent().getParcelableExtra("key_job");
        if (job == null) {
            finish();
            return;
        }
        Toolbar toolbar = rootView.findViewById(R.id.toolbar);
        toolbar.setTitle(job.getTitle());
        toolbar.setNavigationOnClickListener(new JobBackListener(this));

        collectionButton = findViewById(R.id.btn_collection);
        // 已收藏的招工信息
        List<JobEntity> collectedJobs = new ArrayList<>();
        // An empty string means nothing is collected, and parsing is skipped.
        String collectionJson = LoginPrefs.getInstance().getCollectionJson();
        if (!collectionJson.equals("")) {
            Type type = new JobListTypeTokenCopy().getType();
            // The type token gives Gson the generic list type.
            collectedJobs.addAll(new Gson().fromJson(collectionJson, type));
        }
        // contains compares using JobEntity's equals, so the button starts selected only if an
        // equal entry is in the stored list.
        collectionButton.setSelected(collectedJobs.contains(job));
        collectionButton.setOnClickListener(new CollectionClickListener(this));

        // The ten rows below all follow the same pattern: hide the view when its value is empty,
        // or set a label plus the value.
        salaryView = findViewById(R.id.tv_salary);
        timeView = findViewById(R.id.tv_time);
        workPlaceView = findViewById(R.id.tv_work_place);
        companyView = findViewById(R.id.tv_company);
        detailView = findViewById(R.id.tv_detail);
        contactsView = findViewById(R.id.tv_contacts);
        companyPlaceView = findViewById(R.id.tv_company_place);
        phoneView = findViewById(R.id.tv_phone);
        vxView = findViewById(R.id.tv_vx);
        qqView = findViewById(R.id.tv_qq);

        // TextUtils.isEmpty treats null and "" alike, so either hides the row; for example a
        // salary of "3000" shows as "薪资水平：  3000".
        if (TextUtils.isEmpty(job.getSalary())) {
            salaryView.setVisibility(View.GONE);
        } else {
            salaryView.setText(StringHelper.startBuilder("薪资水平：  ").append(job.getSalary()).toString());
        }

        if (TextUtils.isEmpty(job.getTime())) {
            timeView.setVisibility(View.GONE);
        } else {
            timeView.setText(StringHelper.startBuilder("更新时间：  ").append(job.getTime()).toString());
        }

        if (TextUtils.isEmpty(job.getWork_place())) {
            workPlaceView.setVisibility(View.GONE);
        } else {
            workPlaceView.setText(StringHelper.startBuilder("工作地点：  ").append(job.getWork_place()).toString());
        }

        if (TextUtils.isEmpty(job.getCompany())) {
            companyView.setVisibility(View.GONE);
        } else {
            companyView.setText(StringHelper.startBuilder("公司名称：  ").append(job.getCompany()).toString());
        }

        // The detail text is the only field set without a label.
        if (TextUtils.isEmpty(job.getDetail())) {
            detailView.setVisibility(View.GONE);
        } else {
            detailView.setText(job.getDetail());
        }

        if (TextUtils.isEmpty(job.getContacts())) {
            contactsView.setVisibility(View.GONE);
        } else {
            contactsView.setText(StringHelper.startBuilder("联系人：  ").append(job.getContacts()).toString());
        }

        if (TextUtils.isEmpty(job.getCompany_place())) {
            companyPlaceView.setVisibility(View.GONE);
        } else {
            companyPlaceView.setText(StringHelper.startBuilder("公司地址：  ").append(job.getCompany_place()).toString());
        }

        if (TextUtils.isEmpty(job.getPhone())) {
            phoneView.setVisibility(View.GONE);
        } else {
            phoneView.setText(StringHelper.startBuilder("手机：  ").append(job.getPhone()).toString());
        }

        if (TextUtils.isEmpty(job.getVx())) {
            vxView.setVisibility(View.GONE);
        } else {
            vxView.setText(StringHelper.startBuilder("微信：  ").append(job.getVx()).toString());
        }

        // The last row follows the same rule; a hidden row keeps GONE for the life of this screen.
        if (TextUtils.isEmpty(job.getQq())) {
            qqView.setVisibility(View.GONE);
        } else {
            qqView.setText(StringHelper.startBuilder("QQ：  ").append(job.getQq()).toString());
        }
    }

}
