/*
 * Posted to the service's handler by BalanceUpdateTask, it creates a new BalanceFetchTask, stores
 * it as the service's balanceTask, starts it, and logs any exception raised while doing so.
 */
package com.obretia.recharge.service;

import android.util.Log;

class BalanceUpdateRunner implements Runnable {
    final BalanceUpdateTask task;

    BalanceUpdateRunner(BalanceUpdateTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        try {
            task.service.balanceTask = new BalanceFetchTask(this);
            task.service.balanceTask.execute(new Void[]{
                null, null, null
            });
        } catch(Exception ex) {
            Log.d("Req Er:", ex.toString());
        }
    }
}
