/*
 * Checks the bearer token against the accounts, then serves only GET requests for the user profile
 * and the calendar view. It builds the JSON by hand from the MailServer items, sorted by start.
 */
package mailserver;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/*
 * Stand-in for the Graph API of the mail server (/v1.0), part of MailServer: the signed-in user
 * (/me) and the calendar view (/me/calendarView) of the account whose access token the request
 * bears (Authorization: Bearer, the token of stubs/data/mail_accounts.txt).
 */

/** Answers the Graph requests of one HTTP request, in JSON. */
class GraphService {
    private static final String JSON = "application/json";

    private final MailServer mServer;

    GraphService(MailServer server) {
        mServer = server;
    }

    MailServer.Response answer(String method, String target, Map<String, String> headers) {
        String authorization = headers.getOrDefault("authorization", "");
        Map<String, String> account = authorization.startsWith("Bearer ")
                ? mServer.account("token", authorization.substring(7).trim()) : null;
        if (account == null) {
            return error("401 Unauthorized", "InvalidAuthenticationToken", "Access token is empty or not valid.");
        }
        String path = target.replaceFirst("\\?.*", "");
        Map<String, String> query = new HashMap<>();
        if (target.contains("?")) {
            for (String pair : target.substring(target.indexOf('?') + 1).split("&")) {
                query.put(decode(pair.replaceFirst("=.*", "")).replaceFirst("^\\$", ""), decode(pair.replaceFirst("^[^=]*=?", "")));
            }
        }
        if (!"GET".equals(method)) {
            return error("405 Method Not Allowed", "BadRequest", "Only GET is served.");
        }
        if (path.equals("/v1.0/me")) {
            String name = account.get("name");
            return new MailServer.Response("200 OK", JSON, "{\"id\":\"" + json(account.get("email")) + "\",\"displayName\":\""
                    + json(name) + "\",\"givenName\":\"" + json(name.replaceFirst(" .*", "")) + "\",\"surname\":\""
                    + json(name.replaceFirst("^[^ ]* ?", "")) + "\",\"userPrincipalName\":\"" + json(account.get("email")) + "\"}");
        }
        if (path.equals("/v1.0/me/calendarView")) {
            if (query.get("startDateTime") == null || query.get("endDateTime") == null) {
                return error("400 Bad Request", "ErrorInvalidParameter", "startDateTime and endDateTime are required.");
            }
            // Query options other than the two times, such as $top or $select, are parsed but
            // ignored. All matching events come back in one value array with no @odata.nextLink,
            // whereas Graph pages the calendar view and honours those options.
            List<Map<String, String>> items = mServer.items(MailServer.parseUtc(query.get("startDateTime")),
                    MailServer.parseUtc(query.get("endDateTime")));
            items.sort((a, b) -> MailServer.start(a).compareTo(MailServer.start(b)));
            StringBuilder json = new StringBuilder("{\"value\":[");
            for (Map<String, String> item : items) {
                json.append(json.length() > 10 ? "," : "").append(event(item));
            }
            return new MailServer.Response("200 OK", JSON, json.append("]}").toString());
        }
        return error("404 Not Found", "ResourceNotFound", "Resource not found for the segment.");
    }

    private static String event(Map<String, String> item) {
        StringBuilder attendees = new StringBuilder();
        for (String type : new String[] {"required", "optional"}) {
            for (String[] person : MailServer.people(item.get(type))) {
                // Every attendee's status and the user's responseStatus are fixed at accepted,
                // unlike Graph, which reports each actual response.
                attendees.append(attendees.length() > 0 ? "," : "").append("{\"type\":\"").append(type)
                        .append("\",\"status\":{\"response\":\"accepted\"},\"emailAddress\":").append(address(person)).append('}');
            }
        }
        List<String[]> organizer = MailServer.people(item.get("organizer"));
        String freeBusy = item.getOrDefault("free_busy", "Busy").toLowerCase(Locale.ROOT);
        return "{\"id\":\"" + json(item.get("id")) + "\",\"subject\":\"" + json(item.get("subject"))
                + "\",\"type\":\"" + (Boolean.parseBoolean(item.get("recurring")) ? "occurrence" : "singleInstance")
                + "\",\"isCancelled\":" + item.getOrDefault("cancelled", "false")
                + ",\"isAllDay\":" + item.getOrDefault("all_day", "false")
                + ",\"hasAttachments\":" + item.getOrDefault("attachments", "false")
                + ",\"showAs\":\"" + (freeBusy.equals("nodata") ? "unknown" : freeBusy)
                + "\",\"responseStatus\":{\"response\":\"accepted\"}"
                + ",\"start\":{\"dateTime\":\"" + MailServer.utc(MailServer.start(item), ".0000000") + "\",\"timeZone\":\"UTC\"}"
                + ",\"end\":{\"dateTime\":\"" + MailServer.utc(MailServer.end(item), ".0000000") + "\",\"timeZone\":\"UTC\"}"
                + ",\"location\":{\"displayName\":\"" + json(item.getOrDefault("location", "")) + "\"}"
                + ",\"body\":{\"contentType\":\"html\",\"content\":\"" + json(item.getOrDefault("body", "")) + "\"}"
                + ",\"organizer\":{\"emailAddress\":" + (organizer.isEmpty() ? "{}" : address(organizer.get(0))) + "}"
                + ",\"attendees\":[" + attendees + "]}";
    }

    private static String address(String[] person) {
        return "{\"name\":\"" + json(person[0]) + "\",\"address\":\"" + json(person[1]) + "\"}";
    }

    private static MailServer.Response error(String status, String code, String message) {
        return new MailServer.Response(status, JSON, "{\"error\":{\"code\":\"" + code + "\",\"message\":\"" + message + "\"}}");
    }

    private static String decode(String text) {
        return URLDecoder.decode(text, StandardCharsets.UTF_8);
    }

    private static String json(String text) {
        return text.replace("\\", "\\\\").replace("\"", "\\\"");
    }
}
