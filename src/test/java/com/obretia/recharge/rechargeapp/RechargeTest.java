package com.obretia.recharge.rechargeapp;

import static com.obretia.recharge.AppTestSupport.duringOutage;
import static com.obretia.recharge.AppTestSupport.homeOfNewAgent;
import static com.obretia.recharge.AppTestSupport.prefs;
import static com.obretia.recharge.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.obretia.recharge.R;
import com.obretia.recharge.cview.LoadingDialog;

import java.net.URL;
import java.time.Duration;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RechargeTest {

    // tile, number field, operator spinner, amount field, recharge button, info icon
    static final int[] MOBILE = { R.id.rplmbl, R.id.edt_mobile_no, R.id.spn_operaters, R.id.edt_amount, R.id.btn_recharge, R.id.btnInfo };
    static final int[] DTH = { R.id.rpldth, R.id.edt_dth_no, R.id.spn_dth_operaters, R.id.edt_dth_amount, R.id.btn_recharge_dth, R.id.btnInfoDth };

    /** Taps the screen's home tile; returns the screen's view. (Back: popBackStackImmediate, as Robolectric's onBackPressed finishes.) */
    private static View open(MobileHome home, int[] screen) {
        shadowOf(Looper.getMainLooper()).idle(); // lays the tile out: the ripple takes touches within its bounds
        View ripple = home.findViewById(screen[0]);
        long t = SystemClock.uptimeMillis();
        ripple.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        ripple.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 5, 5, 0));
        // The ripple clicks its child when its animation ends; the fragment commit is async too.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(1, home.getFragmentManager().getBackStackEntryCount());
        return home.getFragmentManager().findFragmentById(R.id.rc_frame_home).getView();
    }

    private static void fill(View s, int id, String text) {
        ((TextView) s.findViewById(id)).setText(text);
    }

    private static void select(View s, int id, int position) {
        ((Spinner) s.findViewById(id)).setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void fillForm(View s, int[] screen, String number, int operator, String amount, String pin) {
        fill(s, screen[1], number);
        select(s, screen[2], operator);
        fill(s, screen[3], amount);
        fill(s, R.id.edt_pin, pin);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static String form(View s, int[] screen) {
        return text(s, screen[1]) + text(s, screen[3]) + text(s, R.id.edt_pin);
    }

    private static String click(View s, int id) {
        s.findViewById(id).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    private static String pinError(View s) {
        return ((TextView) s.findViewById(R.id.edt_pin)).getError().toString();
    }

    /** Clicks recharge on a filled form; the LoadingDialog shows while the request runs. Returns the toast. */
    private static String recharge(View s, int[] screen) {
        s.findViewById(screen[4]).performClick();
        var loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof LoadingDialog && loading.isShowing());
        waitFor(() -> !loading.isShowing());
        return ShadowToast.getTextOfLatestToast();
    }

    /** With the rest of the form valid: a missing, a long and a wrong PIN each stop the recharge. */
    private static void assertPinChecks(View s, int go) {
        click(s, go);
        assertEquals("Please Enter Pin", pinError(s));
        fill(s, R.id.edt_pin, "12345");
        click(s, go);
        assertEquals("Pin Only 4 Digit", pinError(s));
        fill(s, R.id.edt_pin, "4321");
        assertEquals("Your Pin was Incorrect....!", click(s, go));
    }

    private static String operatorSent() throws Exception {
        URL url = new URL("http://topupservice.example/app/getRechargeHistory.php?offset=0&limit=20&agent_id="
                + prefs().getString("agent_id", ""));
        return new JSONArray(new String(url.openStream().readAllBytes())).getJSONObject(0).getString("operetor");
    }

    private static View row(View s, int spinner, int position) {
        return ((Spinner) s.findViewById(spinner)).getAdapter().getView(position, null, null);
    }

    @Test
    public void mobileTileRechargesAndShowsNewBalance() throws Exception {
        MobileHome home = homeOfNewAgent("500", "1234");
        View s = open(home, MOBILE);
        View airtel = row(s, R.id.spn_operaters, 3);
        assertEquals("Airtel", text(airtel, R.id.company));
        assertEquals(R.drawable.airtel, shadowOf(((ImageView) airtel.findViewById(R.id.image)).getDrawable()).getCreatedFromResId());
        assertEquals("Delhi", text(row(s, R.id.spn_circle, 7), R.id.txt_circle));
        fillForm(s, MOBILE, "9812345678", 3, "100", "1234");
        assertTrue(recharge(s, MOBILE).startsWith("Recharge of Rs 100 to 9812345678 successful"));
        assertEquals("A", operatorSent());
        assertEquals("", form(s, MOBILE));
        assertEquals(0, ((Spinner) s.findViewById(R.id.spn_operaters)).getSelectedItemPosition());
        assertEquals("400", prefs().getString("a_bal", ""));
        assertEquals("400", MobileHome.balanceView.getText().toString());
    }

    @Test
    public void dthTileRechargesAndShowsNewBalance() throws Exception {
        MobileHome home = homeOfNewAgent("500", "1234");
        View s = open(home, DTH);
        assertEquals("Dish TV DTH", text(row(s, R.id.spn_dth_operaters, 2), R.id.company));
        fillForm(s, DTH, "3012345678", 2, "250", "1234");
        assertTrue(recharge(s, DTH).startsWith("Recharge of Rs 250 to 3012345678 successful"));
        assertEquals("DTV", operatorSent());
        assertEquals("", form(s, DTH));
        assertEquals("250", prefs().getString("a_bal", ""));
        assertEquals("250", MobileHome.balanceView.getText().toString());
    }

    @Test
    public void infoIconShowsPinDialogAndResetClearsEachForm() throws Exception {
        MobileHome home = homeOfNewAgent("500", "1234");
        for (int[] screen : new int[][] { MOBILE, DTH }) {
            View s = open(home, screen);
            s.findViewById(screen[5]).performClick();
            var pin = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("Transection PIN", shadowOf(pin).getTitle().toString());
            assertTrue(shadowOf(pin).getMessage().toString().contains("Secure transection PIN"));
            fillForm(s, screen, "9812345678", 2, "100", "1234");
            s.findViewById(R.id.btn_reset).performClick();
            assertEquals("", form(s, screen));
            assertEquals(0, ((Spinner) s.findViewById(screen[2])).getSelectedItemPosition());
            assertTrue(home.getFragmentManager().popBackStackImmediate());
        }
    }

    @Test
    public void mobileChecksRunInOrderAndStopBeforeAnyRequest() throws Exception {
        View s = open(homeOfNewAgent("500", "1234"), MOBILE);
        int go = R.id.btn_recharge;
        select(s, R.id.spn_circle, 0);
        assertEquals("Please Enter Valid Mobile Number.", click(s, go));
        fill(s, R.id.edt_mobile_no, "9812345678");
        assertEquals("Please Select Your Operator", click(s, go));
        select(s, R.id.spn_operaters, 1);
        assertEquals("Please Select Your Circle", click(s, go));
        select(s, R.id.spn_circle, 2);
        assertEquals("Please Enter Amount to recharge", click(s, go));
        fill(s, R.id.edt_amount, "5");
        assertEquals("Please Enter Valid Amount", click(s, go));
        fill(s, R.id.edt_amount, "6");
        assertPinChecks(s, go);
        fill(s, R.id.edt_pin, "1234");
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        assertEquals("Please Connect Internet...!", click(s, go));
        assertFalse(ShadowDialog.getLatestDialog() instanceof LoadingDialog);
    }

    @Test
    public void dthChecksRunInOrderAndStopBeforeAnyRequest() throws Exception {
        View s = open(homeOfNewAgent("500", "1234"), DTH);
        int go = R.id.btn_recharge_dth;
        fill(s, R.id.edt_dth_amount, "5");
        assertEquals("Please Enter DTH Number.", click(s, go));
        fill(s, R.id.edt_dth_no, "3012345678");
        assertEquals("Please Select Your Operator", click(s, go));
        select(s, R.id.spn_dth_operaters, 1);
        assertEquals("Please Enter Valid Amount", click(s, go));
        fill(s, R.id.edt_dth_amount, "");
        assertEquals("Please Enter Amount to recharge", click(s, go));
        fill(s, R.id.edt_dth_amount, "6");
        assertPinChecks(s, go);
        assertFalse(ShadowDialog.getLatestDialog() instanceof LoadingDialog);
    }

    @Test
    public void aFailedRequestOrAMissingRechargeUrlShowsFailureAndKeepsTheBalance() throws Exception {
        MobileHome home = homeOfNewAgent("500", "1234");
        for (int[] screen : new int[][] { MOBILE, DTH }) {
            View s = open(home, screen);
            fillForm(s, screen, "9812345678", 2, "100", "1234");
            assertTrue(recharge(s, screen).contains("successful"));
            fillForm(s, screen, "9812345678", 2, "100", "1234");
            assertEquals("Your Recharge Failure", duringOutage(() -> recharge(s, screen)));
            assertTrue(home.getFragmentManager().popBackStackImmediate());
        }
        assertEquals("300", prefs().getString("a_bal", ""));
        prefs().edit().remove("rc").commit();
        for (int[] screen : new int[][] { MOBILE, DTH }) {
            View s = open(home, screen);
            fillForm(s, screen, "9812345678", 2, "100", "1234");
            assertEquals("Your Recharge Failure", recharge(s, screen));
            assertEquals("", form(s, screen));
            assertTrue(home.getFragmentManager().popBackStackImmediate());
        }
        assertEquals("300", MobileHome.balanceView.getText().toString());
    }

    @Test
    public void shortBalanceIsRefusedOnBothScreens() throws Exception {
        MobileHome home = homeOfNewAgent("50", "1234");
        View s = open(home, MOBILE);
        fillForm(s, MOBILE, "9812345678", 2, "100", "1234");
        assertEquals("You Have Not enough Balance.Please Recharge account", recharge(s, MOBILE));
        assertTrue(home.getFragmentManager().popBackStackImmediate());
        s = open(home, DTH);
        fillForm(s, DTH, "3012345678", 1, "100", "1234");
        assertEquals("You Have Not enough Balance.Please Recharge account", recharge(s, DTH));
        assertEquals("", form(s, DTH));
        assertEquals("50", prefs().getString("a_bal", ""));
        assertEquals("50", MobileHome.balanceView.getText().toString());
    }
}
