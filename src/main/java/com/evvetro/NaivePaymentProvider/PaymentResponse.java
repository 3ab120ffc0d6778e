/*
 * Holds the result that pay builds, which Spring serializes to JSON through the getters.
 */
package com.evvetro.NaivePaymentProvider;

public class PaymentResponse {
    String status;
    double total;
    double fee;
    String message;

    /**
     * Stores the values as given, without checks; the total passed in already includes the fee.
     */
    public PaymentResponse(final String status, final double total, final double fee, final String message) {
        this.status = status;
        this.total = total;
        this.fee = fee;
        this.message = message;
    }

    public String getStatus() {
        return status;
    }

    public double getTotal() {
        return total;
    }

    public double getFee() {
        return fee;
    }

    public String getMessage() {
        return message;
    }
}
