/*
 * Robolectric tests that place a ProblemFragment in an AboutActivity with an entity and page
 * arguments, then check its header texts and how taps on the option list change both the answer it
 * builds and the check marks it shows. show must run first, since tap reads the fragment's
 * optionList, which exists only once the view does. Each test gets a new fragment from the field.
 */
package com.lin.majiabao.fragment;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.main.fragment.ProblemFragment;

import com.lin.deshengpingtai.R;
import com.lin.majiabao.AppTestBase;
import com.lin.majiabao.activity.AboutActivity;
import com.lin.majiabao.entity.ProblemEntity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

public class ProblemFragmentTest extends AppTestBase {
    AboutActivity host;
    ProblemFragment f = new ProblemFragment();

    /**
     * The arguments are set before the transaction, and commitNow adds the fragment at once so its
     * view is ready when show returns. With currentPage 1 and totalPage 3 the progress reads 2/3.
     */
    void show(ProblemEntity entity) throws Exception {
        Bundle args = new Bundle();
        args.putParcelable("entity", entity);
        args.putInt("currentPage", 1);
        args.putInt("totalPage", 3);
        f.setArguments(args);
        host = Robolectric.buildActivity(AboutActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        flush();
    }

    /**
     * Clicks the given rows in order, then returns buildAnswer() joined by a bar to one digit per
     * row, 1 where that row's iv_check is selected; for example, tapping row 0 of a single choice
     * gives A|100.
     */
    String tap(int... rows) {
        RecyclerView list = f.optionList;
        for (int row : rows) {
            list.findViewHolderForAdapterPosition(row).itemView.performClick();
            // The looper is advanced a second after each click so that work the click posts with a
            // delay runs before the next click or the read.
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        StringBuilder checks = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            checks.append(list.findViewHolderForAdapterPosition(i).itemView
                    .findViewById(R.id.iv_check).isSelected() ? 1 : 0);
        }
        return f.buildAnswer() + "|" + checks;
    }

    @Test
    public void singleChoiceShowsQuestionAndKeepsOneSelected() throws Exception {
        show(new ProblemEntity(1, "单选题", "T1"));
        assertEquals("单选题", ((TextView) f.getView().findViewById(R.id.tv_type)).getText().toString());
        assertEquals("2/3", ((TextView) f.getView().findViewById(R.id.tv_progress)).getText().toString());
        assertEquals("T1", ((TextView) f.getView().findViewById(R.id.tv_problem)).getText().toString());
        assertEquals("|000", tap());
        assertEquals("A|100", tap(0));
        assertEquals("C|001", tap(2));
    }

    @Test
    public void multipleChoiceTogglesEachOption() throws Exception {
        show(new ProblemEntity(2, "多选题", "T2"));
        assertEquals("A,C,D|1011", tap(0, 2, 3));
        // Tapping a selected option again clears it, and the answer lists the remaining letters in
        // option order.
        assertEquals("C,D|0011", tap(0));
    }

    @Test
    public void trueFalseAnswerReadsRightOrWrong() throws Exception {
        show(new ProblemEntity(3, "判断题", "T3"));
        assertEquals("对|10", tap(0));
        assertEquals("错|01", tap(1));
    }

    @Test
    public void missingEntityFinishesHost() throws Exception {
        show(null);
        assertTrue(host.isFinishing());
    }
}
