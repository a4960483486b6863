package app.core

import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor

/**
 * Checker of function descriptors.
 *
 * @param name the name of function to match by literal equality;
 *             at least one of [name], [regex] and [nameList] should be non-null
 * @param regex the name of function should match to this regex;
 *              at least one of [name], [regex] and [nameList] should be non-null
 * @param nameList the name of function should be contained in this list;
 *                 at least one of [name], [regex] and [nameList] should be non-null
 * @param checks function requirements to check on each function with matching name
 * @param additionalChecks further checks returning an error description, or null if none
 */
class FunctionChecker private constructor(
    val name: Name?,
    val regex: Regex?,
    val nameList: Collection<Name>?,
    private val additionalChecks: (FunctionDescriptor) -> String?,
    vararg val checks: FunctionDescriber
) {
    /**
     * Each secondary constructor sets exactly one criterion, so a match criterion is always
     * non-null.
     */
    constructor(
        name: Name,
        vararg checks: FunctionDescriber,
        additionalChecks: (FunctionDescriptor) -> String? = NoExtraCheckByName
    ) : this(name, null, null, additionalChecks, *checks)

    constructor(
        regex: Regex,
        vararg checks: FunctionDescriber,
        additionalChecks: (FunctionDescriptor) -> String? = NoExtraCheckByRegex
    ) : this(null, regex, null, additionalChecks, *checks)

    constructor(
        nameList: Collection<Name>,
        vararg checks: FunctionDescriber,
        additionalChecks: (FunctionDescriptor) -> String? = NoExtraCheckByNameList
    ) : this(null, null, nameList, additionalChecks, *checks)

    /** Checks [functionDescriptor] and returns an error with the description of requirement mismatch if any. */
    fun checkFunction(functionDescriptor: FunctionDescriptor): CheckResult {
        // Checks run in order and stop at the first mismatch.
        for (checker in checks) {
            val checkResult = checker.describeFunction(functionDescriptor)
            if (checkResult != null) {
                return CheckResult.Error(checkResult)
            }
        }
        // additionalChecks runs only after every check passes; a null description yields Ok.
        return additionalChecks(functionDescriptor)
            ?.let { CheckResult.Error(it) }
            ?: CheckResult.Ok
    }

    /** Returns true if [functionDescriptor] should be checked */
    fun matchesFunction(functionDescriptor: FunctionDescriptor): Boolean =
        if (name != null && functionDescriptor.name != name) {
            // Each non-null criterion must hold and null ones are skipped, so the set filters
            // combine with AND.
            false
        } else if (regex != null && !regex.matches(functionDescriptor.name.asString())) {
            // The regex must match the whole name, not just a substring.
            false
        } else nameList == null || functionDescriptor.name in nameList
}
