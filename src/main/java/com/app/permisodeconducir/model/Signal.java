package com.app.permisodeconducir.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.permisodeconducir.R;

import java.util.Objects;

/**
 * One traffic sign: its title, description, image file name in the file store and its type
 * (1 = restrictive, 2 = preventive).
 */
public class Signal implements Parcelable {

    private String title;
    private String description;
    private String path;
    private int type;

    public Signal() {
    }

    protected Signal(Parcel in) {
        title = in.readString();
        description = in.readString();
        path = in.readString();
        type = in.readInt();
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getPath() {
        return path;
    }

    public int getType() {
        return type;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(path);
        dest.writeInt(type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Signal> CREATOR = new Creator<Signal>() {
        @Override
        public Signal createFromParcel(Parcel in) {
            return new Signal(in);
        }

        @Override
        public Signal[] newArray(int size) {
            return new Signal[size];
        }
    };

    /**
     * Value equality, so a sign that went through a Parcel is still found in its list.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Signal)) {
            return false;
        }
        Signal signal = (Signal) o;
        return type == signal.type && Objects.equals(title, signal.title)
                && Objects.equals(description, signal.description) && Objects.equals(path, signal.path);
    }

    @Override
    public int hashCode() {
        return Objects.hash(title, description, path, type);
    }

    /**
     * Sign types with their tab position (1-based) and the string resource of their name.
     */
    public enum SignalType {
        RESTRICTIVE(1, R.string.restrictive),
        PREVENTIVE(2, R.string.preventive);

        private final int position;
        private final int nameRes;

        SignalType(int position, int nameRes) {
            this.position = position;
            this.nameRes = nameRes;
        }

        public int getPosition() {
            return position;
        }

        public int getNameRes() {
            return nameRes;
        }

        /**
         * Null when no type has this position.
         */
        public static SignalType get(int position) {
            for (SignalType signalType : values()) {
                if (signalType.position == position) {
                    return signalType;
                }
            }
            return null;
        }
    }
}
