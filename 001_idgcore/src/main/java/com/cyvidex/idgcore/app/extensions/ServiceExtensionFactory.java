/*
 * Resolves the extension classes configured for a key from the user Preferences node of this
 * package. Because the multi-entity flag is fixed to true, the lookup always appends an underscore
 * and the current thread's target unit to the key. The stored value is split on semicolons into
 * class names, and each name is loaded with Class.forName.
 */
package com.cyvidex.idgcore.app.extensions;

import com.cyvidex.idgcore.infra.ThreadAttribute;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.prefs.Preferences;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ServiceExtensionFactory {

  private static final Logger log = LoggerFactory.getLogger(ServiceExtensionFactory.class);

  /**
   * Absent entries read as the empty string default, which callers treat as "no extensions
   * configured".
   */
  private static final Preferences serviceExtensionConfigurations = Preferences.userNodeForPackage(ServiceExtensionFactory.class);

  /**
   * Forms class name based of multi entity flag. This is done to support same service extension
   * class for multiple unit types
   */
  private static String deriveClassName(final String extensionKey,
      final boolean isMultiEntityEnabled) {
    String className;
    if (isMultiEntityEnabled) {
      // The caller must set TARGET_UNIT on this thread first; for example, key "payment" with unit
      // "U1" looks up "payment_U1".
      String targetUnit = (String) ThreadAttribute.get(ThreadAttribute.TARGET_UNIT);
      if (targetUnit == null || targetUnit.isEmpty()) {
        throw new RuntimeException("Target Unit not set");
      }
      className = serviceExtensionConfigurations.get(extensionKey + "_" + targetUnit, "");
    } else {
      className = serviceExtensionConfigurations.get(extensionKey, "");
    }
    return className;
  }

  /**
   * This method gets list of extensions for a callback key and returns it.
   */
  public static List<Class> getServiceExtensions(final String extensionKey) {
    // Left empty when nothing is configured; if a class fails to load, the classes already loaded
    // before it are still returned.
    List<Class> classList = new ArrayList<>();
    try {
      // This unchecked exception is not caught by the ClassNotFoundException handler below, so it
      // reaches the caller.
      if (Objects.isNull(extensionKey)) {
        throw new RuntimeException("Extension key received is null");
      }
      boolean isMultiEntityExtensionsEnabled = true;
      String extensionExecutorClassNames = deriveClassName(extensionKey,
          isMultiEntityExtensionsEnabled);
      if (extensionExecutorClassNames != null && !extensionExecutorClassNames.isEmpty()) {
        log.info("Service name fetched from extensions is " + extensionExecutorClassNames);
        List<String> extensionClassList = getClassList(extensionExecutorClassNames);
        for (String clazzName : extensionClassList) {
          classList.add(Class.forName(clazzName));
        }
      }

    } catch (ClassNotFoundException ce) {
      log.error("Class Loading failure. Please check if class exists for  " + extensionKey, ce);
    }

    return classList;
  }

  private static List<String> getClassList(String configValue) {
    List<String> classes = new ArrayList<>();
    // A value with no semicolon becomes a one-element list; "a.A;b.B" splits into two names, which
    // are not trimmed before loading.
    if (configValue.indexOf(";") == -1) {
      classes.add(configValue);
    } else {
      classes = Arrays.stream(configValue.split(";")).collect(Collectors.toList());
    }

    return classes;
  }

}
