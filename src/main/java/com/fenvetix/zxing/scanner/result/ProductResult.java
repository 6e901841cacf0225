package com.fenvetix.zxing.scanner.result;

import com.google.zxing.client.result.ProductParsedResult;

/**
 * 作用是扫描结果为ProductID .
 * 
 */
public class ProductResult extends Result {

  private final String productID;
  private final String normalizedProductID;

  public ProductResult(ProductParsedResult result) {
      super();
      productID = result.getProductID();
      normalizedProductID = result.getNormalizedProductID();
  }

  public String getProductID() {
      return productID;
  }

  public String getNormalizedProductID() {
      return normalizedProductID;
  }

}
