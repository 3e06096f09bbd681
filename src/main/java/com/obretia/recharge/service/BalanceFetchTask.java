/*
 * Runs one balance fetch off the main thread for a BalanceUpdateRunner, then, back on the main
 * thread, clears the service's balanceTask reference once the fetch has finished.
 */
package com.obretia.recharge.service;

import android.os.AsyncTask;

//AsyncTask for balance fetching
class BalanceFetchTask extends AsyncTask {
    final BalanceUpdateRunner runner;

    BalanceFetchTask(BalanceUpdateRunner runner) {
        this.runner = runner;
    }

    protected Void runFetch(Void... params) {
        runner.task.fetchBalance();
        return null;
    }

    protected void onDone(Void result) {
        runner.task.service.balanceTask = null;
    }

    @Override
    protected Object doInBackground(Object... params) {
        // The raw AsyncTask receives Object[], so this cast relies on the runner executing it with
        // a Void array.
        return runFetch((Void[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        onDone((Void) result);
    }
}
