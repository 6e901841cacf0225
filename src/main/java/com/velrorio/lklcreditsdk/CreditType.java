/*
 * Lists platform codes that page script sends as inObj.platform. JavascriptBridge switches on
 * these literal strings, and codes with no case there, such as "list" and "msxf", go to its
 * default branch.
 */
package com.velrorio.lklcreditsdk;

public class CreditType {
   public static final java.lang.String CJ = "cj";
   public static final java.lang.String DD = "dd";
   public static final java.lang.String FQL = "fql";
   public static final java.lang.String GFD = "gfd";
   public static final java.lang.String GNH = "gnh";
   public static final java.lang.String LIST = "list";
   public static final java.lang.String MSXF = "msxf";
   public static final java.lang.String NWD = "nwd";
   public static final java.lang.String PA = "pa";
   public static final java.lang.String SJ = "sj";
   public static final java.lang.String TNH = "tnh";
   public static final java.lang.String XEF = "xef";
   public static final java.lang.String XYKD = "xykd";
   public static final java.lang.String YFQ = "yfq";
   public static final java.lang.String YRD = "yrd";
   public static final java.lang.String ZYQB = "zyqb";
}
