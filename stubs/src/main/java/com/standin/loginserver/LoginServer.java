// Stands in for the game's login server (the SDK's account calls). A loopback HTTP server on
// 127.0.0.1 and a free port; the accounts live in memory. It answers each call with JSON:
// {"code":0,"uid":..,"userName":..,"token":..,"temp":..} or {"code":n,"msg":..}.
package com.standin.loginserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class LoginServer {

    static final class Account {
        final String uid;
        String userName;
        String password;
        boolean temp;
        String token;
        String email;

        Account(String uid, String userName, String password, boolean temp) {
            this.uid = uid;
            this.userName = userName;
            this.password = password;
            this.temp = temp;
        }
    }

    private final Map<String, Account> byName = new HashMap<>();
    private final Map<String, Account> byUid = new HashMap<>();
    /** Guest accounts by device id; sign-in accounts by "provider:provider user id". */
    private final Map<String, Account> byKey = new HashMap<>();
    private final Map<String, String> emailCodes = new HashMap<>();
    private final List<String> mails = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private int nextUid = 100001;
    private HttpServer server;

    /**
     * Starts on 127.0.0.1 and a free port; answers the base URL the SDK's calls go to
     * (ApiSiteConfig.sApiSite), ending in "/".
     */
    public synchronized String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new Handler());
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** Adds an email account, as if it had registered before. */
    public synchronized void addAccount(String userName, String password) {
        register(userName, password, null);
    }

    public synchronized boolean hasAccount(String userName) {
        return byName.containsKey(userName);
    }

    /** The mails sent so far ("to: what"), oldest first. */
    public synchronized List<String> sentMails() {
        return new ArrayList<>(mails);
    }

    private class Handler implements HttpHandler {
        @Override
        public void handle(HttpExchange exchange) throws IOException {
            JSONObject answer;
            try {
                Map<String, String> form = parseForm(readAll(exchange.getRequestBody()));
                answer = answer(exchange.getRequestURI().getPath(), form);
            } catch (Exception e) {
                answer = error(500, "server error: " + e.getMessage());
            }
            byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    synchronized JSONObject answer(String path, Map<String, String> form) throws Exception {
        switch (path) {
            case "/user/entry/login":
                return login(form);
            case "/user/entry/register":
                return registerCall(form);
            case "/user/entry/findpwd":
                return findPwd(form.get("userName"));
            case "/user/email/verify":
                return emailVerify(form);
            case "/user/email/bind":
                return emailBind(form);
            default:
                return error(404, "unknown call " + path);
        }
    }

    private JSONObject login(Map<String, String> form) throws Exception {
        String loginType = value(form, "loginType");
        if (loginType.equals("email")) {
            Account account = byName.get(value(form, "userName"));
            if (account == null) {
                return error(1, "帳號不存在");
            }
            if (!account.password.equals(value(form, "password"))) {
                return error(2, "密碼錯誤");
            }
            return loggedIn(account);
        }
        if (loginType.equals("guest")) {
            String deviceId = value(form, "deviceId");
            if (deviceId.isEmpty()) {
                return error(5, "缺少設備號");
            }
            Account account = byKey.get(deviceId);
            if (account == null || !account.temp) {
                account = newAccount("guest" + nextUid, "", true);
                byKey.put(deviceId, account);
            }
            return loggedIn(account);
        }
        if (loginType.equals("facebook") || loginType.equals("google") || loginType.equals("twitter")
                || loginType.equals("apple")) {
            String token = value(form, "token");
            if (token.isEmpty()) {
                return error(6, "第三方登入失敗");
            }
            String key = loginType + ":" + token;
            Account account = byKey.get(key);
            String bindUid = value(form, "bindUid");
            if (!bindUid.isEmpty()) {
                // binding: the guest account becomes this sign-in account and keeps its uid
                Account guest = byUid.get(bindUid);
                if (guest == null || !guest.temp) {
                    return error(7, "沒有可綁定的遊客帳號");
                }
                if (account != null) {
                    return error(12, "此帳號已被綁定");
                }
                guest.userName = token;
                guest.temp = false;
                byKey.put(key, guest);
                return loggedIn(guest);
            }
            if (account == null) {
                account = newAccount(token, "", false);
                byKey.put(key, account);
            }
            return loggedIn(account);
        }
        return error(9, "未知的登入方式");
    }

    private JSONObject registerCall(Map<String, String> form) throws Exception {
        String userName = value(form, "userName");
        String password = value(form, "password");
        if (userName.isEmpty() || password.isEmpty()) {
            return error(4, "請輸入用戶名和密碼");
        }
        if (byName.containsKey(userName)) {
            return error(3, "帳號已被註冊");
        }
        String bindUid = value(form, "bindUid");
        if (!bindUid.isEmpty()) {
            Account guest = byUid.get(bindUid);
            if (guest == null || !guest.temp) {
                return error(7, "沒有可綁定的遊客帳號");
            }
        }
        return loggedIn(register(userName, password, bindUid.isEmpty() ? null : bindUid));
    }

    /** A bound guest account keeps its uid and becomes this email account. */
    private Account register(String userName, String password, String bindUid) {
        Account account;
        if (bindUid != null) {
            account = byUid.get(bindUid);
            account.userName = userName;
            account.password = password;
            account.temp = false;
        } else {
            account = newAccount(userName, password, false);
        }
        byName.put(userName, account);
        return account;
    }

    private JSONObject findPwd(String userName) throws Exception {
        Account account = userName == null ? null : byName.get(userName);
        if (account == null) {
            return error(1, "帳號不存在");
        }
        mails.add(userName + ": reset password");
        return new JSONObject().put("code", 0);
    }

    private JSONObject emailVerify(Map<String, String> form) throws Exception {
        Account account = byUid.get(value(form, "account"));
        if (account == null || account.token == null || !account.token.equals(value(form, "token"))) {
            return error(8, "登入已失效");
        }
        String email = value(form, "email");
        if (!email.contains("@")) {
            return error(10, "email格式錯誤");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        emailCodes.put(account.uid + "|" + email, code);
        mails.add(email + ": code " + code);
        return new JSONObject().put("code", 0);
    }

    private JSONObject emailBind(Map<String, String> form) throws Exception {
        Account account = byUid.get(value(form, "account"));
        String email = value(form, "email");
        String code = account == null ? null : emailCodes.get(account.uid + "|" + email);
        if (code == null || !code.equals(value(form, "code"))) {
            return error(11, "驗證碼錯誤");
        }
        emailCodes.remove(account.uid + "|" + email);
        account.email = email;
        return new JSONObject().put("code", 0);
    }

    private Account newAccount(String userName, String password, boolean temp) {
        String uid = String.valueOf(nextUid++);
        Account account = new Account(uid, userName, password, temp);
        byUid.put(uid, account);
        return account;
    }

    private JSONObject loggedIn(Account account) throws Exception {
        account.token = UUID.randomUUID().toString();
        return new JSONObject().put("code", 0).put("uid", account.uid).put("userName", account.userName)
                .put("token", account.token).put("temp", account.temp);
    }

    private static JSONObject error(int code, String msg) {
        try {
            return new JSONObject().put("code", code).put("msg", msg);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String value(Map<String, String> form, String key) {
        String v = form.get(key);
        return v == null ? "" : v;
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toString("UTF-8");
    }

    private static Map<String, String> parseForm(String body) throws IOException {
        Map<String, String> form = new HashMap<>();
        if (body.isEmpty()) {
            return form;
        }
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
        return form;
    }
}
