/*
 * Part of the backend stand-in (see Backend): saved cards, invoices and paying them (the default
 * card is charged through the billing stand-in, TokenClient, which refuses unless a test accepts
 * cards), helpline questions, doctor ratings (which become the doctor's feedback on the profile)
 * and the web view sign-in that opens the RPM pages.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

class PaymentsApi {

    private final Backend backend;
    private final Backend.Table cards;
    private final Backend.Table invoices;
    private final Backend.Table helpline;
    private final Backend.Table ratings;
    /** The web view sign-ins: user_id and the redirect URL the page went on to. */
    private final Backend.Table webviewLogins;

    PaymentsApi(Backend backend) {
        this.backend = backend;
        cards = backend.table("cards", "id");
        invoices = backend.table("invoices", "payment_id");
        helpline = backend.table("helpline", "id");
        ratings = backend.table("ratings", "id");
        webviewLogins = backend.table("webview_logins", "id");
        seed();

        backend.route("GET", "api/payment/cards", call -> {
            JsonObject data = new JsonObject();
            data.add("cards", Backend.array(cardsOf(call.userId())));
            data.addProperty("paymentMode", call.user.get("payment_mode").getAsString());
            if (call.user.has("billing_address")) {
                data.add("billingAddress", call.user.get("billing_address"));
            }
            return Backend.success("Cards", data);
        });
        backend.route("POST", "api/payment/add-card", this::addCard);
        backend.route("PUT", "api/payment/card/{cardId}", call -> {
            JsonObject card = ownCard(call);
            if (card == null) {
                return new Backend.Reply(404, Backend.failure("No such card."));
            }
            for (JsonObject other : cardsOf(call.userId())) {
                other.addProperty("is_default", other == card ? 1 : 0);
            }
            return Backend.success("The card has been set as default.", null);
        });
        backend.route("DELETE", "api/payment/card/{cardId}", call -> {
            JsonObject card = ownCard(call);
            if (card == null) {
                return new Backend.Reply(404, Backend.failure("No such card."));
            }
            cards.remove(card.get("id").getAsInt());
            if (card.get("is_default").getAsInt() == 1 && !cardsOf(call.userId()).isEmpty()) {
                cardsOf(call.userId()).get(0).addProperty("is_default", 1);
            }
            JsonObject deleted = new JsonObject();
            deleted.addProperty("data", true);
            return Backend.success("The card has been deleted.", deleted);
        });

        backend.route("GET", "admin/org/get-all-my-invoice", call -> {
            JsonArray list = new JsonArray();
            for (JsonObject invoice : invoices.all()) {
                if (invoice.get("user_id").getAsInt() == call.userId()
                        && invoice.get("org_id").getAsString().equals(call.query("orgId"))) {
                    list.add(listItem(invoice));
                }
            }
            return Backend.success("Invoices", list);
        });
        backend.route("GET", "admin/org/get-my-invoice-by-id", call -> {
            JsonObject invoice = ownInvoice(call, Integer.parseInt(call.query("paymentId")));
            if (invoice == null || !invoice.get("org_id").getAsString().equals(call.query("orgId"))
                    || !invoice.get("transaction_type").getAsString().equals(call.query("transactionType"))) {
                return new Backend.Reply(404, Backend.failure("No such invoice."));
            }
            return Backend.success("Invoice", invoice);
        });
        backend.route("POST", "admin/org/invoice-pay-now", this::payNow);

        backend.route("POST", "api/brimetro-helpline", call -> {
            JsonObject question = call.json();
            question.addProperty("user_id", call.userId());
            helpline.insert(question);
            return Backend.success("Your question has been sent to the helpline.", null);
        });
        backend.route("POST", "api/rate-doctor", this::rateDoctor);

        backend.open("GET", "webview/login", call -> {
            Integer userId = backend.sessions.get(String.valueOf(call.header("authtoken")));
            if (userId == null) {
                return new Backend.Reply(401, "<html><body>Your session has expired.</body></html>");
            }
            String redirect = call.header("redirecturl");
            JsonObject login = new JsonObject();
            login.addProperty("user_id", userId);
            login.addProperty("redirecturl", redirect);
            webviewLogins.insert(login);
            String next = redirect == null || redirect.isEmpty() ? "/rpm/" : redirect;
            return "<html><head><meta http-equiv=\"refresh\" content=\"0; url=" + next + "\"></head></html>";
        });
        backend.open("GET", "rpm", call ->
                "<html><body><h1>Remote Patient Monitoring</h1><a href=\"/exit_webview\">Close</a></body></html>");
    }

    private void seed() {
        card(1, "Visa", 4242, 1);
        card(1, "MasterCard", 4444, 0);
        invoice(1, "INV-1001", "Telemedicine with Dr Ann Lee", "25", "Unpaid");
        invoice(1, "INV-1002", "Telemedicine with Dr Ann Lee", "40", "Paid");
        JsonObject rating = new JsonObject();
        rating.addProperty("user_id", 1);
        rating.addProperty("doctor_id", 2);
        rating.addProperty("event_id", 1);
        rating.addProperty("ratings", 4);
        rating.addProperty("feedback", "Clear and kind.");
        rating.addProperty("status", 1);
        ratings.insert(rating);
        addFeedback(backend.users().get(2), backend.users().get(1), rating.get("id").getAsInt(), 1, 4, "Clear and kind.");
    }

    private JsonObject card(int userId, String brand, int lastDigit, int isDefault) {
        JsonObject card = new JsonObject();
        card.addProperty("user_id", userId);
        card.addProperty("brand", brand);
        card.addProperty("last_digit", lastDigit);
        card.addProperty("funding", "credit");
        card.addProperty("customer_id", "cus_" + userId);
        card.addProperty("is_default", isDefault);
        return cards.insert(card);
    }

    private void invoice(int userId, String number, String title, String charge, String status) {
        JsonObject user = backend.users().get(userId);
        JsonObject invoice = new JsonObject();
        invoice.addProperty("user_id", userId);
        invoice.addProperty("patient_id", String.valueOf(userId));
        invoice.addProperty("patient_name", user.get("first_name").getAsString() + " " + user.get("last_name").getAsString());
        invoice.addProperty("doctor_id", "2");
        invoice.addProperty("doctor_name", "Dr Ann Lee");
        invoice.addProperty("org_id", user.get("org_id").getAsInt());
        invoice.addProperty("organization_id", user.get("org_id").getAsInt());
        invoice.addProperty("org_name", user.get("organization").getAsString());
        invoice.addProperty("invoice_number", number);
        invoice.addProperty("title", title);
        invoice.addProperty("description", title);
        invoice.addProperty("transaction_type", "telemedicine");
        invoice.addProperty("event_type", "Telemedicine");
        invoice.addProperty("call_charge", charge);
        invoice.addProperty("amount", Integer.parseInt(charge));
        invoice.addProperty("transaction_amount", Integer.parseInt(charge));
        invoice.addProperty("date", "2026-11-02 10:00:00");
        invoice.addProperty("event_start_dt_tm", "2026-11-02 10:00:00");
        invoice.addProperty("event_end_dt_tm", "2026-11-02 10:30:00");
        invoice.addProperty("event_total_duration", "30");
        invoice.addProperty("payment_mode", "Online");
        invoice.addProperty("status", status);
        invoice.addProperty("payment_status", status);
        invoices.insert(invoice);
        invoice.addProperty("id", invoice.get("payment_id").getAsInt());
    }

    private java.util.List<JsonObject> cardsOf(int userId) {
        java.util.List<JsonObject> own = new java.util.ArrayList<>();
        for (JsonObject card : cards.all()) {
            if (card.get("user_id").getAsInt() == userId) {
                own.add(card);
            }
        }
        return own;
    }

    private JsonObject ownCard(Backend.Call call) {
        JsonObject card = cards.get(call.intParam("cardId"));
        return card != null && card.get("user_id").getAsInt() == call.userId() ? card : null;
    }

    private JsonObject ownInvoice(Backend.Call call, int paymentId) {
        JsonObject invoice = invoices.get(paymentId);
        return invoice != null && invoice.get("user_id").getAsInt() == call.userId() ? invoice : null;
    }

    private static JsonObject listItem(JsonObject invoice) {
        JsonObject item = new JsonObject();
        for (String key : new String[]{"payment_id", "transaction_type", "call_charge", "invoice_number", "status", "title"}) {
            item.addProperty(key, invoice.get(key).getAsString());
        }
        item.addProperty("invoice_date", invoice.get("date").getAsString());
        return item;
    }

    private Object addCard(Backend.Call call) {
        JsonObject body = call.json();
        if (!body.has("token") || body.get("token").getAsString().isEmpty()) {
            return new Backend.Reply(400, Backend.failure("The card could not be verified."));
        }
        JsonObject info = body.getAsJsonObject("card");
        boolean first = cardsOf(call.userId()).isEmpty();
        JsonObject card = card(call.userId(), info.get("brand").getAsString(),
                Integer.parseInt(info.get("last4").getAsString()), first ? 1 : 0);
        card.addProperty("funding", info.get("funding").getAsString());
        card.addProperty("token", body.get("token").getAsString());
        if (body.has("billingAddress")) {
            call.user.add("billing_address", body.get("billingAddress"));
        }
        return Backend.success("The card has been added.", null);
    }

    private Object payNow(Backend.Call call) {
        JsonObject data = call.json().getAsJsonObject("data");
        JsonObject invoice = ownInvoice(call, data.get("payment_id").getAsInt());
        if (invoice == null || !invoice.get("transaction_type").getAsString().equals(data.get("transaction_type").getAsString())) {
            return new Backend.Reply(404, Backend.failure("No such invoice."));
        }
        if (!"Unpaid".equals(invoice.get("status").getAsString())) {
            return new Backend.Reply(400, Backend.failure("This invoice has already been paid."));
        }
        if ("offline".equalsIgnoreCase(call.user.get("payment_mode").getAsString())) {
            return new Backend.Reply(400, Backend.failure("Payments are made offline."));
        }
        JsonObject card = null;
        for (JsonObject candidate : cardsOf(call.userId())) {
            if (candidate.get("is_default").getAsInt() == 1) {
                card = candidate;
            }
        }
        if (card == null) {
            return new Backend.Reply(400, Backend.failure("Please add a card before paying."));
        }
        // The card is charged through the billing stand-in, which refuses unless a test accepts cards.
        if (!shared.payment.client.TokenClient.chargeAccepted()) {
            return new Backend.Reply(402, Backend.failure("The payment was declined by your card."));
        }
        invoice.addProperty("status", "Paid");
        invoice.addProperty("payment_status", "Paid");
        invoice.addProperty("payment_date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date()));
        invoice.addProperty("last_digit", card.get("last_digit").getAsString());
        invoice.addProperty("brand", card.get("brand").getAsString());
        return Backend.success("Payment successful.", null);
    }

    private Object rateDoctor(Backend.Call call) {
        JsonObject data = call.json().getAsJsonObject("data");
        JsonObject doctor = backend.users().get(data.get("doctor_id").getAsInt());
        if (doctor == null) {
            return new Backend.Reply(404, Backend.failure("No such doctor."));
        }
        JsonObject rating = data.deepCopy();
        rating.addProperty("user_id", call.userId());
        ratings.insert(rating);
        if (data.get("status").getAsInt() == 1) {
            addFeedback(doctor, call.user, rating.get("id").getAsInt(), data.get("event_id").getAsInt(),
                    data.get("ratings").getAsInt(), data.get("feedback").getAsString());
        }
        return Backend.success("Thank you for your feedback.", true);
    }

    /** A patient's rating as the doctor's profile lists it under userFeedbacks, with the average. */
    private void addFeedback(JsonObject doctor, JsonObject patient, int id, int eventId, int stars, String text) {
        JsonObject feedback = new JsonObject();
        feedback.addProperty("id", id);
        feedback.addProperty("user_id", patient.get("userId").getAsInt());
        feedback.addProperty("doctor_id", doctor.get("userId").getAsInt());
        feedback.addProperty("event_id", eventId);
        feedback.addProperty("pt_prefix", patient.get("prefix").getAsString());
        feedback.addProperty("pt_fname", patient.get("first_name").getAsString());
        feedback.addProperty("pt_lname", patient.get("last_name").getAsString());
        feedback.addProperty("ratings", stars);
        feedback.addProperty("feedback", text);
        feedback.addProperty("status", 1);
        feedback.addProperty("to_be_shown", 1);
        feedback.addProperty("created_at", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date()));
        JsonArray feedbacks = doctor.getAsJsonArray("userFeedbacks");
        feedbacks.add(feedback);
        double total = 0;
        for (int i = 0; i < feedbacks.size(); i++) {
            total += feedbacks.get(i).getAsJsonObject().get("ratings").getAsInt();
        }
        doctor.addProperty("total_ratings", total / feedbacks.size());
    }
}
