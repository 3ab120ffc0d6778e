/*
 * Holds the one value a payment request carries, checked by bean validation before handler code
 * reads it.
 */
package com.evvetro.NaivePaymentProvider;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Positive;

/**
 * Deserialized from JSON such as {"amount": 12.5}; Jackson fills the field found through its getter.
 * A missing, zero or negative amount fails @Valid in APIController.pay with 400 Bad Request.
 */
public class PaymentRequest {
    /**
     * Boxed, so an absent amount stays null.
     */
    @NotNull
    @Positive
    Double amount;

    public Double getAmount() {
        return amount;
    }
}
