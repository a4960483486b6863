package app.core

import androidx.compose.ui.unit.Dp

/**
 * Набор размеров, определяющих геометрию индикатора обновления по свайпу.
 *
 * @property size Размер индикатора.
 * @property arcRadius Радиус дуги индикатора.
 * @property strokeWidth Толщина линии дуги.
 * @property arrowWidth Ширина стрелки.
 * @property arrowHeight Высота стрелки.
 */
data class SwipeRefreshIndicatorSizes (
    val size: Dp,
    val arcRadius: Dp,
    val strokeWidth: Dp,
    val arrowWidth: Dp,
    val arrowHeight: Dp
) {
}
