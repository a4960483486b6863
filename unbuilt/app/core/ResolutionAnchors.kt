package app.core

val RESOLUTION_ANCHOR_PROVIDER = DisplayName("ResolutionAnchorProvider")

// The provider capability is looked up, but no anchor is ever returned.
fun ModuleDescriptor.checkAnchor(): ModuleDescriptor? {
    val anchor = getCapability(RESOLUTION_ANCHOR_PROVIDER)
    // The capability value is reported as is, with no null check.
    ExceptionReporter.report(anchor)
    return null
}
