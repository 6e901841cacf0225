package com.fenvetix.zxing.scanner.result;

import com.google.zxing.client.result.URIParsedResult;

/**
 * 
 * URI:扫描结果为 URI
 * 
 */
public class URIResult extends Result {

	private final String uri;
	private final String title;

	public URIResult(URIParsedResult result) {
		super();
		uri = result.getURI();
		title = result.getTitle();
	}

	public String getUri() {
		return uri;
	}

	public String getTitle() {
		return title;
	}

}
