/*
 * Three strategies turn a classifier descriptor into a name, and each renders a type parameter by
 * its bare name. They differ in how much of the enclosing path they keep: FqNameRenderer uses the
 * full qualified name, QualifiedNameRenderer keeps only the enclosing classes, and
 * DottedNameRenderer builds the package and class path itself.
 */
package app.core

interface ClassifierRenderer {
    fun render(classifier: ClassifierDescriptor, renderer: DescriptorRenderer): String

    object FqNameRenderer : ClassifierRenderer {
        override fun render(classifier: ClassifierDescriptor, renderer: DescriptorRenderer): String {
            return when (classifier) {
                is TypeParameterDescriptor -> renderer.renderName(classifier.name, false)
                else -> renderer.renderFqName(DescriptorUtils.getFqName(classifier))
            }
        }
    }

    object QualifiedNameRenderer : ClassifierRenderer {
        override fun render(classifier: ClassifierDescriptor, renderer: DescriptorRenderer): String {
            // Walks outward while the container is a class. For example, Inner in Outer gives
            // [Inner, Outer], which is reversed to [Outer, Inner], and the package is dropped.
            return when (classifier) {
                is TypeParameterDescriptor -> renderer.renderName(classifier.name, false)
                else -> renderFqName(generateSequence(classifier) { it.containingDeclaration as? ClassDescriptor }
                        .map { it.name }
                        .toList()
                        .reversed())
            }
        }
    }

    object DottedNameRenderer : ClassifierRenderer {
        override fun render(classifier: ClassifierDescriptor, renderer: DescriptorRenderer): String {
            return renderName(classifier)
        }

        /**
         * Recurses through enclosing classes and stops at the package. Inner in Outer in package
         * a.b gives a.b.Outer.Inner. An empty package name, or a container that is neither a class
         * nor a package, leaves just the name.
         */
        fun renderName(declaration: ClassifierDescriptor): String {
            val name = declaration.name.render()
            return when (declaration) {
                is TypeParameterDescriptor -> name
                else -> renderContainingDeclaration(declaration.containingDeclaration)
                        ?.takeIf { it != "" }
                        ?.let { "$it.$name" }
                        ?: name
            }
        }

        fun renderContainingDeclaration(declaration: DeclarationDescriptor): String? = when (declaration) {
            is ClassDescriptor -> renderName(declaration)
            is PackageFragmentDescriptor -> declaration.fqName.toUnsafe().render()
            else -> null
        }
    }
}
