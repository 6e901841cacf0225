package com.fenvetix.zxing.scanner.result;

import java.io.Serializable;

/**
 * 
 * 
 * 该类是所有扫描结果的基类.
 * 
 */
class Result implements Serializable {

  // this class is just a holder for all the types of result types.
  Result() {
  }

}
