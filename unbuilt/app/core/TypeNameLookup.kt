/*
 * Looks up a PropertyDelegate3 by name through RxDataStores.instance.
 */
package app.core

fun findByName(name: String): PropertyDelegate3 =
    RxDataStores.instance(name)
