// Part of the stand-in feed server (see FeedServer): the ticketing SDK's API, a plain sign-in stand-in that
// speaks JSON. Its client and accounts are in stubs/data/sdk.json; sessions and saves live as long as the server.
// It also stands in for the web sign-in pages of Blizzard and Apple (see provider below).
package com.belravel.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import org.w3c.dom.Document;

import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

/**
 * The answers of the SDK API under /sdk/: sign-in and sign-up, tokens, profile and its saves, password, orders,
 * Flash Seats accounts and their balances, the covid agreement and the marketplace.
 */
class SdkApiFeed implements Feed
{
    private static final String PREFIX = "/sdk/";

    private final JsonObject data;
    private final JsonObject client;
    private final Map<String, JsonObject> accessTokens = new HashMap<>();
    private final Map<String, JsonObject> refreshTokens = new HashMap<>();
    /** The codes that the providers' sign-in pages gave out, each with the provider's user it signs in. */
    private final Map<String, String> codes = new HashMap<>();
    private int issued;

    SdkApiFeed() throws Exception
    {
        File file = new File("stubs/data/sdk.json");
        data = JsonParser.parseString(Files.readString((file.exists() ? file : new File("../stubs/data/sdk.json")).toPath())).getAsJsonObject();
        client = data.getAsJsonObject("client");
    }

    @Override
    public Document answer(String path, Map<String, String> query)
    {
        return null;
    }

