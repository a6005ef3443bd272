package com.cyvidex.idgcore.app;

import com.cyvidex.idgcore.infra.exception.FatalException;
import com.cyvidex.idgcore.enumerations.core.ResponseCodeType;

import java.util.HashMap;
import java.util.Map;
import java.util.prefs.Preferences;

import lombok.extern.slf4j.Slf4j;

/**
 * Special factory class that enables channel specific date manager implementation, when required.
 * All channels would be using the same standard DateManager implementation, 
 * however in rare cases a channel may have to be handled specially, so this is the structure.
 */

@Slf4j
public class DateFactory {

	private static final Map<String, IDateManager> dateManagers = new HashMap<String, IDateManager>();

	/**
	 * Channel configuration, with key as channelCode and value as the date manager class name; e.g.
	 * <pre> myChannel=com.publisher.dateManagerImpl </pre>
	 *    
	 */
	private static final String CHANNEL_CONFIG = "CHANNEL_CONFIG";
	private static final Preferences channelConfig = Preferences.userRoot().node(CHANNEL_CONFIG);

	/**
	 * Uses the class configured for the channel code in the user Preferences node, or else the
	 * standard DateManager. A new instance is built on every call.
	 */
	public static IDateManager getDateManager(String channelCode) throws FatalException {
		    String className = null;
		    
		    try {
				IDateManager iDateManager = dateManagers.get(channelCode);
				
				if ( iDateManager == null && channelConfig != null && channelConfig.get(channelCode, null) != null) {
					className = channelConfig.get(channelCode, null);
					
					Class iDateManagerClass = Class.forName(className);
					// The configured class needs an accessible no-arg constructor and must
					// implement IDateManager. A failing cast throws ClassCastException, which is
					// not caught below.
					return (IDateManager) iDateManagerClass.newInstance();
				}
				
				return new DateManager();
			} catch (ClassNotFoundException | InstantiationException | IllegalAccessException t) {
				throw new FatalException(ResponseCodeType.FATAL_ERROR,"Date Manager class not found " + className, t);
			}
	}

}
