package com.app.permisodeconducir.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * One lesson video: the description is HTML and the path is the plain file name, both in the file
 * store and on disk once downloaded.
 */
public class Video implements Parcelable {

    private Long id;
    private String title;
    private String description;
    private String path;

    public Video() {
    }

    public Video(Long id, String title, String description) {
        this.id = id;
        this.title = title;
        this.description = description;
    }

    protected Video(Parcel in) {
        id = (Long) in.readValue(Long.class.getClassLoader());
        title = in.readString();
        description = in.readString();
        path = in.readString();
    }

    public Long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(path);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Video> CREATOR = new Creator<Video>() {
        @Override
        public Video createFromParcel(Parcel in) {
            return new Video(in);
        }

        @Override
        public Video[] newArray(int size) {
            return new Video[size];
        }
    };

    /**
     * Videos are the same when their id and file are, so a parcelled copy is found in its list.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Video)) {
            return false;
        }
        Video video = (Video) o;
        return Objects.equals(id, video.id) && Objects.equals(path, video.path);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, path);
    }
}
