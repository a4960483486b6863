package app.core

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import com.fenvetro.aurora.mobile.android.presentation.position_summary.view.ContentData
import com.fenvetro.aurora.mobile.common.feature.positionssummary.PositionsSummaryContract.PositionsSummaryIntent
import com.fenvetro.aurora.mobile.common.feature.positionssummary.PositionsSummaryContract.PositionsSummaryState

/**
 * The positions summary's states: nothing while loading, the positions (ContentData) once loaded; the error state
 * is not supported (PositionsSummaryErrorLambda). Held by no file in the first commit; written from its caller
 * (PositionsSummaryWidget) in the manner of the orders summary's TripleStateCrossfade.
 */
@Composable
internal fun PositionsSummaryContent(
    state: UiState,
    onAction: (PositionsSummaryIntent) -> Unit,
    paddingValuesWhenVisible: PaddingValues,
    modifier: Modifier = Modifier,
) = TripleStateCrossfade(
    state = state,
    modifier = modifier,
    errorContent = { PositionsSummaryErrorLambda(it, currentComposer, 0) },
    contentData = { data: PositionsSummaryState -> ContentData(data, paddingValuesWhenVisible, onIntent = onAction) },
)
