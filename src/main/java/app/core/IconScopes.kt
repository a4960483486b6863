package app.core

// The receivers the app's Compose icons (ImageVector builders) are declared on, in the manner of
// material's Icons.Default: IconScope / IconScope20 (24 dp and 20 dp sets), Icons20, Icons24, and the
// catalogues AuroraIcons and AppIcons.

object IconScope

object IconScope20

object Icons20

object Icons24

object AuroraIcons

object AppIcons
object OutlineIconScope
object IconsCollection
object IconSet
object Icon24Scope
object OutlineIcons24
object SolidIcons20
object InformationIcons
object ImageVectors
object SaveIcons

object Icons {
    object Outline
}