    @Override
    public synchronized boolean handle(HttpExchange exchange, String path, Map<String, String> query) throws Exception
    {
        if (!path.startsWith(PREFIX))
        {
            return false;
        }
        if (path.startsWith(PREFIX + "provider/"))
        {
            provider(exchange, path.split("/")[3], query.get("redirect_uri"));
            return true;
        }
        JsonElement sent = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8));
        JsonObject body = sent.isJsonObject() ? sent.getAsJsonObject() : new JsonObject();
        int status = 200;
        JsonElement answer;
        try
        {
            answer = answer(exchange, exchange.getRequestMethod() + " " + path.substring(PREFIX.length()), body);
        }
        catch (Refusal refusal)
        {
            status = refusal.status;
            answer = new JsonObject();
            answer.getAsJsonObject().addProperty("error", refusal.getMessage());
        }
        FeedServer.send(exchange, status, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
        return true;
    }

    private JsonElement answer(HttpExchange exchange, String route, JsonObject body) throws Refusal
    {
        String[] parts = route.split("/");
        switch (route)
        {
            case "POST auth/signin":
            {
                checkClient(exchange);
                JsonObject account = account("email", text(body, "email"));
                if (account == null || !text(account, "password").equals(text(body, "password")))
                {
                    throw new Refusal(401, "Wrong email or password");
                }
                return session(account);
            }
            case "POST auth/signup":
            {
                checkClient(exchange);
                if (account("email", text(body, "email")) != null)
                {
                    throw new Refusal(409, "An account with this email already exists");
                }
                JsonObject account = new JsonObject();
                account.addProperty("userId", "u" + (data.getAsJsonArray("accounts").size() + 1));
                for (String name : new String[]{"email", "password", "firstName", "lastName", "country"})
                {
                    account.add(name, body.get(name));
                }
                account.addProperty("zipCode", "");
                account.add("social", new JsonObject());
                account.add("flashUsers", new JsonArray());
                account.add("orders", new JsonArray());
                data.getAsJsonArray("accounts").add(account);
                return session(account);
            }
            case "POST auth/social":
            {
                checkClient(exchange);
                String id = text(body, "id");
                if (!text(body, "redirectUrl").isEmpty())
                {
                    id = codes.getOrDefault(text(body, "token"), "");
                    codes.remove(text(body, "token"));
                }
                JsonObject account = account("social", text(body, "provider"), id);
                if (account == null)
                {
                    throw new Refusal(401, "No account is linked to this login");
                }
                return session(account);
            }
            case "POST oauth/token":
            {
                checkClient(exchange);
                JsonObject account = refreshTokens.remove(text(body, "refreshToken"));
                if (account == null)
                {
                    throw new Refusal(401, "The session has expired");
                }
                return session(account);
            }
            case "GET user/profile":
                return profile(user(exchange));
            case "POST user/profile":
            {
                JsonObject account = user(exchange);
                account.addProperty("zipCode", text(body, "zipCode"));
                return profile(account);
            }
            case "POST user/facebook":
            {
                JsonObject account = user(exchange);
                JsonObject linked = account("social", "FACEBOOK", text(body, "userId"));
                if (linked != null && linked != account)
                {
                    throw new Refusal(409, "This Facebook login is linked to another account");
                }
                account.getAsJsonObject("social").addProperty("FACEBOOK", text(body, "userId"));
                return profile(account);
            }
            case "DELETE user/facebook":
            {
                JsonObject account = user(exchange);
                account.getAsJsonObject("social").remove("FACEBOOK");
                return profile(account);
            }
            case "POST user/password":
            {
                JsonObject account = user(exchange);
                if (!text(account, "password").equals(text(body, "currentPassword")))
                {
                    throw new Refusal(400, "The current password is wrong");
                }
                account.add("password", body.get("newPassword"));
                return new JsonObject();
            }
            case "GET marketplace/events":
                return data.getAsJsonArray("marketplace");
            case "GET user/flashseats":
            {
                JsonArray users = new JsonArray();
                for (JsonElement user : user(exchange).getAsJsonArray("flashUsers"))
                {
                    JsonObject copy = user.getAsJsonObject().deepCopy();
                    copy.remove("balance");
                    users.add(copy);
                }
                return users;
            }
            case "POST covid":
            {
                JsonObject account = user(exchange);
                JsonObject agreed = item(account.getAsJsonArray("orders"), text(body, "orderId"));
                if (agreed == null) agreed = item(account.getAsJsonArray("flashUsers"), text(body, "flashUserId"));
                if (agreed == null) throw new Refusal(404, "No such order or account");
                agreed.add("covidAgreementTime", body.get("timeStamp"));
                return new JsonObject();
            }
            default:
                if (route.startsWith("GET users/") && parts.length == 3 && parts[2].equals("orders"))
                {
                    JsonObject account = user(exchange);
                    if (!text(account, "userId").equals(parts[1]))
                    {
                        throw new Refusal(404, "No such user");
                    }
                    JsonObject history = new JsonObject();
                    history.add("orders", account.get("orders"));
                    return history;
                }
                if (route.startsWith("GET flashseats/users/") && parts.length == 4 && parts[3].equals("balance"))
                {
                    checkFlash(exchange);
                    for (JsonElement account : data.getAsJsonArray("accounts"))
                    {
                        JsonObject user = item(account.getAsJsonObject().getAsJsonArray("flashUsers"), parts[2]);
                        if (user != null)
                        {
                            JsonObject balance = new JsonObject();
                            balance.add("balance", user.get("balance"));
                            return balance;
                        }
                    }
                }
                throw new Refusal(404, "No such item: " + route);
        }
    }

    /**
     * The sign-in page of a web provider. The user of this device is signed in there (their login is in
     * deviceLogins), so it sends them straight back to the app with a code for that login.
     */
    private void provider(HttpExchange exchange, String provider, String redirectUrl) throws Exception
    {
        String code = "code-" + (++issued);
        codes.put(code, text(data.getAsJsonObject("deviceLogins"), provider));
        exchange.getResponseHeaders().set("Location", redirectUrl + "?code=" + code);
        FeedServer.send(exchange, 302, "text/plain", new byte[0]);
    }

    /** New tokens for the account. */
    private JsonObject session(JsonObject account)
    {
        issued++;
        JsonObject tokens = new JsonObject();
        tokens.addProperty("accessToken", "at-" + issued);
        tokens.addProperty("refreshToken", "rt-" + issued);
        accessTokens.put("at-" + issued, account);
        refreshTokens.put("rt-" + issued, account);
        return tokens;
    }

    private static JsonObject profile(JsonObject account)
    {
        JsonObject profile = new JsonObject();
        for (String name : new String[]{"userId", "firstName", "lastName", "email", "zipCode"})
        {
            profile.add(name, account.get(name));
        }
        profile.addProperty("imageUrl", "/img/profile/" + text(account, "userId") + ".png");
        profile.addProperty("facebookLinked", account.getAsJsonObject("social").has("FACEBOOK"));
        return profile;
    }

    private JsonObject account(String field, String value)
    {
        for (JsonElement account : data.getAsJsonArray("accounts"))
        {
            if (text(account.getAsJsonObject(), field).equalsIgnoreCase(value)) return account.getAsJsonObject();
        }
        return null;
    }

    /** The account whose login at that social provider has that id, or null. */
    private JsonObject account(String social, String provider, String id)
    {
        for (JsonElement account : data.getAsJsonArray("accounts"))
        {
            if (!id.isEmpty() && text(account.getAsJsonObject().getAsJsonObject(social), provider).equals(id)) return account.getAsJsonObject();
        }
        return null;
    }

    /** The item of that id in the list, or null. */
    private static JsonObject item(JsonArray items, String id)
    {
        for (JsonElement item : items)
        {
            if (text(item.getAsJsonObject(), "id").equals(id)) return item.getAsJsonObject();
        }
        return null;
    }

    private static String text(JsonObject object, String name)
    {
        JsonElement value = object.get(name);
        return value == null || value instanceof JsonNull ? "" : value.getAsString();
    }

    // --- the authorizations of the API families ---

    private void checkClient(HttpExchange exchange) throws Refusal
    {
        if (!text(client, "partner").equals(exchange.getRequestHeaders().getFirst("X-Partner-Client-Id"))
                || !("Bearer " + text(client, "secret")).equals(exchange.getRequestHeaders().getFirst("Authorization")))
        {
            throw new Refusal(401, "Unknown client");
        }
    }

    private void checkFlash(HttpExchange exchange) throws Refusal
    {
        String credentials = text(client, "id") + ":" + text(client, "secret");
        if (!("Basic " + Base64.getEncoder().encodeToString(credentials.getBytes(StandardCharsets.UTF_8)))
                .equals(exchange.getRequestHeaders().getFirst("Authorization")))
        {
            throw new Refusal(401, "Unknown Flash Seats client");
        }
    }

    /** The account of the request's access token. */
    private JsonObject user(HttpExchange exchange) throws Refusal
    {
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        JsonObject account = authorization == null ? null : accessTokens.get(authorization.replace("Bearer ", ""));
        if (account == null)
        {
            throw new Refusal(401, "Not signed in");
        }
        return account;
    }

    private static class Refusal extends Exception
    {
        final int status;

        Refusal(int status, String message)
        {
            super(message);
            this.status = status;
        }
    }
}
