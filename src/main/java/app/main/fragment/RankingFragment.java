/*
 * Lists the jobs saved in the collection JSON held by LoginPrefs. initView registers the fragment
 * on the default EventBus, creates the adapter, and calls reloadJobs; onDestroy unregisters it.
 * Both a CollectionChangeEvent and a LoginChangeEvent trigger reloadJobs on the main thread, so
 * the list follows both saved-job edits and logins or logouts. reloadJobs always refreshes the
 * list from the stored JSON, never from in-memory edits.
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
import app.main.core.data.event.CollectionChangeEvent;
import app.main.core.data.event.LoginChangeEvent;
import app.session.LoginPrefs;
import app.session.SessionState;

import lib.util.DensityUtils;

import com.google.gson.Gson;
import com.lin.deshengpingtai.R;
import com.lin.linbase.base.BaseActivity;
import com.lin.majiabao.activity.JobActivity;
import com.lin.majiabao.activity.user.LoginActivity;
import com.lin.majiabao.entity.JobEntity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RankingFragment extends BaseFragment {
    /**
     * Owned by the fragment and refilled in place by reloadJobs; the adapter reads it on every
     * bind.
     */
    public List<JobEntity> jobs = new ArrayList();
    public RankingFragment.RankingJobAdapter adapter;

    /**
     * The MAIN thread mode lets reloadJobs touch the adapter safely even when the event is posted
     * from a background thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void collectionChange(CollectionChangeEvent event) {
        reloadJobs();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so the bus holds no reference to a destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Inner class reading the enclosing fragment's jobs list directly.
     */
    public class RankingJobAdapter extends RecyclerView.Adapter<RankingFragment.RankingJobViewHolder> {
        public BaseActivity hostActivity;

        public RankingJobAdapter(BaseActivity activity) {
            this.hostActivity = activity;
        }

        /**
         * Stores the entity on the holder for use by onClick, then fills the row texts.
         */
        @Override
        public void onBindViewHolder(RankingFragment.RankingJobViewHolder rankingJobViewHolder, int i) {
            rankingJobViewHolder.job = RankingFragment.this.jobs.get(i);
            rankingJobViewHolder.titleView.setText(rankingJobViewHolder.job.getTitle());
            rankingJobViewHolder.salaryView.setText(rankingJobViewHolder.job.getSalary());
            rankingJobViewHolder.timeView.setText(rankingJobViewHolder.job.getTime());
            rankingJobViewHolder.workPlaceView.setText(rankingJobViewHolder.job.getWork_place());
            rankingJobViewHolder.bind(i);
        }

        /**
         * A non-empty payload skips the text update and only calls bind.
         */
        @Override
        public void onBindViewHolder(RankingFragment.RankingJobViewHolder rankingJobViewHolder, int i, List<Object> payloads) {
            if (payloads.isEmpty()) {
                onBindViewHolder(rankingJobViewHolder, i);
            } else {
                rankingJobViewHolder.bind(i);
            }
        }

        @Override
        public RankingFragment.RankingJobViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            final View view = LayoutInflater.from(this.hostActivity).inflate(R.layout.item_job, viewGroup, false);
            return new RankingFragment.RankingJobViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return RankingFragment.this.jobs == null ? 0 : RankingFragment.this.jobs.size();
        }
    }

    /**
     * One saved-job row; the holder is its own click listener.
     */
    class RankingJobViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView titleView;
        public TextView salaryView;
        public TextView timeView;
        public TextView workPlaceView;

        public JobEntity job;

        public RankingJobViewHolder(View itemView) {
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
         * At tap time a logged-in user opens the job detail; otherwise a toast is shown and the
         * login screen starts.
         */
        @Override
        public void onClick(View v) {
            if (SessionState.loggedIn) {
                JobActivity.start(RankingFragment.this.activity, job);
            } else {
                DensityUtils.showToast(RankingFragment.this.activity, Toast.LENGTH_SHORT,
                        RankingFragment.this.activity.getString(R.string.please_login));
                RankingFragment.this.startActivity(new Intent(RankingFragment.this.activity, LoginActivity.class));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginChange(LoginChangeEvent event) {
        this.reloadJobs();
    }

    /**
     * Clears first, then parses the stored JSON into JobEntity items. An empty string leaves the
     * list empty, so there is no saved collection and no rows. The adapter must already exist,
     * since notifyDataSetChanged is always called at the end.
     */
    public final void reloadJobs() {
        this.jobs.clear();
        String jobJson = LoginPrefs.getInstance().getCollectionJson();
        if (!jobJson.equals("")) {
            Gson gson = new Gson();
            final Type type = new RankingJobListType(this).getType();
            // Gson builds a fresh list each time; its elements are copied into the existing jobs
            // list so the adapter's reference stays valid.
            List<JobEntity> list = gson.fromJson(jobJson, type);
            this.jobs.addAll(list);
        }

        this.adapter.notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ranking;
    }

    @Override
    public void initView(View view, LayoutInflater layoutInflater, Bundle savedInstanceState) {
        DensityUtils.fitStatusBar(this.activity, view.findViewById(R.id.statusBar));
        // Registered before the first load so later collection or login changes reach this
        // fragment.
        EventBus.getDefault().register(this);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.activity));
        // The adapter is created before reloadJobs runs because reloadJobs calls
        // notifyDataSetChanged on it.
        this.adapter = new RankingFragment.RankingJobAdapter(this.activity);
        recyclerView.setAdapter(this.adapter);
        this.reloadJobs();
    }
}
