package app.core

/** Marks a fragment that hosts a flow of child screens. */
interface TabsHost
