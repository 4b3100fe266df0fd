/*
 * Drives the side drawer menu. initView wires four menu items to this fragment's onClick and
 * attaches a BannerLayoutListener so the banner becomes 16:9 after layout. onClick dispatches on
 * view id: theme, about and share first close the host's drawer and then open their screen or the
 * share chooser, while exit calls the application's exitApp. The drawer calls cast the host
 * activity to MainActivity, so this fragment expects to be hosted there.
 */
package app.main.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import app.main.core.base.BaseFragment;

import com.lin.deshengpingtai.R;
import com.lin.majiabao.activity.AboutActivity;
import com.lin.majiabao.activity.MainActivity;
import com.lin.majiabao.activity.ThemeActivity;
import com.lin.majiabao.base.MyApplication;

public class MenuFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Builds a plain-text ACTION_SEND intent with the share content and subject, and shows it in a
     * chooser titled with the same subject string.
     */
    private void share() {
        final Context ctx = this.activity;
        try {
            final String tip = ctx.getString(R.string.share_title);
            final String content = ctx.getString(R.string.share_content);
            final Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, content);
            intent.putExtra(Intent.EXTRA_SUBJECT, tip);
            ctx.startActivity(Intent.createChooser(intent, tip));
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_menu;
    }

    @Override
    public void initView(View view, LayoutInflater layoutInflater, Bundle bundle) {
        view.findViewById(R.id.menu_theme).setOnClickListener(this);
        view.findViewById(R.id.menu_about).setOnClickListener(this);
        view.findViewById(R.id.menu_share).setOnClickListener(this);
        view.findViewById(R.id.menu_exit).setOnClickListener(this);
        final ViewGroup viewGroup = view.findViewById(R.id.layout_banner);
        final ViewTreeObserver viewTreeObserver = viewGroup.getViewTreeObserver();
        // The banner's width is unknown until layout, so sizing is deferred to the listener, which
        // removes itself after one pass.
        viewTreeObserver.addOnGlobalLayoutListener(new BannerLayoutListener(this, viewGroup));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.menu_about:
                ((MainActivity) this.activity).closeDrawer();
                this.startActivity(new Intent(this.activity, AboutActivity.class), null);
                break;
            case R.id.menu_exit:
                ((MyApplication) this.activity.getApplication()).exitApp();
                break;
            case R.id.menu_share:
                ((MainActivity) this.activity).closeDrawer();
                this.share();
                break;
            case R.id.menu_theme:
                ((MainActivity) this.activity).closeDrawer();
                this.startActivity(new Intent(this.activity, ThemeActivity.class), null);
                break;
        }
    }
}
