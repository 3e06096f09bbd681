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
		if (menuItem.isChecked()) {
			menuItem.setChecked(false);
		} else {
			menuItem.setChecked(true);
		}
		home.drawerLayout.b();
		android.support.v4.a.y fm = home.f();
		switch (menuItem.getItemId()) {
			case R.id.rc_home: {
				fm.a(null, 1);
				HomeFragment homeFragment = new HomeFragment();
				android.support.v4.a.am fragmentTransaction = home.f().a();
				fragmentTransaction.a(R.id.rc_frame_home, homeFragment);
				fragmentTransaction.a();
				break;
			}
			case R.id.rc_transactions: {
				fm.a(null, 1);
				RechargeHistoryFragment rch = new RechargeHistoryFragment();
				android.support.v4.a.am fragmentTransaction = fm.a();
				fragmentTransaction.a(R.id.rc_frame_home, rch).a();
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
				InfoFragment sarfragment = new InfoFragment();
				android.support.v4.a.am sftransaction = fm.a();
				sftransaction.a(R.id.rc_frame_home, sarfragment).a();
				break;
			}
			case R.id.Contact_Us: {
				fm.a(null, 1);
				ContactUsFragment cfragment = new ContactUsFragment();
				android.support.v4.a.am ctransaction = fm.a();
				ctransaction.a(R.id.rc_frame_home, cfragment).a();
				break;
			}
			case R.id.complaint: {
				fm.a(null, 1);
				ComplaintStatusFragment csf = new ComplaintStatusFragment();
				android.support.v4.a.am csft = fm.a();
				csft.a(R.id.rc_frame_home, csf).a();
				break;
			}
			case R.id.feedback: {
				fm.a(null, 1);
				FeedbackFragment csart = new FeedbackFragment();
				android.support.v4.a.am csart1 = fm.a();
				csart1.a(R.id.rc_frame_home, csart).a();
				break;
			}
			case R.id.Change_Password: {
				fm.a(null, 1);
				ProfileFragment pfragment = new ProfileFragment();
				android.support.v4.a.am fragmentTransactionP = fm.a();
				fragmentTransactionP.a(R.id.rc_frame_home, pfragment).a();
				break;
			}
			case R.id.tc: {
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.travelportal.example/terms.php"));
				home.startActivity(browserIntent);
				break;
			}
			case R.id.Log_Out: {
				home.showLogoutDialog();
				break;
			}
			default:
				Toast.makeText(home.getApplicationContext(), "Somethings Wrong", Toast.LENGTH_SHORT).show();
				break;
		}
		return true;
	}
}
