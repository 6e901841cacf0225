package com.velrorio.lklcreditsdk.ddm;

import com.velrorio.lklcreditsdk.dd.DdWebViewActivity;

/**
 * 网页页面：与 DdWebViewActivity 相同，extras requestUrl / mainColor / title。
 */
public class DdmWebViewActivity extends DdWebViewActivity {
}
