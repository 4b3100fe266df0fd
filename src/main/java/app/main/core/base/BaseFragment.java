/*
 * Base for fragments that inflate the layout named by getLayoutId and set it up in initView before
 * the view is returned. onAttach keeps the host, which must be a BaseActivity or the cast throws.
 * loadData pairs a background step, loadInBackground, with a UI-thread step, onLoaded. Subclasses
 * override either one; the defaults return null and do nothing.
 */
package app.main.core.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.lin.linbase.base.BaseActivity;

import lib.util.DensityUtils;

public abstract class BaseFragment extends Fragment {
    /**
     * The host activity, set when the fragment is attached.
     */
    public BaseActivity activity;

    public abstract int getLayoutId();

    public abstract void initView(View view, LayoutInflater layoutInflater, Bundle bundle);

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        activity = (BaseActivity) context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached to the container here; the fragment manager adds the returned view.
        View view = inflater.inflate(getLayoutId(), container, false);
        initView(view, inflater, savedInstanceState);
        return view;
    }

    /**
     * Runs loadInBackground() on the background executor and hands its result to onLoaded() on
     * the UI thread.
     */
    public void loadData() {
        final Handler handler = new Handler(Looper.getMainLooper());
        DensityUtils.runAsync(() -> {
            final Object result = loadInBackground();
            handler.post(() -> onLoaded(result));
        });
    }

    public Object loadInBackground() {
        return null;
    }

    public void onLoaded(Object result) {
    }
}
