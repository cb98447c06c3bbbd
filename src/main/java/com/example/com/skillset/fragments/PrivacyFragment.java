/*
 * Fetches one named page of text from the server and shows it. onCreateView binds the view and
 * calls getPage, which posts the page's name through DataFetching with purpose "pages".
 * DataFetching then calls onReponse, which puts the answer's "data" string into terms_of_use. The
 * page name is fixed at construction, so subclasses pick their page by passing it to the
 * package-private constructor.
 */
package com.example.com.skillset.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.com.skillset.data.SharedPreferenceData;
import com.example.com.skillset.networkUtils.DataFetching;
import com.example.com.skillset.networkUtils.NetworkCalls;
import com.trius.skillsavvy.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows one of the server's pages, asked for by its name, in terms_of_use: the privacy page here,
 * and others in the subclasses.
 */
public class PrivacyFragment extends Fragment implements DataFetching.OnResponse {

    @BindView(R.id.terms_of_use) TextView terms_of_use;

    private final String page;
    private Unbinder unbinder;

    /**
     * Android uses this no-argument constructor to recreate the fragment, and it shows the
     * "privacy" page.
     */
    public PrivacyFragment() {
        this("privacy");
    }

    PrivacyFragment(String page) {
        this.page = page;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_page, container, false);
        unbinder = ButterKnife.bind(this, view);
        getPage();
        return view;
    }

    void getPage() {
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        new DataFetching(this, new SharedPreferenceData(getContext()))
                .postCalls(NetworkCalls.getInstance().getURL("pagesURL"), params, "pages");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    public void onReponse(String response, String purpose) {
        // Answers that arrive after the fragment is detached are dropped, and so are answers for
        // any other purpose.
        if (isAdded() && purpose.equals("pages")) {
            try {
                terms_of_use.setText(new JSONObject(response).getString("data"));
            } catch (JSONException e) {
                // A malformed answer, or one without "data", leaves the text as it was.
                e.printStackTrace();
            }
        }
    }
}
