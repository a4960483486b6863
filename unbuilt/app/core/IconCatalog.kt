/*
 * Exposes the IconScope20 object through AuroraIcons.Default and builds the list of icon vectors
 * from it once. buildIcons assembles the list from icon getters that each take the scope as their
 * argument. It stores the result in IconCatalog, so later calls return the stored list without
 * rebuilding.
 */
package app.core

import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Every access returns the same IconScope20 object.
 */
public val AuroraIcons.Default: IconScope20
    public get() {
        return IconScope20;
    }

internal object IconCatalog {
    /**
     * Null until the first buildIcons call. Setting it back to null makes the next call build the
     * list again, and being a public var, any code in the module can replace it.
     */
    var cachedIcons: List<ImageVector>? = null
}

/**
 * The receiver is used only for the first build; later calls return the stored list as it is.
 * Entries keep the order written below, so inserting or moving one shifts the index of every icon
 * after it.
 */
internal fun IconScope20.buildIcons(): List<ImageVector> = IconCatalog.cachedIcons ?: listOf(
    AlertIcons.alertIcon(this),
    Icon01.icon(this),
    Icon02.icon(this),
    Icon03.icon(this),
    Icon04.icon(this),
    Icon05.icon(this),
    ArrowNarrowRightIcons.getArrowNarrowRightIcon(this),
    ArrowPathRoundedSquareIcon.getArrowPathRoundedSquareIcon(this),
    Icon06.icon(this),
    Icon07.icon(this),
    getArrowUpLeft(this),
    Icon08.icon(this),
    Icon09.icon(this),
    getChartSparkLine20(this),
    getCheck20(this),
    Icon10.icon(this),
    Icon11.icon(this),
    ChevronLeftIcon.getChevronLeft(this),
    Icon12.icon(this),
    Icon13.icon(this),
    ChevronUpDownIcon.getChevronUpDown(this),
    Icon14.icon(this),
    CloudDownloadIcon.getCloudDownload(this),
    Icon15.icon(this),
    CoinsIcon.getCoins(this),
    Icon16.icon(this),
    getCopyIcon(this),
    CreditCardIcons.getCreditCard(this),
    DocumentTextIcons.getDocumentText20(this),
    Icon17.icon(this),
    Icon18.icon(this),
    EditIcon.getEditIcon(this),
    EditAltIcons.getEditAlt(this),
    ExclamationCircleIcon.getExclamationCircleIcon(this),
    Icon19.icon(this),
    externalLinkIcon(this),
    getEye20(this),
    EyeOffIcon.eyeOffIcon(this),
    Icon20.icon(this),
    getImageIcon(this),
    getInformationCircleIcon(this),
    InformationIcons.icon(this),
    Icon21.icon(this),
    Icon22.icon(this),
    LinkIcons.getLink(this),
    getLockClosedIcon(this),
    Icon23.icon(this),
    MenuIcons.getMenu20(this),
    menu20(this),
    Icon24.icon(this),
    Icon25.icon(this),
    Icon26.icon(this),
    Icon27.icon(this),
    Icon28.icon(this),
    getQrCode(this),
    Icon29.icon(this),
    Icon30.icon(this),
    ScanIcon.getScanIcon(this),
    Icon31.icon(this),
    Icon32.icon(this),
    Icon33.icon(this),
    Icon34.icon(this),
    Icon35.icon(this),
    Icon36.icon(this),
    Icon37.icon(this),
    Icon38.icon(this),
    SwitchHorizontalIcon.getSwitchHorizontal(this),
    SwitchVerticalIcon.getSwitchVertical(this),
    getTimeOrder20(this),
    Icon39.icon(this),
    UserIconHolder.getUserIcon(this),
    UserCircleIcons.getUserCircle(this),
    Icon40.icon(this),
    VolumeUpIcons.getVolumeUp(this),
    Icon41.icon(this),
    Icon42.icon(this),
    Icon43.icon(this),
    Icon44.icon(this)
).also { IconCatalog.cachedIcons = it }
