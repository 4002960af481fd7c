/*
 * Stand-in for the survey web service that the app calls, which cannot be had here. It answers
 * the SOAP methods the app sends from a data file it is given, and records every upload.
 *
 * Data file: one record a line, tab-separated. The first field is the SOAP method that lists the
 * record, the others are "name=value" properties sent back in the reply, "?name=value" filters
 * that the request's property of that name must equal, and "@ack=value", the acknowledgement
 * (application number or consumer id) that uploads and confirmations name. Kind "user" holds the
 * logins of PMALogin; kind "ok" names an upload method and the text it answers on success.
 * Records already verified by an upload are not listed again.
 */
package surveynsc;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class SurveyService {

    private static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
    private static final String NAMESPACE = "http://surveynsc/";

    private final List<Map<String, String>> records = new ArrayList<>();
    private final Map<String, String> okReplies = new HashMap<>();
    private final Set<String> served = new HashSet<>();
    private final Set<String> verified = new HashSet<>();
    private final List<Map<String, String>> uploads = new ArrayList<>();
    private final Path log;
    private HttpServer server;

    public SurveyService(Path data, Path log) throws IOException {
        this.log = log;
        for (String line : Files.readAllLines(data, StandardCharsets.UTF_8)) {
            if (line.isBlank() || line.startsWith("#")) {
                continue;
            }
            String[] fields = line.split("\t");
            if (fields[0].equals("ok")) {
                okReplies.put(fields[1], fields[2]);
                continue;
            }
            Map<String, String> record = new LinkedHashMap<>();
            record.put("", fields[0]);
            for (int i = 1; i < fields.length; i++) {
                int equals = fields[i].indexOf('=');
                record.put(fields[i].substring(0, equals), fields[i].substring(equals + 1));
            }
            records.add(record);
        }
    }

    public static void main(String[] args) throws Exception {
        Path data = Paths.get(args[1]);
        int port = new SurveyService(data, Paths.get(data + ".uploads")).start(Integer.parseInt(args[0]));
        System.out.println("survey service stand-in listening on port " + port);
    }

    /** Starts on the loopback address; port 0 takes a free one. Returns the port. */
    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Every upload received so far: its properties, with the SOAP method under "method". */
    public synchronized List<Map<String, String>> uploads() {
        return new ArrayList<>(uploads);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String reply;
        int status = 200;
        try {
            Element body = child(parse(exchange.getRequestBody().readAllBytes()), "Body");
            Element call = child(body, null);
            Map<String, String> request = new LinkedHashMap<>();
            for (Node node = call.getFirstChild(); node != null; node = node.getNextSibling()) {
                if (node instanceof Element) {
                    Element property = (Element) node;
                    request.put(property.getLocalName(), property.hasAttributeNS(
                            "http://www.w3.org/2001/XMLSchema-instance", "nil") ? null
                            : property.getTextContent());
                }
            }
            reply = envelope("<ns2:" + call.getLocalName() + "Response xmlns:ns2=\"" + NAMESPACE
                    + "\">" + answer(call.getLocalName(), request) + "</ns2:"
                    + call.getLocalName() + "Response>");
        } catch (Exception e) {
            status = 500;
            reply = envelope("<soap:Fault><faultcode>soap:Server</faultcode><faultstring>"
                    + escape(String.valueOf(e.getMessage())) + "</faultstring></soap:Fault>");
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/xml;charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private synchronized String answer(String method, Map<String, String> request) throws IOException {
        if (method.equals("PMALogin")) {
            List<Map<String, String>> users = select("user", request);
            Map<String, String> user = users.isEmpty() ? blank("user") : users.get(0);
            user.put("authenticated", String.valueOf(!users.isEmpty()));
            user.put("responsemessage", users.isEmpty() ? "Invalid user id, password or role"
                    : "Login successful");
            return element("return", user);
        }
        if (method.contains("onfirm")) {
            List<String> acks = Arrays.asList(String.valueOf(request.get("ackList")).split(","));
            return text(served.containsAll(acks) ? "Success" : "Failed: not all acks were sent");
        }
        if (okReplies.containsKey(method)) {
            String ack = request.containsKey("conid") ? request.get("conid") : request.get("ack_no");
            if (!isAwaiting(ack)) {
                return text("ERROR: " + ack + " is not awaiting verification");
            }
            verified.add(ack);
            Map<String, String> upload = new LinkedHashMap<>(request);
            upload.put("method", method);
            uploads.add(upload);
            Files.writeString(log, upload + System.lineSeparator(), StandardCharsets.UTF_8,
                    StandardOpenOption.CREATE, StandardOpenOption.APPEND);
            return text(okReplies.get(method));
        }
        List<Map<String, String>> found = select(method, request);
        if (found.isEmpty()) {
            Map<String, String> template = blank(method);
            return template.containsValue("NO RECORD FOUND") ? element("return", template) : "";
        }
        StringBuilder list = new StringBuilder();
        for (Map<String, String> record : found) {
            list.append(record.containsKey("return") ? text(record.get("return")) : element("return", record));
        }
        return list.toString();
    }

    private boolean isAwaiting(String ack) {
        for (Map<String, String> record : records) {
            if (ack != null && ack.equals(record.get("@ack")) && !verified.contains(ack)) {
                return true;
            }
        }
        return false;
    }

    /** The reply properties of each unverified record of the kind that passes its filters. */
    private List<Map<String, String>> select(String kind, Map<String, String> request) {
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> record : records) {
            boolean match = record.get("").equals(kind) && !verified.contains(record.get("@ack"));
            Map<String, String> reply = new LinkedHashMap<>();
            for (Map.Entry<String, String> field : record.entrySet()) {
                String name = field.getKey();
                if (name.startsWith("?")) {
                    match &= field.getValue().equals(request.get(name.substring(1)));
                } else if (!name.isEmpty() && !name.startsWith("@")) {
                    reply.put(name, field.getValue());
                }
            }
            if (match) {
                if (record.containsKey("@ack")) {
                    served.add(record.get("@ack"));
                }
                found.add(reply);
            }
        }
        return found;
    }

    /** The first record of a kind with every value empty, and its SUCCESS status not found. */
    private Map<String, String> blank(String kind) {
        Map<String, String> template = new LinkedHashMap<>();
        for (Map<String, String> record : records) {
            if (record.get("").equals(kind)) {
                for (Map.Entry<String, String> field : record.entrySet()) {
                    String name = field.getKey();
                    if (!name.isEmpty() && !name.startsWith("?") && !name.startsWith("@")) {
                        template.put(name, field.getValue().equalsIgnoreCase("SUCCESS")
                                ? "NO RECORD FOUND" : "");
                    }
                }
                break;
            }
        }
        return template;
    }

    private static String element(String name, Map<String, String> properties) {
        StringBuilder xml = new StringBuilder("<").append(name).append('>');
        for (Map.Entry<String, String> property : properties.entrySet()) {
            xml.append('<').append(property.getKey()).append('>').append(escape(property.getValue()))
                    .append("</").append(property.getKey()).append('>');
        }
        return xml.append("</").append(name).append('>').toString();
    }

    private static String text(String value) {
        return "<return>" + escape(value) + "</return>";
    }

    private static String envelope(String body) {
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"" + ENV
                + "\"><soap:Body>" + body + "</soap:Body></soap:Envelope>";
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static Element parse(byte[] xml) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        return factory.newDocumentBuilder().parse(new ByteArrayInputStream(xml)).getDocumentElement();
    }

    private static Element child(Element parent, String name) {
        for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node instanceof Element && (name == null || name.equals(node.getLocalName()))) {
                return (Element) node;
            }
        }
        throw new IllegalArgumentException("no " + (name == null ? "call" : name) + " in the request");
    }
}
