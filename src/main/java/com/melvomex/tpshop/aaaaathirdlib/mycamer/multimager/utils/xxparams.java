/*
 * Parcelable settings passed as "PARAMS": two limits that start at 1 and three colour ints that
 * start at 0. writeToParcel and CREATOR handle the five ints in one fixed order. Of these values,
 * GalleryActivity reads only pickerLimit.
 */
package com.melvomex.tpshop.aaaaathirdlib.mycamer.multimager.utils;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The "PARAMS" extra of GalleryActivity / MultiCameraActivity: how many images may be taken or
 * picked, and the colours of their bars and buttons.
 */
public class xxparams implements Parcelable {
    /**
     * These defaults of 1 hold only for a newly built object; createFromParcel overwrites both
     * with the parcelled values.
     */
    private int captureLimit = 1;
    private int pickerLimit = 1;
    /**
     * Colour values stay 0 until their setters are called.
     */
    private int toolbarColor, actionButtonColor, buttonTextColor;

    public xxparams() {
    }

    public int getCaptureLimit() {
        return captureLimit;
    }

    public void setCaptureLimit(int captureLimit) {
        this.captureLimit = captureLimit;
    }

    public int getPickerLimit() {
        return pickerLimit;
    }

    public void setPickerLimit(int pickerLimit) {
        this.pickerLimit = pickerLimit;
    }

    public void setToolbarColor(int toolbarColor) {
        this.toolbarColor = toolbarColor;
    }

    public void setActionButtonColor(int actionButtonColor) {
        this.actionButtonColor = actionButtonColor;
    }

    public void setButtonTextColor(int buttonTextColor) {
        this.buttonTextColor = buttonTextColor;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the parcel format: createFromParcel reads in the same sequence, so a
        // new field has to go at the same position in both.
        dest.writeInt(captureLimit);
        dest.writeInt(pickerLimit);
        dest.writeInt(toolbarColor);
        dest.writeInt(actionButtonColor);
        dest.writeInt(buttonTextColor);
    }

    public static final Creator<xxparams> CREATOR = new Creator<xxparams>() {
        @Override
        public xxparams createFromParcel(Parcel in) {
            // Starts from the no-argument constructor and then overwrites all five fields, so the
            // restored object holds only parcelled values.
            xxparams params = new xxparams();
            params.captureLimit = in.readInt();
            params.pickerLimit = in.readInt();
            params.toolbarColor = in.readInt();
            params.actionButtonColor = in.readInt();
            params.buttonTextColor = in.readInt();
            return params;
        }

        @Override
        public xxparams[] newArray(int size) {
            return new xxparams[size];
        }
    };
}
