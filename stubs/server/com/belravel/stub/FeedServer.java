// Stand-in for the app's feed backend (which can't be had): a small HTTP server on the JDK's own
// com.sun.net.httpserver that builds each answer from the request and the tournament data in
// stubs/data.
package com.belravel.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.StringWriter;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

public class FeedServer
{
    /** A request header that reaches the feeds as a query entry of the same name. */
    static final String SEGMENTATION_TOKEN = "X-BelraVel-Segmentation-Token";

    private final HttpServer server;
    private final Feed[] feeds;

    private FeedServer(int port, Data data) throws Exception
    {
        feeds = new Feed[]{
                new HomeFeed(data),
                new ScoresFeed(data),
                new MatchFeed(data),
                new PlayersFeed(data),
                new EventsFeed(data),
                new PracticeFeed(data),
                new ChatbotFeed(data),
                new OtherFeeds(data),
                new GameStatsFeed(data),
                new SdkApiFeed(),
        };
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the server on localhost at that port, with the data of stubs/data. */
    public static FeedServer start(int port) throws Exception
    {
        return new FeedServer(port, new Data());
    }

    public void stop()
    {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException
    {
        URI uri = exchange.getRequestURI();
        Map<String, String> query = parseQuery(uri.getRawQuery());
        String token = exchange.getRequestHeaders().getFirst(SEGMENTATION_TOKEN);
        if (token != null) query.put(SEGMENTATION_TOKEN, token);
        String path = uri.getPath();
        try
        {
            for (Feed feed : feeds)
            {
                if (feed.handle(exchange, path, query)) return;
            }
            if (path.startsWith("/img/"))
            {
                send(exchange, 200, "image/png", placeholderPng(path));
                return;
            }
            String xml = answer(path, query);
            if (xml == null)
            {
                send(exchange, 404, "text/plain", ("No such item: " + path).getBytes(StandardCharsets.UTF_8));
            }
            else
            {
                send(exchange, 200, "application/xml", xml.getBytes(StandardCharsets.UTF_8));
            }
        }
        catch (Exception e)
        {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The XML answer for a feed path, or null for an unknown path or id. */
    private String answer(String path, Map<String, String> query) throws Exception
    {
        for (Feed feed : feeds)
        {
            Document answer = feed.answer(path, query);
            if (answer != null)
            {
                return toXml(answer);
            }
        }
        return null;
    }

    // --- XML helpers ---

    private static String toXml(Node node) throws Exception
    {
        StringWriter writer = new StringWriter();
        javax.xml.transform.Transformer transformer = TransformerFactory.newInstance().newTransformer();
        transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
        transformer.transform(new DOMSource(node), new StreamResult(writer));
        return writer.toString();
    }

    // --- HTTP helpers ---

    private static Map<String, String> parseQuery(String rawQuery)
    {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null)
        {
            for (String pair : rawQuery.split("&"))
            {
                int equals = pair.indexOf('=');
                if (equals > 0)
                {
                    query.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return query;
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException
    {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody())
        {
            out.write(body);
        }
    }

    /** A plain solid placeholder image, its colour taken from the path. */
    private static byte[] placeholderPng(String path) throws IOException
    {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(Color.getHSBColor((path.hashCode() & 0xff) / 255f, 0.5f, 0.8f));
        graphics.fillRect(0, 0, 64, 64);
        graphics.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }
}
