package com.belsavio.zuan.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.belsavio.common.utils.HashUtils;
import com.belsavio.common.utils.InviteCodeUtils;
import com.belsavio.zuan.AppTestBase;
import com.belsavio.zuan.BelsavioConfig;
import com.belsavio.zuan.BelsavioManager;
import com.belsavio.zuan.response.OnlineParamsModel;
import com.belsavio.zuan.response.UserInfoModel;
import com.belsavio.zuan.response.VerifyInviteCode;
import com.belsavio.zuan.response.VersionInfoModel;
import com.google.gson.Gson;

import org.junit.Test;


/** Each request kind through the app's request classes, BelsavioManager and GsonRequest. */
public class RequestPlumbingTest extends AppTestBase {

    private static final BelsavioRequestBase B = BelsavioRequestBase.getInstance();

    private int login(String openid, int type) throws Exception {
        BelsavioRequestBase.uploadUserInfo m = B.new uploadUserInfo();
        m.setOpenid(openid);
        m.setNickname("n" + openid);
        m.setType(type);
        UserInfoModel r = post(m, UserInfoModel.class);
        assertEquals(0, r.getStatus());
        int id = new Gson().fromJson(r.getMessage(), UserInfoModel.class).getUserid();
        BelsavioConfig.setUserID(id);
        return id;
    }

    private UserInfoModel addPoint(int id, String points, boolean rightCode) throws Exception {
        BelsavioRequestBase.addPoint m = B.new addPoint();
        String time = String.valueOf(System.nanoTime());
        m.setUserid(String.valueOf(id));
        m.setPoints(points);
        m.setAd_type("112");
        m.setTime(time);
        m.setRandom_code(HashUtils.hash(id + (rightCode ? points : "1") + "112" + time));
        return post(m, UserInfoModel.class);
    }

    @Test
    public void usersAreFoundOrCreatedAndParamsServed() throws Exception {
        int qq = login("open-a", 0);
        assertTrue(qq > 0);
        assertEquals(qq, login("open-a", 0));
        assertNotEquals(qq, login("open-a", 1));
        OnlineParamsModel params = post(B.new onLineParams(), OnlineParamsModel.class);
        assertTrue(params.getMessage().contains("user_level"));
        VersionInfoModel v = send(BelsavioManager.getInstance().getRequestDataByGet(null,
                BelsavioConfig.GET_VERSION_INFO_PRE + BelsavioConfig.getChannelID() + "/version"), VersionInfoModel.class);
        assertTrue(v.getVersionCode() > 1);
    }

    @Test
    public void pointsAreEarnedOnlyWithTheRightCodeAndSpentOnlyWhenHeld() throws Exception {
        int id = login("open-p", 0);
        assertEquals(0, addPoint(id, "10", true).getStatus());
        assertEquals(10, server.points(id));
        assertNotEquals(0, addPoint(id, "10", false).getStatus());
        assertEquals(10, server.points(id));

        BelsavioRequestBase.spentPoint spend = B.new spentPoint();
        String openid = "open-p";
        BelsavioConfig.setOpenId(openid);
        spend.setPoints("4500");
        spend.setTransType("2");
        spend.setRandom_code(HashUtils.hash(openid + id + openid + openid + id));
        assertNotEquals(0, post(spend, UserInfoModel.class).getStatus());
        server.grant(id, 5000);
        assertEquals(0, post(spend, UserInfoModel.class).getStatus());
        assertEquals(510, server.points(id));
    }

    private int withdraw(String money) throws Exception {
        BelsavioRequestBase.applyWithdraw m = B.new applyWithdraw();
        m.setType(1000);
        m.setAlipay("a@b.c");
        m.setReal_name("张三");
        m.setMoney(money);
        return post(m, UserInfoModel.class).getStatus();
    }

    @Test
    public void withdrawIsFiledWithinTheRulesAndOnceAtATime() throws Exception {
        int id = login("open-w", 0);
        server.grant(id, 4000);
        assertNotEquals("under the level limit", 0, withdraw("20"));
        assertNotEquals("over the money held", 0, withdraw("50"));
        assertEquals(0, withdraw("30"));
        assertEquals(1000, server.points(id));
        server.grant(id, 4000);
        assertNotEquals("a second pending application", 0, withdraw("30"));
    }

    @Test
    public void anInviteCodeBindsOnce() throws Exception {
        int inviter = login("open-i", 0);
        login("open-j", 0);
        BelsavioRequestBase.verifyInviteCode m = B.new verifyInviteCode();
        m.setInviteCode(InviteCodeUtils.fromUserId(inviter));
        VerifyInviteCode ok = post(m, VerifyInviteCode.class);
        assertEquals(0, ok.getStatus());
        assertTrue(ok.getMessage().contains("json"));
        assertNotEquals(0, post(m, VerifyInviteCode.class).getStatus());
        BelsavioConfig.setUserID(inviter);
        m.setInviteCode(InviteCodeUtils.fromUserId(inviter));
        assertNotEquals("own code", 0, post(m, VerifyInviteCode.class).getStatus());
    }
}
