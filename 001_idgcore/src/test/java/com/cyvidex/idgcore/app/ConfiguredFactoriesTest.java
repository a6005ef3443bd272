/*
 * Tests two factories that choose classes by names stored in java.util.prefs user nodes.
 * DateFactory looks up a channel in the "CHANNEL_CONFIG" node and falls back to DateManager.
 * ServiceExtensionFactory reads a list of classes for an extension name combined with the thread's
 * target unit. Preferences outlive the JVM, so the AfterEach removes the keys the tests wrote and
 * clears the thread attributes.
 */
package com.cyvidex.idgcore.app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.cyvidex.idgcore.app.extensions.ServiceExtensionFactory;
import com.cyvidex.idgcore.infra.ThreadAttribute;
import com.cyvidex.idgcore.infra.exception.FatalException;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.List;
import java.util.prefs.Preferences;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ConfiguredFactoriesTest {

	/**
	 * Its binary name is written to the channel node so the factory can load it.
	 */
	public static class ChannelDateManager extends DateManager {
	}

	private final Preferences channelConfig = Preferences.userRoot().node("CHANNEL_CONFIG");

	private final Preferences extensionConfig = Preferences.userNodeForPackage(ServiceExtensionFactory.class);

	@AfterEach
	void removeConfiguration() {
		channelConfig.remove("TEST_CHANNEL");
		extensionConfig.remove("TEST_EXT_UNIT1");
		ThreadAttribute.clearAll();
	}

	@Test
	void unconfiguredChannelGetsTodaysDateManager() throws Exception {
		IDateManager dateManager = DateFactory.getDateManager("UNCONFIGURED_CHANNEL");

		assertEquals(DateManager.class, dateManager.getClass());
		// With no configuration, the plain DateManager's transaction date, read in the system time
		// zone, is today's date.
		assertEquals(LocalDate.now(), dateManager.getDates(null).getTransactionDate().toInstant().atZone(ZoneId.systemDefault()).toLocalDate());
	}

	@Test
	void configuredChannelGetsItsOwnDateManager() throws Exception {
		channelConfig.put("TEST_CHANNEL", ChannelDateManager.class.getName());

		assertEquals(ChannelDateManager.class, DateFactory.getDateManager("TEST_CHANNEL").getClass());

		// A class name that cannot be loaded makes the factory throw FatalException.
		channelConfig.put("TEST_CHANNEL", "com.cyvidex.idgcore.app.MissingDateManager");
		assertThrows(FatalException.class, () -> DateFactory.getDateManager("TEST_CHANNEL"));
	}

	@Test
	void serviceExtensionsAreReadForTheTargetUnit() {
		ThreadAttribute.set(ThreadAttribute.TARGET_UNIT, "UNIT1");

		// The key is the extension name, an underscore, and the target unit ("TEST_EXT" plus
		// "UNIT1"); the semicolon-separated class names come back in order.
		extensionConfig.put("TEST_EXT_UNIT1", "java.lang.String;java.lang.Integer");
		assertEquals(List.of(String.class, Integer.class), ServiceExtensionFactory.getServiceExtensions("TEST_EXT"));

		extensionConfig.put("TEST_EXT_UNIT1", "java.lang.String");
		assertEquals(List.of(String.class), ServiceExtensionFactory.getServiceExtensions("TEST_EXT"));
	}

	@Test
	void serviceExtensionsNeedATargetUnit() {
		// With no target unit on the thread, the lookup fails with this exact message.
		assertEquals("Target Unit not set", assertThrows(RuntimeException.class, () -> ServiceExtensionFactory.getServiceExtensions("TEST_EXT")).getMessage());
	}
}
