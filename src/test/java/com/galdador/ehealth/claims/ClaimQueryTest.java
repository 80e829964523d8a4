/*
 * Checks the claim query screen and the claim and duty lists it leads to. Choices are made through
 * list dialogs and date pickers, and each helper idles the main looper so labels update before the
 * next step. search presses next and returns the intent that opens the claim list. The claims ride
 * in that intent as a serializable list, which ids reads back in order. The second test also calls
 * AppApi directly to check that a member not belonging to the user is refused.
 */
package com.galdador.ehealth.claims;

import static org.junit.Assert.assertEquals;
import static com.galdador.ehealth.TestSupport.click;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galdador.ehealth.R;
import com.galdador.ehealth.TestSupport;
import com.galdador.ehealth.api.AppApi;
import com.galdador.ehealth.api.subscriber.LoadingSubscriber;
import com.galdador.ehealth.ui.health.info.ClaimListActivity;
import com.galdador.ehealth.ui.health.info.ClaimQueryActivity;
import com.galdador.ehealth.ui.health.info.DutyListActivity;
import com.galdador.model.TClaimInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ClaimQueryTest {

    @Test
    public void aMembersClaimsAreListedAndAClosedOneOpensItsDutyLines() throws Exception {
        TestSupport.login("zhangsan");
        ClaimQueryActivity query = Robolectric.buildActivity(ClaimQueryActivity.class).setup().get();
        // For this user the policy row is hidden, while the second test's user sees it.
        assertEquals(View.GONE, query.findViewById(R.id.layPolicy).getVisibility());
        click(query, R.id.layName);
        pick(1);
        assertEquals("张小三", text(query, R.id.txtName));
        // date takes a one-based month, so 2 here means February.
        date(query, R.id.layStart, 2024, 2, 1);
        date(query, R.id.layEnd, 2024, 12, 31);
        click(query, R.id.layState);
        pick(0);

        ClaimListActivity list = Robolectric.buildActivity(ClaimListActivity.class, search(query)).setup().get();
        ListView rows = list.findViewById(R.id.list1);
        // Three claims match the chosen range and state; row 0 holds the one in the returned
        // state.
        assertEquals(3, rows.getCount());
        View row = rows.getAdapter().getView(0, null, rows);
        assertEquals("CLM2024000107", text(row, R.id.txtClaimNo));
        assertEquals("已退件", text(row, R.id.txtState));

        // Only the closed claim opens its duty lines; the returned and the in-progress claims just
        // toast.
        open(rows, "CLM2024000107");
        assertEquals("案件已退件！", ShadowToast.getTextOfLatestToast());
        open(rows, "CLM2024000106");
        assertEquals("案件处理中，请耐心等候！", ShadowToast.getTextOfLatestToast());
        open(rows, "CLM2024000105");
        // The duty list starts only after its data loads, so the test polls with peek and then
        // consumes the intent.
        TestSupport.waitUntil(() -> shadowOf(list).peekNextStartedActivity() != null);
        DutyListActivity duties = Robolectric.buildActivity(DutyListActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        assertEquals("CLM2024000105", text(duties, R.id.txtClaimNo));
        assertEquals("张小三", text(duties, R.id.txtMember));
        ListView lines = duties.findViewById(R.id.listDuty);
        assertEquals(1, lines.getCount());
        View line = lines.getAdapter().getView(0, null, lines);
        assertEquals("门诊医疗", text(line, R.id.txtDutyName));
        // The line shows the applied and the paid amount with two decimals each.
        assertEquals("申请 180.00 元 / 赔付 144.00 元", text(line, R.id.txtAmount));
    }

    @Test
    public void theQuerySendsTheStatePolicyAndDatesAndOnlyTheUsersMembersAreServed() throws Exception {
        TestSupport.login("lisi");
        final ClaimQueryActivity query = Robolectric.buildActivity(ClaimQueryActivity.class).setup().get();
        assertEquals(View.VISIBLE, query.findViewById(R.id.layPolicy).getVisibility());
        // The policy row gets its click listener only once this user's policies have loaded, so
        // clicking earlier would do nothing.
        TestSupport.waitUntil(() -> query.findViewById(R.id.layPolicy).hasOnClickListeners());
        click(query, R.id.layPolicy);
        pick(1);
        assertEquals("2024-01-01到2024-12-31", text(query, R.id.txtPolicy));

        // The row index matches the state dialog item: item 0 gives all three claims, newest id
        // first, and items 1 to 3 each give one.
        String[][] expected = {
                {"CLM2024000204", "CLM2024000203", "CLM2024000202"},
                {"CLM2024000204"}, {"CLM2024000202"}, {"CLM2024000203"}};
        for (int state = 0; state < 4; state++) {
            click(query, R.id.layState);
            pick(state);
            assertEquals(Arrays.asList(expected[state]), ids(search(query)));
        }

        // Narrowing the range leaves one claim under every state.
        date(query, R.id.layStart, 2024, 3, 12);
        date(query, R.id.layEnd, 2024, 4, 3);
        click(query, R.id.layState);
        pick(0);
        assertEquals(Collections.singletonList("CLM2024000204"), ids(search(query)));

        // Policy item 0 selects the other policy; with the start moved back a year and state item
        // 2, only its older claim is returned.
        click(query, R.id.layPolicy);
        pick(0);
        date(query, R.id.layStart, 2023, 1, 1);
        click(query, R.id.layState);
        pick(2);
        assertEquals(Collections.singletonList("CLM2023000201"), ids(search(query)));

        final boolean[] refused = new boolean[1];
        // Calls the API outside the screen with a member id this user is not served, passing empty
        // strings for the other four filters.
        AppApi.getInstance().getClaimInfo(new LoadingSubscriber<List<TClaimInfo>>(query) {
            @Override
            public void onNext(List<TClaimInfo> claims) {
            }

            @Override
            public void onError(Throwable e) {
                // super.onError shows the toast asserted after the wait; the flag only lets the
                // wait stop.
                super.onError(e);
                refused[0] = true;
            }
        }, "M001", "", "", "", "");
        TestSupport.waitUntil(() -> refused[0]);
        assertEquals("被保人不存在", ShadowToast.getTextOfLatestToast());
    }

    private static void pick(int index) {
        // Items are picked by position, so the indexes follow the dialog's item order.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(index);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void date(Activity activity, int id, int year, int month, int day) {
        click(activity, id);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so month 12 is passed as 11.
        dialog.updateDate(year, month - 1, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Runs the query and returns the intent it opens the claim list with. */
    private static Intent search(final Activity query) throws Exception {
        click(query, R.id.btnNext);
        TestSupport.waitUntil(() -> shadowOf(query).peekNextStartedActivity() != null);
        return shadowOf(query).getNextStartedActivity();
    }

    @SuppressWarnings("unchecked")
    private static List<String> ids(Intent claimList) {
        List<String> ids = new ArrayList<>();
        for (TClaimInfo claim : (List<TClaimInfo>) claimList.getSerializableExtra("TClaimInfo")) {
            ids.add(claim.getCLIM_ID());
        }
        return ids;
    }

    private static void open(ListView rows, String claimId) {
        for (int i = 0; i < rows.getCount(); i++) {
            // Rows are matched by claim id rather than by position, so the list's order does not
            // matter; an id that is not found fails with that id as the message.
            if (claimId.equals(((TClaimInfo) rows.getItemAtPosition(i)).getCLIM_ID())) {
                rows.performItemClick(rows.getAdapter().getView(i, null, rows), i, i);
                return;
            }
        }
        throw new AssertionError(claimId);
    }
}
