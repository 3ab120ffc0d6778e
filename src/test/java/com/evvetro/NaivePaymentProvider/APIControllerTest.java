/*
 * Drives the HTTP endpoints through MockMvc against the full application context, so validation
 * and message conversion run as in a server. One test checks the plain heartbeat reply, one checks
 * the shape and arithmetic of a payment answer, and one checks the three ways a payment body is
 * refused. The payment test accepts either outcome, tying the message to the list APIController
 * exposes for the reported status.
 */
package com.evvetro.NaivePaymentProvider;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.MockMvc;

import com.fasterxml.jackson.databind.ObjectMapper;

@SpringBootTest
@AutoConfigureMockMvc
class APIControllerTest {

    /**
     * Requests go through the dispatcher servlet without opening a port.
     */
    @Autowired
    MockMvc mvc;

    @Test
    void heartbeatAnswersLive() throws Exception {
        mvc.perform(get("/heartbeat")).andExpect(status().isOk()).andExpect(content().string("Live"));
    }

    @Test
    void payAddsFeeAndAnswersMessageMatchingStatus() throws Exception {
        String body = mvc.perform(post("/pay").contentType(MediaType.APPLICATION_JSON).content("{\"amount\": 12.5}"))
                .andExpect(status().isOk()).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8);
        Map<?, ?> answer = new ObjectMapper().readValue(body, Map.class);
        // Read through Number because Jackson yields an Integer for a whole value and a Double
        // otherwise.
        double fee = ((Number) answer.get("fee")).doubleValue();
        assertTrue(fee >= 0 && fee <= 1);
        // Two decimals at most: 0.37 gives round(37.0)/100.0 = 0.37, while 0.375 gives 0.38 and
        // fails.
        assertEquals(Math.round(fee * 100) / 100.0, fee);
        // Compared exactly, so the total must equal 12.5 + fee bit for bit.
        assertEquals(12.5 + fee, ((Number) answer.get("total")).doubleValue());
        String[] messages = switch ((String) answer.get("status")) {
            case "Autorizzato" -> APIController.messages_ok;
            case "Fallito" -> APIController.messages_fail;
            default -> throw new AssertionError("status " + answer.get("status"));
        };
        assertTrue(Arrays.asList(messages).contains(answer.get("message")));
    }

    @Test
    void payRejectsMissingOrNegativeAmountAndNonJsonBody() throws Exception {
        mvc.perform(post("/pay").contentType(MediaType.APPLICATION_JSON).content("{}"))
                .andExpect(status().isBadRequest());
        mvc.perform(post("/pay").contentType(MediaType.APPLICATION_JSON).content("{\"amount\": -3}"))
                .andExpect(status().isBadRequest());
        // Refused with 415 before validation runs, since no JSON reader accepts text/plain.
        mvc.perform(post("/pay").contentType(MediaType.TEXT_PLAIN).content("amount=12.5"))
                .andExpect(status().isUnsupportedMediaType());
    }
}
