/*
 * Shows the reviews of one user and sends the current user's new review of that user to a server.
 * onCreateView binds the views, attaches the list adapter, builds a modal progress dialog and
 * calls getReviews. onViewCreated fills the header, role checkboxes and rating from the arguments
 * bundle and wires up the date field and the add button. onClick checks the form and posts an
 * "add_review" request. Both requests answer through onReponse, which tells them apart by the
 * request tag; after a successful add it calls getReviews again, so the list refreshes after each
 * accepted review.
 */
package com.example.com.skillset.fragments;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.com.skillset.adapter.ReviewAdapter;
import com.example.com.skillset.data.Reviews;
import com.example.com.skillset.data.SharedPreferenceData;
import com.example.com.skillset.networkUtils.DataFetching;
import com.example.com.skillset.networkUtils.NetworkCalls;
import com.example.com.skillset.util.JSONUtils;
import com.trius.skillsavvy.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the reviews of another user and lets the current user add a review.
 * Use the {@link ReviewOtherFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ReviewOtherFragment extends Fragment implements DataFetching.OnResponse, View.OnClickListener, ReviewAdapter.ReviewOnClickHandler {
    /**
     * Keys written by newInstance and read back in onCreate; the values stored in mParam1 and
     * mParam2 are not read elsewhere in this class.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private OnFragmentInteractionListener mListener;
    private DatePickerDialog datePickerDialog;
    /**
     * Email of the user being reviewed, read from "shared_email" in onViewCreated and sent as
     * "to_email"; it stays null when the fragment has no arguments.
     */
    private String toEmail;

    /**
     * These fields are filled by ButterKnife.bind in onCreateView and must not be used before that
     * call.
     */
    @BindView(R.id.who_review) TextView who_review;
    @BindView(R.id.ratingBar1) RatingBar ratingBar1;
    @BindView(R.id.ratingBar2) RatingBar ratingBar2;
    @BindView(R.id.ratingBar3) RatingBar ratingBar3;
    @BindView(R.id.ratingBar4) RatingBar ratingBar4;
    @BindView(R.id.review_comments) EditText review_comments;
    @BindView(R.id.add_review_btn) Button add_review_btn;
    @BindView(R.id.teacher_check) CheckBox teacher_check;
    @BindView(R.id.student_check) CheckBox student_check;
    @BindView(R.id.buddy_check) CheckBox buddy_check;
    @BindView(com.facebook.R.id.progress_bar) ProgressBar progress_bar;
    @BindView(R.id.list_progress_bar) ProgressBar list_progress_bar;
    @BindView(R.id.other_review_list) RecyclerView other_review_list;
    @BindView(R.id.select_date) EditText select_date;


    /**
     * Blocks the screen while an add-review request is running; onReponse dismisses it for either
     * request tag.
     */
    private ProgressDialog progressDialog;

    Unbinder unbind;
    private SharedPreferenceData sharedPreferenceData;
    /**
     * Starts as the rating passed in the arguments and is shown on ratingBar1 until a non-empty
     * reviews response replaces it with the server's "avg".
     */
    private float rating;
    private ReviewAdapter reviewAdapter;
    /**
     * The one list handed to the adapter; it is cleared and refilled on each reviews response that
     * contains entries.
     */
    private ArrayList<Reviews> reviewArrlist;

    public ReviewOtherFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment ReviewOtherFragment.
     */
    public static ReviewOtherFragment newInstance(String param1, String param2) {
        // Only param1 and param2 are stored here; the "shared_*" keys read in getReviews and
        // onViewCreated must be put into the arguments by the caller, or they read as null, false
        // or 0.
        ReviewOtherFragment fragment = new ReviewOtherFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_review_other, container, false);
        // Must come first, because getReviews below uses list_progress_bar, which is null until
        // binding.
        unbind = ButterKnife.bind(this, view);
        sharedPreferenceData = new SharedPreferenceData(getContext());

        reviewAdapter = new ReviewAdapter(this);
        reviewArrlist = new ArrayList<>();
        other_review_list.setLayoutManager(new LinearLayoutManager(getContext()));
        other_review_list.setAdapter(reviewAdapter);
        // The dialog is built once per view and can't be dismissed by touching outside it, so the
        // user waits for onReponse.
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setIndeterminate(true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage("Please Wait ...");
        // getReviews reads the arguments itself, so it doesn't depend on toEmail, which is only
        // set later in onViewCreated.
        getReviews(); // get initially reviews.
        return view;
    }



    /**
     * Posts the reviews request under the tag "get_reviews" and shows the list spinner, which
     * onReponse hides on every path of that tag.
     */
    private void getReviews()
    {
        String apiURL = NetworkCalls.getInstance().getURL("getreviewsURL");
        HashMap<String,String> datapair = new HashMap<>();
        Bundle bundle = getArguments();
        // With arguments, the list is for the other user ("shared_email"), and a bundle that lacks
        // that key sends a null email; without arguments, the logged-in user's own email is used.
        if(bundle != null){
            datapair.put("email",bundle.getString("shared_email"));
        }else {
            datapair.put("email",sharedPreferenceData.getEmailID()); // own email review
        }
        list_progress_bar.setVisibility(View.VISIBLE);
        new DataFetching(this,sharedPreferenceData).postCalls(apiURL,datapair,"get_reviews");
    }



    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // get bundle values from parent pass it to the fragment.
        Bundle bundle = getArguments();
        if(bundle != null){
            // For a shared name N the header reads "N's Reviews : "; a missing name gives "null's
            // Reviews : ".
            who_review.setText(bundle.getString("shared_name")+"'s Reviews : ");
            toEmail = bundle.getString("shared_email");
            // A missing key reads as 0, which leaves ratingBar1 empty until reviews load.
            rating = bundle.getFloat("sahred_rating");
            boolean buddy  = bundle.getBoolean("shared_profession_buddy");
            boolean teacher  = bundle.getBoolean("shared_profession_teacher");
            boolean student  = bundle.getBoolean("shared_profession_student");

            // Each role checkbox is shown only if the reviewed user has that role, so only those
            // roles can be picked; without arguments all three keep their layout visibility.
            if(buddy)
            {
                buddy_check.setVisibility(View.VISIBLE);
            }else
            {
                buddy_check.setVisibility(View.GONE);
            }

            if(teacher)
            {
                teacher_check.setVisibility(View.VISIBLE);
            }else
            {
                teacher_check.setVisibility(View.GONE);
            }

            if(student)
            {
                student_check.setVisibility(View.VISIBLE);
            }else
            {
                student_check.setVisibility(View.GONE);
            }

            ratingBar1.setRating(rating);
        }


        add_review_btn.setOnClickListener(this);

        // setShowSoftInputOnFocus exists only from API 21, so the guard avoids calling it on older
        // devices.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            select_date.setShowSoftInputOnFocus(false);
        }


        // The picker opens when the field gains focus, not on each tap, so tapping the field again
        // while it still has focus does not reopen it.
        select_date.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // pick the date.
                    final Calendar c = Calendar.getInstance();
                    int mYear = c.get(Calendar.YEAR);
                    int mMonth = c.get(Calendar.MONTH);
                    int mDay = c.get(Calendar.DAY_OF_MONTH);

                    // The dialog starts on today's date, taken from the Calendar above.
                    datePickerDialog = new DatePickerDialog(getActivity(),
                            new DatePickerDialog.OnDateSetListener() {
                                @Override
                                public void onDateSet(DatePicker view, int year,
                                                      int monthOfYear, int dayOfMonth) {
                                    // Builds a zero-padded yyyy-MM-dd string: in year Y,
                                    // monthOfYear 2 and dayOfMonth 5 give "Y-03-05".
                                    String month = String.valueOf(monthOfYear + 1);
                                    String day = String.valueOf(dayOfMonth);
                                    if (dayOfMonth < 10) {
                                        day = "0" + dayOfMonth;
                                    }
                                    int monthPlus = monthOfYear + 1; // jan = 0.
                                    if (monthPlus < 10) {
                                        month = "0" + monthPlus;
                                    }
                                    select_date.setText(year + "-" + month + "-" + day);
                                    // Clears the error that onClick sets when the date was left
                                    // empty.
                                    select_date.setError(null);
                                }
                            }, mYear, mMonth, mDay);
                    // Caps the picker at the current moment, so only today or earlier can be
                    // chosen.
                    datePickerDialog.getDatePicker().setMaxDate(c.getTimeInMillis());
                    datePickerDialog.show();
                }
            }
        });
    }

    /**
     * Does nothing while mListener is null; onDetach sets it back to null.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onClick(View v) {
        // Only add_review_btn is handled; any other id falls through the switch with no effect.
        int id = v.getId();
        switch (id)
        {
            case R.id.add_review_btn:
                String apiURL = NetworkCalls.getInstance().getURL("addreviewsURL");
                HashMap<String,String> datapair = new HashMap<>();
                  // The map is filled before validation; if a check below fails, it is simply
                  // discarded.
                  datapair.put("email",sharedPreferenceData.getEmailID());
                  datapair.put("to_email",toEmail);
                  // Ratings are sent as float strings: 3.5 stars become "3.5", an untouched bar
                  // "0.0".
                  datapair.put("puntuality",String.valueOf(ratingBar2.getRating()));
                  datapair.put("reliablity",String.valueOf(ratingBar3.getRating()));
                  datapair.put("overall",String.valueOf(ratingBar4.getRating()));
                  datapair.put("review",review_comments.getText().toString());
                // An empty date stops the submit with an error on the field, and no request is
                // sent.
                if (select_date.getText().toString().equals("")) {
                    select_date.setError("Please enter valid date");
                    return;
                }
                select_date.setError(null);
                  datapair.put("last_intract",select_date.getText().toString());
                // Roles are coded as letters in the fixed order T, S, B: teacher and buddy checked
                // give "T,B" for review_as.
                ArrayList<String> arrayList = new ArrayList<>();
                if(teacher_check.isChecked())
                {
                    arrayList.add("T");
                }
                if(student_check.isChecked())
                {
                    arrayList.add("S");
                }
                if(buddy_check.isChecked())
                {
                    arrayList.add("B");
                }

                // At least one role is required; a toast explains this and nothing is sent.
                if(arrayList.size() == 0)
                {
                    Toast.makeText(getContext(),"Please select atleast one checkbox",Toast.LENGTH_SHORT).show();
                    return;
                }

                // The dialog is shown only after both checks pass, so a failed check never leaves
                // it open.
                progressDialog.show();
                  datapair.put("review_as", TextUtils.join(",",arrayList));
                  // The answer arrives in onReponse under the tag "add_review".
                  new DataFetching(this,sharedPreferenceData).postCalls(apiURL,datapair,"add_review");
                break;
        }
    }

    @Override
    public void onReponse(String response, String request) {
        // The answer can arrive after the fragment has left its activity; returning early keeps it
        // from touching views or the context then.
        if (!isAdded()) return;
        // Both progress views are hidden for either tag; dismissing a dialog that is not showing
        // has no effect.
        progress_bar.setVisibility(View.GONE);
        progressDialog.dismiss();
        // A null response or the literal "error" counts as failure: the list's progress bar is
        // hidden and the general error toast shown.
        if(response != null && !response.equals("error")) {

            // After a successful add, the comment and the three submitted ratings are reset, while
            // ratingBar1, the date and the checkboxes keep their values.
            if(request.equals("add_review")) {
                review_comments.setText("");
                ratingBar2.setRating(0);
                ratingBar3.setRating(0);
                ratingBar4.setRating(0);
                Toast.makeText(getContext(), R.string.reviewSuccess, Toast.LENGTH_SHORT).show();

                // after review get review now.
                getReviews();
            }else
            {
                list_progress_bar.setVisibility(View.GONE);
                try {
                    // Expects {"data":{"avg":…,"review":[…]}}; bad JSON or a missing key throws
                    // JSONException, which is only logged, and the list and rating stay as they
                    // were.
                    JSONObject jsonObjectParent = new JSONObject(response);
                    JSONObject dataObject = jsonObjectParent.getJSONObject("data");
                    JSONArray reviewArr = dataObject.getJSONArray("review");

                    JSONUtils jsonUtils = new JSONUtils();
                    int len = reviewArr.length();

                    // An empty review array leaves the previous list and ratingBar1 untouched, and
                    // "avg" is read only when entries exist.
                    if(len > 0)
                    {
                        float avg = (float) dataObject.getDouble("avg");
                        ratingBar1.setRating(avg);
                        reviewArrlist.clear();
                        for(int i=0;i<len;i++)
                        {
                            // Entries the parser returns null for are skipped.
                            Reviews review = jsonUtils.readJSONReviews(reviewArr.getJSONObject(i),"OTHERREVIEW");

                            if(review != null) {
                                reviewArrlist.add(review);
                            }
                        }
                        // The adapter gets the list only when at least one entry parsed; if all
                        // failed, reviewArrlist is empty but the adapter keeps showing what it
                        // last received.
                        if(reviewArrlist.size() > 0)
                        {
                            reviewAdapter.setReviewist(reviewArrlist);
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }else {
            // A null or "error" response lands here for either tag.
            list_progress_bar.setVisibility(View.GONE);
            Toast.makeText(getContext(),R.string.general_error,Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Tapping a review row does nothing.
     */
    @Override
    public void onClick(Reviews review) {

    }

    /**
     * Callback for the host; onButtonPressed is the only caller in this class.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
