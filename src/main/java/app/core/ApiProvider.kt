/*
 * Declares one accessor through which an implementer hands out its ApiFactory.
 */
package app.core

interface ApiProvider {

    fun api(): ApiFactory
}
