/*
 * Walks one new agent through the complaint screens: the empty list, the submit form opened from
 * the toolbar menu, and the list after one successful submission. Results are read from toasts
 * through toastAfter, which ProfileTest reuses, and from the rows of the list adapter.
 * duringOutage covers the error paths without leaving the back end failing for later steps.
 */
package com.obretia.recharge.profile;

import static com.obretia.recharge.AppTestSupport.duringOutage;
import static com.obretia.recharge.AppTestSupport.homeOfNewAgent;
import static com.obretia.recharge.AppTestSupport.plainPaths;
import static com.obretia.recharge.AppTestSupport.selectDrawerItem;
import static com.obretia.recharge.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;
import android.widget.Toolbar;

import com.obretia.recharge.R;
import com.obretia.recharge.rechargeapp.MobileHome;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ComplaintTest {

    /**
     * Counts the toasts before the action and waits until a newer one is shown, so an identical
     * earlier message cannot end the wait; returns the latest text.
     */
    static String toastAfter(Runnable action) {
        int shown = ShadowToast.shownToastCount();
        action.run();
        waitFor(() -> ShadowToast.shownToastCount() > shown);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void emptyListThenComplaintFromMenuIsSubmittedAndListed() throws Exception {
        MobileHome home = homeOfNewAgent("500", "1234");
        // A new agent has no complaints, which the screen reports with the same toast as a failed
        // request.
        assertEquals("Error To Get Data", toastAfter(() -> selectDrawerItem(home, "Complaints")));

        ((Toolbar) home.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.addComplaint, 0);
        ShadowLooper.idleMainLooper();
        ComplaintFragment form = (ComplaintFragment) home.getFragmentManager().findFragmentById(R.id.rc_frame_home);
        // Submitting with all fields empty is refused with the submit error.
        assertEquals("Error To Submit your Request", toastAfter(form.submitButton::performClick));
        form.mobileInput.setText("ORD42");
        form.amountInput.setText("50");
        form.descriptionInput.setText("Not credited");
        assertEquals("Your Request Submitted Successfully", toastAfter(form.submitButton::performClick));
        // After a successful submit all three inputs are cleared, so their concatenation is empty.
        assertEquals("", form.mobileInput.getText().toString() + form.amountInput.getText() + form.descriptionInput.getText());
        form.mobileInput.setText("ORD43");
        form.amountInput.setText("60");
        form.descriptionInput.setText("Still waiting");
        // This second complaint fails during the outage, so the list below must hold only ORD42.
        assertEquals("Error To Submit your Request", duringOutage(() -> toastAfter(form.submitButton::performClick)));

        ComplaintStatusFragment list = (ComplaintStatusFragment) selectDrawerItem(home, "Complaints");
        waitFor(() -> list.listView.getAdapter() != null);
        ListAdapter rows = list.listView.getAdapter();
        assertEquals(1, rows.getCount());
        View row = rows.getView(0, null, list.listView);
        assertEquals("ORD42", ((TextView) row.findViewById(R.id.txtTransId)).getText().toString());
        assertEquals("50", ((TextView) row.findViewById(R.id.txtRcAmount)).getText().toString());
        assertEquals("Pending", ((TextView) row.findViewById(R.id.txtCompSt)).getText().toString());
        String plain = plainPaths();
        // Neither complaint request may have gone over plain HTTP.
        assertFalse(plain.contains("complaintdata.php") || plain.contains("getComplaintSt.php"));
        // During an outage the list shows the same error toast again.
        assertEquals("Error To Get Data", duringOutage(() -> toastAfter(() -> selectDrawerItem(home, "Complaints"))));
    }
}
