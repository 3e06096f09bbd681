/*
 * Drawer toggle built by MobileHome.onCreate and registered as the drawer listener. Its
 * constructor forwards the activity, drawer layout, toolbar and both string resource ids to the
 * superclass.
 */
package com.obretia.recharge.rechargeapp;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

class DrawerToggle extends android.support.v7.a.e {
	final MobileHome home;

	DrawerToggle(MobileHome home, Activity activity, DrawerLayout drawerLayout, Toolbar toolbar, int openDrawerContentDescRes, int closeDrawerContentDescRes) {
		super(activity, drawerLayout, toolbar, openDrawerContentDescRes, closeDrawerContentDescRes);
		this.home = home;
	}

	/**
	 * Both overrides only delegate to the superclass and add no behaviour.
	 */
	@Override
	public void a(View drawerView) {
		super.a(drawerView);
	}

	@Override
	public void b(View drawerView) {
		super.b(drawerView);
	}
}
