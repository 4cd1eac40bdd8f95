/*
 * Holds a library name and version string as an immutable pair whose equality and hash depend on
 * both fields, so instances can be kept in sets.
 */
package app.libversion;

/**
 * A version of a library.
 */
public final class LibraryVersion {

  /** The name of the library. */
  public final String libraryName;

  /** The version. */
  public final String version;

  /**
   * Only version is checked for null, but equals and hashCode also dereference libraryName, so
   * callers must pass a non-null name.
   */
  public LibraryVersion(String libraryName, String version) {
    this.libraryName = libraryName;
    if (version == null) {
      throw new NullPointerException("Null version");
    }
    this.version = version;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof LibraryVersion) {
      LibraryVersion other = (LibraryVersion) o;
      return libraryName.equals(other.libraryName) && version.equals(other.version);
    }
    return false;
  }

  @Override
  public final int hashCode() {
    return (libraryName.hashCode() ^ 0xf4243) * 1000003 ^ version.hashCode();
  }

  @Override
  public final String toString() {
    return androidx.privacysandbox.ads.adservices.java.internal.a.r(
        new StringBuilder("LibraryVersion{libraryName=").append(libraryName).append(", version="),
        version, "}");
  }
}
