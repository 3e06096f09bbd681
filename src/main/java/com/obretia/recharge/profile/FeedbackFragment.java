/*
 * Collects a star rating and a message, and on click validates both before starting
 * SubmitFeedbackTask. a inflates the layout, makes this fragment the button's listener and opens
 * the preferences that the task later reads for the email. The task, not the fragment, builds the
 * progress dialog and the request, and writes responseCode back here.
 */
package com.obretia.recharge.profile;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.Toast;

import com.obretia.recharge.JsonParser;
import com.obretia.recharge.R;
import com.obretia.recharge.cview.AnyButton;
import com.obretia.recharge.cview.AnyEditTextView;

import java.util.List;

public class FeedbackFragment extends android.support.v4.a.o implements View.OnClickListener {
    AnyEditTextView messageInput;
    Button submitButton;
    RatingBar ratingBar = null;
    ProgressDialog progressDialog;
    SharedPreferences preferences;
    SharedPreferences.Editor preferencesEditor;
    JsonParser requester = new JsonParser();
    /**
     * Set to the server's "success" value by SubmitFeedbackTask and reset to 0 after a success, so
     * a stale 1 cannot mark a later failed send as successful.
     */
    int responseCode = 0;
    @Override
    public View a(
            LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View rootView =  layoutInflater.inflate(
                R.layout.activity_feedback_frag, viewGroup, false);
        ratingBar = (RatingBar) rootView.findViewById(R.id.ratingBar1);
        messageInput = (AnyEditTextView)rootView.findViewById(R.id.edtAddre);
        submitButton = (AnyButton)rootView.findViewById(R.id.btnAddReview);
        submitButton.setOnClickListener(this);
        preferences = b().getSharedPreferences("busapp", b().MODE_PRIVATE);
        preferencesEditor = preferences.edit();
        rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        return rootView;
    }
    @Override
    public void d(Bundle savedInstanceState) {
        super.d(savedInstanceState);
    }

    List postParams = null;
    @Override
    public void onClick(View v) {
        Float rating = ratingBar.getRating();

        // The message is checked first, so with both empty only the message error shows. A rating
        // of 0.0 means no star was chosen and blocks the send with a toast.
        if (messageInput.getText().length() == 0)
        {
            messageInput.setError("Enter A Message to Submit");
        }
        else
        {
            if (rating != 0.0)
            {
                new SubmitFeedbackTask(this).execute(new String[0]);
            }
            else
            {
                Toast.makeText(b(), "Give a Rating First...!", Toast.LENGTH_SHORT).show();
            }

        }
    }


}
