/*
 * Generic holder pairing a request of type T with a response of type K. writeToParcel writes no
 * fields, so a parcelled copy carries neither value.
 */
package com.velrorio.lklcreditsdk.Model;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

@SuppressLint("ParcelCreator")
public class BaseModel<T,K> implements Parcelable {
    public T request;
    public K response;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
