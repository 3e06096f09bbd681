/*
 * Home screen activity shown after login. It reads the agent's name, email and balance from the
 * "busapp" preferences into views on its layout, wires the drawer menu to
 * DrawerItemSelectedListener and places HomeFragment in rc_frame_home. The balance view is held in
 * a static field so that RechargeTask can refresh it after a successful recharge without a
 * reference to this activity. Logout goes through showLogoutDialog, whose Yes listener calls
 * logout() to remove the session keys and return to LoginActivity.
 */
package com.obretia.recharge.rechargeapp;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.util.Log;

import com.obretia.recharge.LoginActivity;
import com.obretia.recharge.R;
import com.obretia.recharge.cview.AnyTextView;

public class MobileHome extends android.support.v7.a.ac {
	/**
	 * Set in onCreate and cleared in onDestroy, so users must check it for null, as RechargeTask
	 * does.
	 */
	public static AnyTextView balanceView;
	AnyTextView usernameView, emailView;
	String agentName, agentEmail;
	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;
	private Toolbar toolbar;
	private NavigationView navigationView;
	DrawerLayout drawerLayout;

	/**
	 * Make a logout from the app. Clear the user session and move into login
	 * page.
	 */
	final void logout() {
		prefsEditor.remove("agent_id");
		prefsEditor.remove("agent_name");
		prefsEditor.remove("a_mobile");
		prefsEditor.remove("a_shop_name");
		prefsEditor.remove("a_shop_address");
		prefsEditor.remove("a_emailid");
		prefsEditor.remove("a_password");
		prefsEditor.remove("a_bal");
		prefsEditor.remove("a_pin");
		prefsEditor.remove("agent_join_date");
		prefsEditor.remove("rc");
		prefsEditor.remove("isLoggedin");
		// commit writes synchronously, so every listed key, isLoggedin included, is gone before
		// LoginActivity opens.
		prefsEditor.commit();
		Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
		startActivity(intent);
		// Finishing removes this screen, so Back from the login page does not return to it.
		finish();
	}

	/**
	 * Show confirmation dialog box for logout. User want to logout from the
	 * application, select yes, to do logout otherwise word on.
	 */
	public void showLogoutDialog() {
		// Yes runs logout() through LogoutConfirmListener; No uses LogoutCancelListener, whose
		// click does nothing.
		new android.support.v7.a.ab(this)
				.a("Logout Account")
				.a(android.R.drawable.ic_secure)
				.b(" Do You Want To Logout...?")
				.a("Yes", new LogoutConfirmListener(this))
				.b("No", new LogoutCancelListener(this))
				.c();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mobile_home);
		prefs = getSharedPreferences("busapp", MODE_PRIVATE);
		prefsEditor = prefs.edit();
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		a(toolbar);
		balanceView = (AnyTextView) findViewById(R.id.txt_bal_dwr);
		usernameView = (AnyTextView) findViewById(R.id.username);
		emailView = (AnyTextView) findViewById(R.id.email);
		// Defaults apply when no session values are stored; the balance below falls back to an
		// empty string.
		agentName = prefs.getString("agent_name", "test");
		agentEmail = prefs.getString("a_emailid", "support@topupservice.example");
		Log.d("User : ", prefs.getString("agent_name", "test") + " " + prefs.getString("a_emailid", "support@topupservice.example"));
		usernameView.setText(agentName);
		emailView.setText(agentEmail);
		balanceView.setText(prefs.getString("a_bal", ""));
		navigationView = (NavigationView) findViewById(R.id.rc_navigation_view);
		navigationView.setNavigationItemSelectedListener(new DrawerItemSelectedListener(this));
		drawerLayout = (DrawerLayout) findViewById(R.id.drawer);
		// The same activity is passed twice, once as MobileHome and once as the Activity the
		// superclass needs.
		android.support.v7.a.e drawerToggle = new DrawerToggle(
				this,
				this,
				drawerLayout,
				toolbar,
				R.string.openDrawer,
				R.string.closeDrawer);
		drawerLayout.setDrawerListener(drawerToggle);
		drawerToggle.a();
		// HomeFragment is the first content; drawer items later put other fragments into the same
		// container.
		HomeFragment homeFragment = new HomeFragment();
		android.support.v4.a.am fragmentTransaction = f().a();
		fragmentTransaction.a(R.id.rc_frame_home, homeFragment);
		fragmentTransaction.a();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Lets this screen's views go, unless a newer home screen already holds the static view.
		if (balanceView == findViewById(R.id.txt_bal_dwr))
			balanceView = null;
	}
}
