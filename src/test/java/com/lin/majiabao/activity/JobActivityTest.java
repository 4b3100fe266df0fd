/*
 * Job list and detail tests on real activities. list finds a page's RecyclerView through the
 * fragment tagged "f" plus its tab, login signs in through LoginActivity with a fixed password,
 * and open starts JobActivity with a JobEntity under key_job. The tests check both list tabs
 * against their JSON assets, the detail rows, and the collections shown on tab 2 for each account.
 */
package com.lin.majiabao.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.lin.deshengpingtai.R;
import com.lin.majiabao.AppTestBase;
import com.lin.majiabao.activity.user.LoginActivity;
import com.lin.majiabao.entity.JobEntity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Scanner;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A tall screen lets every row be laid out, so getChildCount and getChildAt line up with the
 * list's items rather than with only the visible ones.
 */
@Config(qualifiers = "h1500dp")
public class JobActivityTest extends AppTestBase {
    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static RecyclerView list(MainActivity a, int tab) {
        // Idles the main looper first so pending fragment and adapter work is applied before the
        // lookup.
        shadowOf(getMainLooper()).idle();
        return a.getSupportFragmentManager().findFragmentByTag("f" + tab).getView().findViewById(R.id.recyclerView);
    }

    /**
     * An unknown account is created on its first login, so this also registers it; the finishing
     * check confirms the login succeeded.
     */
    static void login(String account) {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.et_account)).setText(account);
        ((EditText) a.findViewById(R.id.et_password)).setText("pw");
        a.findViewById(R.id.btn_login).performClick();
        assertTrue(a.isFinishing());
    }

    static JobActivity open(JobEntity job) {
        return Robolectric.buildActivity(JobActivity.class,
                new Intent().putExtra("key_job", job)).setup().get();
    }

    @Test
    public void jobListsShowTheirFilesAndATapNeedsLogin() throws Exception {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        String[] files = {"jianzhi.json", "quanzhi.json"};
        for (int tab = 0; tab < 2; tab++) {
            // The \\A delimiter matches only at the start of input, so next() returns the whole
            // asset.
            JSONArray jobs = new JSONArray(new Scanner(a.getAssets().open(files[tab])).useDelimiter("\\A").next());
            RecyclerView rv = list(a, tab);
            assertEquals(jobs.length(), rv.getChildCount());
            for (int i = 0; i < jobs.length(); i++) {
                JSONObject j = jobs.getJSONObject(i);
                View row = rv.getChildAt(i);
                assertEquals(j.getString("title"), text(row, R.id.tv_title));
                assertEquals(j.getString("salary"), text(row, R.id.tv_salary));
                assertEquals(j.getString("time"), text(row, R.id.tv_time));
                assertEquals(j.getString("work_place"), text(row, R.id.tv_work_place));
            }
            // Logged out, tapping the first row shows please_login and starts LoginActivity
            // instead of the detail.
            app.session.SessionState.loggedIn = false;
            rv.getChildAt(0).performClick();
            assertEquals(a.getString(R.string.please_login), ShadowToast.getTextOfLatestToast());
            assertEquals(LoginActivity.class.getName(),
                    shadowOf(a).getNextStartedActivity().getComponent().getClassName());
            // Logged in, the second row opens JobActivity with that row's job parcelled, checked
            // here by title and salary.
            app.session.SessionState.loggedIn = true;
            rv.getChildAt(1).performClick();
            Intent next = shadowOf(a).getNextStartedActivity();
            assertEquals(JobActivity.class.getName(), next.getComponent().getClassName());
            JobEntity job = next.getParcelableExtra("key_job");
            assertEquals(jobs.getJSONObject(1).getString("title"), job.getTitle());
            assertEquals(jobs.getJSONObject(1).getString("salary"), job.getSalary());
        }
    }

    @Test
    public void detailRowsShowLabelledValuesAndHideEmptyOnes() {
        int[] ids = {R.id.tv_salary, R.id.tv_time, R.id.tv_work_place, R.id.tv_company, R.id.tv_detail,
                R.id.tv_contacts, R.id.tv_company_place, R.id.tv_phone, R.id.tv_vx, R.id.tv_qq};
        String[] labels = {"薪资水平：  ", "更新时间：  ", "工作地点：  ", "公司名称：  ", "",
                "联系人：  ", "公司地址：  ", "手机：  ", "微信：  ", "QQ：  "};
        JobEntity job = new JobEntity();
        job.title = "T";
        // Fields are set to "1" through "10" in the order of ids, so row i reads labels[i] + (i +
        // 1); the detail row has no label and reads just "5".
        job.salary = "1"; job.time = "2"; job.work_place = "3"; job.company = "4"; job.detail = "5";
        job.contacts = "6"; job.company_place = "7"; job.phone = "8"; job.vx = "9"; job.qq = "10";
        JobActivity a = open(job);
        Toolbar toolbar = a.findViewById(R.id.toolbar);
        assertEquals("T", toolbar.getTitle().toString());
        for (int i = 0; i < ids.length; i++) {
            assertEquals(View.VISIBLE, a.findViewById(ids[i]).getVisibility());
            assertEquals(labels[i] + (i + 1), text(a.getWindow().getDecorView(), ids[i]));
        }
        // The toolbar's navigation icon is an ImageButton child; clicking it must finish the
        // screen.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        assertTrue(a.isFinishing());

        // An empty salary and unset fields both count as missing and hide their rows.
        JobEntity sparse = new JobEntity();
        sparse.title = "S";
        sparse.salary = "";
        sparse.qq = "5";
        a = open(sparse);
        // Stops at 9 to leave out tv_qq, the one filled row.
        for (int i = 0; i < 9; i++) {
            assertEquals(View.GONE, a.findViewById(ids[i]).getVisibility());
        }
        assertEquals("QQ：  5", text(a.getWindow().getDecorView(), R.id.tv_qq));
        assertFalse(a.isFinishing());

        // Without a key_job extra, JobActivity finishes itself at once.
        assertTrue(Robolectric.buildActivity(JobActivity.class).setup().get().isFinishing());
    }

    /**
     * Collections are kept per account. One MainActivity is reused throughout, and list re-idles
     * its looper so the ranking tab picks up changes made in JobActivity screens.
     */
    @Test
    public void collectedJobsFollowOnTheRankingTabPerAccount() {
        JobEntity x = new JobEntity(), y = new JobEntity();
        x.title = "X";
        y.title = "Y";
        login("amy");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(0, list(main, 2).getChildCount());

        View bx = open(x).findViewById(R.id.btn_collection);
        assertFalse(bx.isSelected());
        bx.performClick();
        assertTrue(bx.isSelected());
        open(y).findViewById(R.id.btn_collection).performClick();
        RecyclerView rv = list(main, 2);
        assertEquals(2, rv.getChildCount());
        // Y was collected second and appears after X, as row 1.
        assertEquals("Y", text(rv.getChildAt(1), R.id.tv_title));

        // A fresh screen for X reads the stored state back, so its button starts selected and a
        // click un-collects it.
        bx = open(x).findViewById(R.id.btn_collection);
        assertTrue(bx.isSelected());
        bx.performClick();
        assertFalse(bx.isSelected());
        rv = list(main, 2);
        assertEquals(1, rv.getChildCount());
        assertEquals("Y", text(rv.getChildAt(0), R.id.tv_title));
        // Tapping a collected row opens its detail with the job parcelled.
        rv.getChildAt(0).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals("Y", next.<JobEntity>getParcelableExtra("key_job").getTitle());

        // Bob sees none of amy's collections, and his Y starts unselected.
        login("bob");
        assertEquals(0, list(main, 2).getChildCount());
        View by = open(y).findViewById(R.id.btn_collection);
        assertFalse(by.isSelected());
        open(x).findViewById(R.id.btn_collection).performClick();
        assertEquals("X", text(list(main, 2).getChildAt(0), R.id.tv_title));

        // Logging back in as amy restores her single remaining collection.
        login("amy");
        rv = list(main, 2);
        assertEquals(1, rv.getChildCount());
        assertEquals("Y", text(rv.getChildAt(0), R.id.tv_title));
    }
}
