/*
 * Stands in for WeChat's servers, which can't be reached here: an in-process HTTP server on 127.0.0.1
 * for the web API of the app's WeChat log-in (sns/oauth2/access_token, sns/userinfo) and for WeChat
 * pay's unified order (pay/unifiedorder). The auth code that the WeChat SDK stand-in issues belongs to
 * one fixed test identity; any other code gets WeChat's error reply. A pre-order it can read gets a
 * prepay_id made from that order, one it can't read a FAIL reply; nothing is ever paid here.
 */
package com.belsavio.zuan.server;

import com.belsavio.common.utils.HashUtils;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.w3c.dom.NodeList;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.xml.parsers.DocumentBuilderFactory;

public class WeChatServer {
    /** The auth code the WeChat SDK stand-in issues, and the test identity it belongs to. */
    public static final String CODE = "wx-test-user", OPENID = "wx-test-openid", UNIONID = "wx-test-unionid", NICKNAME = "微信测试用户";
    static final String[] ORDER = {"appid", "mch_id", "nonce_str", "sign", "body", "out_trade_no", "total_fee", "spbill_create_ip", "notify_url", "trade_type"};
    static final String JSON = "application/json; charset=UTF-8";

    private final HttpServer http;
    private final Map<String, String> tokens = new HashMap<String, String>(); // access_token -> openid

    public static WeChatServer start() {
        try {
            return new WeChatServer();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private WeChatServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Unlike WeChat, the secret and grant_type parameters are never checked, and the reply
        // carries no refresh_token.
        http.createContext("/sns/oauth2/access_token", x -> send(x, JSON, accessToken(query(x)).toString().getBytes(StandardCharsets.UTF_8)));
        http.createContext("/sns/userinfo", x -> send(x, JSON, userInfo(query(x)).toString().getBytes(StandardCharsets.UTF_8)));
        http.createContext("/pay/unifiedorder", x -> send(x, "text/xml; charset=UTF-8", unifiedOrder(x.getRequestBody()).getBytes(StandardCharsets.UTF_8)));
        // Every avatar URL gets the same fixed image, whatever the openid, while WeChat serves
        // each user's own picture.
        http.createContext("/headimg/", x -> send(x, "image/png", ZuanServer.PNG));
        http.start();
    }

    public String baseUrl() { return "http://127.0.0.1:" + http.getAddress().getPort(); }

    public void stop() { http.stop(0); }

    private static void send(HttpExchange x, String type, byte[] out) throws IOException {
        x.getResponseHeaders().set("Content-Type", type);
        x.getResponseHeaders().set("Cache-Control", "no-store");
        x.sendResponseHeaders(200, out.length);
        OutputStream os = x.getResponseBody();
        os.write(out);
        os.close();
    }

    private static Map<String, String> query(HttpExchange x) throws IOException {
        Map<String, String> q = new HashMap<String, String>();
        String raw = x.getRequestURI().getRawQuery();
        for (String kv : raw == null ? new String[0] : raw.split("&")) {
            int eq = kv.indexOf('=');
            if (eq > 0) q.put(kv.substring(0, eq), URLDecoder.decode(kv.substring(eq + 1), "UTF-8"));
        }
        return q;
    }

    private static JsonObject error(int code, String message) { return ZuanServer.obj("errcode", code, "errmsg", message); }

    private synchronized JsonObject accessToken(Map<String, String> q) {
        if (q.getOrDefault("appid", "").isEmpty()) return error(41002, "appid missing");
        if (!CODE.equals(q.get("code"))) return error(40029, "invalid code");
        String token = UUID.randomUUID().toString().replace("-", "");
        // Tokens stay valid until the server stops, although the reply gives expires_in 7200 as
        // WeChat's does.
        tokens.put(token, OPENID);
        return ZuanServer.obj("access_token", token, "expires_in", 7200, "openid", OPENID, "scope", "snsapi_userinfo", "unionid", UNIONID);
    }

    private synchronized JsonObject userInfo(Map<String, String> q) {
        String openid = tokens.get(q.get("access_token"));
        if (openid == null) return error(40001, "invalid credential, access_token is invalid");
        if (!openid.equals(q.get("openid"))) return error(40003, "invalid openid");
        // WeChat's reply also carries fields such as sex, city and privilege; only these four are
        // given here.
        return ZuanServer.obj("openid", openid, "nickname", NICKNAME, "headimgurl", baseUrl() + "/headimg/" + openid + ".png", "unionid", UNIONID);
    }

    private static String unifiedOrder(InputStream body) {
        Map<String, String> order = new HashMap<String, String>();
        try {
            NodeList nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(body).getDocumentElement().getChildNodes();
            for (int k = 0; k < nodes.getLength(); k++) order.put(nodes.item(k).getNodeName(), nodes.item(k).getTextContent());
        } catch (Exception e) {
            return xml("return_code", "FAIL", "return_msg", "XML格式错误");
        }
        for (String key : ORDER) {
            // Only the presence of sign is checked, never its value, which WeChat pay verifies.
            if (order.getOrDefault(key, "").isEmpty()) return xml("return_code", "FAIL", "return_msg", "缺少参数" + key);
        }
        if (!order.get("total_fee").matches("[1-9][0-9]*")) return xml("return_code", "FAIL", "return_msg", "total_fee有误");
        // Unlike WeChat pay's reply, this one carries no appid, mch_id, nonce_str or sign.
        return xml("return_code", "SUCCESS", "return_msg", "OK", "result_code", "SUCCESS", "trade_type", order.get("trade_type"),
                "prepay_id", "wx" + HashUtils.hash(order.get("mch_id") + order.get("out_trade_no") + order.get("total_fee")));
    }

    private static String xml(String... kv) {
        StringBuilder out = new StringBuilder("<xml>");
        for (int k = 0; k < kv.length; k += 2) out.append('<').append(kv[k]).append('>').append(kv[k + 1]).append("</").append(kv[k]).append('>');
        return out.append("</xml>").toString();
    }
}
