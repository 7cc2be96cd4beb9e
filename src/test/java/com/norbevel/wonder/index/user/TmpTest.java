package com.norbevel.wonder.index.user;

import static org.junit.Assert.assertEquals;

import com.norbevel.wonder.base.api.ApiCall;
import com.norbevel.wonder.index.user.bean.WxUserBean;
import com.norbevel.wonder.testing.AppTest;

import org.junit.Test;

public class TmpTest extends AppTest {
    @Test
    public void wxLogin() {
        final WxUserBean[] got = new WxUserBean[1];
        User.i().wxLogin("acc.nonce1", new ApiCall<WxUserBean>() {
            @Override
            public void onSuccess(WxUserBean data) { got[0] = data; }
            @Override
            public void onFailure(String errMsg) { throw new AssertionError(errMsg); }
        });
        waitFor(() -> got[0] != null);
        assertEquals(4, got[0].obj.uid);
    }
}
