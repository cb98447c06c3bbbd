/*
 * Shows the skills one teacher offers and the details of whichever skill is picked. onCreateView
 * reads an email from the arguments, and getTeacherSkillDetails posts it to the server while also
 * asking for the map. The reply comes back through onReponse, which fills teacherSkills (spinner
 * labels) and spinnerMapping (label to parsed data) and then attaches the spinner adapter. A
 * spinner selection reaches onItemSelected, which hands the matching TeacherOther to showData to
 * set texts, visibilities, the address list and homeLocation. The map and the reply arrive
 * separately and in either order, so showData and onMapReady both call setMapLocation, which draws
 * only once mGoogleMap and homeLocation are both set.
 */
package com.example.com.skillset.fragments;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.com.skillset.adapter.LocationsAdapter;
import com.example.com.skillset.data.Locations;
import com.example.com.skillset.data.SharedPreferenceData;
import com.example.com.skillset.data.TeacherOther;
import com.example.com.skillset.networkUtils.DataFetching;
import com.example.com.skillset.networkUtils.NetworkCalls;
import com.example.com.skillset.util.JSONUtils;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.trius.skillsavvy.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own network callback, spinner listener, map-ready callback and address-click
 * handler, so all four kinds of events land on the same fields.
 */
public class TeacherOtherFragment extends Fragment implements DataFetching.OnResponse,
        AdapterView.OnItemSelectedListener, OnMapReadyCallback ,
        LocationsAdapter.LocnOnClickHandler{

    @BindView(R.id.skill_category)
    TextView skill_category;
    @BindView(R.id.skill_name)
    TextView skill_name;
    @BindView(R.id.certif_checkbox)
    CheckBox certif_checkbox;
    @BindView(R.id.certification_name)
    TextView certification_name;
    @BindView(R.id.teaching_experience)
    TextView teaching_experience;
    @BindView(R.id.teaching_languages)
    TextView teaching_languages;
    @BindView(R.id.experience_teaching)
    TextView experience_teaching;
    @BindView(R.id.skill_level)
    TextView skill_level;
    @BindView(R.id.for1student)
    TextView for1student;
    @BindView(R.id.for2student)
    TextView for2student;
    @BindView(R.id.for3student)
    TextView for3student;
    @BindView(R.id.certif)
    TextView certif;
    @BindView(R.id.additional_comments)
    TextView additional_comments;
    @BindView(R.id.where_teach_heading)
    TextView where_teach_heading;
    @BindView(R.id.teach_exp_heading)
    TextView teach_exp_heading;
    @BindView(R.id.experience_teaching_heading)
    TextView experience_teaching_heading;
    @BindView(R.id.skill_level_heading)
    TextView skill_level_heading;
    @BindView(R.id.comments_heading)
    TextView comments_heading;
    @BindView(R.id.can_teach_heading)
    TextView can_teach_heading;
    @BindView(R.id.hourly_heading)
    TextView hourly_heading;
    @BindView(R.id.for3student_heading)
    TextView for3student_heading;
    @BindView(R.id.for2student_heading)
    TextView for2student_heading;
    @BindView(R.id.for1student_heading)
    TextView for1student_heading;
    @BindView(R.id.skill4skill_checkbox)
    CheckBox skill4skill_checkbox;
    @BindView(R.id.teacher_skills)
    Spinner teacher_skills;
    @BindView(R.id.teacher_other_bar)
    ProgressBar teacher_other_bar;
    @BindView(R.id.detail_container)
    LinearLayout detail_container;
    @BindView(R.id.noskills)
    TextView noskills;
    @BindView(R.id.teacher_address_list)
    RecyclerView teacher_address_list;
    @BindView(R.id.map_container)
    FrameLayout map_container;

    private Unbinder unbind;
    /**
     * Spinner labels of the form "category :skill", in the order the reply lists them; a spinner
     * position indexes this list directly.
     */
    private ArrayList<String>teacherSkills;
    /**
     * Maps each spinner label to the parsed data for that skill; two rows with the same category
     * and skill share one key, so the later row's data wins.
     */
    private Map<String,TeacherOther>spinnerMapping;
    private LocationsAdapter locationsAdapter;
    /**
     * First non-online address of the shown skill with nonzero coordinates, or null; written by
     * showData and read by setMapLocation.
     */
    private Locations homeLocation;

    /**
     * Null until onMapReady runs, so every use below checks it first.
     */
    private GoogleMap mGoogleMap;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private OnFragmentInteractionListener mListener;

    public TeacherOtherFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment TeacherOtherFragment.
     */
    public static TeacherOtherFragment newInstance(String param1, String param2) {
        TeacherOtherFragment fragment = new TeacherOtherFragment();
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
        View view=inflater.inflate(R.layout.fragment_teacher_other, container, false);

        // Binds the annotated view fields; the returned Unbinder is kept so onDestroy can clear
        // them.
        unbind=ButterKnife.bind(this,view);
        teacherSkills=new ArrayList<>();
        spinnerMapping=new HashMap<>();
        // The adapter reports clicks on an address back to onLocnClick.
        locationsAdapter=new LocationsAdapter(this);
        // Addresses are laid out in two columns; the arguments bundle read here carries the
        // teacher's email under "shared_email", and without that email no request is made.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(),2);        Bundle bundle=getArguments();
        teacher_address_list.setLayoutManager(layoutManager);
        teacher_address_list.setAdapter(locationsAdapter);
        if(bundle!=null){
            String email=bundle.getString("shared_email");
            if(email!=null){
                getTeacherSkillDetails(email);
            }
        }
        return view;
    }

    private void getTeacherSkillDetails(String email) {
        // Stays visible until onReponse handles a parsed reply.
        teacher_other_bar.setVisibility(View.VISIBLE);
        SharedPreferenceData sharedPreferenceData = new SharedPreferenceData(getActivity());
        NetworkCalls networkCalls = NetworkCalls.getInstance();
        // The endpoint address is looked up by key from NetworkCalls rather than written here.
        String url = networkCalls.getURL("getteacherskillsOtherURL");
        Map<String,String>params=new HashMap<>();
        params.put("email",email);

        // The reply is delivered to onReponse through DataFetching.OnResponse; the tag names this
        // request, but onReponse does not branch on it.
        new DataFetching(this,sharedPreferenceData).postCalls(url,params,"get_teacher_skills_other");
        // The map is a child fragment inside this layout; getMapAsync later calls onMapReady on
        // this fragment.
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager()
                .findFragmentById(R.id.map);
       mapFragment.getMapAsync(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered here, after onCreateView has bound teacher_skills.
        teacher_skills.setOnItemSelectedListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears every bound view field through the Unbinder kept in onCreateView; the view fields
        // are null after this.
        unbind.unbind();
    }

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

    /**
     * Only a non-null reply other than "error" is parsed. A JSON error is logged, the progress
     * bar is hidden and the general error shows.
     */
    @Override
    public void onReponse(String response, String requestTag) {
        if(response!=null&&!response.equals("error")){
           try{
               // Expects an object with a "data" array; a missing array, or a row without
               // "category" or "skill", raises JSONException and takes the catch branch.
               JSONObject jsonObject =new JSONObject(response);
               JSONArray jsonArray=jsonObject.getJSONArray("data");
               int length=jsonArray.length();
               if(length>0){
                  JSONUtils jsonUtils=new JSONUtils();
                  // The reply may arrive after the fragment has left its activity, so each view
                  // change is guarded by isAdded.
                  if(isAdded()){
                      detail_container.setVisibility(View.VISIBLE);
                  }
                   for(int i=0;i<length;i++){
                       JSONObject jobj = jsonArray.getJSONObject(i);
                       String category = jobj.getString("category");
                       String skill = jobj.getString("skill");
                       // For example, category "Music" and skill "Guitar" give the label "Music
                       // :Guitar".
                       String name=category+" :"+skill;
                       teacherSkills.add(name);
                       // JSONUtils.radTeacherData turns the row into the TeacherOther that
                       // showData later renders.
                       TeacherOther teacherOther = jsonUtils.radTeacherData(jobj);
                       // Because teacherSkills is freshly created in onCreateView, get(i) returns
                       // the label just added, so row i is stored under its own label.
                       spinnerMapping.put(teacherSkills.get(i),teacherOther);
                   }
                    if(teacherSkills.size()>0){
                        if(isAdded()){
                            teacher_other_bar.setVisibility(View.GONE);
                            // The adapter is built over teacherSkills itself, so spinner positions
                            // match list indices; once the adapter is set, the spinner reports its
                            // first item to onItemSelected, which shows the first skill.
                            ArrayAdapter adapter=new   ArrayAdapter<String>(getActivity(),android.R.layout.simple_spinner_dropdown_item,teacherSkills);
                            teacher_skills.setAdapter(adapter);
                        }
                    }
              }else{
                   // An empty "data" array hides the spinner and shows the no-skills message in
                   // place of the details.
                   if(isAdded()){
                       teacher_other_bar.setVisibility(View.GONE);
                       teacher_skills.setVisibility(View.GONE);
                       noskills.setVisibility(View.VISIBLE);
                   }
              }
           }catch (JSONException e){
               e.printStackTrace();
               if(isAdded()){
                   teacher_other_bar.setVisibility(View.GONE);
                   Toast.makeText(getContext(),getString(R.string.general_error),Toast.LENGTH_SHORT).show();
               }
           }
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The position comes from the adapter built on teacherSkills, so it indexes this same
        // list.
        String currSkill=teacherSkills.get(position);
        TeacherOther teacherOther = spinnerMapping.get(currSkill);
        if(isAdded()){
            showData(teacherOther);
        }
        Log.d("name","name  :"+teacherOther.getName());

    }

    private void showData(TeacherOther teacherOther) {

        // Cleared first, so that a skill without a mappable address does not reuse the previous
        // skill's location.
        homeLocation=null;
        skill_category.setText(teacherOther.getCategory());
        skill_name.setText(teacherOther.getName());
        if(teacherOther.isHasCertificate()){
            certif_checkbox.setVisibility(View.VISIBLE);
            certif_checkbox.setChecked(true);
            certif.setVisibility(View.VISIBLE);

        }
        else {
            certif_checkbox.setVisibility(View.GONE);
            // INVISIBLE rather than GONE keeps the certificate label's space in the layout while
            // the checkbox is removed.
            certif.setVisibility(View.INVISIBLE);
        }
        certification_name.setText(teacherOther.getCertificateNames());
        // Each optional field below follows one rule: TextUtils.isEmpty is true for both null and
        // "", and in that case the heading and the value are both hidden; otherwise both show and
        // the value is set.
        if(!TextUtils.isEmpty(teacherOther.getTeachingExperience()))
        {
            teach_exp_heading.setVisibility(View.VISIBLE);
            teaching_experience.setVisibility(View.VISIBLE);
            teaching_experience.setText(teacherOther.getTeachingExperience());
        }
        else
        {
            teaching_experience.setVisibility(View.GONE);
            teach_exp_heading.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(teacherOther.getCanteachLanguages()))
        {
            can_teach_heading.setVisibility(View.VISIBLE);
            teaching_languages.setVisibility(View.VISIBLE);
            teaching_languages.setText(teacherOther.getCanteachLanguages());
        }
        else
        {
            can_teach_heading.setVisibility(View.GONE);
            teaching_languages.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(teacherOther.getAgeGroupExperience()))
        {
            experience_teaching.setVisibility(View.VISIBLE);
            experience_teaching_heading.setVisibility(View.VISIBLE);
            experience_teaching.setText(teacherOther.getAgeGroupExperience());
        }
        else
        {
            experience_teaching.setVisibility(View.GONE);
            experience_teaching_heading.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(teacherOther.getTeachingLevel()))
        {
            skill_level.setVisibility(View.VISIBLE);
            skill_level_heading.setVisibility(View.VISIBLE);
            skill_level.setText(teacherOther.getTeachingLevel());
        }
        else
        {
            skill_level.setVisibility(View.GONE);
            skill_level_heading.setVisibility(View.GONE);
        }

        String stu1Rate = teacherOther.getStu1Rate();
        String stu2Rate = teacherOther.getStu2Rate();
        String stu3Rate = teacherOther.getStu3Rate();
        // Counts how many of the three rates are shown, which decides whether the shared hourly
        // heading appears.
        int priceRate=0;
        if(!TextUtils.isEmpty(stu1Rate))
        {
            // For example, a rate of "20" is displayed as "20$".
            stu1Rate+="$";
            for1student_heading.setVisibility(View.VISIBLE);
            for1student.setVisibility(View.VISIBLE);
            for1student.setText(stu1Rate);
            priceRate++;
        }
        else
        {
            for1student_heading.setVisibility(View.GONE);
            for1student.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(stu2Rate))
        {
            stu2Rate+="$";
            for2student_heading.setVisibility(View.VISIBLE);
            for2student.setVisibility(View.VISIBLE);
            for2student.setText(stu2Rate);
            priceRate++;
        }
        else
        {
            for2student_heading.setVisibility(View.GONE);
            for2student.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(stu3Rate))
        {
            stu3Rate+="$";
            for3student_heading.setVisibility(View.VISIBLE);
            for3student.setVisibility(View.VISIBLE);
            for3student.setText(stu3Rate);
            priceRate++;
        }
        else
        {
            for3student_heading.setVisibility(View.GONE);
            for3student.setVisibility(View.GONE);
        }
        // With rates "20", "" and "15", priceRate is 2 and the heading shows; with all three empty
        // it stays 0 and the heading hides.
        if(priceRate>0)
        {
            hourly_heading.setVisibility(View.VISIBLE);
        }
        else
        {
            hourly_heading.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(teacherOther.getComments()))
        {
            comments_heading.setVisibility(View.VISIBLE);
            additional_comments.setVisibility(View.VISIBLE);
            additional_comments.setText(teacherOther.getComments());
        }
        else
        {
            comments_heading.setVisibility(View.GONE);
            additional_comments.setVisibility(View.GONE);
        }
        // The checkbox state follows isAcceptS4S directly, so a value left over from the previous
        // skill is always overwritten.
        if(teacherOther.isAcceptS4S())
        {
            skill4skill_checkbox.setChecked(true);
        }
        else
        {
            skill4skill_checkbox.setChecked(false);
        }

        int size = teacherOther.getAddresses().size();

        // The adapter gets the full list, online entries included; the heading and map below
        // depend only on this list.
        locationsAdapter.setLocnList(teacherOther.getAddresses());

        if(size>0){
            where_teach_heading.setVisibility(View.VISIBLE);
            // A lone address of type "ONLINE" has no place to show, so the map is hidden; an
            // online entry among other addresses leaves the decision to the loop.
            if(size==1&&teacherOther.getAddresses().get(0).getType().equals("ONLINE")){
                map_container.setVisibility(View.GONE);
            }else {
                map_container.setVisibility(View.VISIBLE);
                // the map shows the first non-online address that has coordinates
                boolean isValidLocation=false;
                for(int i=0;i<size;i++){
                    Locations locn=teacherOther.getAddresses().get(i);
                    // A latitude or longitude of exactly 0 is treated as missing, so such an
                    // address is skipped.
                    if(!locn.getType().equals("ONLINE")&&locn.getLatitude()!=0&&locn.getLongitude()!=0){

                        isValidLocation=true;
                      homeLocation=locn;
                        break;
                    }
                }
                // If the map is not ready yet, setMapLocation does nothing, and onMapReady applies
                // homeLocation later.
                if(isValidLocation)
                setMapLocation();
                else
                    map_container.setVisibility(View.GONE);
            }
        }
        else{
            // With no addresses at all, both the heading and the map are hidden.
            map_container.setVisibility(View.GONE);
            where_teach_heading.setVisibility(View.GONE);

        }
    }

    /**
     * Centres on homeLocation at zoom 12 and drops a marker titled with its type; it does nothing
     * while either homeLocation or mGoogleMap is null.
     */
    private void setMapLocation() {
        if(homeLocation!=null) {
            LatLng latLng = new LatLng(homeLocation.getLatitude(), homeLocation.getLongitude());
            if (mGoogleMap != null) {
                mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 12.0f));

                mGoogleMap.addMarker(new MarkerOptions().position(latLng).title(homeLocation.getType()));
            }
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // A fixed starting point with a marker, shown until a skill supplies its own location.
        LatLng sydneyDefault = new LatLng(-33.852, 151.211);
        mGoogleMap =googleMap;
        mGoogleMap.addMarker(new MarkerOptions().position(sydneyDefault));
        mGoogleMap.moveCamera(CameraUpdateFactory.newLatLng(sydneyDefault));
        // Zoom gestures are turned off, so the zoom level comes only from the camera moves made in
        // this class.
        mGoogleMap.getUiSettings().setZoomGesturesEnabled(false);
        // A skill shown before the map was ready gets its location now.
        setMapLocation();
    }

    @Override
    public void onLocnClick(Locations locations) {
        String type = locations.getType();
        // Ignores the click while the map is not ready or the address has a zero coordinate;
        // otherwise it centres on the address at zoom 12 and adds a marker, as setMapLocation
        // does.
        if(mGoogleMap!=null&&locations.getLatitude()!=0&&locations.getLongitude()!=0){
            LatLng latLng = new LatLng(locations.getLatitude(), locations.getLongitude());
            mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng,12.0f));
            mGoogleMap.addMarker(new MarkerOptions().position(latLng).title(locations.getType()));

        }
    }

    /**
     * Callback for the host; onButtonPressed forwards a Uri to it when mListener is set.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Nothing changes when the selection is cleared, so the last shown skill stays on screen.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
