package com.fenvetix.zxing.scanner.result;

import com.google.zxing.client.result.TextParsedResult;

public class TextResult extends Result {

	private final String text;
	private final String language;

	public TextResult(TextParsedResult result) {
		super();
		text = result.getText();
		language = result.getLanguage();
	}

	public String getText() {
		return text;
	}

	public String getLanguage() {
		return language;
	}

}
