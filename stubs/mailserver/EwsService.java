/*
 * Authenticates each request, then parses its SOAP body and takes the operation from the first
 * element in the messages namespace inside the SOAP Body. It builds the reply envelope as text
 * from the MailServer accounts and items.
 */
package mailserver;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/*
 * Stand-in for the mail server's EWS endpoint (/EWS/Exchange.asmx), part of MailServer: Basic
 * authentication against the accounts, and the SOAP operations the calendar sends: GetFolder
 * (the calendar folder), ResolveNames (the account's display name), FindItem with a calendar
 * view (the items in its time range) and GetItem (an item's properties).
 */

/** Answers the EWS SOAP requests of one HTTP request. */
class EwsService {
    private static final String MESSAGES = "http://schemas.microsoft.com/exchange/services/2006/messages";
    private static final String TYPES = "http://schemas.microsoft.com/exchange/services/2006/types";
    private static final String CALENDAR_FOLDER_ID = "CALENDAR-1";

    private final MailServer mServer;

    EwsService(MailServer server) {
        mServer = server;
    }

    MailServer.Response answer(String path, Map<String, String> headers, String body) {
        if (!path.equalsIgnoreCase("/EWS/Exchange.asmx")) {
            return new MailServer.Response("404 Not Found", "text/plain", "Not found");
        }
        Map<String, String> account = mServer.basicAccount(headers.get("authorization"));
        if (account == null) {
            MailServer.Response response = new MailServer.Response("401 Unauthorized", "text/plain", "Unauthorized");
            response.headers.put("WWW-Authenticate", "Basic realm=\"mail.example.test\"");
            return response;
        }
        Document request;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            request = factory.newDocumentBuilder().parse(new ByteArrayInputStream(body.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            return new MailServer.Response("400 Bad Request", "text/plain", "Not a SOAP request");
        }
        String operation = ((Element) request.getElementsByTagNameNS("http://schemas.xmlsoap.org/soap/envelope/", "Body")
                .item(0)).getElementsByTagNameNS(MESSAGES, "*").item(0).getLocalName();
        String message;
        switch (operation) {
            case "GetFolder":
                // The stub ignores which folder GetFolder names and always answers with its single
                // calendar folder, whereas Exchange returns the folders the request asks for.
                message = success("GetFolder", "<m:Folders><t:CalendarFolder><t:FolderId Id=\"" + CALENDAR_FOLDER_ID
                        + "\" ChangeKey=\"1\"/><t:DisplayName>Calendar</t:DisplayName><t:TotalCount>" + mServer.mItems.size()
                        + "</t:TotalCount><t:ChildFolderCount>0</t:ChildFolderCount></t:CalendarFolder></m:Folders>");
                break;
            case "ResolveNames":
                // Only an exact match on an account's email resolves, so there is at most one
                // resolution, whereas Exchange's ResolveNames also matches partial names and can
                // return several.
                Map<String, String> found = mServer.account("email", text(request, MESSAGES, "UnresolvedEntry"));
                message = found == null ? error("ResolveNames", "ErrorNameResolutionNoResults", "No results were found.")
                        : success("ResolveNames", "<m:ResolutionSet TotalItemsInView=\"1\" IncludesLastItemInRange=\"true\">"
                        + "<t:Resolution>" + mailbox(found.get("name"), found.get("email")) + "<t:Contact><t:DisplayName>"
                        + escape(found.get("name")) + "</t:DisplayName></t:Contact></t:Resolution></m:ResolutionSet>");
                break;
            case "FindItem":
                Element view = (Element) request.getElementsByTagNameNS(MESSAGES, "CalendarView").item(0);
                if (view == null) {
                    message = error("FindItem", "ErrorInvalidRequest", "Only calendar views are served.");
                    break;
                }
                List<Map<String, String>> items = mServer.items(MailServer.parseUtc(view.getAttribute("StartDate")),
                        MailServer.parseUtc(view.getAttribute("EndDate")));
                StringBuilder found2 = new StringBuilder();
                for (Map<String, String> item : items) {
                    // The requested item shape is ignored, and each item comes back with the same
                    // fixed set of properties and a ChangeKey that is always 1. Exchange instead
                    // returns the properties asked for and a key that changes with the item.
                    found2.append("<t:CalendarItem>").append(itemId(item)).append(properties(item, false)).append("</t:CalendarItem>");
                }
                message = success("FindItem", "<m:RootFolder TotalItemsInView=\"" + items.size()
                        + "\" IncludesLastItemInRange=\"true\"><t:Items>" + found2 + "</t:Items></m:RootFolder>");
                break;
            case "GetItem":
                StringBuilder messages = new StringBuilder();
                for (int i = 0; i < request.getElementsByTagNameNS(TYPES, "ItemId").getLength(); i++) {
                    String id = ((Element) request.getElementsByTagNameNS(TYPES, "ItemId").item(i)).getAttribute("Id");
                    Map<String, String> item = item(id);
                    messages.append(item == null ? response("GetItem", "Error", "ErrorItemNotFound", "<m:MessageText>The item was not found.</m:MessageText>")
                            : response("GetItem", "Success", "NoError", "<m:Items><t:CalendarItem>" + itemId(item)
                            + properties(item, true) + "</t:CalendarItem></m:Items>"));
                }
                message = messages.toString();
                break;
            default:
                message = error(operation, "ErrorInvalidRequest", "The request is not served.");
        }
        return new MailServer.Response("200 OK", "text/xml; charset=utf-8",
                "<?xml version=\"1.0\" encoding=\"utf-8\"?><s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\">"
                        + "<s:Header><h:ServerVersionInfo MajorVersion=\"14\" MinorVersion=\"2\" MajorBuildNumber=\"1\""
                        + " MinorBuildNumber=\"0\" Version=\"Exchange2010_SP2\" xmlns:h=\"" + TYPES + "\"/></s:Header><s:Body>"
                        + "<m:" + operation + "Response xmlns:m=\"" + MESSAGES + "\" xmlns:t=\"" + TYPES + "\"><m:ResponseMessages>"
                        + message + "</m:ResponseMessages></m:" + operation + "Response></s:Body></s:Envelope>");
    }

    private Map<String, String> item(String id) {
        for (Map<String, String> item : mServer.mItems) {
            if (item.get("id").equals(id)) {
                return item;
            }
        }
        return null;
    }

    private static String success(String operation, String content) {
        return response(operation, "Success", "NoError", content);
    }

    private static String error(String operation, String code, String text) {
        return response(operation, "Error", code, "<m:MessageText>" + text + "</m:MessageText>");
    }

    private static String response(String operation, String responseClass, String code, String content) {
        return "<m:" + operation + "ResponseMessage ResponseClass=\"" + responseClass + "\">"
                + (content.startsWith("<m:MessageText>") ? content : "") + "<m:ResponseCode>" + code + "</m:ResponseCode>"
                + (content.startsWith("<m:MessageText>") ? "" : content) + "</m:" + operation + "ResponseMessage>";
    }

    private static String itemId(Map<String, String> item) {
        return "<t:ItemId Id=\"" + escape(item.get("id")) + "\" ChangeKey=\"1\"/>";
    }

    /** The item's properties: the summary of a calendar view, or all that GetItem gives. */
    private static String properties(Map<String, String> item, boolean all) {
        Date start = MailServer.start(item);
        StringBuilder xml = new StringBuilder("<t:Subject>").append(escape(item.get("subject"))).append("</t:Subject>");
        if (all) {
            xml.append("<t:Body BodyType=\"HTML\">").append(escape(item.getOrDefault("body", ""))).append("</t:Body>")
                    .append("<t:HasAttachments>").append(item.getOrDefault("attachments", "false")).append("</t:HasAttachments>");
        }
        xml.append("<t:Start>").append(MailServer.utc(start, "Z")).append("</t:Start><t:End>")
                .append(MailServer.utc(MailServer.end(item), "Z")).append("</t:End><t:IsAllDayEvent>")
                .append(item.getOrDefault("all_day", "false")).append("</t:IsAllDayEvent><t:LegacyFreeBusyStatus>")
                .append(item.getOrDefault("free_busy", "Busy")).append("</t:LegacyFreeBusyStatus><t:Location>")
                .append(escape(item.getOrDefault("location", ""))).append("</t:Location><t:IsCancelled>")
                .append(item.getOrDefault("cancelled", "false")).append("</t:IsCancelled><t:IsRecurring>")
                .append(item.getOrDefault("recurring", "false")).append("</t:IsRecurring>");
        if (all) {
            // A meeting (1) that the account received (2), cancelled (4) when it is.
            xml.append("<t:AppointmentState>").append(Boolean.parseBoolean(item.get("cancelled")) ? 7 : 3)
                    .append("</t:AppointmentState><t:MyResponseType>").append(item.getOrDefault("response", "Accept"))
                    .append("</t:MyResponseType>");
            for (String[] organizer : MailServer.people(item.get("organizer"))) {
                xml.append("<t:Organizer>").append(mailbox(organizer[0], organizer[1])).append("</t:Organizer>");
            }
            xml.append(attendees("RequiredAttendees", item.get("required"))).append(attendees("OptionalAttendees", item.get("optional")));
        }
        return xml.toString();
    }

    private static String attendees(String element, String people) {
        StringBuilder xml = new StringBuilder("<t:").append(element).append('>');
        for (String[] person : MailServer.people(people)) {
            // Each attendee is reported as having accepted, unlike Exchange, which gives each
            // attendee's own response.
            xml.append("<t:Attendee>").append(mailbox(person[0], person[1])).append("<t:ResponseType>Accept</t:ResponseType></t:Attendee>");
        }
        return xml.append("</t:").append(element).append('>').toString();
    }

    private static String mailbox(String name, String email) {
        return "<t:Mailbox><t:Name>" + escape(name) + "</t:Name><t:EmailAddress>" + escape(email)
                + "</t:EmailAddress><t:RoutingType>SMTP</t:RoutingType><t:MailboxType>Mailbox</t:MailboxType></t:Mailbox>";
    }

    private static String text(Document document, String namespace, String name) {
        return document.getElementsByTagNameNS(namespace, name).getLength() == 0 ? null
                : document.getElementsByTagNameNS(namespace, name).item(0).getTextContent().trim();
    }

    static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
