/*
 * Compares metadata versions by major and then minor; the patch number is never read. The
 * companion fixes current at 2.1.0 and derives nextAfterCurrent from it, so current must be
 * assigned first in init. isCompatibleWith returns isIncompatible applied to the floor chosen by
 * selectVersion.
 */
package app.core

/**
 * Version of a binary metadata format.
 */
class MetadataVersion(versionArray: IntArray, val strict: Boolean) : AbstractVersion(versionArray.copyOf()) {

    constructor(vararg numbers: Int) : this(numbers, /* strict= */ false) {
    }

    fun isCompatibleWith(metadataVersionFromLanguageVersion: MetadataVersion): Boolean {
        return isIncompatible(metadataVersionFromLanguageVersion.selectVersion(strict))
    }

    /**
     * 1.0 and every 0.x return false. Any other version returns true unless it is strictly
     * greater, so 2.1.5 against 2.1.0 returns true because equal minors do not count as greater.
     */
    fun isIncompatible(version: MetadataVersion): Boolean {
        if (major == 1 && minor == 0) {
            return false
        }
        return if (major == 0) {
            false
        } else !isGreaterThan(version)
    }

    /**
     * Never returns a version below this one: with useCurrent false, 1.9.0 gives 2.2.0, while
     * 3.0.0 returns itself.
     */
    fun selectVersion(useCurrent: Boolean): MetadataVersion {
        val candidate = if (useCurrent) current else nextAfterCurrent
        return if (candidate.isGreaterThan(this)) candidate else this
    }

    fun isGreaterThan(version: MetadataVersion): Boolean {
        if (major > version.major) return true
        return if (major < version.major) false else minor > version.minor
    }

    /**
     * 1.9 rolls over to 2.0.0; any other version bumps the minor and resets the patch, so 2.1.0
     * gives 2.2.0.
     */
    fun nextVersion(): MetadataVersion {
        return if (major == 1 && minor == 9) {
            MetadataVersion(2, 0, 0)
        } else {
            MetadataVersion(major, minor + 1, 0)
        }
    }

    companion object {
        val current: MetadataVersion
        val nextAfterCurrent: MetadataVersion
        val unknown: MetadataVersion

        init {
            current = MetadataVersion(2, 1, 0)
            nextAfterCurrent = current.nextVersion()
            unknown = MetadataVersion()
        }
    }
}
