package com.example.com.skillset.fragments;

/**
 * Shows the server's terms of use page.
 */
public class TermsOfUseFragment extends PrivacyFragment {

    public TermsOfUseFragment() {
        super("terms_of_use");
    }
}
