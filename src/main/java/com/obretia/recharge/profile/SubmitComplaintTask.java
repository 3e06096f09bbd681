/*
 * Runs ComplaintFragment.submitComplaint in the background, reaching the fragment through the
 * ComplaintClickListener that created it. onPreExecute shows the fragment's progress dialog, and
 * onPostExecute passes to showResult, which dismisses it and either clears the three inputs with a
 * success toast or shows an error toast.
 */
package com.obretia.recharge.profile;

import android.os.AsyncTask;
import android.widget.Toast;

class SubmitComplaintTask extends AsyncTask<Void, Void, Void> {

    final ComplaintClickListener listener;

    SubmitComplaintTask( ComplaintClickListener listener) {
        this.listener = listener;
    }

    protected Void sendComplaint( Void... params )
    {
        listener.fragment.submitComplaint();
        return null;
    }

    protected void showResult( Void result ) {
        listener.fragment.progressDialog.dismiss();
        // Inputs are cleared only on a code of 1, so after a failure the user can resend without
        // retyping.
        if (listener.fragment.responseCode == 1)
        {
            Toast.makeText(listener.fragment.b(), "Your Request Submitted Successfully", Toast.LENGTH_SHORT).show();
            listener.fragment.mobileInput.setText( "" );
            listener.fragment.amountInput.setText("");
            listener.fragment.descriptionInput.setText("");
        }
        else
        {
            Toast.makeText(listener.fragment.b(), "Error To Submit your Request", Toast.LENGTH_SHORT).show();
        }
        super.onPostExecute( result );
    }

    @Override
    protected Void doInBackground( Void... params )
    {
        return sendComplaint( params );
    }

    @Override
    protected void onPostExecute( Void result )
    {
        showResult(result);
    }

    @Override
    protected void onPreExecute()
    {
        listener.fragment.progressDialog.show();
    }
}
