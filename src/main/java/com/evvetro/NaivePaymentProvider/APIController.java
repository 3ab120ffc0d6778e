/*
 * Simulates a payment provider over REST. A POST to /pay takes a validated JSON request, adds a
 * random fee to its amount, decides authorization by a coin flip, and returns a PaymentResponse
 * carrying a random message that matches the outcome. A GET to /heartbeat returns fixed text for
 * liveness checks. Nothing is kept between calls, and each request draws fresh random values.
 */
package com.evvetro.NaivePaymentProvider;

import java.util.Random;

import javax.validation.Valid;

import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class APIController {

    /**
     * Success messages; the index chosen in pay is drawn from this array's length and then reused
     * for messages_fail, so both arrays must keep the same length.
     */
    public static final String[] messages_ok = new String[]{
        "Il tuo pagamento è stato elaborato con successo.",
        "La transazione è andata a buon fine, il tuo pagamento è stato accettato.",
        "Confermiamo che il tuo pagamento è stato riuscito con successo.",
        "Pagamento completato con successo, grazie per la tua transazione.",
        "Il tuo pagamento è stato autorizzato con successo e la transazione è stata completata.",
        "Abbiamo ricevuto il tuo pagamento con successo.",
        "La tua transazione è stata confermata, il pagamento è stato effettuato con successo.",
        "Congratulazioni! Il tuo pagamento è stato registrato con successo nel nostro sistema.",
        "La tua transazione è andata a buon fine, il pagamento è stato completato con successo.",
        "tuo pagamento è stato elaborato con successo, grazie per la tua transazione."
    };

    /**
     * Failure messages, indexed with the same random index as messages_ok.
     */
    public static final String[] messages_fail = new String[]{
        "Ci dispiace informarti che il pagamento non è andato a buon fine.",
        "Siamo spiacenti, ma la tua transazione non è stata completata con successo.",
        "Il pagamento che hai tentato di effettuare non è stato autorizzato.",
        "Ci scusiamo, ma sembra che ci siano stati problemi con il tuo pagamento.",
        "Purtroppo, il sistema non è riuscito a elaborare il tuo pagamento.",
        "Il pagamento è stato respinto, ti preghiamo di verificare le informazioni inserite.",
        "Siamo spiacenti di comunicare che il tuo tentativo di pagamento non ha avuto successo.",
        "La tua transazione è stata annullata in quanto il pagamento non è andato a buon fine.",
        "Il sistema ha riscontrato un errore durante il processo di pagamento, per favore riprova.",
        "Spiacenti, ma la tua carta di pagamento è stata rifiutata per questa transazione."
    };

    /**
     * Always answers 200 with the body "Live", whatever the state of the payment logic.
     */
    @GetMapping("/heartbeat")
    public ResponseEntity<String> live() {
        return ResponseEntity.ok("Live");
    }

    @PostMapping(value = "/pay", consumes = "application/json", produces = "application/json")
    public @ResponseBody PaymentResponse pay(@Valid @RequestBody PaymentRequest paymentRequest) {
        // Gives a fee from 0.00 to 1.00 in steps of a cent; for example, 0.4567 becomes 45.67,
        // which rounds to 46 and then becomes 0.46.
        double fee = Math.round(Math.random() * 100) / 100.0;
        double total = paymentRequest.getAmount() + fee;
        // The outcome does not depend on the amount; each call has an even chance of either
        // status.
        boolean status = new Random().nextBoolean();
        String statusStr = status ? "Autorizzato" : "Fallito";
        int randomIndex = new Random().nextInt(messages_ok.length);
        String randomMessage = status ? messages_ok[randomIndex] : messages_fail[randomIndex];

        return new PaymentResponse(statusStr, total, fee, randomMessage);
    }
}
