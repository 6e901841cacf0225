/*
 * Carries an action string and a value of any type through a Parcel. writeToParcel writes the
 * action and then the value, and CREATOR reads them back in the same order into an instance built
 * with the no-argument constructor.
 */
package com.fenvetix.platform.common;

import android.os.Parcel;
import android.os.Parcelable;

public class PlatFormAction implements Parcelable {


	    private String action;
	    private Object value;

	    public PlatFormAction(String action, Object value) {
	        this.action = action;
	        this.value = value;
	    }

	    public PlatFormAction(){

	    }


	    @Override
	    public int describeContents() {
	        return 0;
	    }

	    @Override
	    public void writeToParcel(Parcel dest, int flags) {
	        dest.writeString(this.getAction());
	        // writeValue only handles types Parcel knows how to write; for any other type it
	        // throws a RuntimeException while writing.
	        dest.writeValue(this.getValue());
	    }

	    private String getAction() {
	        return action;
	    }

	    private Object getValue() {
	        return value;
	    }

	    /**
	     * Android looks up this static CREATOR field by name when it rebuilds the object from a
	     * Parcel.
	     */
	    public static final Creator CREATOR = new Creator() {
	        @Override
	        public Object createFromParcel(Parcel source) {
	            PlatFormAction action = new PlatFormAction();
	            action.action = source.readString();
	            // This class's loader is used to rebuild Parcelable or Serializable values.
	            action.value = source.readValue(PlatFormAction.class.getClassLoader());
	            return action;
	        }

	        @Override
	        public Object[] newArray(int size) {
	            return new PlatFormAction[size];
	        }
	    };
	}
