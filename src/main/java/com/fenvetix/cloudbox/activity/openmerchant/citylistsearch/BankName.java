/*
 * Holds one bank entry (a code, a display name, a sort key and two further codes) and builds a
 * list of such entries from a JSON response. getBankList reads the "BankList" array and makes a
 * fresh entry for each element. It copies only the keys that are present, so a missing key leaves
 * that field null. PinyinComparator sorts by the resulting orderStr values, and SortAdapter uses
 * them for its headers.
 */
package com.fenvetix.cloudbox.activity.openmerchant.citylistsearch;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询银行类
 */
public class BankName implements Serializable {

	private String BankCode ;
	private String bankName ;
	/**
	 * This is the sort and grouping key read by PinyinComparator and SortAdapter, and headers and
	 * sections use only its first character.
	 */
	private String orderStr;
	private String NbkCode;
	private String SbkCode;
	/**
	 * Only getBankList uses this constructor, and it then fills fields through the setters.
	 */
	private BankName(){
		
	}

	public BankName(String bankName, String orderStr) {
		this.bankName = bankName;
		this.orderStr = orderStr;
	}

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public String getOrderStr() {
		return orderStr;
	}

	public void setOrderStr(String orderStr) {
		this.orderStr = orderStr;
	}

	public String getBankCode() {
		return BankCode;
	}

	public void setBankCode(String bankCode) {
		BankCode = bankCode;
	}

	public String getNbkCode() {
		return NbkCode;
	}

	public void setNbkCode(String nbkCode) {
		NbkCode = nbkCode;
	}

	public String getSbkCode() {
		return SbkCode;
	}

	public void setSbkCode(String sbkCode) {
		SbkCode = sbkCode;
	}

	public static List<BankName> getBankList(JSONObject ob) {

		// A null input returns null rather than an empty list, so callers have to handle both
		// cases.
		if(ob == null){
			return null;
		}
		List<BankName> bankNames = new ArrayList<BankName>();
		
		// getJSONArray throws if "BankList" is absent, and the catch then returns whatever list
		// has been built so far, possibly empty.
		try {
			final JSONArray jsonArray = ob.getJSONArray("BankList");
			if(jsonArray != null && jsonArray.length() >0){
				for (int i = 0; i < jsonArray.length(); i++) {
					BankName bankName = new BankName();
                    final JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                    if(jsonObject.has("BankCode")){
						final String bankCode = jsonObject.getString("BankCode");
						bankName.setBankCode(bankCode);
					}
                    if(jsonObject.has("BankName")){
                    	final String bankNameStr = jsonObject.getString("BankName");
                    	bankName.setBankName(bankNameStr);
					}
					if(jsonObject.has("NbkCode")){
						final String nbkCodeStr = jsonObject.getString("NbkCode");
						bankName.setNbkCode(nbkCodeStr);
					}
					if(jsonObject.has("SbkCode")){
						final String sbkCodeStr = jsonObject.getString("SbkCode");
						bankName.setSbkCode(sbkCodeStr);
					}
					if(jsonObject.has("OrderStr")){
						String orderStr = jsonObject.getString("OrderStr");
						bankName.setOrderStr(orderStr);
					}
					// Entries are appended in array order, and no sorting happens here.
					bankNames.add(bankName);
                }
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bankNames;
	}

}
