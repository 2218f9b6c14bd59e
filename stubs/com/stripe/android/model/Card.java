/*
 * Stand-in for Stripe's Android SDK (billing), which can't be had here: a card as entered in the
 * card widget (number, expiry, CVC). Brand and last four digits come from the number; the widget
 * collects no holder name or address, and the checks and funding that Stripe's servers would fill
 * in are absent here, so those getters give null.
 */
package com.stripe.android.model;

import java.util.Calendar;

public class Card {

    private final String number;
    private final Integer expMonth;
    private final Integer expYear;
    private final String cvc;

    public Card(String number, Integer expMonth, Integer expYear, String cvc) {
        this.number = number == null ? null : number.replaceAll("[\\s-]", "");
        this.expMonth = expMonth;
        this.expYear = expYear;
        this.cvc = cvc;
    }

    public String getNumber() {
        return number;
    }

    public String getCvc() {
        return cvc;
    }

    public Integer getExpMonth() {
        return expMonth;
    }

    public Integer getExpYear() {
        return expYear;
    }

    public String getLast4() {
        return number == null || number.length() < 4 ? null : number.substring(number.length() - 4);
    }

    /**
     * The brand by the number's leading digits, as Stripe names brands.
     */
    public String getBrand() {
        if (number == null || number.isEmpty()) {
            return null;
        }
        if (number.startsWith("34") || number.startsWith("37")) {
            return "American Express";
        }
        if (number.startsWith("6011") || number.startsWith("65") || number.matches("64[4-9].*")) {
            return "Discover";
        }
        if (number.startsWith("35")) {
            return "JCB";
        }
        if (number.matches("30[0-5].*") || number.startsWith("36") || number.startsWith("38")) {
            return "Diners Club";
        }
        if (number.startsWith("4")) {
            return "Visa";
        }
        if (number.matches("5[1-5].*") || number.matches("2(22[1-9]|2[3-9]\\d|[3-6]\\d\\d|7[01]\\d|720).*")) {
            return "MasterCard";
        }
        if (number.startsWith("62")) {
            return "UnionPay";
        }
        return "Unknown";
    }

    /**
     * Always null here. Stripe gives an id only to cards its API returns.
     */
    public String getId() {
        return null;
    }

    public String getName() {
        return null;
    }

    public String getAddressLine1() {
        return null;
    }

    public String getAddressLine1Check() {
        return null;
    }

    public String getAddressLine2() {
        return null;
    }

    public String getAddressCity() {
        return null;
    }

    public String getAddressState() {
        return null;
    }

    public String getAddressZip() {
        return null;
    }

    public String getAddressZipCheck() {
        return null;
    }

    public String getAddressCountry() {
        return null;
    }

    public String getCountry() {
        return null;
    }

    public String getCvcCheck() {
        return null;
    }

    public String getFunding() {
        return null;
    }

    /**
     * True when the number passes the Luhn check with a length its brand allows, the expiry month
     * has not passed, and the CVC has 3 digits (4 for American Express).
     */
    public boolean validateCard() {
        return validateNumber() && validateExpiryDate() && validateCVC();
    }

    private boolean validateNumber() {
        if (number == null || !number.matches("\\d{12,19}")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int digit = number.charAt(number.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                digit = digit * 2 > 9 ? digit * 2 - 9 : digit * 2;
            }
            sum += digit;
        }
        String brand = getBrand();
        if ("American Express".equals(brand)) {
            return sum % 10 == 0 && number.length() == 15;
        }
        if ("Diners Club".equals(brand)) {
            return sum % 10 == 0 && number.length() == 14;
        }
        return sum % 10 == 0 && number.length() == 16;
    }

    private boolean validateExpiryDate() {
        if (expMonth == null || expYear == null || expMonth < 1 || expMonth > 12) {
            return false;
        }
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR);
        int month = now.get(Calendar.MONTH) + 1;
        return expYear > year || (expYear == year && expMonth >= month);
    }

    private boolean validateCVC() {
        if (cvc == null) {
            return false;
        }
        return "American Express".equals(getBrand()) ? cvc.matches("\\d{4}") : cvc.matches("\\d{3}");
    }
}
