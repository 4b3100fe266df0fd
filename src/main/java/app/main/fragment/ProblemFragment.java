/*
 * Shows one question and its answer options. initView reads the ProblemEntity and page numbers
 * from the fragment arguments, fills the header views, and starts loading. The loaded options are
 * copied into both options and optionAdapter.items; both lists hold the same OptionEntity objects,
 * so selection changes made through row taps are what buildAnswer later reads. For the type "多选题"
 * a tap toggles just that option; for other types a tap makes it the only selected option.
 */
package app.main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.main.core.base.BaseFragment;
import app.main.core.data.repository.AppInitializer;
import app.skin.core.SkinManager;

import com.lin.deshengpingtai.R;
import com.lin.majiabao.entity.OptionEntity;
import com.lin.majiabao.entity.ProblemEntity;

import java.util.ArrayList;
import java.util.List;

public class ProblemFragment extends BaseFragment {
    public TextView typeView, progressView, problemView;
    public RecyclerView optionList;
    /**
     * Stays null when there are no arguments or no "entity" parcel; initView then finishes the
     * activity.
     */
    public ProblemEntity problem;

    private class OptionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView checkIcon;
        public TextView optionText, answerText;
        public OptionEntity option;

        public OptionViewHolder(View view) {
            super(view);
            // Applies the current skin theme to every newly inflated row before its child views
            // are looked up.
            final SkinManager mgr = SkinManager.getInstance();
            mgr.applyTheme(view, mgr.getCurrentTheme(), null);
            checkIcon = view.findViewById(R.id.iv_check);
            optionText = view.findViewById(R.id.tv_option);
            answerText = view.findViewById(R.id.tv_answer);

            view.setOnClickListener(this);
        }

        /**
         * check is the adapter's multiSelect flag. True toggles this option alone; false runs
         * single-choice logic.
         */
        void bind(boolean check) {
            if (check) {
                // Flips the icon first and then copies the icon's state into the entity, so view
                // and data agree after the tap.
                checkIcon.setSelected(!checkIcon.isSelected());
                option.setSelect(checkIcon.isSelected());
            } else {
                // Single choice: every option is cleared and this one set. For example, tapping B
                // while A is selected leaves only B selected.
                for (OptionEntity optionEntity : ProblemFragment.this.optionAdapter.items) {
                    optionEntity.setSelect(false);
                }
                option.setSelect(true);
                // The "check" payload makes the partial onBindViewHolder refresh only each row's
                // check icon, not its texts.
                ProblemFragment.this.optionAdapter.notifyItemRangeChanged(0,
                        ProblemFragment.this.optionAdapter.items == null ? 0 : ProblemFragment.this.optionAdapter.items.size(),
                        "check");
            }
        }

        @Override
        public void onClick(final View view) {
            bind(ProblemFragment.this.optionAdapter.multiSelect);
        }
    }

    /**
     * Its items list holds the same OptionEntity objects as the fragment's options list, so both
     * see the same selection flags.
     */
    private class OptionAdapter extends RecyclerView.Adapter<ProblemFragment.OptionViewHolder> {
        public List<OptionEntity> items = new ArrayList();
        public boolean multiSelect;
        /**
         * Fetched when the adapter is constructed, which happens in initView after the fragment
         * has a host.
         */
        public LayoutInflater inflater = ProblemFragment.this.getLayoutInflater();

        @Override
        public void onBindViewHolder(ProblemFragment.OptionViewHolder holder, int position) {
            final OptionEntity entity = this.items.get(position);
            holder.option = entity;
            holder.optionText.setText(entity.getValue());
            holder.answerText.setText(entity.getAnswer());
            // Restores the selection icon from the entity, so recycled rows show the correct
            // state.
            holder.checkIcon.setSelected(entity.isSelect());
        }

        @Override
        public ProblemFragment.OptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            final View option = this.inflater.inflate(R.layout.item_adapter_option, parent, false);
            return new OptionViewHolder(option);
        }

        @Override
        public int getItemCount() {
            return this.items == null ? 0 : this.items.size();
        }

        @Override
        public void onBindViewHolder(ProblemFragment.OptionViewHolder holder, int position, List payloads) {
            if (payloads.isEmpty()) {
                this.onBindViewHolder(holder, position);
                return;
            }
            // Partial update path: only the check icon is synced from the entity.
            OptionEntity entity = this.items.get(position);
            holder.checkIcon.setSelected(entity.isSelect());
        }
    }

    /**
     * currentPage is zero-based; the progress label adds one to it.
     */
    public int currentPage, totalPage;
    public List<OptionEntity> options = new ArrayList();
    public OptionAdapter optionAdapter;
    public StringBuilder answerBuffer = new StringBuilder();

    /**
     * Reuses one StringBuilder, cleared first, and walks options in list order. The first selected
     * option is written alone; each later one is appended after a comma. For the type "判断题" only
     * the first selected option is mapped: value "1" becomes "对" and any other value "错". For
     * example, values A and C selected in a multi-choice question give "A,C".
     */
    public String buildAnswer() {
        answerBuffer.delete(0, answerBuffer.length());
        for (OptionEntity optionEntity : options) {
            if (optionEntity.isSelect()) {
                if (answerBuffer.length() > 0) {
                    answerBuffer.append("," + optionEntity.getValue());
                    continue;
                }
                if (this.problem.getType().equals("判断题")) {
                    answerBuffer.append(optionEntity.getValue().equals("1") ? "对" : "错");
                    continue;
                }
                answerBuffer.append(optionEntity.getValue());
            }
        }
        return answerBuffer.toString();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_problem;
    }

    @Override
    public void initView(View v, LayoutInflater inflater, Bundle savedInstanceState) {
        // Expects "entity" as a Parcelable ProblemEntity, plus ints "currentPage" and "totalPage";
        // missing ints read as 0.
        final Bundle arguments = this.getArguments();
        if (arguments != null) {
            problem = arguments.getParcelable("entity");
            currentPage = arguments.getInt("currentPage");
            totalPage = arguments.getInt("totalPage");
        }
        if (problem == null) {
            // Without a problem there is nothing to show, so the host activity is closed and no
            // views are bound.
            this.activity.finish();
            return;
        }
        typeView = v.findViewById(R.id.tv_type);
        progressView = v.findViewById(R.id.tv_progress);
        problemView = v.findViewById(R.id.tv_problem);
        optionList = v.findViewById(R.id.recyclerView);

        // Setting fixed size is allowed because option changes do not resize the RecyclerView
        // itself.
        optionList.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.activity);
        optionList.setLayoutManager(layoutManager);
        optionAdapter = new OptionAdapter();
        optionList.setAdapter(optionAdapter);

        typeView.setText(problem.getType());
        // For example, currentPage 0 and totalPage 10 show "1/10".
        progressView.setText((currentPage + 1) + "/" + totalPage);
        problemView.setText(problem.getTitle());
        this.loadData();
    }

    @Override
    public Object loadInBackground() {
        // Fetches the option rows for this problem's id; that list is the result onLoaded receives
        // and casts.
        return AppInitializer.getInstance().getOptions(problem.getId());
    }

    @Override
    public void onLoaded(Object result) {
        // Clears before adding so a repeated load replaces the options instead of appending
        // duplicates.
        options.clear();
        options.addAll((List) result);
        // Only the exact type string "多选题" enables toggling; every other type behaves as single
        // choice.
        optionAdapter.multiSelect = problem.getType().equals("多选题");
        optionAdapter.items.clear();
        optionAdapter.items.addAll(options);
        // A full refresh is used because the whole item list was replaced.
        optionAdapter.notifyDataSetChanged();
    }
}
