package com.example.com.skillset.fragments;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.example.com.skillset.networkUtils.NetworkCalls;
import com.trius.skillsavvy.R;

/**
 * Shows the server's about us page, with progress_bar while it loads and no_network when there is
 * no connection to ask for it.
 */
public class AboutUsFragment extends PrivacyFragment {

    @BindView(R.id.no_network) TextView no_network;
    @BindView(R.id.progress_bar) ProgressBar progress_bar;

    public AboutUsFragment() {
        super("about_us");
    }

    @Override
    void getPage() {
        if (!NetworkCalls.getInstance().isConnected()) {
            no_network.setVisibility(View.VISIBLE);
            return;
        }
        progress_bar.setVisibility(View.VISIBLE);
        super.getPage();
    }

    @Override
    public void onReponse(String response, String purpose) {
        if (isAdded()) {
            progress_bar.setVisibility(View.GONE);
        }
        super.onReponse(response, purpose);
    }
}
