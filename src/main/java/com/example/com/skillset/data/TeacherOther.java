/*
 * Holds one teacher's profile and lets it pass between Android components as a Parcelable. The
 * profile covers category, name, certificates, experience, languages, age groups, level, an
 * acceptS4S flag, comments, three rate strings, an id and a list of Locations. The public
 * constructor and the setters fill the fields. writeToParcel flattens them into a Parcel in a
 * fixed order, and CREATOR rebuilds a copy through the protected Parcel constructor, which must
 * read the same fields in that same order. Locations must be Parcelable with its own CREATOR,
 * because the address list is written and read as a typed list.
 */
package com.example.com.skillset.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class TeacherOther implements Parcelable {

    private String category;
    private  String name;
    private  boolean hasCertificate;
    private String certificateNames;
    private  String teachingExperience;
    private  String canteachLanguages;
    private String ageGroupExperience;
    private String teachingLevel;
    private boolean acceptS4S;
    private String comments;
    /**
     * The three rates are kept and parcelled as text; nothing in this class parses or checks them
     * as numbers.
     */
    private String stu1Rate;
    private String stu2Rate;
    private String stu3Rate;
    private String id;

    /**
     * A null list survives the round trip: writeTypedList writes a null marker, and
     * createTypedArrayList then returns null rather than an empty list.
     */
    private ArrayList<Locations> addresses;

    /**
     * The argument order differs from the parcel order: addresses comes between comments and
     * stu1Rate here, but is written last. Most arguments are Strings, so a call that swaps two of
     * them still compiles and silently stores values in the wrong fields.
     */
    public TeacherOther(String category, String name, boolean hasCertificate, String certificateNames, String teachingExperience, String canteachLanguages, String ageGroupExperience, String teachingLevel, boolean acceptS4S, String comments, ArrayList<Locations> addresses, String stu1Rate, String stu2Rate, String stu3Rate, String id) {
        this.category = category;
        this.name = name;
        this.hasCertificate = hasCertificate;
        this.certificateNames = certificateNames;
        this.teachingExperience = teachingExperience;
        this.canteachLanguages = canteachLanguages;
        this.ageGroupExperience = ageGroupExperience;
        this.teachingLevel = teachingLevel;
        this.acceptS4S = acceptS4S;
        this.comments = comments;

        this.addresses = addresses;

        this.stu1Rate = stu1Rate;
        this.stu2Rate = stu2Rate;
        this.stu3Rate =stu3Rate;
        this.id = id;
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; reading one out of place
     * would shift every later value into the wrong field.
     */
    protected TeacherOther(Parcel in) {
        category=in.readString();
        name=in.readString();
        // The boolean travels as a byte, 1 or 0, and any non-zero byte reads back as true.
        hasCertificate=in.readByte() != 0;
       certificateNames = in.readString();
        teachingExperience=in.readString();
        canteachLanguages=in.readString();
        ageGroupExperience = in.readString();
        teachingLevel=in.readString();
        acceptS4S=in.readByte() != 0;
        comments=in.readString();
        stu1Rate = in.readString();
        stu2Rate = in.readString();
        stu3Rate = in.readString();
        id = in.readString();
        // Each element is rebuilt by Locations.CREATOR, so that creator must read what Locations
        // writes.
        addresses = in.createTypedArrayList(Locations.CREATOR);
    }

    /**
     * Android finds this static field by the name CREATOR when unparcelling, so it must stay
     * public, static and named exactly so.
     */
    public static final Creator<TeacherOther> CREATOR = new Creator<TeacherOther>() {
        @Override
        public TeacherOther createFromParcel(Parcel in) {
            return new TeacherOther(in);
        }

        @Override
        public TeacherOther[] newArray(int size) {
            // Gives an array of the requested size whose slots are all null, for the framework to
            // fill.
            return new TeacherOther[size];
        }
    };

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isHasCertificate() {
        return hasCertificate;
    }

    public void setHasCertificate(boolean hasCertificate) {
        this.hasCertificate = hasCertificate;
    }

    public String getCertificateNames() {
        return certificateNames;
    }

    public void setCertificateNames(String certificateNames) {
        this.certificateNames = certificateNames;
    }

    public String getTeachingExperience() {
        return teachingExperience;
    }

    public void setTeachingExperience(String teachingExperience) {
        this.teachingExperience = teachingExperience;
    }

    public String getCanteachLanguages() {
        return canteachLanguages;
    }

    public void setCanteachLanguages(String canteachLanguages) {
        this.canteachLanguages = canteachLanguages;
    }

    public String getAgeGroupExperience() {
        return ageGroupExperience;
    }

    public void setAgeGroupExperience(String ageGroupExperience) {
        this.ageGroupExperience = ageGroupExperience;
    }

    public String getTeachingLevel() {
        return teachingLevel;
    }

    public void setTeachingLevel(String teachingLevel) {
        this.teachingLevel = teachingLevel;
    }

    public boolean isAcceptS4S() {
        return acceptS4S;
    }

    public void setAcceptS4S(boolean acceptS4S) {
        this.acceptS4S = acceptS4S;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }


    /**
     * Returns the stored list itself, so a caller that edits it changes this object; setAddresses
     * likewise keeps the caller's list.
     */
    public ArrayList<Locations> getAddresses() {
        return addresses;
    }

    public void setAddresses(ArrayList<Locations> addresses) {
        this.addresses = addresses;
    }

    public String getStu1Rate() {
        return stu1Rate;
    }

    public void setStu1Rate(String stu1Rate) {
        this.stu1Rate = stu1Rate;
    }

    public String getStu2Rate() {
        return stu2Rate;
    }

    public void setStu2Rate(String stu2Rate) {
        this.stu2Rate = stu2Rate;
    }

    public String getStu3Rate() {
        return stu3Rate;
    }

    public void setStu3Rate(String stu3Rate) {
        this.stu3Rate = stu3Rate;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public int describeContents() {
        // 0 says the parcelled contents hold no special objects such as file descriptors.
        return 0;
    }

    /**
     * Writes category, name, hasCertificate, certificateNames, teachingExperience,
     * canteachLanguages, ageGroupExperience, teachingLevel, acceptS4S, comments, the three rates,
     * id, then addresses. This must match the Parcel constructor's order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(category);
        dest.writeString(name);
        // Pairs with the readByte() != 0 in the Parcel constructor: true goes out as 1, false as
        // 0.
        dest.writeByte((byte) (hasCertificate ? 1 : 0));
        dest.writeString(certificateNames);
        dest.writeString(teachingExperience);
        dest.writeString(canteachLanguages);
        dest.writeString(ageGroupExperience);
        dest.writeString(teachingLevel);
        dest.writeByte((byte) (acceptS4S ? 1 : 0));
        dest.writeString(comments);
        dest.writeString(stu1Rate);
        dest.writeString(stu2Rate);
        dest.writeString(stu3Rate);
        dest.writeString(id);
        dest.writeTypedList(addresses);
    }
}
