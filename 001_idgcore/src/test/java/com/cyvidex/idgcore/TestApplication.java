package com.cyvidex.idgcore;

import com.cyvidex.idgcore.infra.ThreadAttribute;

import java.util.Optional;

import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.Bean;
import org.springframework.data.domain.AuditorAware;
import org.springframework.data.jpa.repository.config.EnableJpaAuditing;

/** The host application of the tests: scans the library and audits entities with the thread's user id. */
@SpringBootApplication(scanBasePackages = "com.cyvidex.idgcore")
@EnableJpaAuditing
public class TestApplication {

	@Bean
	AuditorAware<String> auditorAware() {
		// Auditing reads the user id stored on the current thread; an empty Optional leaves the
		// creator unset, and a non-String value fails the cast.
		return () -> Optional.ofNullable((String) ThreadAttribute.get(ThreadAttribute.USER_ID));
	}
}
