/*
 * Collects a problem report from three text fields and posts it to the server. Each tap on
 * submit_problem sends a new request through DataFetching with purpose Config.SUBMIT_REPORT.
 * onReponse then shows a toast chosen by the purpose it gets back.
 */
package com.example.com.skillset.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.com.skillset.app.Config;
import com.example.com.skillset.data.SharedPreferenceData;
import com.example.com.skillset.networkUtils.DataFetching;
import com.example.com.skillset.networkUtils.NetworkCalls;
import com.trius.skillsavvy.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the user's report of a problem (their email, a subject and comments) to the server, and
 * says whether it was sent.
 */
public class ReportProblemFragment extends Fragment implements DataFetching.OnResponse {

    @BindView(R.id.email) EditText email;
    @BindView(R.id.subject) EditText subject;
    @BindView(R.id.comments) EditText comments;
    @BindView(R.id.submit_problem) Button submit_problem;

    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_report_problem, container, false);
        unbinder = ButterKnife.bind(this, view);
        submit_problem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fields are sent as typed, with no check, so an empty field goes as an empty
                // string, and a second tap sends the report again.
                Map<String, String> params = new HashMap<>();
                params.put("email", email.getText().toString());
                params.put("subject", subject.getText().toString());
                params.put("comments", comments.getText().toString());
                // ReportProblemFragment.this is needed here because a plain this would be the
                // click listener, not the OnResponse.
                new DataFetching(ReportProblemFragment.this, new SharedPreferenceData(getContext()))
                        .postCalls(NetworkCalls.getInstance().getURL("submitreportURL"), params, Config.SUBMIT_REPORT);
            }
        });
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    public void onReponse(String response, String purpose) {
        // Answers that arrive after the fragment has left its activity are dropped, since
        // getContext can then be null.
        if (isAdded()) {
            // Only the purpose Config.SUBMIT_REPORT shows report_sent, and any other purpose shows
            // general_error.
            Toast.makeText(getContext(), purpose.equals(Config.SUBMIT_REPORT) ? R.string.report_sent : R.string.general_error,
                    Toast.LENGTH_SHORT).show();
        }
    }
}
