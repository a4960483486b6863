/*
 * Defines a visitor over descriptor objects, with one visit method per descriptor kind. Each
 * method receives the node plus a caller-supplied data object and returns an untyped result, and
 * the interface passes the data argument through without using it. Which method a caller invokes
 * is fixed by its declared parameter type. A caller therefore picks the method whose parameter
 * type matches the descriptor object it holds.
 */
package app.core;

public interface DeclarationVisitor {
   Object visitPackageDescriptor(PackageDescriptor descriptor, Object data);

   Object visitTypeParameterDescriptor(ValueParameter descriptor, Object data);

   Object visitTypeAliasDescriptor(ModuleDescriptor descriptor, Object data);

   Object visitFunctionDescriptor(FunctionDescriptor2 descriptor, Object data);

   Object visitPropertyDescriptor(PackageFragment descriptor, Object data);

   Object visitConstructorDescriptor(ConstructorDescriptor descriptor, Object data);

   Object visitPropertyGetterDescriptor(PropertyGetterDescriptor descriptor, Object data);

   Object visitClassifierDescriptor(kotlin.reflect.jvm.internal.impl.descriptors.e descriptor, Object data);

   Object visitValueParameterDescriptor(ClassDescriptor2 descriptor, Object data);

   Object visitCallableDescriptor(kotlin.reflect.jvm.internal.impl.descriptors.c descriptor, Object data);

   Object visitReceiverDescriptor(PropertyDescriptor2 descriptor, Object data);

   Object visitScriptDescriptor(ScriptDescriptor descriptor, Object data);

   Object visitModuleDescriptor(OrderEditorContract descriptor, Object data);
}
