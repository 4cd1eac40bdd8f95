package app.libversion;

import java.util.Iterator;
import java.util.Set;

/**
 * A summary of library versions.
 */
public final class LibraryVersionSummary {

  /**
   * A list of library versions, separated by space.
   */
  public final String versionList;

  public final ActionCallback meta;

  /**
   * Creates a summary of library versions.
   */
  public LibraryVersionSummary(Set<LibraryVersion> libraryVersions, ActionCallback meta) {
    versionList = formatVersions(libraryVersions);
    this.meta = meta;
  }

  /**
   * Joins entries as "name/version" separated by single spaces, in set iteration order, e.g.
   * "a/1.0 b/2.0"; an empty set gives "".
   */
  public static String formatVersions(Set<LibraryVersion> libraryVersions) {
    StringBuilder builder = new StringBuilder();
    for (Iterator<LibraryVersion> iterator = libraryVersions.iterator(); iterator.hasNext(); ) {
      LibraryVersion version = iterator.next();
      builder.append(version.libraryName).append('/').append(version.version);
      // Prevents a trailing space after the last entry.
      if (iterator.hasNext()) {
        builder.append(' ');
      }
    }
    return builder.toString();
  }
}
