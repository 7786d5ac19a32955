package com.melvomex.tpshop.aaaaathirdlib.mycamer.multimager.utils;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * One picked or taken image, returned in "BUNDLE_LIST": a gallery pick has its content uri, a
 * camera photo its file path (imagePath, uri null); screens that get a bitmap set myimage.
 */
public class xximage implements Parcelable {
    public long id;
    public Uri uri;
    public String imagePath;
    public Bitmap myimage;

    public xximage(int id) {
        this.id = id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeParcelable(uri, flags);
        dest.writeString(imagePath);
        dest.writeParcelable(myimage, flags);
    }

    public static final Creator<xximage> CREATOR = new Creator<xximage>() {
        @Override
        public xximage createFromParcel(Parcel in) {
            xximage image = new xximage(0);
            image.id = in.readLong();
            image.uri = in.readParcelable(Uri.class.getClassLoader());
            image.imagePath = in.readString();
            image.myimage = in.readParcelable(Bitmap.class.getClassLoader());
            return image;
        }

        @Override
        public xximage[] newArray(int size) {
            return new xximage[size];
        }
    };
}
