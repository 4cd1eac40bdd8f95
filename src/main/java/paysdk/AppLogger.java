package paysdk;

/**
 * Monitor that RobotWebActivity holds while it builds a pay client, so two payments started at
 * the same moment do not build their clients at the same time.
 */
public final class AppLogger {
}
