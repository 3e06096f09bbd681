/*
 * Checks the home screen's navigation drawer for a new agent: the toolbar's navigation button
 * shows it, its header shows the agent's name, e-mail and balance, and each item puts the matching
 * fragment into the home frame and hides the drawer again. A second test checks what the About,
 * Contact and Terms items show or open. Screens that load data are waited on before the next item
 * is selected, so each pending load finishes first.
 */
package com.obretia.recharge.rechargeapp;

import static com.obretia.recharge.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.obretia.recharge.R;
import com.obretia.recharge.profile.ComplaintStatusFragment;
import com.obretia.recharge.profile.ContactUsFragment;
import com.obretia.recharge.profile.FeedbackFragment;
import com.obretia.recharge.profile.InfoFragment;
import com.obretia.recharge.profile.ProfileFragment;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

    /**
     * Finds the navigation button as the view whose content description matches the toolbar's
     * navigation description and clicks the first match; with no match get(0) throws.
     */
    private static void tapNavigationButton(MobileHome home) {
        android.widget.Toolbar toolbar = home.findViewById(R.id.toolbar);
        ArrayList<View> buttons = new ArrayList<>();
        toolbar.findViewsWithText(buttons, toolbar.getNavigationContentDescription(), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        buttons.get(0).performClick();
    }

    @Test
    public void toolbarOpensTheDrawerWhoseItemsOpenTheirScreens() throws Exception {
        MobileHome home = homeOfNewAgent("75", "1111");
        View drawer = home.findViewById(R.id.rc_navigation_view);
        // The drawer starts out GONE and becomes visible only after the tap.
        assertEquals(View.GONE, drawer.getVisibility());
        tapNavigationButton(home);
        assertEquals(View.VISIBLE, drawer.getVisibility());
        assertEquals("Test Agent", ((TextView) home.findViewById(R.id.username)).getText().toString());
        assertTrue(((TextView) home.findViewById(R.id.email)).getText().toString().endsWith("@shop.example"));
        // The header balance is the opening balance 75 given at sign-up.
        assertEquals("75", ((TextView) home.findViewById(R.id.txt_bal_dwr)).getText().toString());

        Object[][] screens = {{"Recharge History", RechargeHistoryFragment.class},
                {"Balance Transactions", TransactionHistoryFragment.class}, {"About Us", InfoFragment.class},
                {"Contact Us", ContactUsFragment.class}, {"Complaints", ComplaintStatusFragment.class},
                {"Feedback", FeedbackFragment.class}, {"Profile", ProfileFragment.class}, {"Home", HomeFragment.class}};
        for (Object[] screen : screens) {
            // Selecting an item hides the drawer, so it is shown again before every tap after the
            // first.
            if (drawer.getVisibility() != View.VISIBLE) {
                tapNavigationButton(home);
            }
            Fragment shown = selectDrawerItem(home, (String) screen[0]);
            assertEquals(screen[1], shown.getClass());
            assertEquals(View.GONE, drawer.getVisibility());
            // The history screens are waited on until their refresh indicator stops, and the
            // complaints screen until its empty-list error toast appears.
            if (shown instanceof RechargeHistoryFragment) {
                waitFor(() -> !((RechargeHistoryFragment) shown).swipeRefresh.isRefreshing());
            } else if (shown instanceof TransactionHistoryFragment) {
                waitFor(() -> !((TransactionHistoryFragment) shown).swipeRefresh.isRefreshing());
            } else if (shown instanceof ComplaintStatusFragment) {
                waitFor(() -> "Error To Get Data".equals(ShadowToast.getTextOfLatestToast()));
            }
        }
    }

    @Test
    public void aboutLoadsTheBackEndPageContactShowsAddressesTermsOpenBrowser() throws Exception {
        MobileHome home = homeOfNewAgent("5", "1111");
        WebView web = selectDrawerItem(home, "About Us").getView().findViewById(R.id.webView1);
        // About loads a fixed back end page in a WebView whose client class is named
        // InfoWebViewClient.
        assertEquals("http://topup-portal.example/about.php", shadowOf(web).getLastLoadedUrl());
        assertEquals("InfoWebViewClient", shadowOf(web).getWebViewClient().getClass().getSimpleName());

        View contact = selectDrawerItem(home, "Contact Us").getView();
        // Only the form of the contact texts is checked: an e-mail containing @ and a site link
        // starting with http.
        assertTrue(((TextView) contact.findViewById(R.id.txt_email_link)).getText().toString().contains("@"));
        assertTrue(((TextView) contact.findViewById(R.id.txt_sitelink)).getText().toString().startsWith("http"));

        // Terms opens an external view intent for a fixed http address instead of a fragment.
        selectDrawerItem(home, "Terms & Conditions");
        Intent browser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://www.travelportal.example/terms.php", browser.getDataString());
    }
}
