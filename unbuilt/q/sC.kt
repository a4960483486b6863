/*
 * Casts the incoming chain to ri1, calls d on it with a derived spec, then returns a on that
 * result.
 */
package q

internal object sC : dr0 {

    override fun a(chain: dr0.a): Dl1 {
        // A chain of any other type throws ClassCastException here.
        val realIChain = chain as ri1

        val connectedChain = realIChain.d(
            spec = realIChain.e().r(realIChain)
        )

        return connectedChain.a(realIChain.i())
    }
}
