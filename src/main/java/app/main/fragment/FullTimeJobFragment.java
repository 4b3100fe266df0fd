/*
 * Shows a list of full-time jobs read from a bundled JSON asset. initView parses the asset into
 * jobList with Gson before attaching the adapter, so the first layout already sees the data. Each
 * row is a view holder that keeps its JobEntity. Tapping a row opens the job's detail page if the
 * session is logged in, or shows a toast and opens the login screen otherwise.
 */
package app.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.main.core.base.BaseFragment;
import app.session.SessionState;

import lib.util.DensityUtils;

import com.google.gson.Gson;
import com.lin.deshengpingtai.R;
import com.lin.linbase.base.BaseActivity;
import com.lin.majiabao.activity.JobActivity;
import com.lin.majiabao.activity.user.LoginActivity;
import com.lin.majiabao.entity.JobEntity;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.List;

/**
 * 全职
 */
public class FullTimeJobFragment extends BaseFragment {
    @Override
    public int getLayoutId() {
        return R.layout.fragment_news;
    }

    /**
     * This list stays null if reading the asset throws; getItemCount treats null as zero rows.
     */
    public List<JobEntity> jobList;

    @Override
    public void initView(View view, LayoutInflater layoutInflater, Bundle bundle) {
        // Pads the status-bar placeholder view so content sits below the system bar.
        DensityUtils.fitStatusBar(this.activity, view.findViewById(R.id.statusBar));

        // 加载JSON
        try {
            // Reads the bundled asset named quanzhi.json.
            InputStream stream = this.activity.getResources().getAssets().open("quanzhi.json");
            final String json = DensityUtils.readStream(stream);
            // A TypeToken subclass is needed because a plain class literal would lose the
            // JobEntity element type to erasure.
            final Type type = new FullTimeJobListType(this).getType();
            jobList = new Gson().fromJson(json, type);
        } catch (IOException e) {
            e.printStackTrace();
        }

        final RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.activity));
        // The adapter reads the fragment's jobList on every bind, so replacing that field changes
        // what later binds show.
        recyclerView.setAdapter(new FullTimeJobAdapter(this.activity));
    }

    /**
     * Inner, non-static class so it can read the enclosing fragment's jobList directly.
     */
    public class FullTimeJobAdapter extends RecyclerView.Adapter<FullTimeJobFragment.FullTimeJobViewHolder> {
        public FullTimeJobAdapter(BaseActivity activity) {
            hostActivity = activity;
        }

        public BaseActivity hostActivity;

        /**
         * Stores the entity on the holder as well as filling the four text views; onClick relies
         * on that stored job.
         */
        @Override
        public void onBindViewHolder(FullTimeJobFragment.FullTimeJobViewHolder fullTimeJobViewHolder, int i) {
            fullTimeJobViewHolder.job = FullTimeJobFragment.this.jobList.get(i);
            fullTimeJobViewHolder.titleView.setText(fullTimeJobViewHolder.job.getTitle());
            fullTimeJobViewHolder.salaryView.setText(fullTimeJobViewHolder.job.getSalary());
            fullTimeJobViewHolder.timeView.setText(fullTimeJobViewHolder.job.getTime());
            fullTimeJobViewHolder.workPlaceView.setText(fullTimeJobViewHolder.job.getWork_place());
            fullTimeJobViewHolder.bind(i);
        }

        /**
         * A non-empty payload means a partial update: the text fields are left alone and only bind
         * runs.
         */
        @Override
        public void onBindViewHolder(FullTimeJobFragment.FullTimeJobViewHolder fullTimeJobViewHolder, int i, List<Object> payloads) {
            if (payloads.isEmpty()) {
                onBindViewHolder(fullTimeJobViewHolder, i);
            } else {
                fullTimeJobViewHolder.bind(i);
            }
        }

        @Override
        public FullTimeJobFragment.FullTimeJobViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Inflates with attachToRoot false, so RecyclerView adds the row itself.
            final View view = LayoutInflater.from(this.hostActivity).inflate(R.layout.item_job, viewGroup, false);
            return new FullTimeJobFragment.FullTimeJobViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return FullTimeJobFragment.this.jobList == null ? 0 : FullTimeJobFragment.this.jobList.size();
        }
    }

    /**
     * Holds one job row's views. It is also that row's click listener, registered in its
     * constructor.
     */
    class FullTimeJobViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView titleView;
        public TextView salaryView;
        public TextView timeView;
        public TextView workPlaceView;

        /**
         * Updated on each full bind, so after recycling it always points to the job now shown.
         */
        public JobEntity job;

        public FullTimeJobViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            salaryView = itemView.findViewById(R.id.tv_salary);
            timeView = itemView.findViewById(R.id.tv_time);
            workPlaceView = itemView.findViewById(R.id.tv_work_place);

            itemView.setOnClickListener(this);
        }

        public void bind(int i) {

        }

        /**
         * The login check reads the shared SessionState flag at tap time, so logging in or out
         * takes effect without rebinding.
         */
        @Override
        public void onClick(View v) {
            if (SessionState.loggedIn) {
                JobActivity.start(FullTimeJobFragment.this.activity, job);
            } else {
                DensityUtils.showToast(FullTimeJobFragment.this.activity, Toast.LENGTH_SHORT,
                        FullTimeJobFragment.this.activity.getString(R.string.please_login));
                // After the toast, the login screen opens; the job page is not opened afterward by
                // this code.
                FullTimeJobFragment.this.startActivity(new Intent(FullTimeJobFragment.this.activity, LoginActivity.class), null);
            }
        }
    }
}
