/*
 * Question data made Parcelable so it can travel in Intents and Bundles. writeToParcel writes id,
 * type and title in that order, and CREATOR reads them back in the same order, so a new field must
 * be written and read at matching positions.
 */
package com.lin.majiabao.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A question: its id, its type ("单选题", "多选题", "判断题") and its title.
 */
public class ProblemEntity implements Parcelable {
    private int id;
    private String type;
    private String title;

    public static final Creator<ProblemEntity> CREATOR = new Creator<ProblemEntity>() {
        @Override
        public ProblemEntity createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so these reads follow the write order.
            return new ProblemEntity(in.readInt(), in.readString(), in.readString());
        }

        @Override
        public ProblemEntity[] newArray(int size) {
            return new ProblemEntity[size];
        }
    };

    public ProblemEntity(int id, String type, String title) {
        this.id = id;
        this.type = type;
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(id);
        parcel.writeString(type);
        parcel.writeString(title);
    }

    public int getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }
}
