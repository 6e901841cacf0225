/*
 * Serializable holder for a long Begin, a long End and an int Rate, set and read through plain
 * accessors with no check that Begin comes before End.
 */
package com.fenvetix.platform.bean;

import java.io.Serializable;

public class DataBean implements Serializable{

	private long End;
	private long Begin;
	private int Rate;

	public long getEnd() {
		return End;
	}

	public void setEnd(long End) {
		this.End = End;
	}

	public long getBegin() {
		return Begin;
	}

	public void setBegin(long Begin) {
		this.Begin = Begin;
	}

	public int getRate() {
		return Rate;
	}

	public void setRate(int Rate) {
		this.Rate = Rate;
	}
}
