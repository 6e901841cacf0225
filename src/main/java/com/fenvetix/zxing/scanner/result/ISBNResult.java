package com.fenvetix.zxing.scanner.result;

import com.google.zxing.client.result.ISBNParsedResult;

/**
 * 作用是扫描结果为ISBN.
 * 
 */
public class ISBNResult extends Result {

  private final String isbn;

  public ISBNResult(ISBNParsedResult result) {

      super();
      isbn = result.getISBN();
  }

  public String getISBN() {
      return isbn;
  }

}
