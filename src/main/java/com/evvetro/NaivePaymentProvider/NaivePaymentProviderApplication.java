/*
 * Starts the Spring Boot application, whose component scan of this package registers the REST
 * controller.
 */
package com.evvetro.NaivePaymentProvider;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication
public class NaivePaymentProviderApplication {

	public static void main(String[] args) {
		SpringApplication.run(NaivePaymentProviderApplication.class, args);
	}

}
