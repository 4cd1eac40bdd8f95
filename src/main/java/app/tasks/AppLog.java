package app.tasks;

import java.util.logging.Logger;

/**
 * Static shortcuts to one java.util.logging logger named after this class.
 */
public abstract class AppLog {
	public static final Logger logger = Logger.getLogger(AppLog.class.getName());

	public static void logInfo(String str) {
		logger.info(str);
	}

	public static void logError(String str) {
		logger.severe(str);
	}

	public static void logWarning(String str) {
		logger.warning(str);
	}
}
