/*
 * A one-argument function that casts its argument to CallableMember and passes it, with the owner,
 * to RecordOwner.handleMember.
 */
package app.core;

import kotlin.jvm.functions.Function1;

public class RecordHandler implements Function1 {
    public final RecordOwner owner;

    public RecordHandler(RecordOwner owner) {
        this.owner = owner;
    }

    @Override
    public Object invoke(Object arg) {
        return RecordOwner.handleMember(this.owner, (CallableMember) arg);
    }
}
