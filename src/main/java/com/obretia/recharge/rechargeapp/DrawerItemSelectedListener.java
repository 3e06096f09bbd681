/*
 * Handles taps in the navigation drawer of MobileHome. Each tap flips the item's checked state and
 * calls b() on the drawer layout, then switches on the item id. Eight ids put a new fragment into
 * the rc_frame_home container through a transaction from the activity's f(), each after calling
 * a(null, 1) on that manager. The terms item opens a fixed web page through a browser intent,
 * Log_Out shows the logout confirmation, and any other id shows a toast.
 */
package com.obretia.recharge.rechargeapp;

import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.NavigationView;
import android.view.MenuItem;
import android.widget.Toast;

import com.obretia.recharge.R;
import com.obretia.recharge.profile.ContactUsFragment;
import com.obretia.recharge.profile.ComplaintStatusFragment;
import com.obretia.recharge.profile.FeedbackFragment;
import com.obretia.recharge.profile.InfoFragment;
import com.obretia.recharge.profile.ProfileFragment;

class DrawerItemSelectedListener implements NavigationView.OnNavigationItemSelectedListener {
	final MobileHome home;

	DrawerItemSelectedListener(MobileHome home) {
		this.home = home;
	}

	@Override
	public boolean onNavigationItemSelected(MenuItem menuItem) {
		// An already checked item is unchecked; any other item is checked.
		if (menuItem.isChecked()) {
			menuItem.setChecked(false);
		} else {
			menuItem.setChecked(true);
		}
		home.drawerLayout.b();
		android.support.v4.a.y fm = home.f();
		switch (menuItem.getItemId()) {
			case R.id.rc_home: {
				// Each fragment case repeats this call before building its transaction; keep that
				// order when adding a case.
				fm.a(null, 1);
				HomeFragment homeFragment = new HomeFragment();
				// Here the manager is fetched again through home.f() rather than reusing fm, as
				// the other cases do.
				android.support.v4.a.am fragmentTransaction = home.f().a();
				fragmentTransaction.a(R.id.rc_frame_home, homeFragment);
				fragmentTransaction.a();
				break;
			}
			case R.id.rc_transactions: {
				fm.a(null, 1);
				RechargeHistoryFragment historyFragment = new RechargeHistoryFragment();
				android.support.v4.a.am fragmentTransaction = fm.a();
				fragmentTransaction.a(R.id.rc_frame_home, historyFragment).a();
				break;
			}
			case R.id.balance_transaction: {
				fm.a(null, 1);
				TransactionHistoryFragment txnHistoryFragment = new TransactionHistoryFragment();
				android.support.v4.a.am fragmentTransaction = fm.a();
				fragmentTransaction.a(R.id.rc_frame_home, txnHistoryFragment).a();
				break;
			}
			case R.id.About_Us: {
				fm.a(null, 1);
				InfoFragment infoFragment = new InfoFragment();
				android.support.v4.a.am fragmentTransaction = fm.a();
				fragmentTransaction.a(R.id.rc_frame_home, infoFragment).a();
				break;
			}
			case R.id.Contact_Us: {
				fm.a(null, 1);
				ContactUsFragment contactFragment = new ContactUsFragment();
				android.support.v4.a.am fragmentTransaction = fm.a();
				fragmentTransaction.a(R.id.rc_frame_home, contactFragment).a();
				break;
			}
			case R.id.complaint: {
				fm.a(null, 1);
				ComplaintStatusFragment complaintStatusFragment = new ComplaintStatusFragment();
				android.support.v4.a.am fragmentTransaction = fm.a();
				fragmentTransaction.a(R.id.rc_frame_home, complaintStatusFragment).a();
				break;
			}
			case R.id.feedback: {
				fm.a(null, 1);
				FeedbackFragment feedbackFragment = new FeedbackFragment();
				android.support.v4.a.am fragmentTransaction = fm.a();
				fragmentTransaction.a(R.id.rc_frame_home, feedbackFragment).a();
				break;
			}
			case R.id.Change_Password: {
				fm.a(null, 1);
				ProfileFragment profileFragment = new ProfileFragment();
				android.support.v4.a.am fragmentTransaction = fm.a();
				fragmentTransaction.a(R.id.rc_frame_home, profileFragment).a();
				break;
			}
			case R.id.tc: {
				// Leaves the app for a browser; no fragment call is made for this item.
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.travelportal.example/terms.php"));
				home.startActivity(browserIntent);
				break;
			}
			case R.id.Log_Out: {
				home.showLogoutDialog();
				break;
			}
			// Unknown ids only show a toast; the checked toggle above has already happened.
			default:
				Toast.makeText(home.getApplicationContext(), "Somethings Wrong", Toast.LENGTH_SHORT).show();
				break;
		}
		// Every selection is reported as handled, whatever the id.
		return true;
	}
}
