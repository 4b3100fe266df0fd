/*
 * Home-screen list of part-time jobs loaded from a bundled JSON asset. initView parses the asset
 * into jobList with Gson, then attaches a linear RecyclerView whose adapter reads that list. Rows
 * keep their JobEntity. A tap opens the job detail when SessionState says the user is logged in,
 * and otherwise toasts a login prompt and starts the login screen.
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
 * 首页-兼职
 */
public class PartTimeJobFragment extends BaseFragment {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    /**
     * Remains null when opening or reading the asset throws; getItemCount then returns 0.
     */
    public List<JobEntity> jobList;

    @Override
    public void initView(View view, LayoutInflater layoutInflater, Bundle bundle) {
        // Pads the status-bar placeholder so the list does not sit under the system bar.
        DensityUtils.fitStatusBar(this.activity, view.findViewById(R.id.statusBar));

        // 加载JSON
        try {
            // Reads the bundled asset named jianzhi.json.
            InputStream stream = this.activity.getResources().getAssets().open("jianzhi.json");
            final String json = DensityUtils.readStream(stream);
            // Uses a TypeToken subclass so Gson builds JobEntity elements instead of generic maps.
            final Type type = new PartTimeJobListType(this).getType();
            jobList = new Gson().fromJson(json, type);
        } catch (IOException e) {
            // Only logs the failure, so the fragment still shows an empty list.
            e.printStackTrace();
        }

        // The list is filled synchronously above, before the adapter is set, so the first layout
        // pass already has the rows.
        final RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.activity));
        recyclerView.setAdapter(new PartTimeJobFragment.PartTimeJobAdapter(this.activity));
    }

    /**
     * Inner class so binds read the fragment's current jobList rather than a copy.
     */
    public class PartTimeJobAdapter extends RecyclerView.Adapter<PartTimeJobFragment.PartTimeJobViewHolder> {
        public PartTimeJobAdapter(BaseActivity activity) {
            hostActivity = activity;
        }

        public BaseActivity hostActivity;

        /**
         * Copies the entity onto the holder before setting the four text fields, because onClick
         * later uses holder.job.
         */
        @Override
        public void onBindViewHolder(PartTimeJobFragment.PartTimeJobViewHolder partTimeJobViewHolder, int i) {
            partTimeJobViewHolder.job = PartTimeJobFragment.this.jobList.get(i);
            partTimeJobViewHolder.titleView.setText(partTimeJobViewHolder.job.getTitle());
            partTimeJobViewHolder.salaryView.setText(partTimeJobViewHolder.job.getSalary());
            partTimeJobViewHolder.timeView.setText(partTimeJobViewHolder.job.getTime());
            partTimeJobViewHolder.workPlaceView.setText(partTimeJobViewHolder.job.getWork_place());
            partTimeJobViewHolder.bind(i);
        }

        /**
         * An empty payload list means a full rebind; otherwise only bind is called and the text
         * stays as it was.
         */
        @Override
        public void onBindViewHolder(PartTimeJobFragment.PartTimeJobViewHolder partTimeJobViewHolder, int i, List<Object> payloads) {
            if (payloads.isEmpty()) {
                onBindViewHolder(partTimeJobViewHolder, i);
            } else {
                partTimeJobViewHolder.bind(i);
            }
        }

        @Override
        public PartTimeJobFragment.PartTimeJobViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // attachToRoot is false because RecyclerView attaches rows itself.
            final View view = LayoutInflater.from(this.hostActivity).inflate(R.layout.item_job, viewGroup, false);
            return new PartTimeJobViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return PartTimeJobFragment.this.jobList == null ? 0 : PartTimeJobFragment.this.jobList.size();
        }
    }

    /**
     * One job row. It registers itself as the row's click listener in the constructor.
     */
    class PartTimeJobViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView titleView;
        public TextView salaryView;
        public TextView timeView;
        public TextView workPlaceView;

        /**
         * Reassigned on every full bind, so a recycled holder always carries the job it shows.
         */
        public JobEntity job;

        public PartTimeJobViewHolder(View itemView) {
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
         * SessionState.loggedIn is read when the tap happens, so a later login changes the
         * behaviour without a rebind.
         */
        @Override
        public void onClick(View v) {
            if (SessionState.loggedIn) {
                JobActivity.start(PartTimeJobFragment.this.activity, job);
            } else {
                DensityUtils.showToast(PartTimeJobFragment.this.activity, Toast.LENGTH_SHORT,
                        PartTimeJobFragment.this.activity.getString(R.string.please_login));
                // Only the login screen starts here; the job detail is not opened when login
                // completes.
                PartTimeJobFragment.this.startActivity(new Intent(PartTimeJobFragment.this.activity, LoginActivity.class), null);
            }
        }
    }
}
