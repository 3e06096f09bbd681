/*
 * Thread that waits five seconds, then opens LoginActivity and finishes the splash screen.
 */
package com.obretia.recharge;

import android.content.Intent;

class SplashTimer extends Thread {
    final SplashScreen screen;


    SplashTimer(SplashScreen splashScreen){
        this.screen=splashScreen;
    }

    @Override
    public void run() {
        try {

            // If the thread is interrupted during the sleep, the empty catch swallows it and
            // navigation never happens.
            sleep(5000);
            Intent openStartingPoint = new Intent(screen.getBaseContext(), LoginActivity.class);
            screen.startActivity(openStartingPoint);
            screen.finish();

        } catch (Exception e) {
        }
    }
}
