package com.obretia.recharge.rechargeapp;

import static com.obretia.recharge.AppTestSupport.homeOfNewAgent;
import static com.obretia.recharge.AppTestSupport.post;
import static com.obretia.recharge.AppTestSupport.prefs;
import static com.obretia.recharge.AppTestSupport.selectDrawerItem;
import static com.obretia.recharge.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.obretia.recharge.R;
import com.obretia.recharge.adapter.BalanceHistoryAdapter;
import com.obretia.recharge.adapter.HistoryEntry;
import com.obretia.recharge.adapter.RechargeHistoryAdapter;
import com.obretia.recharge.adapter.RechargeItem;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest {
    static final String LAST = "You Reached At Last";
    static final LocalDate TODAY = LocalDate.now();
    static final String TODAY_SHOWN = TODAY.getYear() + " " + TODAY.getMonth().name().substring(0, 3) + " "
            + String.format("%02d", TODAY.getDayOfMonth()) + " \\d\\d:\\d\\d";

    @Test
    public void rechargeHistoryShowsPagesOfTwentyPulledInTurnUntilTheLast() throws Exception {
        MobileHome home = homeOfNewAgent("5000", "1234");
        String order = "";
        for (int i = 1; i <= 20; i++) {
            order = recharge(i == 20 ? "250" : "100").getJSONObject("rc").getString("staus_msg").replaceAll(".* ", "");
        }
        recharge("100");
        View screen = selectDrawerItem(home, "Recharge History").getView();
        ListView list = screen.findViewById(R.id.list_rc_list);
        waitFor(() -> list.getCount() == 20);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(order, text(row, R.id.txt_rc_it));
        assertEquals("250", text(row, R.id.txt_amount_it));
        assertEquals("9000000001", text(row, R.id.txt_mno_it));
        assertEquals("3100", text(row, R.id.txt_opening_bal));
        assertEquals("2850", text(row, R.id.txt_closing_bal));
        assertEquals("5", text(row, R.id.txt_commission));
        assertTrue(text(row, R.id.txt_date_it).matches(TODAY_SHOWN));
        assertEquals(R.drawable.vodafone, image(row, R.id.img_operator));
        assertEquals("Success", text(row, R.id.img_status));
        assertEquals(Color.parseColor("#068506"), ((TextView) row.findViewById(R.id.img_status)).getCurrentTextColor());
        pullToLast(screen, list, 21);
    }

    @Test
    public void dateFilterReloadsWithinThePickedRangeAndUntickingReloadsAll() throws Exception {
        MobileHome home = homeOfNewAgent("500", "1234");
        recharge("100");
        View screen = selectDrawerItem(home, "Recharge History").getView();
        ListView list = screen.findViewById(R.id.list_rc_list);
        TextView from = screen.findViewById(R.id.txtFormDate), to = screen.findViewById(R.id.txtToDate);
        waitFor(() -> list.getCount() == 1);
        assertFalse(from.isEnabled() || to.isEnabled());
        screen.findViewById(R.id.checkBox1).performClick();
        assertTrue(from.isEnabled() && to.isEnabled());
        assertEquals(0, list.getCount());
        pick(home, from, "Select From Date", LocalDate.of(2000, 1, 5));
        assertEquals("2000-01-05", from.getText().toString());
        pick(home, to, "Select To Date", LocalDate.of(2000, 1, 9));
        waitFor(() -> LAST.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, list.getCount());
        pick(home, to, "Select To Date", TODAY.plusDays(1));
        waitFor(() -> list.getCount() == 1);
        screen.findViewById(R.id.checkBox1).performClick();
        assertFalse(from.isEnabled() || to.isEnabled());
        assertEquals(0, list.getCount());
        waitFor(() -> list.getCount() == 1);
    }

    @Test
    public void balanceTransactionsShowCashAndPendingRowsPulledInTurnUntilTheLast() throws Exception {
        MobileHome home = homeOfNewAgent("500", "1234");
        for (int i = 0; i < 20; i++) {
            post("http://topup.example/admin/credit", "agent_id", prefs().getString("agent_id", ""),
                    "amount", i == 19 ? "75.5" : "10", "status", i == 19 ? "PENDING" : "CASH");
        }
        View screen = selectDrawerItem(home, "Balance Transactions").getView();
        ListView list = screen.findViewById(R.id.list_rc_list);
        assertEquals(View.GONE, screen.findViewById(R.id.laydate).getVisibility());
        waitFor(() -> list.getCount() == 20);
        pullToLast(screen, list, 21);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("75.50", text(row, R.id.txt_amount_ithis));
        assertTrue(text(row, R.id.txt_dt_balhis).matches(TODAY_SHOWN));
        assertEquals(R.drawable.pending, image(row, R.id.img_st_balhis));
        assertEquals(R.drawable.success, image(list.getAdapter().getView(1, null, list), R.id.img_st_balhis));
    }

    @Test
    public void rowsNameEveryMonthAndColourEveryStatus() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String[] months = {"JAN", "FEB", "MAR", "APR", "MAY", "JUN", "JUL", "AUG", "SEP", "OCT", "NOV", "DEC"};
        String[][] statuses = {{"success", "Success", "#068506"}, {"FAILURE", "Failure", "#FF0000"},
                {"Pending", "Pending", "#FFD500"}, {"REFUNDED", "Refunded", "#FF8000"}, {"LOST", "Wrong", "#FF0000"}};
        List<Object> recharges = new ArrayList<>(), entries = new ArrayList<>();
        for (int m = 1; m <= 12; m++) {
            String date = String.format("2019-%02d-07 09:05:33", m);
            recharges.add(new RechargeItem("1", "XX", "1", statuses[m % 5][0], date, "0", "O1", "0", "0"));
            entries.add(new HistoryEntry("1", date, "CASH"));
        }
        for (int m = 1; m <= 12; m++) {
            View row = new RechargeHistoryAdapter(activity, recharges).getView(m - 1, null, null);
            assertEquals("2019 " + months[m - 1] + " 07 09:05", text(row, R.id.txt_date_it));
            assertEquals(statuses[m % 5][1], text(row, R.id.img_status));
            assertEquals(Color.parseColor(statuses[m % 5][2]), ((TextView) row.findViewById(R.id.img_status)).getCurrentTextColor());
            assertEquals(R.drawable.ic_launcher, image(row, R.id.img_operator));
            row = new BalanceHistoryAdapter(activity, entries).getView(m - 1, null, null);
            assertEquals("2019 " + months[m - 1] + " 07 09:05", text(row, R.id.txt_dt_balhis));
        }
    }

    private static org.json.JSONObject recharge(String amount) throws Exception {
        return post("http://topup.example/app/recharge.php", "agent_id", prefs().getString("agent_id", ""),
                "mobile_no", "9000000001", "operator", "V", "amount", amount, "circle", "KL", "opcodetype", "prepaid");
    }

    /** Pulls the list down once for the next page (it then has {@code total} rows), and once more past the last. */
    private static void pullToLast(View screen, ListView list, int total) {
        View swipe = screen.findViewById(R.id.swipe_refresh_layout);
        pull(swipe, list);
        waitFor(() -> list.getCount() == total);
        pull(swipe, list);
        waitFor(() -> LAST.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(total, list.getCount());
    }

    /** Scrolls the list back to its top (a loaded page may scroll it down), then pulls it down. */
    private static void pull(View swipe, ListView list) {
        list.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        swipe.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 10, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 50, 400, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 50, 400, 0));
    }

    private static void pick(Activity home, View button, String tag, LocalDate date) {
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog dialog = (DatePickerDialog) ((DialogFragment) home.getFragmentManager().findFragmentByTag(tag)).getDialog();
        dialog.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static int image(View row, int id) {
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }
}
