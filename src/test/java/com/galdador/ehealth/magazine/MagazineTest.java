/*
 * Checks the magazine type screen, the list each type opens and the title search. open takes the
 * intent the last action started, checks which screen it names and builds that screen from it, so
 * each step must start exactly one screen. rows waits for an adapter, then renders every row and
 * reads one text view from each, which gives the list as it would be shown.
 */
package com.galdador.ehealth.magazine;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galdador.ehealth.R;
import com.galdador.ehealth.TestSupport;
import com.galdador.ehealth.ui.health.magazine.MagazineListActivity;
import com.galdador.ehealth.ui.health.magazine.MagazineSearchActivity;
import com.galdador.ehealth.ui.health.magazine.MagazineTypeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MagazineTest {

    @Test
    public void aTypeOpensTheListOfItsMagazinesOnly() throws Exception {
        TestSupport.login("zhangsan");
        MagazineTypeActivity types = Robolectric.buildActivity(MagazineTypeActivity.class).setup().get();
        ListView typeList = types.findViewById(R.id.list1);
        // The issue counts are per type, in the same order as the names.
        assertEquals(asList("养生保健", "疾病预防", "母婴健康"), rows(typeList, R.id.txtTypeName));
        assertEquals(asList("3期", "2期", "2期"), rows(typeList, R.id.txtCount));

        // Position 1 is the second type, so only its two issues should appear, the newest issue
        // first.
        typeList.performItemClick(null, 1, 1);
        Activity list = open(types, MagazineListActivity.class);
        assertEquals("疾病预防", list.getTitle());
        ListView magazines = list.findViewById(R.id.listMagazine);
        assertEquals(asList("高血压的早期信号", "流感季节如何预防感冒"), rows(magazines, R.id.txtTitle));
        // Each issue line joins the type, the issue label and the date with two spaces.
        assertEquals(asList("疾病预防  2026年第2期  2026-02-10", "疾病预防  2026年第1期  2026-01-10"), rows(magazines, R.id.txtIssue));
    }

    @Test
    public void searchFindsTitlesHoldingTheWordFromButtonOrKeyboardAndAllWhenEmpty() throws Exception {
        TestSupport.login("zhangsan");
        MagazineTypeActivity types = Robolectric.buildActivity(MagazineTypeActivity.class).setup().get();
        EditText keyword = types.findViewById(R.id.txtKeyword);

        // The search button and the keyboard search action both reach the same search; the test
        // uses each path.
        keyword.setText("健康");
        types.findViewById(R.id.searchBtn).performClick();
        Activity search = open(types, MagazineSearchActivity.class);
        assertEquals("搜索：健康", search.getTitle());
        assertEquals(asList("饮食与睡眠的健康之道", "孕期营养与健康"), rows(search.findViewById(R.id.listMagazine), R.id.txtTitle));

        // only titles count: a summary also names the word
        keyword.setText("疫苗");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        search = open(types, MagazineSearchActivity.class);
        assertEquals(asList("婴幼儿疫苗接种时间表"), rows(search.findViewById(R.id.listMagazine), R.id.txtTitle));

        // An empty keyword is not refused: it lists every magazine, seven here, under an
        // all-magazines title.
        keyword.setText("");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        search = open(types, MagazineSearchActivity.class);
        assertEquals("全部期刊", search.getTitle());
        assertEquals(7, rows(search.findViewById(R.id.listMagazine), R.id.txtTitle).size());

        // A keyword that matches nothing still opens the search screen, with an empty list and the
        // empty label shown.
        keyword.setText("不存在的标题");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        search = open(types, MagazineSearchActivity.class);
        ListView none = search.findViewById(R.id.listMagazine);
        assertEquals(0, rows(none, R.id.txtTitle).size());
        assertEquals(View.VISIBLE, search.findViewById(R.id.txtEmpty).getVisibility());
    }

    /** Follows the started intent to its screen. */
    private static Activity open(Activity from, Class<? extends Activity> screen) {
        // getNextStartedActivity consumes the start, so calling open twice without a new action
        // would find nothing.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** The text each row of the loaded list shows in the given view. */
    private static List<String> rows(final ListView list, int id) throws Exception {
        TestSupport.waitUntil(() -> list.getAdapter() != null);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is created with no recycled view, so every position is read regardless of
            // what is on screen.
            texts.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(id)).getText().toString());
        }
        return texts;
    }
}
