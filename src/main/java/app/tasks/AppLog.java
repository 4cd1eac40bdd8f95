/*
 * Static shortcuts that send messages to a single java.util.logging Logger named after this class,
 * at INFO, SEVERE or WARNING level.
 */
package app.tasks;

import java.util.logging.Logger;

public abstract class AppLog {
	public static final Logger logger = Logger.getLogger(AppLog.class.getName());

	public static void logInfo(String message) {
		logger.info(message);
	}

	public static void logError(String message) {
		logger.severe(message);
	}

	public static void logWarning(String message) {
		logger.warning(message);
	}
}
