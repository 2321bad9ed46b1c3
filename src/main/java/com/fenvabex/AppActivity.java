/*
 * Binds the Unity activity base to a WJUtsChuanSJ helper and leaves its ad and purchase setup
 * hooks empty.
 */
package com.fenvabex;

import com.fenvabex.toutiaoortap.WJUtsChuanSJ;

public class AppActivity extends BaseActivity<WJUtsChuanSJ>{

    @Override
    protected WJUtsChuanSJ getWJUtilsInstance() {
        return new WJUtsChuanSJ();
    }

    @Override
    protected void initAD(WJUtsChuanSJ wjUtils) {

    }

    @Override
    protected void initIap(WJUtsChuanSJ wjUtils) {

    }
}
