package com.obretia.recharge.service;

import android.os.AsyncTask;

//AsyncTask for balance fetching
class BalanceFetchTask extends AsyncTask {
    final BalanceUpdateRunner runner;

    BalanceFetchTask(BalanceUpdateRunner balanceupdaterunner) {
        runner = balanceupdaterunner;
    }

    protected Void runFetch(Void... avoid) {
        runner.task.fetchBalance();
        return null;
    }

    protected void onDone(Void void1) {
        // This runs on the main thread after the fetch and clears the reference to the finished
        // task.
        runner.task.service.balanceTask = null;
    }

    @Override
    protected Object doInBackground(Object... aobj) {
        // The network fetch runs here on a background thread, off the main thread.
        return runFetch((Void[]) aobj);
    }

    @Override
    protected void onPostExecute(Object obj) {
        onDone((Void) obj);
    }
}
