/*
 * Carries a manual's id, name and link, and passes them between screens as a Parcelable.
 */
package com.app.permisodeconducir.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A named link to a theory manual.
 */
public class TheoryLink implements Parcelable {

    private Long id;
    private String name;
    private String link;

    public TheoryLink(Long id, String name, String link) {
        this.id = id;
        this.name = name;
        this.link = link;
    }

    protected TheoryLink(Parcel in) {
        // The id goes through readValue and writeValue so that a null id survives the round trip.
        // The three fields must be read in the order writeToParcel writes them.
        id = (Long) in.readValue(Long.class.getClassLoader());
        name = in.readString();
        link = in.readString();
    }

    public String getName() {
        return name;
    }

    public String getLink() {
        return link;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeString(name);
        dest.writeString(link);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TheoryLink> CREATOR = new Creator<TheoryLink>() {
        @Override
        public TheoryLink createFromParcel(Parcel in) {
            return new TheoryLink(in);
        }

        @Override
        public TheoryLink[] newArray(int size) {
            return new TheoryLink[size];
        }
    };
}
