/*
 * Receiver value tied to `declarationDescriptor`. It hands the receiver type and implicit receiver
 * to `ReceiverValueBase`, exposes `dispatchReceiver`, and prints the descriptor in `toString`.
 */
package app.core

class ReceiverContext(
    val declarationDescriptor: kotlin.reflect.jvm.internal.impl.descriptors.a,
    receiverType: TypeReference,
    override val dispatchReceiver: ReceiverName?,
    implicitReceiver: ReceiverAnnotations?,
) : ReceiverValueBase(
    _type = receiverType,
    implicitReceiver = implicitReceiver,
), DispatchReceiverProvider {

    override fun toString(): String = "Cxt { $declarationDescriptor }"
}
