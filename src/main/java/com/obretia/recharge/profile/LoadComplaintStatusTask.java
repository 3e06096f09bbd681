/*
 * Background loader for ComplaintStatusFragment: onPreExecute shows the fragment's progress
 * dialog, doInBackground delegates to loadComplaints, and onPostExecute passes to showResult,
 * which dismisses the dialog and either binds the three lists to a TransferStatusAdapter or shows
 * an error toast.
 */
package com.obretia.recharge.profile;

import android.os.AsyncTask;
import android.widget.Toast;

import com.obretia.recharge.adapter.TransferStatusAdapter;

class LoadComplaintStatusTask extends AsyncTask<Void, Void, Void> {
    final ComplaintStatusFragment fragment;

    LoadComplaintStatusTask(ComplaintStatusFragment fragment) {
        this.fragment = fragment;
    }

    protected Void fetchComplaints(Void... urls) {
        fragment.loadComplaints();
        return null;
    }

    protected void showResult( Void result ) {
        fragment.progressDialog.dismiss();
        TransferStatusAdapter statusAdapter;

        // Only a code of exactly 1 counts as success; 0 covers both a server failure and a parse
        // exception in loadComplaints.
        if (fragment.responseCode == 1)
        {
            statusAdapter = new TransferStatusAdapter(fragment.b(), fragment.transactionIds, fragment.amounts, fragment.statuses );
            fragment.listView.setAdapter( statusAdapter );
        }
        else
        {
            Toast.makeText(fragment.b(), "Error To Get Data", Toast.LENGTH_SHORT).show();
        }
        super.onPostExecute( result );
    }

    @Override
    protected Void doInBackground( Void... urls ) {
        return fetchComplaints( urls );
    }

    @Override
    protected void onPostExecute( Void result ) {
        showResult(result);
    }

    @Override
    protected void onPreExecute() {
        fragment.progressDialog.show();
    }
}
