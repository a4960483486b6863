/*
 * Immutable key built from a source, an options value and a name. Equality compares all three, and
 * the hash is computed once from the same three, so equals and hashCode stay consistent.
 */
package app.core;

import androidx.annotation.NonNull;

public final class CacheKey {

  public final String name;
  public final ServiceApi.Options type;
  public final ServiceApi source;
  public final int hash;

  public CacheKey(ServiceApi source, ServiceApi.Options type, String name) {
    this.source = source;
    this.type = type;
    this.name = name;
    // Cached because all three fields are final; hashCode simply returns it.
    hash = ObjectUtils.hash(source, type, name);
  }

  public static CacheKey of(ServiceApi source, ServiceApi.Options type, String name) {
    return new CacheKey(source, type, name);
  }

  @NonNull
  public final String getSourceName() {
    return source.getName();
  }

  @Override
  public final boolean equals(Object o) {
    if (o == null) {
      return false;
    }

    if (o == this) {
      return true;
    }

    if (!(o instanceof CacheKey)) {
      return false;
    }

    CacheKey cacheKey = (CacheKey) o;
    return ObjectUtils.areEqual(source, cacheKey.source)
        && ObjectUtils.areEqual(type, cacheKey.type)
        && ObjectUtils.areEqual(name, cacheKey.name);
  }

  @Override
  public final int hashCode() {
    return hash;
  }
}
