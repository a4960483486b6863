package com.fenvetro.aurora.mobile.android.presentation.orderentry.modify

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import app.core.AppMaterialTheme
import app.core.ModifyCashOrderFragmentArgs
import com.fenvetro.aurora.mobile.android.navigation.Screen
import com.fenvetro.aurora.mobile.android.presentation.orderentry.modify.view.ModifyCashOrderContent
import com.fenvetro.dxmarket.client.ui.generic.BaseFragment

/**
 * The cash order modify screen the order details flow opens: the order named by the
 * "orderId" argument in [ModifyCashOrderContent], closed when the view model asks for a refresh
 * (issued, dismissed or backed out).
 */
class ModifyCashOrderFragment : BaseFragment() {

    // Built by the Hilt activity's view model factory (the fragment itself is no Hilt entry point).
    private val viewModel: ModifyCashOrderViewModel by viewModels { DefaultViewModelFactories.getActivityFactory(requireActivity(), defaultViewModelProviderFactory) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            LaunchedEffect(viewModel) {
                viewModel.onAction(
                    ModifyCashOrderViewModel.Inputs.Arguments(ModifyCashOrderFragmentArgs.fromBundle(requireArguments()).orderId)
                )
            }
            AppMaterialTheme {
                Screen(
                    vm = viewModel,
                    onResult = {
                        if (it is ModifyCashOrderViewModel.RefreshRequest) parentFragmentManager.popBackStack()
                    },
                    content = {
                        ModifyCashOrderContent(
                            dataState = it,
                            onAction = viewModel.onAction,
                            effects = viewModel.effects.flow(),
                        )
                    }
                )
            }
        }
    }
}
