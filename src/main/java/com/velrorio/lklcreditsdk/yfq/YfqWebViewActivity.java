package com.velrorio.lklcreditsdk.yfq;

import com.velrorio.lklcreditsdk.dd.DdWebViewActivity;

/**
 * 网页页面：与 DdWebViewActivity 相同，extras requestUrl / mainColor / title。
 */
public class YfqWebViewActivity extends DdWebViewActivity {
}
